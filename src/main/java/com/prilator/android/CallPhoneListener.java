/*
 * Click handler that delegates to UrlRouter.callServiceHotline with the customer service screen as
 * context; the number and the dialing are decided there.
 */
package com.prilator.android;

import android.view.View;

import com.prilator.util.UrlRouter;

/**
 * The customer service page's hotline row (客服电话): dials the service hotline.
 */
class CallPhoneListener implements View.OnClickListener {

	private final CustomerServiceActivity activity;

	CallPhoneListener(CustomerServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UrlRouter.callServiceHotline(activity);
	}
}
