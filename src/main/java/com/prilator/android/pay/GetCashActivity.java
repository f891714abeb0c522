/*
 * Withdrawal screen: on creation it inflates the layout, registers itself on
 * PayTypeActivity.activityStack, builds a progress dialog, attaches listener objects to four
 * buttons, looks up its labels and inputs, then requests the account balance. Each request uses a
 * fresh FinalHttp whose headers RequestSigner builds from the stored token, and hands the response
 * to a callback object that is given this activity. reloadCashInfo fetches cash info while the
 * dialog shows. submitCash runs when a started activity returns RESULT_OK and sends the amount
 * with a sign derived from the password.
 */
package com.prilator.android.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.api.ApiUrls;
import com.prilator.custom.CommonDecimalEditText;
import com.prilator.model.ExtractCashModel;
import com.prilator.model.Token;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import java.util.Date;

/**
 * 提现页面
 */
public class GetCashActivity extends BaseActivity
{
	TextView firstLabel;
	TextView secondLabel;
	TextView thirdLabel;
	TextView fourthLabel;
	TextView priceLabel;
	private EditText passwordInput;
	CommonDecimalEditText priceInput;
	ExtractCashModel cashModel;
	ProgressDialog progressDialog;
	
	/**
	 * Kept as a field so toasts, token lookups and the dialog all use one Activity reference.
	 */
	Activity context = this;

	Handler balanceHandler = new BalanceHandler(this);
	Handler cashHandler = new CashHandler(this);
	public GetCashActivity() {
		progressDialog = null;
	}
	
	private void loadAccountInfo() {
		FinalHttp fh = new FinalHttp();
		Token token = AppUtils.getToken(context);
		String url = ApiUrls.getBalanceUrl();
		AppUtils.addHeaders(fh, RequestSigner.signRequest(url, null, token.getAccessToken(), token.getTokenSecret()));
		fh.get(url,new BalanceCallback(this));
	}
	
	/**
	 * Shows the dialog only when it exists and is not already showing, so a call before onCreate
	 * shows nothing and a repeated call does not show it twice; the request has no parameters, so
	 * the signature covers just the URL and token.
	 */
	final void reloadCashInfo(){
		if (progressDialog!=null&&!progressDialog.isShowing()) {
			progressDialog.show();
		}
		FinalHttp fh = new FinalHttp();
		Token token = AppUtils.getToken(context);
		AppUtils.addHeaders(fh,RequestSigner.signRequest(ApiUrls.getCashInfoUrl(), null, token.getAccessToken(), token.getTokenSecret()));
		fh.get(ApiUrls.getCashInfoUrl(),new CashInfoCallback(this));
	}

	protected void submitCash(){
		String str1 = priceInput.getText().toString();
		String str2 = passwordInput.getText().toString();
		// The amount is checked before the password, so with both empty only the amount prompt
		// appears and nothing is sent.
		if(str1.length()==0){
			Toast.makeText(context, "请输入提现金额！", Toast.LENGTH_SHORT).show();
		}else if(str2.length()==0){
			Toast.makeText(context, "请输入登录密码！", Toast.LENGTH_SHORT).show();
		}else{
			FinalHttp fh = new FinalHttp();
			// Seconds since the epoch; the same value goes into the ts parameter, the sign and the
			// header signature, so all three agree.
			int time = (int)(new Date().getTime()/1000);
			String sign = RequestSigner.createSign(time, str2);
			AjaxParams params = new AjaxParams();
			// The parameters hold the amount, the timestamp and the sign, not the password text
			// itself.
			params.put("amount", str1);
			params.put("ts", time+"");
			params.put("sign", sign);
			Token token = AppUtils.getToken(context);
			String url = ApiUrls.getCashUrl();
			AppUtils.addHeaders(fh, RequestSigner.signRequest(url, params, token.getAccessToken(), token.getTokenSecret(), time));
			fh.get(url, params, new CashSubmitCallback(this));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode is examined, so any returning activity that reports RESULT_OK triggers a
		// submission, whatever the requestCode.
		switch (resultCode) {
		case Activity.RESULT_OK:{
			try {
				submitCash();
			} catch (Exception e) {
			}
			break;
		}
		default:
			break;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_cash_layout);
		PayTypeActivity.activityStack.add(this);
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("加载中，请稍候...");			
		findViewById(R.id.back_btn).setOnClickListener(
				new BackClickListener(this));

		findViewById(R.id.quan_e_btn).setOnClickListener(
				new QuanClickListener(this));

		findViewById(R.id.next_btn).setOnClickListener(
				new NextClickListener(this));

		findViewById(R.id.forget_pwd_btn).setOnClickListener(
				new ForgetPwdClickListener(this));
		
		firstLabel = (TextView)findViewById(R.id.tv1);
		secondLabel = (TextView)findViewById(R.id.tv2);
		thirdLabel = (TextView)findViewById(R.id.tv3);
		fourthLabel = (TextView)findViewById(R.id.tv4);
		priceLabel = (TextView)findViewById(R.id.price_tv);
		
		priceInput = (CommonDecimalEditText)findViewById(R.id.price_et);
		
		passwordInput = (EditText)findViewById(R.id.pwd_et);
		
		loadAccountInfo();
		
	}

}
