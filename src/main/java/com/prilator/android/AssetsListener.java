/*
 * Holds the account tab's activity and, on any click, starts AssetsTotalActivity by class name in
 * that activity's package.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

/**
 * The account tab's total assets row: opens AssetsTotalActivity.
 */
class AssetsListener implements View.OnClickListener {

	private final Tab3Activity activity;

	AssetsListener(Tab3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent().setClassName(activity, "com.prilator.android.AssetsTotalActivity"));
	}
}
