/*
 * Holds the account tab so a tap on the regular holdings row can start AssetsDingqiActivity, named
 * here by a class-name string.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

/**
 * The account tab's regular holdings row (定期): opens AssetsDingqiActivity.
 */
class FixedDeposit implements View.OnClickListener {

	private final Tab3Activity activity;

	FixedDeposit(Tab3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent().setClassName(activity, "com.prilator.android.AssetsDingqiActivity"));
	}
}
