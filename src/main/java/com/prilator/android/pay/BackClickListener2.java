/*
 * Finishes the PayTypeActivity it was built with when its back button is tapped.
 */
package com.prilator.android.pay;

import android.view.View;

/**
 * The pay screen's back button: back to the amount.
 */
class BackClickListener2 implements View.OnClickListener {

	private final PayTypeActivity activity;

	BackClickListener2(PayTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
