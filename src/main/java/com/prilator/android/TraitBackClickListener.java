/*
 * Finishes the features activity, which returns to whatever screen started it.
 */
package com.prilator.android;

import android.view.View;

/**
 * The features page's back (close) button.
 */
class TraitBackClickListener implements View.OnClickListener {

	private final DetailTraitActivity activity;

	TraitBackClickListener(DetailTraitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
