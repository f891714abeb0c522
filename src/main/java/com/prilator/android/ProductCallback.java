/*
 * Binds the paged parsing to the coupon product screen's handler and list; a page counts as first
 * only while the screen's page is 1.
 */
package com.prilator.android;

import com.prilator.model_new.Product;

/** A page of the products a coupon can be used on. */
class ProductCallback extends PageCallBack<Product> {

	private final CouponProductActivity activity;

	ProductCallback(CouponProductActivity activity) {
		super(activity.handler, activity.products, Product.class);
		this.activity = activity;
	}

	@Override
	protected boolean isFirstPage() {
		return activity.page == 1;
	}
}
