/*
 * Watches touches on the list and calls initTracker whenever a touch ends with the finger lifting.
 */
package com.prilator.android.search;

import android.view.MotionEvent;
import android.view.View;

/**
 * The first time the user lets go of Search2Activity's list, the exposure tracking of its rows starts.
 * The touch still goes on to the list.
 */
class Search2TouchListener implements View.OnTouchListener {

	private final Search2Activity activity;

	Search2TouchListener(Search2Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// This fires on every ACTION_UP and not only the first, so initTracker is called again on
		// each release.
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			activity.initTracker();
		}
		return false;
	}
}
