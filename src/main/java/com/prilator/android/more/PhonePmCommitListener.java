/*
 * Sends the phone appointment when its submit button is tapped, by calling the activity's
 * submitPhonePm.
 */
package com.prilator.android.more;

import android.view.View;

/**
 * The phone appointment's submit button (提交).
 */
class PhonePmCommitListener implements View.OnClickListener {

	private final PhonePmActivity activity;

	PhonePmCommitListener(PhonePmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitPhonePm();
	}
}
