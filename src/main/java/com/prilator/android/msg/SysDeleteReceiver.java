/*
 * Answers the delete broadcast by reloading the system messages, then broadcasting the leave-edit
 * action.
 */
package com.prilator.android.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "DUOYING.MSG_SYS_DELETE": the delete bar was tapped in edit mode. The message rows have no
 * selection and the server no address to delete messages, so the list is shown again as the
 * server holds it and edit mode ends ("DUOYING.MSG_SYS_OUT_EDIT").
 */
class SysDeleteReceiver extends BroadcastReceiver {

	private final MessageSysActivity activity;

	SysDeleteReceiver(MessageSysActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.onRefresh();
		// The leave-edit broadcast resets the page through MessageFrameReceiver and turns the
		// list's pull gestures back on through SysOutEditReceiver.
		context.sendBroadcast(new Intent("DUOYING.MSG_SYS_OUT_EDIT"));
	}
}
