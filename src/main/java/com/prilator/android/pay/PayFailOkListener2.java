/*
 * Makes both calls in order, first the static finishAll and then this page's own finish.
 */
package com.prilator.android.pay;

import android.view.View;

/**
 * The payment failure page's second button (返回首页): closes the purchase's screens and this page.
 */
class PayFailOkListener2 implements View.OnClickListener {

	private final PayFailActivity activity;

	PayFailOkListener2(PayFailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PayTypeActivity.finishAll();
		activity.finish();
	}
}
