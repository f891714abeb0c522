/*
 * Closes only this result screen, so the screens opened before it stay on the stack, unlike the 完成
 * button, which also calls PayTypeActivity.finishAll.
 */
package com.prilator.android.yuecun;

import android.view.View;

/**
 * The transfer-in result's back button.
 */
class SuccessBackListener implements View.OnClickListener {

	private final RollInSuccessActivity activity;

	SuccessBackListener(RollInSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
