/*
 * Forwards a click on the confirm button to the activity's submitOrder; the order logic and its
 * state stay in RollInPreActivity, and the clicked view is ignored.
 */
package com.prilator.android.yuecun;

import android.view.View;

/**
 * The 余额存 transfer-in confirmation's 确认转入.
 */
class RollInPreSubmitListener implements View.OnClickListener {

	private final RollInPreActivity activity;

	RollInPreSubmitListener(RollInPreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitOrder();
	}
}
