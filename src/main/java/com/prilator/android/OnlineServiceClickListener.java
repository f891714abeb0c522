/*
 * Holds the more tab so a tap on the online service row can start CustomerKfActivity, named by a
 * class-name string.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

/**
 * The more tab's online service (在线客服) row: opens CustomerKfActivity.
 */
class OnlineServiceClickListener implements View.OnClickListener {

	private final Tab4Activity activity;

	OnlineServiceClickListener(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent().setClassName(activity, "com.prilator.android.CustomerKfActivity"));
	}
}
