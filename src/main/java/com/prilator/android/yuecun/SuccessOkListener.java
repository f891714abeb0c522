/*
 * Finishes this result screen and then calls PayTypeActivity.finishAll, so the payment screens
 * opened before it close as well, not just this one.
 */
package com.prilator.android.yuecun;

import android.view.View;

import com.prilator.android.pay.PayTypeActivity;

/**
 * The transfer-in result's 完成: closes it with the rest of the transfer-in's screens.
 */
class SuccessOkListener implements View.OnClickListener {

	private final RollInSuccessActivity activity;

	SuccessOkListener(RollInSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		PayTypeActivity.finishAll();
	}
}
