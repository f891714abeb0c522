/*
 * Forwards a click on the confirmation button straight to the activity, which then sends the user
 * request; the listener keeps no state of its own.
 */
package com.prilator.android.pay;

import android.view.View;

/**
 * The top-up confirmation's button: the user is asked for (ConfirmUserInfoCallback), then the
 * top-up starts.
 */
class ConfirmNextListener implements View.OnClickListener {

	private final TopUpConfirmActivity activity;

	ConfirmNextListener(TopUpConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadUserInfo();
	}
}
