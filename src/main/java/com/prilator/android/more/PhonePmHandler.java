/*
 * Acts on the messages that PhonePmCallback posts for the appointment request. It first closes the
 * progress dialog, then shows the outcome.
 */
package com.prilator.android.more;

import android.os.Handler;
import android.os.Message;

import com.prilator.config.AppConfig;
import com.prilator.util.AppUtils;
import com.prilator.util.UiUtils;

/**
 * The phone appointment's answers: AppUtils.SUCCESS shows what happens next and closes the page;
 * AppUtils.FAIL says why and keeps the input for another try.
 */
class PhonePmHandler extends Handler {

	private final PhonePmActivity activity;

	PhonePmHandler(PhonePmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Runs for every message, whatever the outcome, and only when the dialog exists and is
		// showing.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (msg.what == AppUtils.SUCCESS) {
			UiUtils.showToast(activity, (String) msg.obj);
			activity.finish();
		} else if (msg.what == AppUtils.FAIL) {
			// A null message, from a failed request or a reply without a note, shows
			// AppConfig.netErrorTip. Message codes other than SUCCESS and FAIL only close the
			// dialog.
			UiUtils.showToast(activity, msg.obj == null ? AppConfig.netErrorTip : String.valueOf(msg.obj));
		}
	}
}
