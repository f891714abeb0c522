/*
 * Closes the messages page when its back button is tapped, by finishing the activity it was built
 * with.
 */
package com.prilator.android.msg;

import android.view.View;

/**
 * The messages page's back button.
 */
class MessageFrameBackListener implements View.OnClickListener {

	private final MessageFrameActivity activity;

	MessageFrameBackListener(MessageFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
