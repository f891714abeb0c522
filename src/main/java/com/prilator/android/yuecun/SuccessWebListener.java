/*
 * Hands the title 怎样计息 and ApiUrls.getInterestHelpUrl to the activity's openWebPage; the address
 * is built on each click from the base address current at that moment.
 */
package com.prilator.android.yuecun;

import android.view.View;

import com.prilator.api.ApiUrls;

/**
 * The transfer-in result's link: the page on how the earnings are counted.
 */
class SuccessWebListener implements View.OnClickListener {

	private final RollInSuccessActivity activity;

	SuccessWebListener(RollInSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openWebPage("怎样计息", ApiUrls.getInterestHelpUrl());
	}
}
