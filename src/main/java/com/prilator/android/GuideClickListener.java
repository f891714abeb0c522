/*
 * Holds the more tab so a tap on the guide row can start StrategyListActivity, named by a
 * class-name string.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

/**
 * The more tab's guide (新手攻略) row: opens StrategyListActivity.
 */
class GuideClickListener implements View.OnClickListener {

	private final Tab4Activity activity;

	GuideClickListener(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent().setClassName(activity, "com.prilator.android.StrategyListActivity"));
	}
}
