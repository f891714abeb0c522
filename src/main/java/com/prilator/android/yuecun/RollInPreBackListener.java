/*
 * Finishes RollInPreActivity on click, which takes the user back to the screen below it.
 */
package com.prilator.android.yuecun;

import android.view.View;

/**
 * The 余额存 transfer-in confirmation's back button.
 */
class RollInPreBackListener implements View.OnClickListener {

	private final RollInPreActivity activity;

	RollInPreBackListener(RollInPreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
