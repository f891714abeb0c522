/*
 * Forwards the tap to Tab4Activity.checkUpdate; the listener keeps no state and shows nothing
 * itself.
 */
package com.prilator.android;

import android.view.View;

/**
 * The more tab's check-update row: asks the server for the latest version.
 */
class CheckUpdateClickListener implements View.OnClickListener {

	private final Tab4Activity activity;

	CheckUpdateClickListener(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.checkUpdate();
	}
}
