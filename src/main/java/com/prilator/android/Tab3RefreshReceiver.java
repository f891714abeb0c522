/*
 * Ignores the intent's contents; each broadcast calls loadAccountInfo once more, so repeated
 * broadcasts each ask for the figures again.
 */
package com.prilator.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "DUOYING.TAB3_ONRESUME_ACTION": the shell shows the account tab again, so its figures are
 * loaded afresh.
 */
class Tab3RefreshReceiver extends BroadcastReceiver {

	private final Tab3Activity activity;

	Tab3RefreshReceiver(Tab3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.loadAccountInfo();
	}
}
