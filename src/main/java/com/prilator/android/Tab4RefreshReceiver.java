/*
 * On each broadcast, whatever the intent holds, refreshes the cache size first and then calls
 * loadInfo.
 */
package com.prilator.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "DUOYING.TAB4_ONRESUME_ACTION": the shell shows the more tab again, so the cache size and the
 * user's details are read afresh.
 */
class Tab4RefreshReceiver extends BroadcastReceiver {

	private final Tab4Activity activity;

	Tab4RefreshReceiver(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshCacheSize();
		activity.loadInfo();
	}
}
