/*
 * Holds the account tab so a tap can start the coins detail screen from that tab's own context.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

/**
 * The account tab's coins row (多盈币): opens AssetsDetailActivity ("type" 2).
 */
class DYBListener implements View.OnClickListener {

	private final Tab3Activity activity;

	DYBListener(Tab3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The target is named by a class-name string rather than a class literal, and the int
		// extra "type" is always 2 for this row.
		activity.startActivity(new Intent().setClassName(activity, "com.prilator.android.AssetsDetailActivity").putExtra("type", 2));
	}
}
