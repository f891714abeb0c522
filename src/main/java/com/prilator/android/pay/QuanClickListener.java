/*
 * On click it copies the available balance from cashModel into the amount field.
 */
package com.prilator.android.pay;

import android.view.View;

import com.prilator.util.AppUtils;

/**
 * The withdraw screen's full-amount button: the whole amount that can be taken out, once the
 * rules have come.
 */
class QuanClickListener implements View.OnClickListener {

	private final GetCashActivity activity;

	QuanClickListener(GetCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// cashModel stays null until the rules arrive, so a click before then does nothing.
		if (activity.cashModel != null) {
			activity.priceInput.setText(AppUtils.formatMoney(activity.cashModel.getAvaBalance()));
		}
	}
}
