/*
 * Finishes the confirmation page on click, so the screen beneath it in the back stack shows again.
 */
package com.prilator.android.pay;

import android.view.View;

/**
 * The pay confirmation's back button: leaves the page.
 */
class PayConfirmBackListener implements View.OnClickListener {

	private final PayConfirmActivity activity;

	PayConfirmBackListener(PayConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
