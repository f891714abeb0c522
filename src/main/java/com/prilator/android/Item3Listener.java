/*
 * Opens DetailTraitActivity with the whole current product as the "product" extra, read from the
 * detail screen when tapped.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

/**
 * The product detail's features row: the product's features (DetailTraitActivity).
 */
class Item3Listener implements View.OnClickListener {

    private final DetailActivity activity;

    Item3Listener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, DetailTraitActivity.class).putExtra("product", activity.product));
    }
}
