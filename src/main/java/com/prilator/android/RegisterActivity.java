/*
 * Final registration screen. It receives the mobile number, requests an SMS code at once, loads
 * the agreement text and registers the account. submitRegister validates the code, the password
 * and the agreement box, then posts a signed registration. On success it saves the returned token
 * and runs checkAndPost, which logs in with the same mobile and password. checkAndPost stores the
 * full login info, broadcasts the login and closes LoginActivity and this screen. sendCode and a
 * Timer drive a countdown on the code button, one tick per second, through codeHandler.
 */
package com.prilator.android;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.config.ApiUrls;
import com.prilator.config.AppConfig;
import com.prilator.util.ChannelUtils;
import com.prilator.custom.ClearEditText;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity {

	Context context = this;
	ProgressDialog progressDialog = null;
	Button registerBtn = null;
	Button codeBtn = null;

	private TextView mobileTv;

	private ClearEditText codeEt = null;
	private ClearEditText pwdEt = null;
	private CheckBox agreeCb;

	int loginTo;
	String agreementText;
	String mobile = "";

	/**
	 * Sends a GET to sendCodeUrl(mobile). A "note" reply, a malformed reply or a failed request
	 * each shows a toast and finishes the screen.
	 */
	final void sendCode() {
		progressDialog.show();
		AjaxParams params = new AjaxParams();
		params.put("mobile", mobile);
		FinalHttp http = new FinalHttp();
		AppUtils.initHttp(http, null);
		String url = ApiUrls.sendCodeUrl(mobile);
		http.get(url, new AjaxCallBack<Object>() {

			@Override
			public void onSuccess(Object o) {
				super.onSuccess(o);
				JSONObject jsonObject = null;
				progressDialog.dismiss();
				try {
					jsonObject = new JSONObject((String) o);

					if (jsonObject.has("note")) {
						String note = jsonObject.getString("note");
						Toast.makeText(context, note, Toast.LENGTH_SHORT)
								.show();
						finish();

					} else {
						JSONObject data = jsonObject.getJSONObject("result");

						// countTime from the server sets the starting seconds; a value of 60 shows
						// "60" and disables the button until the countdown ends.
						long countTime = data.getLong("countTime");
						countdown = (int) countTime;
						codeBtn.setText(countdown + "");
						codeBtn.setEnabled(false);
						timer = new Timer();
						// Fires at once and then every 1000 ms on the Timer's own thread, so it
						// only posts the current value to codeHandler, which updates the button.
						// With a start of 3 it posts 3, 2, 1 and 0, then cancels, posts 99 and
						// resets countdown to 60 for the next run.
						timer.schedule(new TimerTask() {
							@Override
							public void run() {
								codeHandler.sendEmptyMessage(countdown);
								countdown--;
								if (countdown < 0) {
									timer.cancel();
									timer = null;
									codeHandler.sendEmptyMessage(99);
									countdown = 60;
								}
							}
						}, 0, 1000);

					}
				} catch (JSONException e) {
					Toast.makeText(context, AppConfig.netErrorTip, Toast.LENGTH_SHORT)
							.show();
					finish();
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable throwable, String s) {
				super.onFailure(throwable, s);
				progressDialog.dismiss();
				Toast.makeText(context, AppConfig.netErrorTip, Toast.LENGTH_SHORT).show();
				finish();
			}

			@Override
			public void onStart() {
				super.onStart();
			}
		});
	}

	/**
	 * Set while a countdown runs and nulled when it ends; onDestroy cancels it if it is still set.
	 */
	Timer timer;

	/**
	 * what carries the seconds left. The values 0 and 99 both restore the resend button, and 97
	 * shows the empty-code toast. Because the seconds share the what field with these codes, a
	 * countdown at 97 or 99 takes those branches instead of showing the number.
	 */
	Handler codeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 99:
				codeBtn.setText("重发");
				codeBtn.setEnabled(true);
				break;
			case 97:
				Toast.makeText(context, AppConfig.codeEmptyTip, Toast.LENGTH_SHORT).show();
				break;
			default:
				if (msg.what == 0) {
					codeBtn.setText("重发");
					codeBtn.setEnabled(true);
				} else {
					codeBtn.setText(msg.what + "");
					codeBtn.setEnabled(false);
				}
				break;
			}
		}
	};

	/**
	 * Each failed check re-enables the register button and returns. The checks run in order: code
	 * present, password present, password length, then the agreement box.
	 */
	final void submitRegister() {
		String registerMobile = mobile;
		String registerCode = codeEt.getText().toString();

		if (registerCode == null || registerCode.equals("")) {
			Toast.makeText(context, AppConfig.codeEmptyTip, Toast.LENGTH_SHORT).show();
			registerBtn.setEnabled(true);
			return;
		}

		if (pwdEt.getText().toString() == null
				|| pwdEt.getText().toString().equals("")) {
			Toast.makeText(context, AppConfig.pwdEmptyTip, Toast.LENGTH_SHORT).show();
			registerBtn.setEnabled(true);
			return;
		}

		if (pwdEt.getText().toString().length() < 6) {
			Toast.makeText(context, "密码长度最短为6位", Toast.LENGTH_SHORT).show();
			registerBtn.setEnabled(true);
			return;
		}

		if (registerCode == null || registerCode.equals("")) {
			registerHandler.sendEmptyMessage(97);
			registerBtn.setEnabled(true);
			return;
		}
		// The unchecked-agreement toast goes through registerHandler with code 99, which there
		// means the agreement tip rather than the end of the countdown.
		if (!agreeCb.isChecked()) {
			registerHandler.sendEmptyMessage(99);
			registerBtn.setEnabled(true);
			return;
		}

		// Unix seconds, sent as "ts" and passed to signPassword together with the password; only
		// the resulting signature is sent, not the password.
		long registerTs = new Date().getTime() / 1000L;
		String registerSign = RequestSigner.signPassword(Integer.valueOf((int) registerTs), pwdEt.getText()
				.toString());
		AjaxParams params = new AjaxParams();
		params.put("mobile", registerMobile);
		params.put("ts", String.valueOf(registerTs));
		params.put("sign", registerSign);
		params.put("code", registerCode);
		params.put("equipmentNo", AppUtils.getDeviceId());
		params.put("channel", ChannelUtils.getChannel(context));

		progressDialog.show();
		FinalHttp http = new FinalHttp();
		AppUtils.initHttp(http, null);
		http.post(ApiUrls.registerUrl(), params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object o) {
				super.onSuccess(o);
				JSONObject jsStr = null;
				progressDialog.dismiss();

				try {
					jsStr = new JSONObject((String) o);
					if (jsStr.has("note")) {
						registerBtn.setEnabled(true);

						Toast.makeText(context, jsStr.getString("note"),
								Toast.LENGTH_SHORT).show();
					} else {
						JSONObject data = jsStr.getJSONObject("result");
						// Registration returns its token under "token1" and no permission, so an
						// empty permission is saved here until checkAndPost stores the login
						// result.
						String token = data.getString("token1");
						String userId = data.getString("userId");
						String tokenSecret = data.getString("tokenSecret");
						AppUtils.saveLoginInfo(context, userId, token, tokenSecret, "");
						// Logs in right away with the same mobile and password. The progress
						// dialog was dismissed above, so nothing is shown while this request runs.
						checkAndPost();
					}
				} catch (Exception e) {
					registerBtn.setEnabled(true);

					Toast.makeText(context, AppConfig.netErrorTip, Toast.LENGTH_SHORT)
							.show();
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable throwable, String s) {
				super.onFailure(throwable, s);
				registerBtn.setEnabled(true);

				progressDialog.dismiss();
				Toast.makeText(context, AppConfig.netErrorTip, Toast.LENGTH_SHORT).show();

			}

			@Override
			public void onStart() {
				super.onStart();
			}
		});

	}

	/**
	 * Posts a signed login using the mobile from the intent and the password still in pwdEt, so
	 * that field must keep its text between registering and this call.
	 */
	final void checkAndPost() {
		FinalHttp http = new FinalHttp();
		String loginMobile = mobile;
		String loginPwd = pwdEt.getText().toString();
		Integer loginTs = (int) (new Date().getTime() / 1000);
		String loginSign = RequestSigner.signPassword(loginTs, loginPwd);
		AjaxParams params = new AjaxParams();
		params.put("mobile", mobile);
		params.put("ts", String.valueOf(loginTs));
		params.put("sign", loginSign);
		params.put("equipmentNo", AppUtils.getDeviceId());
		AppUtils.initHttp(http, null);
		http.post(ApiUrls.loginUrl(), params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object o) {
				super.onSuccess(o);
				JSONObject jsStr = null;
				progressDialog.dismiss();
				try {
					jsStr = new JSONObject((String) o);
					if (jsStr.has("note")) {
						Toast.makeText(context, jsStr.getString("note"),
								Toast.LENGTH_SHORT).show();
					} else {
						JSONObject data = jsStr.getJSONObject("result");
						String token = data.getString("token");
						String userId = data.getString("userId");
						String tokenSecret = data.getString("tokenSecret");
						String permission = data.getString("permission");
						AppUtils.saveLoginInfo(context, userId, token, tokenSecret,
								permission);
						BroadCastUtil.sendLogin(context, userId, true);
						String part3 = mobile;
						// mobile cannot be null here, because onCreate finishes the screen when
						// the extra is missing; so this branch runs whenever a login succeeds.
						if (part3 != null) {
							LastLoginUtil.save(context, mobile);

							// The static LoginActivity.activity field must be set here. If it is
							// null, this line throws into the catch after the login info was
							// already saved.
							LoginActivity.activity.finish();
							finish();
						}
					}
				} catch (Exception e) {
					registerBtn.setEnabled(true);
					Toast.makeText(context, AppConfig.netErrorTip, Toast.LENGTH_SHORT)
							.show();
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable throwable, String s) {
				super.onFailure(throwable, s);
				registerBtn.setEnabled(true);

				Toast.makeText(context, AppConfig.netErrorTip, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onStart() {
				super.onStart();
			}
		});
	}

	/**
	 * Codes here mean something different from codeHandler's: 97 is the empty-code tip and 99 is
	 * the agreement tip.
	 */
	Handler registerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 97:
				Toast.makeText(context, AppConfig.codeEmptyTip, Toast.LENGTH_SHORT).show();
				break;
			case 99:
				Toast.makeText(context, AppConfig.agreementTip, Toast.LENGTH_SHORT).show();
				break;
			}
		}

	};

	/**
	 * Seconds left on the code button. It is set by sendCode's reply and changed by the timer task
	 * on each tick, and it is reset to 60 when a countdown ends.
	 */
	int countdown = 60;

	/**
	 * Stores the "result" string in agreementText, and a "note" reply leaves it null. A failed
	 * request finishes the screen.
	 */
	private void loadAgreement() {
		String url = ApiUrls.agreementUrl();
		FinalHttp http = new FinalHttp();
		AppUtils.initHttp(http, null);
		http.get(url,

		new AjaxCallBack<Object>() {
			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(Object o) {
				super.onSuccess(o);
				JSONObject jsStr = null;

				try {
					jsStr = new JSONObject((String) o);
					if (jsStr.has("note")) {

					} else {
						agreementText = jsStr.getString("result");

					}
				} catch (JSONException e) {
					Toast.makeText(context, AppConfig.netErrorTip, Toast.LENGTH_SHORT)
							.show();
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				Toast.makeText(context, AppConfig.netErrorTip, Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}

	BroadcastReceiver closeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.hasExtra("finish")) {
				if (Integer.valueOf(0).equals(intent.getExtras().get("finish"))) {
					finish();
				}
			}
		}
	};

	private void registerCloseReceiver() {
		IntentFilter f = new IntentFilter("DUOYING.RECEIVER_LOGIN_CLOSE_ACTION");
		registerReceiver(closeReceiver, f);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout);
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("加载中，请稍候...");

		loginTo = getIntent().getIntExtra("loginTo", -1);
		mobile = getIntent().getStringExtra("mobile");
		// Without a mobile the screen finishes before any view is bound or the receiver is
		// registered. The catch around unregisterReceiver in onDestroy covers that case.
		if (mobile == null) {
			finish();
			return;
		}

		mobileTv = (TextView) findViewById(R.id.mobile_tv);

		codeEt = (ClearEditText) findViewById(R.id.code_et);
		pwdEt = (ClearEditText) findViewById(R.id.pwd_et);
		registerBtn = (Button) findViewById(R.id.register_btn);
		codeBtn = (Button) findViewById(R.id.code_btn);

		agreeCb = (CheckBox) findViewById(R.id.cb);
		// The checkbox label is HTML: a formatted lead-in plus an underlined link to webUrl, made
		// clickable by AppUtils.enableLinks.
		String title = AppUtils.formatHtml("&emsp;我已阅读并同意&ensp;")
				+ "<u><a href='" + ApiUrls.webUrl + "'>《用户服务协议》</a></u>";

		agreeCb.setText(Html.fromHtml(title));
		AppUtils.enableLinks(agreeCb, this);
		// Masks the middle four digits, so an 11-digit number like 13800001234 shows as
		// 138****1234. A number shorter than 7 characters makes substring throw
		// StringIndexOutOfBoundsException.
		mobileTv.setText("已发送验证短信（免费）到您的手机号码"
				+ mobile.substring(0, 3) + "****" + mobile.substring(7));
		registerBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitRegister();
			}
		});
		codeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendCode();
			}
		});
		findViewById(R.id.back_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		// The first code is requested as soon as the screen opens, so the code button only
		// resends.
		sendCode();
		loadAgreement();
		registerCloseReceiver();
	}

	@Override
	protected void onDestroy() {
		// Cancels a running countdown first, so the timer thread stops posting to codeHandler once
		// the activity is gone.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();

		try {
			unregisterReceiver(closeReceiver);
		} catch (Exception e) {
		}
	}

}
