/*
 * Runs on the login screen's thread for each result LoginCheckCallback sends. It always closes the
 * progress dialog first, then either opens the next step of sign-in or shows a toast.
 */
package com.prilator.android;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilator.config.AppConfig;
import com.prilator.util.AppUtils;

/**
 * The login screen's answers to the mobile check (LoginCheckCallback): a known mobile goes on to
 * the password step (PwdActivity, with "mobile" and "loginTo"), a new one to setting a password
 * for signing up (PwdSetActivity, with "mobile"); a failed check says why.
 */
class LoginHandler extends Handler {

	private final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The dialog is closed for success and failure alike, so it never stays up once the check
		// has answered.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (msg.what == AppUtils.SUCCESS) {
			String mobile = (String) msg.obj;
			// arg1 is 1 only for a mobile that already has an account; anything else goes on to
			// sign-up.
			if (msg.arg1 == 1) {
				activity.startActivity(new Intent(activity, PwdActivity.class).putExtra("mobile", mobile)
						.putExtra("loginTo", activity.loginTo));
			} else {
				activity.startActivity(new Intent(activity, PwdSetActivity.class).putExtra("mobile", mobile));
			}
		} else if (msg.what == AppUtils.FAIL) {
			// A null obj means no usable reply came, so the app's general network tip is shown
			// instead.
			Toast.makeText(activity, msg.obj == null ? AppConfig.netErrorTip : String.valueOf(msg.obj),
					Toast.LENGTH_SHORT).show();
		}
	}
}
