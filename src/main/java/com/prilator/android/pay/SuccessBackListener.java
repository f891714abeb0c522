/*
 * Closes only the top-up success page and leaves the screens below it as they are.
 */
package com.prilator.android.pay;

import android.view.View;

/**
 * The top-up success page's back button: leaves the page.
 */
class SuccessBackListener implements View.OnClickListener {

	private final TopUpSuccessActivity activity;

	SuccessBackListener(TopUpSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
