/*
 * Finishes the top-up confirmation screen it was built with when its back button is tapped.
 */
package com.prilator.android.pay;

import android.view.View;

/**
 * The top-up confirmation's back button: back to the amount.
 */
class ConfirmBackListener implements View.OnClickListener {

	private final TopUpConfirmActivity activity;

	ConfirmBackListener(TopUpConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
