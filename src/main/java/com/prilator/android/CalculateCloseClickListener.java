/*
 * Closes the earnings calculator by finishing its activity, which returns the user to the screen
 * that opened it.
 */
package com.prilator.android;

import android.view.View;

/**
 * The earnings calculator's back (close) button.
 */
class CalculateCloseClickListener implements View.OnClickListener {

	private final DetailCalculateActivity activity;

	CalculateCloseClickListener(DetailCalculateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
