/*
 * Serves two screens through one class. The constructor used decides which screen applies, and it
 * leaves the other field null.
 */
package com.prilator.android.pay;

import android.view.View;

/**
 * The next button of the top-up screen (takes the amount typed and asks for the user, whose card
 * decides the next step: TopUpUserInfoCallback) and of the withdraw screen (asks for the
 * withdrawal: GetCashActivity.submitCash).
 */
class NextClickListener implements View.OnClickListener {

	private final TopUpActivity topUp;
	private final GetCashActivity getCash;

	NextClickListener(TopUpActivity topUp) {
		this.topUp = topUp;
		this.getCash = null;
	}

	NextClickListener(GetCashActivity getCash) {
		this.topUp = null;
		this.getCash = getCash;
	}

	@Override
	public void onClick(View v) {
		if (topUp != null) {
			// The amount is copied into price before the request because TopUpUserInfoCallback
			// later reads activity.price.
			topUp.price = topUp.priceInput.getText().toString();
			topUp.loadUserInfo();
		} else {
			getCash.submitCash();
		}
	}
}
