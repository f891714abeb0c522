/*
 * Leaves all the work to MainActivity.dismissTip, the same call that the swipe and use paths make.
 */
package com.prilator.android;

import android.view.View;

/**
 * The close button of the earlier home's tip: hides the tip for good (dismissTip keeps its id).
 */
class TipCloseClickListener implements View.OnClickListener {

	private final MainActivity activity;

	TipCloseClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissTip();
	}
}
