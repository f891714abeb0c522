/*
 * Closes the strategy list activity on any click; the clicked view is ignored.
 */
package com.prilator.android;

import android.view.View;

/**
 * The strategy list's back button.
 */
class BackClickListener implements View.OnClickListener {

	private final StrategyListActivity activity;

	BackClickListener(StrategyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
