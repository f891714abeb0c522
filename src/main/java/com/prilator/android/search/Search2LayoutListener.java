/*
 * After each layout it stores the container's screen top and a fixed 0.5 ratio on Search2Activity.
 */
package com.prilator.android.search;

import android.view.ViewTreeObserver;

/**
 * Measures Search2Activity's list for the exposure tracking once it is laid out: a row counts as seen
 * when half of it shows below the top of the list's container.
 */
class Search2LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private final Search2Activity activity;

	Search2LayoutListener(Search2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		int[] location = new int[2];
		activity.container.getLocationOnScreen(location);
		// location[1] is the vertical screen position, so a container drawn at y 180 gives an
		// offset of 180.
		activity.offset = location[1];
		activity.scale = 0.5f;
	}
}
