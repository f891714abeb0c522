/*
 * Finishes the coupon choice screen on a tap, without setting any result or passing a coupon back.
 */
package com.prilator.android;

import android.view.View;

/**
 * The payment's coupon choice back button: closes the list without a coupon.
 */
class PayTypeBackListener implements View.OnClickListener {

	private final CouponListPayTypeActivity activity;

	PayTypeBackListener(CouponListPayTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
