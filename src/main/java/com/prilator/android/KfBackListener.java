/*
 * Closes the WeChat service page it was built for when its back button is tapped.
 */
package com.prilator.android;

import android.view.View;

/**
 * The WeChat service page's back button.
 */
class KfBackListener implements View.OnClickListener {

	private final CustomerKfActivity activity;

	KfBackListener(CustomerKfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
