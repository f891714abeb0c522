/*
 * Opens the notice shown on the earlier home's notice bar through WebLauncher, with the notice's
 * URL and title.
 */
package com.prilator.android;

import android.view.View;

import com.prilator.model_new.Notice;
import com.prilator.util.WebLauncher;

/**
 * A tap on the earlier home's notice bar opens the page of the notice it shows.
 */
class InfoClickListener implements View.OnClickListener {

	private final MainActivity activity;

	InfoClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int shown = activity.infoFlipper.getDisplayedChild();
		// The flipper's child index is checked against notices, so a shown child with no matching
		// notice makes the tap do nothing.
		if (shown >= 0 && shown < activity.notices.size()) {
			Notice notice = activity.notices.get(shown);
			WebLauncher.open(activity, notice.getUrl(), notice.getTitle());
		}
	}
}
