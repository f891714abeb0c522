/*
 * Starts the customer service screen by class name from the more tab, passing no extras and
 * keeping only its Tab4Activity.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

/**
 * The more tab's contact (联系我们) row: opens CustomerServiceActivity.
 */
class ContactUsClickListener implements View.OnClickListener {

	private final Tab4Activity activity;

	ContactUsClickListener(Tab4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent().setClassName(activity, "com.prilator.android.CustomerServiceActivity"));
	}
}
