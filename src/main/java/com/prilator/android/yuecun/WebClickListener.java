/*
 * Opens the roll-in help page through RollInActivity.openWebPage with the title 余额存说明; the address
 * is built per click, so it follows the base address in use at that moment.
 */
package com.prilator.android.yuecun;

import android.view.View;

import com.prilator.api.ApiUrls;

/**
 * The 余额存 transfer-in's 余额存说明: the page on moving money in.
 */
class WebClickListener implements View.OnClickListener {

	private final RollInActivity activity;

	WebClickListener(RollInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openWebPage("余额存说明", ApiUrls.getRollInHelpUrl());
	}
}
