/*
 * Passes the 下一步 tap to RollInActivity.submitRollIn; that method, not this listener, reads the
 * entered amount and checks it.
 */
package com.prilator.android.yuecun;

import android.view.View;

/**
 * The 余额存 transfer-in's 下一步: the amount goes to the server as a waiting transfer-in.
 */
class NextClickListener implements View.OnClickListener {

	private final RollInActivity activity;

	NextClickListener(RollInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitRollIn();
	}
}
