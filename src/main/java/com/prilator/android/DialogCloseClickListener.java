/*
 * Closes the popup page it was built for when its close button is tapped.
 */
package com.prilator.android;

import android.view.View;

/**
 * The popup page's close button.
 */
class DialogCloseClickListener implements View.OnClickListener {

	private final MainDialogActivity activity;

	DialogCloseClickListener(MainDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
