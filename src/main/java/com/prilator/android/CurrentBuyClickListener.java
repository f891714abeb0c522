/*
 * Starts the current-rate detail screen by the class name in CURRENT_RATE_DETAIL and passes no
 * extras, unlike BuyClickListener, which sends the chosen product.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

/**
 * The earlier home's buy button for the current-rate product 月盈宝 (type 100): opens its own
 * detail screen (currentrate.CurrentRateDetailActivity), where money is moved in.
 */
class CurrentBuyClickListener implements View.OnClickListener {

	static final String CURRENT_RATE_DETAIL = "com.prilator.android.currentrate.CurrentRateDetailActivity";

	private final MainActivity activity;

	CurrentBuyClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent().setClassName(activity, CURRENT_RATE_DETAIL));
	}
}
