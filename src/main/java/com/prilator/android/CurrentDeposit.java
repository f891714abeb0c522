/*
 * Click handler of the account tab's 月盈宝 row; it starts currentrate.CurrentRateActivity by class
 * name with no extras, keeping only its Tab3Activity.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

/**
 * The account tab's current-rate row (月盈宝): opens currentrate.CurrentRateActivity.
 */
class CurrentDeposit implements View.OnClickListener {

	private final Tab3Activity activity;

	CurrentDeposit(Tab3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent().setClassName(activity, "com.prilator.android.currentrate.CurrentRateActivity"));
	}
}
