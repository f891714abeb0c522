/*
 * Switches the strategy list's pager to this label's page whenever the label is tapped.
 */
package com.prilator.android;

import android.view.View;

/**
 * A tab label of the strategy list (新手攻略, 理财攻略, 安全保障): shows its page.
 */
class TabClickListener implements View.OnClickListener {

	private final StrategyListActivity activity;
	/**
	 * The zero-based pager position given to setCurrentItem, fixed for each label.
	 */
	private final int index;

	TabClickListener(StrategyListActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.pager.setCurrentItem(index);
	}
}
