/*
 * On click only the static finishAll is called; this page's own finish is not called here.
 */
package com.prilator.android.pay;

import android.view.View;

/**
 * The purchase success page's done button: closes the purchase's screens (PayTypeActivity.finishAll).
 */
class PaySuccessOkListener implements View.OnClickListener {

	private final PaySuccessActivity activity;

	PaySuccessOkListener(PaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PayTypeActivity.finishAll();
	}
}
