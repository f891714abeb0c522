/*
 * Runs the first login step: the typed account is checked locally, then sent to the login check
 * endpoint, whose reply goes to LoginCheckCallback. onCreate also fetches app settings, reads the
 * source and loginTo extras, and registers a receiver for the login close action. onResume sends
 * that same action once a login token exists. The activity stores itself in a static field.
 */
package com.prilator.android;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;

import com.prilator.afinal.FinalHttp;
import com.prilator.config.ApiUrls;
import com.prilator.config.AppConfig;
import com.prilator.custom.ClearEditText;
import com.prilator.util.AppUtils;

/**
 * 登录。
 */
public class LoginActivity extends BaseActivity {
	/** The login screen last opened; the password, register and reset steps close it when they sign in. */
	static LoginActivity activity;

	/**
	 * Created in onCreate and shown by attemptLogin, so attemptLogin must not run before onCreate.
	 */
	ProgressDialog progressDialog = null;

	private ClearEditText accountInput = null;// 账号

	private String source;
	Context context = this;
	int loginTo;
	String account;

	Handler smsHandler = new SmsHandler(this);

	Handler loginHandler = new LoginHandler(this);

	private void fetchSettings() {
		final String url = ApiUrls.getSettingsUrl();
		FinalHttp http = new FinalHttp();
		com.prilator.util.AppUtils.addAuthHeader(http, null);
		http.get(url, new SettingsCallback(this));
	}

	final void attemptLogin() {
		if (!AppUtils.isValidAccount(accountInput.getText().toString())) {
			// Invalid input only gets a grey error hint on the field; no request is sent.
			accountInput.setError(Html
					.fromHtml("<font color=#808183>" + AppConfig.ACCOUNT_ERROR + "</font>"));
		} else {
			progressDialog.show();
			FinalHttp http = new FinalHttp();
			// Both this request and the settings request add the auth header with null in place of
			// a signature.
			com.prilator.util.AppUtils.addAuthHeader(http, null);
			final String account = accountInput.getText().toString();
			final String url = ApiUrls.getLoginCheckUrl(account);
			http.get(url, new LoginCheckCallback(this, account));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		activity = this;
		
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("加载中，请稍候...");

		accountInput = (ClearEditText) findViewById(R.id.usr_et);

		try {
			// When the launching intent carries code 40102, a dialog is built telling the user the
			// account was signed in elsewhere or its password changed. It cannot be cancelled, and
			// its confirm goes to KickedDialogConfirmListener.
			if (getIntent().getIntExtra("code", -1) == 40102) {
				com.prilator.custom.CustomDialog dialog = new com.prilator.custom.CustomDialog(context);
				dialog.setCancelEnabled(false);
				dialog.setContent("", "您的账号已在其他设备登录或者"
						+ "登录密码已被修改，请注意账户安全。如果" + "这不是您的操作，您的登录密码可能被泄露，"
						+ "建议您立即登录并在账户中心修改登陆密码。");
				dialog.setButtonText("");
				dialog.setOnConfirmListener(new KickedDialogConfirmListener(this, dialog));
			}
		} catch (Exception ex) {
		}

		source = getIntent().getStringExtra("source");
		loginTo = getIntent().getIntExtra("loginTo", -1);

		findViewById(R.id.login_btn).setOnClickListener(
				new LoginClickListener(this));

		findViewById(R.id.back_btn).setOnClickListener(
				new LoginBackClickListener(this));

		fetchSettings();

		registerCloseReceiver();
	}

	/**
	 * A field initializer, so the receiver exists before onCreate registers it.
	 */
	BroadcastReceiver closeReceiver = new LoginCloseReceiver(this);

	private void registerCloseReceiver() {
		IntentFilter filter = new IntentFilter(
				"DUOYING.RECEIVER_LOGIN_CLOSE_ACTION");
		registerReceiver(closeReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		// Each step is wrapped separately so a failure in super.onDestroy does not skip
		// unregistering. The exception that unregisterReceiver throws for an unregistered receiver
		// is ignored.
		try {
			super.onDestroy();
		} catch (Exception ex) {
		}
		try {
			unregisterReceiver(closeReceiver);
		} catch (Exception ex) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Broadcasts the action closeReceiver listens for whenever a login token is already stored
		// on return to this screen.
		if (com.prilator.util.AppUtils.getLoginToken(context) != null) {
			sendBroadcast(new Intent(
					"DUOYING.RECEIVER_LOGIN_CLOSE_ACTION"));
		}

	}
}
