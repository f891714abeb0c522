/*
 * Closes only the success page, and the purchase screens under it remain.
 */
package com.prilator.android.pay;

import android.view.View;

/**
 * The purchase success page's back button: leaves the page.
 */
class PaySuccessBackListener implements View.OnClickListener {

	private final PaySuccessActivity activity;

	PaySuccessBackListener(PaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
