/*
 * Finishes the CashDetailActivity it was built with, returning to the previous screen; it holds no
 * other state.
 */
package com.prilator.android;

import android.view.View;

/**
 * The repayment detail's back button: leaves the page.
 */
class CashDetailBackListener implements View.OnClickListener {

	private final CashDetailActivity activity;

	CashDetailBackListener(CashDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
