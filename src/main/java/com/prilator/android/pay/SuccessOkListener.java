/*
 * On click only the static finishAll is called; this page's own finish is not called here.
 */
package com.prilator.android.pay;

import android.view.View;

/**
 * The top-up success page's done button: closes the top-up screens (PayTypeActivity.finishAll).
 */
class SuccessOkListener implements View.OnClickListener {

	private final TopUpSuccessActivity activity;

	SuccessOkListener(TopUpSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PayTypeActivity.finishAll();
	}
}
