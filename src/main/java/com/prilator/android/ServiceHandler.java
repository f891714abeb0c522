/*
 * Ignores every message it gets, so anything sent to it has no effect on the page and nothing is
 * shown.
 */
package com.prilator.android;

import android.os.Handler;
import android.os.Message;

/**
 * The customer service page's handler; the page's rows start their jobs directly, so nothing is
 * sent to it.
 */
class ServiceHandler extends Handler {

	private final CustomerServiceActivity activity;

	ServiceHandler(CustomerServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
