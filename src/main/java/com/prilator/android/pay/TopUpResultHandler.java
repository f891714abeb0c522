/*
 * Opens the top-up success page for a SUCCESS message; TopUpUserInfoCallback posts that message
 * with a YuecunIntoResult.
 */
package com.prilator.android.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.prilator.util.AppUtils;

/**
 * A top-up done (AppUtils.SUCCESS, obj the amount and the new balance): its success page
 * (TopUpSuccessActivity, "data").
 */
class TopUpResultHandler extends Handler {

	private final TopUpActivity activity;

	TopUpResultHandler(TopUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == AppUtils.SUCCESS) {
			// The cast needs obj to be Serializable, and messages with any other code are ignored.
			activity.startActivity(new Intent(activity, TopUpSuccessActivity.class)
					.putExtra("data", (java.io.Serializable) msg.obj));
		}
	}
}
