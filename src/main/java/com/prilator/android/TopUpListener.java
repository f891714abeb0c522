/*
 * Opens the top-up screen by class name, not by class reference. The string must therefore match
 * the pay package's activity exactly.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

/**
 * The account tab's top-up row: opens pay.TopUpActivity.
 */
class TopUpListener implements View.OnClickListener {

	private final Tab3Activity activity;

	TopUpListener(Tab3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent().setClassName(activity, "com.prilator.android.pay.TopUpActivity"));
	}
}
