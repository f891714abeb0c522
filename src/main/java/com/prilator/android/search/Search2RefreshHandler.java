/*
 * Does not look at the message code; every message, whatever its what, calls onRefresh.
 */
package com.prilator.android.search;

import android.os.Handler;
import android.os.Message;

/**
 * Search2Activity's reload: any message loads the list again from its first page.
 */
class Search2RefreshHandler extends Handler {

	private final Search2Activity activity;

	Search2RefreshHandler(Search2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.onRefresh();
	}
}
