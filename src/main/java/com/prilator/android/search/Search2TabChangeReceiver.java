/*
 * Ignores the intent's contents and posts message 0 to the activity's handler, which reloads on
 * any message.
 */
package com.prilator.android.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "DUOYING.TAB2_TAB_CHANGE_ACTION": the products tab changed, so Search2Activity's list is reloaded
 * (through its handler).
 */
class Search2TabChangeReceiver extends BroadcastReceiver {

	private final Search2Activity activity;

	Search2TabChangeReceiver(Search2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Posting the message puts off the reload to a later turn instead of running it inside
		// onReceive.
		activity.handler.sendEmptyMessage(0);
	}
}
