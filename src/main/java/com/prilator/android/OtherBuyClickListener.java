/*
 * Reads currentProduct only when tapped and opens its detail screen through the same path as the
 * floating-yield buy button.
 */
package com.prilator.android;

import android.view.View;

/**
 * The earlier home's buy button for a product of any other type: opens the product's detail screen,
 * where it is bought.
 */
class OtherBuyClickListener implements View.OnClickListener {

	private final MainActivity activity;

	OtherBuyClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BuyClickListener.openDetail(activity, activity.currentProduct);
	}
}
