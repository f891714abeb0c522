/*
 * Maps PayTask's outcome to either the success page or the failure page, and closes the progress
 * dialog in both cases.
 */
package com.prilator.android.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.prilator.util.PayTask;

/**
 * What the purchase's payment (PayTask) reports: paid, the success page with the purchase
 * (PaySuccessActivity, "data"); not paid, the failure page with the reason (PayFailActivity,
 * "data").
 */
class ResultHandler extends Handler {

	private final PayTypeActivity activity;

	ResultHandler(PayTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
		if (msg.what == PayTask.PAID) {
			// PaymentCallback set yuecunResult before the payment started, so the success page
			// gets the purchase from that answer.
			activity.startActivity(new Intent(activity, PaySuccessActivity.class).putExtra("data", activity.yuecunResult));
		} else {
			activity.startActivity(new Intent(activity, PayFailActivity.class)
					.putExtra("data", msg.obj == null ? null : msg.obj.toString()));
		}
	}
}
