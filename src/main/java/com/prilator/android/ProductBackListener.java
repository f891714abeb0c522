/*
 * Finishes the coupon's product list on a tap; no result is set and nothing else is done first.
 */
package com.prilator.android;

import android.view.View;

/**
 * The coupon's products back button.
 */
class ProductBackListener implements View.OnClickListener {

	private final CouponProductActivity activity;

	ProductBackListener(CouponProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
