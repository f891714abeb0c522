/*
 * Maps the product card's swipe callbacks onto the earlier home's next and previous product
 * methods.
 */
package com.prilator.android;

import com.prilator.custom.ScrollRelativeLayout;

/**
 * A sideways swipe over the earlier home's product card: right to left shows the next featured
 * product, left to right the previous one.
 */
class MainScrollListener implements ScrollRelativeLayout.ScrollListener {

	private final MainActivity activity;

	MainScrollListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollLeft() {
		activity.nextProduct();
	}

	@Override
	public void onScrollRight() {
		activity.prevProduct();
	}
}
