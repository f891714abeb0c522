/*
 * Holds the more tab's activity and, on any click, starts AboutActivity by class name in that
 * activity's package. The clicked view is ignored.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

/**
 * The more tab's about (关于我们) row: opens AboutActivity.
 */
class AboutUsClickListener implements View.OnClickListener {

	private final Tab4Activity activity;

	AboutUsClickListener(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent().setClassName(activity, "com.prilator.android.AboutActivity"));
	}
}
