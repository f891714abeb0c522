/*
 * Reloads Search3Activity's list by calling its onRefresh for any message, whatever the message's
 * what or obj values.
 */
package com.prilator.android.search;

import android.os.Handler;
import android.os.Message;

/**
 * Search3Activity's reload: any message loads the list again from its first page.
 */
class Search3RefreshHandler extends Handler {

	private final Search3Activity activity;

	Search3RefreshHandler(Search3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.onRefresh();
	}
}
