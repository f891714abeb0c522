/*
 * Closes only the success page on click and leaves any screens under it in place.
 */
package com.prilator.android.pay;

import android.view.View;

/**
 * The withdrawal success page's back button: leaves the page.
 */
class GetCashSuccessBackListener implements View.OnClickListener {

	private final GetCashSuccessActivity activity;

	GetCashSuccessBackListener(GetCashSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
