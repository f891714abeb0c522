/*
 * Click handler of the account tab's coupons row; it starts CouponListActivity by class name with
 * no extras, keeping only its Tab3Activity.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

/**
 * The account tab's coupons row: opens CouponListActivity.
 */
class Coupon implements View.OnClickListener {

	private final Tab3Activity activity;

	Coupon(Tab3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent().setClassName(activity, "com.prilator.android.CouponListActivity"));
	}
}
