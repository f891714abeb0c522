/*
 * Each tab label gets its own instance holding its page index. A tap only sets the ViewPager's
 * current item, leaving the cursor and colour changes to the page change listener.
 */
package com.prilator.android;

import android.view.View;

/**
 * A tab label of the coupon list: shows its page (0 usable, 1 used); the page change listener then
 * moves the cursor and the colours.
 */
class CouponTabClickListener implements View.OnClickListener {

	private final CouponListActivity activity;
	private final int index;

	CouponTabClickListener(CouponListActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(index);
	}
}
