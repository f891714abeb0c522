/*
 * Feeds coupon pages into CouponListActivity's coupons list and handler through PageCallBack.
 * isFirstPage reads the activity's page counter when each answer arrives, so it follows paging
 * done after construction.
 */
package com.prilator.android;

import com.prilator.model_new.Coupon;

/** The coupon list's answer (items: coupons). */
class CouponListCallback extends PageCallBack<Coupon> {

	private final CouponListActivity activity;

	CouponListCallback(CouponListActivity activity) {
		super(activity.handler, activity.coupons, Coupon.class);
		this.activity = activity;
	}

	@Override
	protected boolean isFirstPage() {
		return activity.page == 1;
	}
}
