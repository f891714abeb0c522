/*
 * Lets the user move money out of one of two source balances. On creation it fetches an account
 * snapshot with a signed GET, shows both balances and disables any source whose balance is zero.
 * The two check boxes act as a single choice, and the full-amount button copies the chosen balance
 * into the amount field. Submitting sends the amount, a timestamp and a password signature built
 * from that timestamp in a second signed GET. A success reply is parsed and handed through
 * successHandler to RollOutSuccessActivity; any other reply goes to failHandler.
 */
package com.prilator.android.yuecun;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.ResetPwdActivity;
import com.prilator.android.pay.PayTypeActivity;
import com.prilator.api.ApiUrls;
import com.prilator.custom.CommonDecimalEditText;
import com.prilator.model.Token;
import com.prilator.model_new.YuecunInto;
import com.prilator.model_new.YuecunOutResult;
import com.prilator.util.AppUtils;
import com.prilator.util.JSONUtils;
import com.prilator.util.RequestSigner;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Date;

public class RollOutActivity extends BaseActivity {

	/**
	 * Kept so anonymous listeners and callbacks can pass the activity as a Context without writing
	 * RollOutActivity.this.
	 */
	Activity activity = this;
	/**
	 * Built in initViews; the submit callbacks and both result handlers dismiss it on every
	 * outcome.
	 */
	ProgressDialog progressDialog = null;
    /**
     * Null until loadAccount succeeds. The full-amount button returns early while it is null, and
     * the zero-balance disabling is driven by its values.
     */
    YuecunInto yuecunInto;

	TextView leftTv;
	TextView rightTv;
	CheckBox firstCheckBox;
	CheckBox secondCheckBox;
	private TextView firstHintTv;
	private TextView secondHintTv;
    TextView thirdTv;
    TextView fourthTv;
	CommonDecimalEditText priceEdit;
	private EditText pwdEdit;
	Button okButton;

    private final String titleText = "转出至账户可用余额立即到账";
    /**
     * inputHint replaces amountHint after the user switches source, at the same moment the amount
     * field is cleared.
     */
    String inputHint = "请输入转出金额(1元起)";
    String amountHint = "请输入转出金额";

    private void initButtons() {
        findViewById(R.id.back_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        // Kept as a field because submitRollOut disables it while checking input and re-enables it
        // when a field is empty.
        okButton = (Button) findViewById(R.id.ok_btn);
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                submitRollOut();
            }
        });
    }

	private void initViews() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("加载中，请稍候...");

		leftTv = (TextView) findViewById(R.id.left_tv);
		rightTv = (TextView) findViewById(R.id.right_tv);
		firstCheckBox = (CheckBox) findViewById(R.id.cb1);
		secondCheckBox = (CheckBox) findViewById(R.id.cb2);
        // 全额转出：把所选账户的全部金额填入输入框
        findViewById(R.id.quan_e_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The snapshot may still be loading, and without it there is no balance to copy.
                if (yuecunInto == null) {
                    return;
                }
                // The full amount is the unscaled BigDecimal string. A balance of 12.345 is
                // entered as 12.345, unlike the two-decimal display set in loadAccount.
                if (firstCheckBox.isChecked()) {
                    priceEdit.setText(yuecunInto.getAvaBalance().toString());
                } else {
                    priceEdit.setText(yuecunInto.getWinGainMoney().toString());
                }
            }
        });
        findViewById(R.id.forget_pwd_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(activity, ResetPwdActivity.class);
                startActivity(intent);
            }
        });
		firstHintTv = (TextView) findViewById(R.id.tv1);
		secondHintTv = (TextView) findViewById(R.id.tv2);
        thirdTv = (TextView) findViewById(R.id.tv3);
        fourthTv = (TextView) findViewById(R.id.tv4);
		priceEdit = (CommonDecimalEditText) findViewById(R.id.price_et);
        pwdEdit = (EditText) findViewById(R.id.pwd_et);

		//默认选中第一种转出方式
        firstCheckBox.setChecked(true);
        priceEdit.setHint(amountHint);

		// Each box's handler forces the other box to the opposite state, so after any click
		// exactly one is checked. For example, clicking the checked first box unchecks it and
		// checks the second. The amount is cleared because it may have been filled from the other
		// balance.
		firstCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                priceEdit.setText("");
                priceEdit.setHint(inputHint);

                if(firstCheckBox.isChecked()){
                    secondCheckBox.setChecked(false);
                }else{
                    secondCheckBox.setChecked(true);
                }
            }
        });
		secondCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                priceEdit.setText("");
                priceEdit.setHint(inputHint);

                if(secondCheckBox.isChecked()){
                    firstCheckBox.setChecked(false);
                }else{
                    firstCheckBox.setChecked(true);
                }
            }
		});
	}


    /**
     * Signs the info URL with no parameters, using the stored token. On success both large views
     * show the balances at two decimals with half-up rounding, so 10.005 shows as 10.01, while the
     * lines below show the raw values. On failure the screen closes, since nothing can be
     * transferred without the snapshot.
     */
    private void loadAccount() {
        FinalHttp http = new FinalHttp();
        Token token = AppUtils.getToken(activity);
        String api = ApiUrls.getRollOutInfoUrl();
        String signature = RequestSigner.sign(api, null, token.getAccessToken(), token.getTokenSecret());
        AppUtils.addAuthHeader(http, signature);
        http.get(api, new AjaxCallBack<Object>() {

            @Override
            public void onSuccess(Object t) {
                yuecunInto = JSONUtils.parseObject((String)t, YuecunInto.class);
                leftTv.setText(Html.fromHtml(AppUtils.valueHtml(yuecunInto.getAvaBalance().setScale(2, BigDecimal.ROUND_HALF_UP).toString())));
                rightTv.setText(Html.fromHtml(AppUtils.valueHtml(yuecunInto.getWinGainMoney().setScale(2, BigDecimal.ROUND_HALF_UP).toString())));
                firstHintTv.setText("可用余额（元）");
                secondHintTv.setText("赢盖宝金额（元）");
                thirdTv.setText(Html.fromHtml(AppUtils.labelHtml("可用余额：") + AppUtils.valueHtml(yuecunInto.getAvaBalance().toString()) + AppUtils.labelHtml("元")));
                fourthTv.setText(Html.fromHtml(AppUtils.labelHtml("赢盖宝金额：") + AppUtils.valueHtml(yuecunInto.getWinGainMoney().toString()) + AppUtils.labelHtml("元")));

                // compareTo is used, so 0.00 also counts as zero; equals would treat 0.00 and 0 as
                // different. A zero source gets its box disabled and its line greyed.
                if(yuecunInto.getAvaBalance().compareTo(new BigDecimal(0)) == 0) {
                    firstCheckBox.setEnabled(false);
                    leftTv.setEnabled(false);
                    thirdTv.setTextColor(getResources().getColor(R.color.grey_text));
                } else {
                    thirdTv.setTextColor(activity.getResources().getColor(R.color.grayish));
                }

                if(yuecunInto.getWinGainMoney().compareTo(new BigDecimal(0)) == 0) {
                    secondCheckBox.setEnabled(false);
                    rightTv.setEnabled(false);
                    fourthTv.setTextColor(getResources().getColor(R.color.grey_text));
                } else {
                    fourthTv.setTextColor(activity.getResources().getColor(R.color.grayish));
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Toast.makeText(activity, "数据加载失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Receives the parsed YuecunOutResult and opens the result screen with source 1, which selects
     * the non-reservation wording there. This screen then finishes, so Back does not return to the
     * filled form.
     */
    Handler successHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDialog.dismiss();
            YuecunOutResult result = (YuecunOutResult) msg.obj;
            Intent intent = new Intent(activity, RollOutSuccessActivity.class);
            intent.putExtra("data", result);
            intent.putExtra("source" , 1);
            startActivity(intent);
            finish();
        }
    };

    /**
     * Handles a reply that JSONUtils.isSuccess rejects. The reply text is placed in msg.obj, but
     * only a generic toast is shown before the screen closes.
     */
    Handler failHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDialog.dismiss();
            Toast.makeText(activity, "转出失败", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    };

    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDialog.dismiss();
            // For what codes 1 and 2 it toasts the msg field of the JSON in msg.obj. Other codes
            // only dismiss the dialog.
            switch(msg.what){
                case 1:
                case 2:{
                    JSONObject jsonObject1 = null;
                    try {
                        jsonObject1 = new JSONObject(msg.obj.toString());
                        Toast.makeText(activity, jsonObject1.getString("msg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }break;
            }

        }
    };

    /**
     * The button is disabled first so repeated taps cannot send a second request. It is re-enabled
     * only when an input is empty, because every request outcome closes the screen.
     */
    protected void submitRollOut() {
        okButton.setEnabled(false);
        String price = priceEdit.getText().toString();
        final String pwd = pwdEdit.getText().toString();

        // Only emptiness is checked here; the amount string is sent exactly as typed.
        if(price.length() == 0){
            Toast.makeText(activity, "请输入转出金额！", Toast.LENGTH_SHORT).show();
            okButton.setEnabled(true);
        }else if(pwd.length() == 0){
            Toast.makeText(activity, "请输入登录密码！", Toast.LENGTH_SHORT).show();
            okButton.setEnabled(true);
        }else{
            FinalHttp http = new FinalHttp();
            // Seconds since the epoch, truncated to int. The same value goes into ts, into the
            // password signature and into signWithTimestamp, so all three agree.
            int time = (int) (new Date().getTime() / 1000);
            // Only this signature of the password and time is sent, as sign; the typed password
            // itself is not put in params.
            String password = RequestSigner.signPassword(time, pwd);
            AjaxParams params = new AjaxParams();
            params.put("outAmount", price);
            params.put("ts", time + "");
            params.put("sign", password);

            // The click handlers keep one box checked. If both ever were checked, the second put
            // would leave outType as 2.
            if(firstCheckBox.isChecked()) {
                params.put("outType", "1");
            }
            if(secondCheckBox.isChecked()) {
                params.put("outType", "2");
            }
            Token token = AppUtils.getToken(activity);
            String api = ApiUrls.getRollOutUrl();
            // Called only after params is complete, because params is passed into the signature
            // together with the same time.
            String signature = RequestSigner.signWithTimestamp(api, params, token.getAccessToken(), token.getTokenSecret(), time);
            AppUtils.addAuthHeader(http, signature);
            http.get(api, params, new AjaxCallBack<Object>() {

                @Override
                public void onSuccess(Object t) {
                    progressDialog.dismiss();
                    String jsonStr = (String) t;
                    Message msg = Message.obtain();
                    msg.what = 0;
                    // The what field is 0 on both branches; the branch alone decides which handler
                    // runs.
                    if (JSONUtils.isSuccess(jsonStr)) {
                        msg.obj = JSONUtils.parseObject(jsonStr, YuecunOutResult.class);
                        successHandler.sendMessage(msg);
                    } else {
                        msg.obj = jsonStr;
                        failHandler.sendMessage(msg);
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    progressDialog.dismiss();
                    Toast.makeText(activity, "数据加载失败", Toast.LENGTH_SHORT).show();
                    finish();
                }

            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK, whatever the requestCode, retries submitRollOut with the values still in
        // the form. Exceptions thrown by that call are caught and ignored.
        switch (resultCode){
            case RESULT_OK:
                try{
                    submitRollOut();
                }catch (Exception e){

                }
                break;
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.roll_out_layout);
		super.onCreate(savedInstanceState);
        // Adds this screen to the shared PayTypeActivity.activityStack, the same list
        // RollOutSuccessActivity adds itself to.
        PayTypeActivity.activityStack.add(this);
		setTitle("余额存转出");

		// loadAccount runs last because its callback writes into views looked up here. initViews
		// also builds the progressDialog that the submit path dismisses.
		initViews();
		initButtons();
		loadAccount();
	}

}
