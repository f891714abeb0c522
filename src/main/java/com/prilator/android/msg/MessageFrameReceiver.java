/*
 * Resets the messages page's edit state whenever the leave-edit broadcast arrives, whoever sent
 * it.
 */
package com.prilator.android.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * "DUOYING.MSG_SYS_OUT_EDIT": the system messages leave edit mode, so the page's edit label turns
 * back to 编辑 and the delete bar hides.
 */
class MessageFrameReceiver extends BroadcastReceiver {

	private final MessageFrameActivity activity;

	MessageFrameReceiver(MessageFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Must go back to false here, because MessageEditClickListener's leave branch only
		// broadcasts and relies on this receiver to reopen its enter branch.
		activity.editMode = false;
		activity.editLabel.setText("编辑");
		activity.bottomBar.setVisibility(View.GONE);
	}
}
