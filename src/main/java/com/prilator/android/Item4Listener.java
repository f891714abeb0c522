/*
 * Opens DocListActivity with the whole current product as the "product" extra, read from the
 * detail screen when tapped.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

/**
 * The product detail's documents row: the product's documents (DocListActivity).
 */
class Item4Listener implements View.OnClickListener {

    private final DetailActivity activity;

    Item4Listener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, DocListActivity.class).putExtra("product", activity.product));
    }
}
