/*
 * Reloads the system messages through the activity's onRefresh whenever the resume broadcast
 * arrives. SysDeleteReceiver uses the same reload.
 */
package com.prilator.android.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "DUOYING.MSG_SYS_ONRESUME_ACTION": the system messages are shown again, so they are reloaded from
 * the first page.
 */
class SysResumeReceiver extends BroadcastReceiver {

	private final MessageSysActivity activity;

	SysResumeReceiver(MessageSysActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.onRefresh();
	}
}
