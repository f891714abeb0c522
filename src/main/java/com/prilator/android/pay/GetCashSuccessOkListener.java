/*
 * On click it calls the static PayTypeActivity.finishAll; this page's own finish is not called
 * here.
 */
package com.prilator.android.pay;

import android.view.View;

/**
 * The withdrawal success page's done button: closes the withdraw screens (PayTypeActivity.finishAll).
 */
class GetCashSuccessOkListener implements View.OnClickListener {

	private final GetCashSuccessActivity activity;

	GetCashSuccessOkListener(GetCashSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PayTypeActivity.finishAll();
	}
}
