/*
 * Holds the account tab so a tap on the messages button can start msg.MessageFrameActivity, named
 * by a class-name string.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

/**
 * The account tab's messages button: opens msg.MessageFrameActivity.
 */
class MsgButtonListener implements View.OnClickListener {

	private final Tab3Activity activity;

	MsgButtonListener(Tab3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent().setClassName(activity, "com.prilator.android.msg.MessageFrameActivity"));
	}
}
