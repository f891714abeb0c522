/*
 * Ignores the message code; every message, whatever its what, calls onRefresh.
 */
package com.prilator.android.search;

import android.os.Handler;
import android.os.Message;

/**
 * Search1Activity's reload: any message loads the list again from its first page.
 */
class RefreshHandler extends Handler {

	private final Search1Activity activity;

	RefreshHandler(Search1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.onRefresh();
	}
}
