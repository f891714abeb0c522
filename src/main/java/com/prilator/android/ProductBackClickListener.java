/*
 * Finishes the product screen on a tap; nothing is saved or returned before it closes.
 */
package com.prilator.android;

import android.view.View;

/**
 * The product page's back (close) button.
 */
class ProductBackClickListener implements View.OnClickListener {

	private final DetailProductActivity activity;

	ProductBackClickListener(DetailProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
