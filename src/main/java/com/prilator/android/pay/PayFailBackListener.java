/*
 * Finishes only the failure page, and the screens below it stay open.
 */
package com.prilator.android.pay;

import android.view.View;

/**
 * The payment failure page's back button: leaves the page.
 */
class PayFailBackListener implements View.OnClickListener {

	private final PayFailActivity activity;

	PayFailBackListener(PayFailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
