/*
 * Password reset by SMS code. The mobile comes from the saved value, or from the intent when none
 * is saved. The user taps the code button to request a code, which starts a countdown on the
 * button, one tick per second. submitReset validates the code and new password and posts a signed
 * reset. On success it finishes LoginActivity and calls checkAndPost, which logs in with the new
 * password, saves the login info, finishes this screen and broadcasts the login.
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
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.config.ApiUrls;
import com.prilator.config.AppConfig;
import com.prilator.custom.ClearEditText;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ResetPwdActivity extends BaseActivity {

	Context context = this;
	ProgressDialog progressDialog = null;
	private Button registerBtn = null;
	Button codeBtn = null;

	TextView mobileTv;

	private ClearEditText codeEt = null;
	private ClearEditText pwdEt = null;

	String mobile = "";

	/**
	 * A "note" reply only dismisses the dialog and leaves the screen open with the button enabled.
	 * A malformed reply or a failed request shows a toast and finishes the screen.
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
				JSONObject jsStr = null;
				progressDialog.dismiss();
				try {
					jsStr = new JSONObject((String) o);
					if (jsStr.has("note")) {

					} else {
						JSONObject data = jsStr.getJSONObject("result");

						long countTime = data.getLong("countTime");
						countdown = (int) countTime;
						codeBtn.setText(countdown + "");
						codeBtn.setEnabled(false);
						timer = new Timer();
						// On the Timer thread it posts countdown, then decrements it, once per
						// second. After posting 0 it cancels, posts 99 and resets the field to 60,
						// so a start of 2 posts 2, 1, 0 and then 99.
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

	Timer timer;

	/**
	 * what carries the seconds left, except that 0 and 99 restore the resend button and 97 shows
	 * the empty-code tip. A countdown reaching 97 or 99 therefore takes those branches.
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
	 * Checks stop at the first failure: empty code, then empty password, then a password under 6
	 * characters. There is no agreement check here.
	 */
	final void submitReset() {
		String registerMobile = mobile;
		String registerCode = codeEt.getText().toString();

		if (registerCode == null || registerCode.equals("")) {
			Toast.makeText(context, AppConfig.codeEmptyTip, Toast.LENGTH_SHORT).show();
			return;
		}

		if (pwdEt.getText().toString() == null
				|| pwdEt.getText().toString().equals("")) {
			Toast.makeText(context, AppConfig.pwdEmptyTip, Toast.LENGTH_SHORT).show();
			return;
		}

		if (pwdEt.getText().toString().length() < 6) {
			Toast.makeText(context, "密码长度最短为6位", Toast.LENGTH_SHORT).show();
			return;
		}

		if (registerCode == null || registerCode.equals("")) {
			codeHandler.sendEmptyMessage(97);
			return;
		}
		// Unix seconds, sent as "ts" and given to signPassword with the new password; only the
		// signature goes out, not the password.
		long registerTs = new Date().getTime() / 1000L;
		String registerSign = RequestSigner.signPassword(Integer.valueOf((int) registerTs), pwdEt.getText()
				.toString());
		AjaxParams params = new AjaxParams();
		params.put("mobile", registerMobile);
		params.put("ts", String.valueOf(registerTs));
		params.put("sign", registerSign);
		params.put("code", registerCode);
		params.put("equipmentNo", AppUtils.getDeviceId());
		// On success the dialog stays up until checkAndPost's response. A "note" reply, an
		// exception or a failed request dismisses it sooner.
		progressDialog.show();
		FinalHttp http = new FinalHttp();
		AppUtils.initHttp(http, null);
		http.post(ApiUrls.resetPwdUrl(), params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object o) {
				super.onSuccess(o);
				JSONObject jsStr = null;
				try {
					jsStr = new JSONObject((String) o);
					if (jsStr.has("note")) {
						progressDialog.dismiss();

						Toast.makeText(context, jsStr.getString("note"),
								Toast.LENGTH_SHORT).show();
					} else {
						// The static LoginActivity.activity field must be set. The login screen is
						// closed before the automatic login runs, so if that login fails the user
						// stays on this screen with a toast.
						LoginActivity.activity.finish();
						checkAndPost();

					}
				} catch (Exception e) {
					progressDialog.dismiss();

					Toast.makeText(context, AppConfig.netErrorTip, Toast.LENGTH_SHORT)
							.show();
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable throwable, String s) {
				super.onFailure(throwable, s);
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
	 * Logs in with the saved or passed mobile and the new password still in pwdEt, so that field
	 * must keep its text until this request is built.
	 */
	final void checkAndPost() {
		FinalHttp http = new FinalHttp();
		AppUtils.initHttp(http, null);
		String loginMobile = mobile;
		String loginPwd = pwdEt.getText().toString();
		Integer loginTs = (int) (new Date().getTime() / 1000);
		String loginSign = RequestSigner.signPassword(loginTs, loginPwd);
		AjaxParams params = new AjaxParams();
		params.put("mobile", mobile);
		params.put("ts", String.valueOf(loginTs));
		params.put("sign", loginSign);
		params.put("equipmentNo", AppUtils.getDeviceId());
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

						// mobile is null when neither a saved value nor the intent supplied one.
						// In that case the login info is saved, but the screen stays open and no
						// login broadcast goes out.
						String part3 = mobile;
						if (part3 != null) {
							// finish only schedules the close, so the broadcast below still runs
							// with this activity as context.
							finish();
							BroadCastUtil.sendLogin(context, userId, true);

						}
					}
				} catch (Exception e) {

					Toast.makeText(context, AppConfig.netErrorTip, Toast.LENGTH_SHORT)
							.show();
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable throwable, String s) {
				super.onFailure(throwable, s);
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
	 * Starting seconds for the next countdown. Each code reply overwrites it, and the timer thread
	 * changes it on every tick.
	 */
	int countdown = 60;

	/**
	 * Finishes only when the "finish" extra is the Integer 0; an intent without the extra is
	 * ignored.
	 */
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
		setContentView(R.layout.reset_pwd_layout);
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("加载中，请稍候...");

		// A saved mobile takes priority; the "mobile" extra is read only when nothing is saved.
		mobile = AppUtils.getSavedMobile(context);
		if (mobile == null) {
			mobile = getIntent().getStringExtra("mobile");
		}
		mobileTv = (TextView) findViewById(R.id.mobile_tv);
		codeEt = (ClearEditText) findViewById(R.id.code_et);
		pwdEt = (ClearEditText) findViewById(R.id.pwd_et);
		registerBtn = (Button) findViewById(R.id.register_btn);
		codeBtn = (Button) findViewById(R.id.code_btn);
		mobileTv.setText("请点击获取验证码");
		registerBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitReset();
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
		registerCloseReceiver();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown before teardown, so the timer thread no longer posts to codeHandler.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();

		// The catch keeps an IllegalArgumentException for a receiver that is not registered out of
		// onDestroy.
		try {
			unregisterReceiver(closeReceiver);
		} catch (Exception e) {
		}
	}

}
