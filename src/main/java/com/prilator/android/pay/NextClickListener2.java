/*
 * Forwards the click to PayTypeActivity.loadUserInfo and keeps no state; that request's callback
 * then calls submitPayment.
 */
package com.prilator.android.pay;

import android.view.View;

/**
 * The pay screen's button: the user is asked for (UserInfoCallback), then the split is paid.
 */
class NextClickListener2 implements View.OnClickListener {

	private final PayTypeActivity activity;

	NextClickListener2(PayTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadUserInfo();
	}
}
