/*
 * Toggles the system messages' edit mode from the messages page. It sets the page's own state
 * directly when entering and keeps the list in step by broadcast.
 */
package com.prilator.android.msg;

import android.content.Intent;
import android.view.View;

/**
 * The system messages' edit button (编辑 / 完成): enters edit mode (the label turns to 完成, the
 * delete bar shows, "DUOYING.MSG_SYS_IN_EDIT" tells the list), or leaves it with
 * "DUOYING.MSG_SYS_OUT_EDIT", which the page (MessageFrameReceiver) and the list both take.
 */
class MessageEditClickListener implements View.OnClickListener {

	private final MessageFrameActivity activity;

	MessageEditClickListener(MessageFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// editMode decides the branch, so it must be reset elsewhere for the next tap to enter
		// edit mode again.
		if (!activity.editMode) {
			activity.editMode = true;
			activity.editLabel.setText("完成");
			activity.bottomBar.setVisibility(View.VISIBLE);
			activity.sendBroadcast(new Intent("DUOYING.MSG_SYS_IN_EDIT"));
		} else {
			// Leaving only broadcasts: editMode, the label and the bar keep their edit values
			// until MessageFrameReceiver handles the broadcast.
			activity.sendBroadcast(new Intent("DUOYING.MSG_SYS_OUT_EDIT"));
		}
	}
}
