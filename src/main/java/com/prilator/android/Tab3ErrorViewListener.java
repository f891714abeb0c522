/*
 * Calls loadAccountInfo again on a tap; putting the content view back is left to Tab3UiHandler
 * when the answer comes.
 */
package com.prilator.android;

import android.view.View;

/**
 * A tap on the account tab's error view loads the figures again.
 */
class Tab3ErrorViewListener implements View.OnClickListener {

	private final Tab3Activity activity;

	Tab3ErrorViewListener(Tab3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadAccountInfo();
	}
}
