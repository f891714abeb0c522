/*
 * Confirms a roll-in order passed in as a YuecunInto under the "data" extra and lets the user
 * split its amount between account balance and bank payment. initViews picks the starting split
 * from the available balance. The checkbox listeners then call updatePayAmounts to recompute it.
 * The fields balancePayAmount and bankPayAmount are the shared state that both write and
 * submitOrder sends. Submission stays gated on the agreement checkbox through updateSubmitState.
 * After payment, showPaySuccess runs a PayTask that reports back through payHandler.
 */
package com.prilator.android.yuecun;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.pay.PayTypeActivity;
import com.prilator.api.ApiUrls;
import com.prilator.model.Token;
import com.prilator.model_new.ChinaPayOrder;
import com.prilator.model_new.LLPayOrder;
import com.prilator.model_new.YuecunInto;
import com.prilator.util.AppUtils;
import com.prilator.util.PayTask;
import com.prilator.util.RequestSigner;

import java.math.BigDecimal;

public class RollInPreActivity extends BaseActivity {
	Activity activity = this;
	ProgressDialog progressDialog = null;
	YuecunInto yuecunInto;
	CheckBox balanceCheckBox, bankCheckBox;
	private CheckBox agreeCheckBox;
	TextView priceText;
	private TextView balancePayTv, balanceTv, bankPayTv;
	LLPayOrder llPayOrder = null;
	ChinaPayOrder chinaPayOrder = null;
	/**
	 * Balance share of the order amount; starts at zero and is rewritten by initViews and
	 * updatePayAmounts.
	 */
	BigDecimal balancePayAmount = new BigDecimal(0);
	/**
	 * Bank share of the order amount; posted as "payAmount" by submitOrder.
	 */
	BigDecimal bankPayAmount = new BigDecimal(0);
	private Button rollInBtn;
	/**
	 * Three handlers share this activity: one for back navigation, one handed to PayTask, one for
	 * the agreement state.
	 */
	Handler backHandler = new RollInPreHandler(this), payHandler = new RollInPreTaskHandler(this), checkHandler = new RollInPreAgreeHandler(this);
	
	private void bindListeners() {
		findViewById(R.id.back_btn).setOnClickListener(new RollInPreBackListener(this));
		rollInBtn = (Button)findViewById(R.id.rollInBtn);
		rollInBtn.setOnClickListener(new RollInPreSubmitListener(this));
		balanceCheckBox.setOnCheckedChangeListener(new BalanceCheckListener(this));
		bankCheckBox.setOnCheckedChangeListener(new BankCheckListener(this));
	}
	
	/**
	 * Requires yuecunInto to be set; the text settings before the try dereference it without a
	 * guard. The checkbox changes here happen before bindListeners attaches change listeners, so
	 * they fire nothing.
	 */
	private void initViews() {
		balanceCheckBox = (CheckBox)findViewById(R.id.cb1);
		bankCheckBox = (CheckBox)findViewById(R.id.cb2);
		priceText = (TextView)findViewById(R.id.price_et);
		balancePayTv = (TextView)findViewById(R.id.yuezhifu_tv);
		balanceTv = (TextView)findViewById(R.id.yue_tv);
		bankPayTv = (TextView)findViewById(R.id.wangyin_tv);
		balanceCheckBox.setChecked(true);
		priceText.setText(yuecunInto.getBuyMoney().setScale(2,BigDecimal.ROUND_HALF_UP).toString() + "元");
		balancePayTv.setText(yuecunInto.getBuyMoney().setScale(2,BigDecimal.ROUND_HALF_UP).toString() + "元");
		bankPayTv.setText(yuecunInto.getBuyMoney().setScale(2,BigDecimal.ROUND_HALF_UP).toString() + "元");
		balanceTv.setText("账户余额" + yuecunInto.getAvaBalance().setScale(2,BigDecimal.ROUND_HALF_UP).toString() + "元");
		try {
			// doubleValue ignores scale, so "0" and "0.00" both count as an empty balance. In that
			// case the bank pays everything and both boxes are locked.
			if(yuecunInto.getAvaBalance().doubleValue()==0) {
				balanceCheckBox.setChecked(false);
				balanceCheckBox.setEnabled(false);
				bankCheckBox.setChecked(true);
				bankCheckBox.setEnabled(false);
				balancePayAmount = yuecunInto.getAvaBalance();
				bankPayAmount = yuecunInto.getBuyMoney();
				balancePayTv.setText(balancePayAmount.setScale(2,BigDecimal.ROUND_HALF_UP).toString() + "元");
				bankPayTv.setText(bankPayAmount.setScale(2,BigDecimal.ROUND_HALF_UP).toString() + "元");
			} else {
				// Example: buy 100, balance 30 gives balance 30 and bank 70, with the bank box
				// forced on and locked. Buy 50, balance 80 falls to the else branch: balance pays
				// 50 and bank 0.
				if(yuecunInto.getBuyMoney().doubleValue()>yuecunInto.getAvaBalance().doubleValue()) {
					balanceCheckBox.setChecked(true);
					bankCheckBox.setChecked(true);
					bankCheckBox.setEnabled(false);
					balancePayAmount = yuecunInto.getAvaBalance();
					bankPayAmount = yuecunInto.getBuyMoney().subtract(yuecunInto.getAvaBalance());
					balancePayTv.setText(balancePayAmount.setScale(2,BigDecimal.ROUND_HALF_UP).toString() + "元");
					bankPayTv.setText(bankPayAmount.setScale(2,BigDecimal.ROUND_HALF_UP).toString() + "元");
				} else {
					balanceCheckBox.setChecked(true);
					bankCheckBox.setChecked(false);
					balancePayAmount = yuecunInto.getBuyMoney();
					bankPayAmount = new BigDecimal(0);
					balancePayTv.setText(balancePayAmount.setScale(2,BigDecimal.ROUND_HALF_UP).toString() + "元");
					bankPayTv.setText(bankPayAmount.setScale(2,BigDecimal.ROUND_HALF_UP).toString() + "元");
				}
			}			
		} catch(Exception e) {
		}
	}
	
	/**
	 * Posts the order id, the unrounded order amount and both shares as a signed request.
	 * RollInPreCallback handles the reply. Any failure while showing the dialog is swallowed, so
	 * the request still goes out.
	 */
	final void submitOrder() {
		if(priceText.getText().toString()!=null && !priceText.getText().toString().equals("")) {
			try {
				if(progressDialog!=null && !progressDialog.isShowing()) {
					progressDialog.show();
				}
			} catch (Exception e) {
			}
			AjaxParams params = new AjaxParams();
			// Concatenating with "" turns the order id into its string form.
			params.put("buyOrderId", (yuecunInto.getOrderId() + ""));
			params.put("buyAmount", yuecunInto.getBuyMoney().toString());
			params.put("balancePayAmount", balancePayAmount.toString());
			params.put("payAmount", bankPayAmount.toString());
			FinalHttp http = new FinalHttp();
			Token token = AppUtils.getToken(activity);
			AppUtils.addAuthHeader(http, RequestSigner.sign(ApiUrls.rollInPayUrl(), params, token.getAccessToken(), token.getTokenSecret()));
			http.post(ApiUrls.rollInPayUrl(), params, new RollInPreCallback(this));
		} else {
			Toast.makeText(activity, "请输入转入金额", 1000).show();
		}
	}
	
	// Splits the amount between account balance and bank payment according to the checked boxes
	final void updatePayAmounts() {
		// Does nothing when the balance is zero, matching the locked state set up in initViews.
		// When buy exceeds balance, both boxes checked splits the amount as balance plus
		// remainder, and bank only sends everything to the bank. Any other combination leaves the
		// previous amounts.
		try {
			if(yuecunInto.getAvaBalance().doubleValue()!=0) {
				if(yuecunInto.getBuyMoney().doubleValue()>yuecunInto.getAvaBalance().doubleValue()) {
					if(balanceCheckBox.isChecked() && bankCheckBox.isChecked()) {
						balancePayAmount = yuecunInto.getAvaBalance();
						bankPayAmount = yuecunInto.getBuyMoney().subtract(yuecunInto.getAvaBalance());
					} else if(balanceCheckBox.isChecked() == false && bankCheckBox.isChecked()) {
						balancePayAmount = new BigDecimal(0);
						bankPayAmount = yuecunInto.getBuyMoney();
					}
					balancePayTv.setText(balancePayAmount.setScale(2,BigDecimal.ROUND_HALF_UP).toString() + "元");
					bankPayTv.setText(bankPayAmount.setScale(2,BigDecimal.ROUND_HALF_UP).toString() + "元");
				} else {
					// With enough balance the two boxes become mutually exclusive: bank takes the
					// opposite of balance, and the second check then finds them already opposite.
					// setChecked fires the registered change listeners when the state actually
					// changes.
					if(balanceCheckBox.isChecked()) {
						bankCheckBox.setChecked(false);
					} else if(balanceCheckBox.isChecked() == false) {
						bankCheckBox.setChecked(true);
					}
					if(bankCheckBox.isChecked()) {
						balanceCheckBox.setChecked(false);
					} else if(bankCheckBox.isChecked() == false) {
						balanceCheckBox.setChecked(true);
					}
					// Whichever box remains checked pays the full amount, e.g. buy 50 with balance
					// checked gives 50 and 0.
					if(balanceCheckBox.isChecked()) {
						balancePayAmount = yuecunInto.getBuyMoney();
						bankPayAmount = new BigDecimal("0");
					} else if(balanceCheckBox.isChecked() == false) {
						balancePayAmount = new BigDecimal("0");
						bankPayAmount = yuecunInto.getBuyMoney();
					}
					balancePayTv.setText(balancePayAmount.setScale(2,BigDecimal.ROUND_HALF_UP).toString() + "元");
					bankPayTv.setText(bankPayAmount.setScale(2,BigDecimal.ROUND_HALF_UP).toString() + "元");
				}
			}
		} catch(Exception e) {
		}
	}
	
	final void showPaySuccess() {
		// Passes llPayOrder and chinaPayOrder as they stand at call time; this class itself leaves
		// both null. "转入成功" is the success text handed to the task.
		PayTask payTask = new PayTask(activity, payHandler, llPayOrder, chinaPayOrder, "转入成功", null);
		payTask.start();
	}
	
	final void loadAgreement() {
		AjaxParams params = null;
		FinalHttp http = new FinalHttp();
		Token token = AppUtils.getToken(activity);
		AppUtils.addAuthHeader(http, RequestSigner.sign(ApiUrls.agreementInfoUrl(), params, token.getAccessToken(), token.getTokenSecret()));
		// A signed GET with no params, like the other info loads; the reply goes to
		// RollInPreInfoCallback.
		http.get(ApiUrls.agreementInfoUrl(), new RollInPreInfoCallback(this));
	}
	
	/**
	 * The submit button is enabled exactly when the agreement box is checked.
	 */
	final void updateSubmitState() {
		if(agreeCheckBox.isChecked()) {
			rollInBtn.setEnabled(true);
		} else {
			rollInBtn.setEnabled(false);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.roll_in_pre_layout);
		super.onCreate(savedInstanceState);
		PayTypeActivity.activityStack.add(this);
		try {
			// Reading the extra in a try means a failed cast leaves yuecunInto null, which
			// initViews then dereferences.
			yuecunInto = (YuecunInto)(getIntent().getSerializableExtra("data"));
		} catch(Exception e) {
		}
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("处理中，请稍候...");
		setTitle("余额存转入");
		initViews();
		bindListeners();
		// The agreement box is looked up only after initViews and bindListeners, so
		// updateSubmitState must not run before this assignment.
		agreeCheckBox = (CheckBox)findViewById(R.id.cb);
		String agreeText = AppUtils.formatHtml("&emsp;我已同意&ensp;");
		// The agreement link embeds the order id and the current access token in its URL.
		String urlText = "<u><a href='"+ ApiUrls.agreementUrl(yuecunInto.getOrderId(), AppUtils.getToken(activity).getAccessToken()) + "'>《余额存服务协议》</a></u>";
		agreeText += urlText;
		agreeCheckBox.setText(Html.fromHtml(agreeText));	
		AppUtils.bindAgreementLink(agreeCheckBox, activity);
		// Attached last, so setting the box text above does not trigger it.
		agreeCheckBox.setOnCheckedChangeListener(new AgreeCheckListener(this));
	}
}
