/*
 * Reads currentProduct when tapped, so it opens whichever product is on show then; opening it is
 * left to BuyClickListener.openDetail.
 */
package com.prilator.android;

import android.view.View;

/**
 * The earlier home's buy button for a regular product (types 1 to 4): opens the product's detail screen,
 * where it is bought.
 */
class RegularBuyClickListener implements View.OnClickListener {

	private final MainActivity activity;

	RegularBuyClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BuyClickListener.openDetail(activity, activity.currentProduct);
	}
}
