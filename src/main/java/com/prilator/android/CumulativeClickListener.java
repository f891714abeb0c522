/*
 * Starts AssetsDetailActivity by class name from the cumulative earnings row; this row always
 * sends "type" 1 and no other extra.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

/**
 * The account tab's cumulative earnings row: opens AssetsDetailActivity ("type" 1).
 */
class CumulativeClickListener implements View.OnClickListener {

	private final Tab3Activity activity;

	CumulativeClickListener(Tab3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent().setClassName(activity, "com.prilator.android.AssetsDetailActivity").putExtra("type", 1));
	}
}
