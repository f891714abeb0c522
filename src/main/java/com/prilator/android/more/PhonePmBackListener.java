/*
 * Closes the phone appointment screen when its back button is tapped, by finishing the activity it
 * was built with.
 */
package com.prilator.android.more;

import android.view.View;

/**
 * The phone appointment's back button.
 */
class PhonePmBackListener implements View.OnClickListener {

	private final PhonePmActivity activity;

	PhonePmBackListener(PhonePmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
