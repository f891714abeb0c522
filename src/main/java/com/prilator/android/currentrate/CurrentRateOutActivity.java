/*
 * Takes a transfer-out amount and the login password, then sends a signed transfer request.
 * onCreate binds the views, leaves the amount field and OK button disabled, and starts a signed
 * fetch from the rate URL. submitTransfer checks the input, signs the password with a
 * seconds-based timestamp, and sends a GET built from that timestamp and the current outDate.
 * onActivityResult calls submitTransfer again when a launched screen returns RESULT_OK.
 */
package com.prilator.android.currentrate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.pay.PayTypeActivity;
import com.prilator.api.ApiUrls;
import com.prilator.custom.CommonDecimalEditText;
import com.prilator.model.Token;
import com.prilator.model_new.CurrentRateInto;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import java.util.Date;

public class CurrentRateOutActivity extends BaseActivity {
    private TextView titleView;
    private TextView subtitleView;
    TextView  leftView;
    TextView rightView;

    CheckBox typeOneCheck;
    TextView tipView;
    CommonDecimalEditText amountEdit;
    EditText passwordEdit;
    Button okButton;
    Button appointmentButton;
    TextView valueDateView;

    private final String tipText = "转出至账户可用余额立即到账";
    /**
     * Sent as the "outDate" parameter exactly as it stands when submitTransfer runs.
     */
    String outDate;
    private int countdownSeconds = 30;

    private int decimalScale = 2;

    CurrentRateInto currentRate;

    Activity activity = CurrentRateOutActivity.this;

    ProgressDialog progressDialog = null;

    CheckBox typeTwoCheck;

    Handler rollOutHandler = new RollOutHandler(this);
    Handler resultHandler =  new ResultHandler(this);
    Handler orderHandler = new AppointmentHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_currentrate_out);
        super.onCreate(savedInstanceState);

        PayTypeActivity.activityStack.add(CurrentRateOutActivity.this);
        setTitle("月盈宝转出");
        bindViews();
        bindButtons();
        loadRate();
    }

    /**
     * The OK button starts disabled, so the form cannot be submitted from this method alone.
     */
    private void bindButtons() {
        findViewById(R.id.back_btn).setOnClickListener(new OutBackClickListener(CurrentRateOutActivity.this));

        okButton = (Button) findViewById(R.id.ok_btn);
        okButton.setOnClickListener(new OkClickListener(this));
        okButton.setEnabled(false);
    }

    /**
     * The amount field is disabled here and the first transfer type is checked by default.
     */
    private void bindViews() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("加载中，请稍候...");
        leftView = (TextView) findViewById(R.id.left_tv);
        rightView = (TextView) findViewById(R.id.right_tv);

        typeOneCheck = (CheckBox)findViewById(R.id.cb1);
        typeTwoCheck = (CheckBox) findViewById(R.id.cb2);
        findViewById(R.id.quan_e_btn).setOnClickListener(new CouponClickListener(this));
        findViewById(R.id.forget_pwd_btn).setOnClickListener(new ForgetPwdClickListener(CurrentRateOutActivity.this));
        titleView = (TextView) findViewById(R.id.tv1);
        subtitleView = (TextView) findViewById(R.id.tv2);
        tipView = (TextView) findViewById(R.id.tv3);
        amountEdit = (CommonDecimalEditText) findViewById(R.id.price_et);
        amountEdit.setEnabled(false);
        passwordEdit = (EditText) findViewById(R.id.pwd_et);

        typeOneCheck.setChecked(true);
        typeOneCheck.setOnClickListener(new TypeOneCheckListener(this));
        typeTwoCheck.setOnClickListener(new TypeTwoCheckListener(this));

        valueDateView = (TextView)findViewById(R.id.id_tv_val_date);
        appointmentButton = (Button)findViewById(R.id.id_btn_appointment);
        appointmentButton.setOnClickListener(new AppointmentClickListener(this));
    }

    /**
     * Signed with the stored token. The result goes to RateResponseHandler.
     */
    private void loadRate() {
        FinalHttp signedHttpForSignatureTemp = new FinalHttp();
        Token token = AppUtils.getToken(activity);
        AppUtils.applySignature(signedHttpForSignatureTemp,
                RequestSigner.sign(ApiUrls.rateUrl(), null, token.getAccessToken(), token.getTokenSecret()));
        signedHttpForSignatureTemp.get(ApiUrls.rateUrl(), new RateResponseHandler(this));
    }

    /**
     * The OK button is disabled first so repeated taps cannot start a second request. Each
     * validation failure turns it back on before returning.
     */
    protected void submitTransfer() {

        okButton.setEnabled(false);

        String amount = amountEdit.getText().toString();
        String pwd = passwordEdit.getText().toString();

        if (amount.length() == 0) {
            Toast.makeText(activity, "请输入转出金额！", Toast.LENGTH_SHORT).show();
            okButton.setEnabled(true);
            return;
        }
        if (pwd.length() == 0) {
            Toast.makeText(activity, "请输入登录密码！", Toast.LENGTH_SHORT).show();
            okButton.setEnabled(true);
            return;
        }
        final FinalHttp signedHttpForSignatureTemp = new FinalHttp();
        // Current milliseconds divided by 1000 and cast to int. For example, 5999 ms gives 5. The
        // same value goes into the password signature, the "ts" parameter and the request
        // signature, so all three match.
        final int timestamp = (int)(new Date().getTime() / 1000);
        final String sign = RequestSigner.sign(timestamp, pwd);
        AjaxParams params = new AjaxParams();

        params.put("outAmount", amount);
        params.put("outDate", outDate);
        params.put("ts", "" + timestamp);
        params.put("sign", sign);
        // If neither type box is checked, no outType parameter is sent.
        if(typeOneCheck.isChecked()){params.put("outType", "1");}
        if(typeTwoCheck.isChecked()){params.put("outType", "2");}

        Token token = AppUtils.getToken(activity);
        final String url = ApiUrls.transferUrl();
        AppUtils.applySignature(signedHttpForSignatureTemp,
                RequestSigner.sign(url, params,
                        token.getAccessToken(),
                        token.getTokenSecret(), timestamp));
        // Unlike the roll-in screen, the transfer is sent as a signed GET, with the params passed
        // to both the signer and the request.
        signedHttpForSignatureTemp.get(url, params, new RollOutResponseHandler(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked. Any launched screen that returns RESULT_OK resubmits with
        // the current field values, whatever its request code, and other result codes do nothing.
        switch (resultCode) {
            case RESULT_OK:
                try {
                    submitTransfer();
                }
                catch(Exception e){

                }
                break;
        }
    }
}
