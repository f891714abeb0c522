/*
 * Routes buy taps to the product detail screen. The click handler uses MainActivity's
 * currentProduct, while the static openDetail lets other buy buttons pass their own product.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

import com.prilator.model_new.Product;

/**
 * The earlier home's buy button before a product is drawn, and the way every buy button of a
 * product opens it: the product's detail screen (DetailActivity, "product"), where it is bought.
 */
class BuyClickListener implements View.OnClickListener {

	private final MainActivity activity;

	BuyClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		openDetail(activity, activity.currentProduct);
	}

	static void openDetail(MainActivity activity, Product product) {
		// A null product makes the tap do nothing instead of opening a detail screen with no
		// product.
		if (product != null) {
			activity.startActivity(new Intent(activity, DetailActivity.class).putExtra("product", product));
		}
	}
}
