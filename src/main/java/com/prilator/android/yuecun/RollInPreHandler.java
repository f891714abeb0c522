/*
 * Handles the confirmation's payment answers on the handler's thread. showResult is static and
 * takes the activity, so it can open the result screen without going through a handler instance.
 */
package com.prilator.android.yuecun;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.prilator.model_new.YuecunIntoResult;
import com.prilator.util.AppUtils;
import com.prilator.util.UiUtils;

/**
 * The 余额存 transfer-in confirmation's answers: AppUtils.SUCCESS (obj the transfer-in) opens its
 * result (RollInSuccessActivity, source 1) in place of the confirmation; PAY_BY_CARD pays the card
 * part; AppUtils.FAIL says why (obj the server's message).
 */
class RollInPreHandler extends Handler {

	/**
	 * This value shares the what space with AppUtils.SUCCESS and AppUtils.FAIL, so it must differ
	 * from both.
	 */
	static final int PAY_BY_CARD = 2;

	private final RollInPreActivity activity;

	RollInPreHandler(RollInPreActivity activity) {
		this.activity = activity;
	}

	static void showResult(RollInPreActivity activity, YuecunIntoResult result) {
		Intent intent = new Intent(activity, RollInSuccessActivity.class);
		intent.putExtra("data", result);
		intent.putExtra("source", 1);
		activity.startActivity(intent);
		// The confirmation is finished, so pressing back on the result screen doesn't return to
		// it.
		activity.finish();
	}

	@Override
	public void handleMessage(Message msg) {
		// A card payment returns before the dismiss below, so the progress dialog stays open while
		// showPaySuccess takes over.
		if (msg.what == PAY_BY_CARD) {
			activity.showPaySuccess();
			return;
		}
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (msg.what == AppUtils.SUCCESS) {
			showResult(activity, (YuecunIntoResult) msg.obj);
		} else if (msg.what == AppUtils.FAIL) {
			// A null obj means the server sent no message, so the generic 转入失败 text is shown.
			UiUtils.showToast(activity, msg.obj == null ? "转入失败，请检查您的网络或稍后再试" : String.valueOf(msg.obj));
		}
	}
}
