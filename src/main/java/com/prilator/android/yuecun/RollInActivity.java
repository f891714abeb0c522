/*
 * Lets the user enter an amount to move into the balance-deposit account and submits it as a
 * signed order. On creation the screen joins the shared activity stack in PayTypeActivity, binds
 * its views and listeners, then fires a signed GET for roll-in information. Responses go to
 * RollInActivityHttpCallback. Tapping next is expected to reach submitRollIn, which posts the
 * rounded amount. The progress dialog created in onCreate is what submitRollIn shows while the
 * order request is in flight.
 */
package com.prilator.android.yuecun;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.WebBrowser;
import com.prilator.android.pay.PayTypeActivity;
import com.prilator.api.ApiUrls;
import com.prilator.custom.CommonDecimalEditText;
import com.prilator.model.Token;
import com.prilator.model_new.YuecunInto;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import java.math.BigDecimal;

public class RollInActivity extends BaseActivity {
	/**
	 * Alias for this activity, used as the Context for tokens, intents and toasts and reachable
	 * from the listener classes in this package.
	 */
	Activity activity = this;
	YuecunInto yuecunInto;
	CommonDecimalEditText priceEt;
	TextView yuecunPriceTv, priceTv;
	ProgressDialog progressDialog = null;
	Handler handler = new RollInActivityHandler(this);

	/**
	 * The signature is computed over the URL with null params because the GET carries no query
	 * parameters. The auth header must be attached before get() so it goes out with the request.
	 */
	private void loadRollInInfo() {
		AjaxParams params = null;
		FinalHttp http = new FinalHttp();
		Token token = AppUtils.getToken(activity);
		AppUtils.addAuthHeader(http, RequestSigner.sign(ApiUrls.rollInInfoUrl(), params, token.getAccessToken(), token.getTokenSecret()));
		http.get(ApiUrls.rollInInfoUrl(), new RollInActivityHttpCallback(this));
	}

	/**
	 * Package-private so the click listeners in this package can open the web page. Title and url
	 * travel as the "title" and "url" extras read by WebBrowser.
	 */
	void openWebPage(String title, String url) {
		Intent intent = new Intent(activity, WebBrowser.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		startActivity(intent);
	}
	
	private void initListeners() {
		findViewById(R.id.back_btn).setOnClickListener(new BackClickListener2(this));
		findViewById(R.id.next_btn).setOnClickListener(new NextClickListener(this));
		findViewById(R.id.quane_btn).setOnClickListener(new QuaneClickListener(this));
		findViewById(R.id.webTv).setOnClickListener(new WebClickListener(this));
	}

	private void initViews() {
		priceEt = (CommonDecimalEditText)findViewById(R.id.price_et);
		yuecunPriceTv = (TextView)findViewById(R.id.yuecun_price_tv);
		priceTv = (TextView)findViewById(R.id.price_tv);
	}

	/**
	 * Empty input only shows the "enter an amount" toast and sends nothing. The dialog is shown
	 * only when not already visible, so repeated taps do not stack show calls.
	 */
	final void submitRollIn() {
		if(priceEt.getText().toString()!=null && !priceEt.getText().toString().equals("")) {
			if(progressDialog!=null && !progressDialog.isShowing()) {
				progressDialog.show();
			}
			AjaxParams params = new AjaxParams();
			// Rounds half-up to two places, e.g. "12.345" becomes "12.35" and "7" becomes "7.00".
			// BigDecimal throws NumberFormatException on text that is not a decimal number.
			params.put("buyMoney", new BigDecimal(priceEt.getText().toString()).setScale(2,BigDecimal.ROUND_HALF_UP).toString());
			FinalHttp http = new FinalHttp();
			Token token = AppUtils.getToken(activity);
			// The same params object is signed and posted, so the signature covers buyMoney
			// exactly as it is sent.
			AppUtils.addAuthHeader(http, RequestSigner.sign(ApiUrls.rollInOrderUrl(), params, token.getAccessToken(), token.getTokenSecret()));
			http.post(ApiUrls.rollInOrderUrl(), params, new RollInPostCallback(this));
		} else {
			Toast.makeText(activity, "请输入转入金额", 1000).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.roll_in_layout);
		super.onCreate(savedInstanceState);
		// Pushed onto the stack shared with the other roll-in screens, which add themselves the
		// same way.
		PayTypeActivity.activityStack.add(this);
		// Created before the listeners can fire, so submitRollIn finds a non-null dialog.
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("处理中，请稍候...");
		setTitle("余额存转入");
		initViews();
		initListeners();
		loadRollInInfo();
	}
}
