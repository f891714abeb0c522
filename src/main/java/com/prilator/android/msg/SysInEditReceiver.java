/*
 * Freezes the system messages list on the enter-edit broadcast by turning off both of its pull
 * gestures.
 */
package com.prilator.android.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "DUOYING.MSG_SYS_IN_EDIT": while the system messages are edited the list holds still (no pull to
 * refresh, no loading more).
 */
class SysInEditReceiver extends BroadcastReceiver {

	private final MessageSysActivity activity;

	SysInEditReceiver(MessageSysActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Nothing keeps the earlier settings: SysOutEditReceiver later turns both back on
		// unconditionally.
		activity.listView.setPullRefreshEnable(false);
		activity.listView.setPullLoadEnable(false);
	}
}
