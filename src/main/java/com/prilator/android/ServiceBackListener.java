/*
 * Finishes the customer service screen on a tap, without setting a result or doing any other work.
 */
package com.prilator.android;

import android.view.View;

/**
 * The customer service page's back button.
 */
class ServiceBackListener implements View.OnClickListener {

	private final CustomerServiceActivity activity;

	ServiceBackListener(CustomerServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
