/*
 * Copies the available balance into RollInActivity's amount field. A tap before the balances have
 * arrived, while yuecunInto or its balance is null, does nothing.
 */
package com.prilator.android.yuecun;

import android.view.View;

import java.math.BigDecimal;

/**
 * The 余额存 transfer-in's 全额转入: all of the balance goes into the amount (once it has loaded).
 */
class QuaneClickListener implements View.OnClickListener {

	private final RollInActivity activity;

	QuaneClickListener(RollInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.yuecunInto != null && activity.yuecunInto.getAvaBalance() != null) {
			// The balance is rounded half up to two places, so 123.455 becomes 123.46 and 50
			// becomes 50.00.
			activity.priceEt.setText(activity.yuecunInto.getAvaBalance().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
		}
	}
}
