/*
 * Reads currentProduct only when tapped, so the button follows whichever featured product the home
 * shows, and uses the same detail-opening path as the other buy buttons.
 */
package com.prilator.android;

import android.view.View;

/**
 * The earlier home's buy button for a floating-yield product (type 101): opens the product's detail screen,
 * where it is bought.
 */
class FloatingBuyClickListener implements View.OnClickListener {

	private final MainActivity activity;

	FloatingBuyClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BuyClickListener.openDetail(activity, activity.currentProduct);
	}
}
