/*
 * Starts CustomerKfActivity on a tap; the customer service screen is not finished here, so it
 * stays open beneath.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

/**
 * The customer service page's WeChat row (微信客服): opens the WeChat service page
 * (CustomerKfActivity).
 */
class ServiceRowListener implements View.OnClickListener {

	private final CustomerServiceActivity activity;

	ServiceRowListener(CustomerServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, CustomerKfActivity.class));
	}
}
