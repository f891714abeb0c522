/*
 * Opens DetailInfoActivity with the whole current product as the "product" extra, so that page
 * needs no request of its own.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

/**
 * The product detail's raised-yield mark: how the product's yield is made up (DetailInfoActivity).
 */
class InfoListener implements View.OnClickListener {

    private final DetailActivity activity;

    InfoListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, DetailInfoActivity.class).putExtra("product", activity.product));
    }
}
