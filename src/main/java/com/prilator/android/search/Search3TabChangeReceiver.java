/*
 * Answers the products-tab change broadcast by posting an empty message to Search3Activity's
 * handler, so the reload runs later as a handler message and not inside onReceive.
 */
package com.prilator.android.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "DUOYING.TAB2_TAB_CHANGE_ACTION": the products tab changed, so Search3Activity's list is reloaded
 * (through its handler).
 */
class Search3TabChangeReceiver extends BroadcastReceiver {

	private final Search3Activity activity;

	Search3TabChangeReceiver(Search3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.handler.sendEmptyMessage(0);
	}
}
