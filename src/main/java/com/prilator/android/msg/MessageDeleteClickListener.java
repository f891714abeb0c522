/*
 * Broadcasts the delete action when the delete bar is tapped. SysDeleteReceiver on the list does
 * the work; this listener changes no state itself.
 */
package com.prilator.android.msg;

import android.content.Intent;
import android.view.View;

/**
 * The delete bar shown in edit mode: asks the system messages to delete ("DUOYING.MSG_SYS_DELETE").
 */
class MessageDeleteClickListener implements View.OnClickListener {

	private final MessageFrameActivity activity;

	MessageDeleteClickListener(MessageFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendBroadcast(new Intent("DUOYING.MSG_SYS_DELETE"));
	}
}
