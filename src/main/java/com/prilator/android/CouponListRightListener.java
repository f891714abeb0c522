/*
 * Opens the WebBrowser screen with the "title" and "url" extras: the title is fixed as 使用说明, and
 * the address comes from ApiUrls.getCouponExplainUrl at the moment of the tap.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

import com.prilator.common.ApiUrls;

/**
 * The coupon list's "使用说明": the coupon rules page in the web page screen.
 */
class CouponListRightListener implements View.OnClickListener {

	private final CouponListActivity activity;

	CouponListRightListener(CouponListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WebBrowser.class);
		intent.putExtra("title", "使用说明");
		intent.putExtra("url", ApiUrls.getCouponExplainUrl());
		activity.startActivity(intent);
	}
}
