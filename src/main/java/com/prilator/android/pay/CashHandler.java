/*
 * Acts on the withdrawal result that CashSubmitCallback posts. It first closes the progress dialog
 * that CashSubmitCallback opened in onStart.
 */
package com.prilator.android.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.prilator.config.AppConfig;
import com.prilator.model_new.GetCashModel;
import com.prilator.util.AppUtils;
import com.prilator.util.UiUtils;

/**
 * The withdrawal's outcome: done, its success page (GetCashSuccessActivity, "data"); refused, the
 * server's message.
 */
class CashHandler extends Handler {

	private final GetCashActivity activity;

	CashHandler(GetCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Dismissed for every outcome, so the dialog shown when the request started never stays
		// up.
		activity.progressDialog.dismiss();
		if (msg.what == AppUtils.SUCCESS) {
			// The GetCashModel goes to the success page as the "data" extra; this screen itself
			// stays open.
			activity.startActivity(new Intent(activity, GetCashSuccessActivity.class)
					.putExtra("data", (GetCashModel) msg.obj));
		} else {
			UiUtils.showToast(activity, msg.obj == null ? AppConfig.netErrorTip : msg.obj.toString());
		}
	}
}
