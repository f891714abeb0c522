/*
 * Holds the more tab so a tap on its messages row can start msg.MessageFrameActivity, the same
 * screen the account tab opens.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

/**
 * The more tab's messages (我的消息) row: opens msg.MessageFrameActivity.
 */
class MyMessagesClickListener implements View.OnClickListener {

	private final Tab4Activity activity;

	MyMessagesClickListener(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent().setClassName(activity, "com.prilator.android.msg.MessageFrameActivity"));
	}
}
