/*
 * Every check or uncheck of this box calls RollInPreActivity.updatePayAmounts, which works out the
 * balance and card split again.
 */
package com.prilator.android.yuecun;

import android.widget.CompoundButton;

/**
 * The 余额支付 box: the split between the balance and the card follows it.
 */
class BalanceCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final RollInPreActivity activity;

	BalanceCheckListener(RollInPreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.updatePayAmounts();
	}
}
