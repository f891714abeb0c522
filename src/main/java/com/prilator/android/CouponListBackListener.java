/*
 * Finishes the CouponListActivity it holds, closing the coupon list and returning to the screen
 * that opened it.
 */
package com.prilator.android;

import android.view.View;

/**
 * The coupon list's back button.
 */
class CouponListBackListener implements View.OnClickListener {

	private final CouponListActivity activity;

	CouponListBackListener(CouponListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
