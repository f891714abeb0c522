/*
 * Unfreezes the system messages list on the leave-edit broadcast by turning both pull gestures
 * back on.
 */
package com.prilator.android.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "DUOYING.MSG_SYS_OUT_EDIT": the system messages leave edit mode; the list can be refreshed and
 * loaded further again.
 */
class SysOutEditReceiver extends BroadcastReceiver {

	private final MessageSysActivity activity;

	SysOutEditReceiver(MessageSysActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.listView.setPullRefreshEnable(true);
		// Set to true whatever the last page said; the next successful load sets it again from the
		// server's answer.
		activity.listView.setPullLoadEnable(true);
	}
}
