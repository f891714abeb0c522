/*
 * Opens WebBrowser with the coupon rules address from ApiUrls and the fixed title, passed as the
 * "title" and "url" extras; the coupon choice screen stays open beneath it.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

import com.prilator.common.ApiUrls;

/**
 * The payment's coupon choice "使用说明": the coupon rules page in the web page screen.
 */
class PayTypeRightListener implements View.OnClickListener {

	private final CouponListPayTypeActivity activity;

	PayTypeRightListener(CouponListPayTypeActivity activity) {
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
