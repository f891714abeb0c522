/*
 * Does the same as the back button: finishing uncovers whatever screen opened this page.
 */
package com.prilator.android.pay;

import android.view.View;

/**
 * The payment failure page's first button (重新支付): back to the pay screen to pay again.
 */
class PayFailOkListener1 implements View.OnClickListener {

	private final PayFailActivity activity;

	PayFailOkListener1(PayFailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
