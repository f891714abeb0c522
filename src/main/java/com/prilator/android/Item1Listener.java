/*
 * Opens DetailProductActivity with the fixed title "项目介绍" and the current product's summary as its
 * content, so the same page can show different text rows.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

/**
 * The product detail's introduction row: the product's summary on the product page
 * (DetailProductActivity).
 */
class Item1Listener implements View.OnClickListener {

    private final DetailActivity activity;

    Item1Listener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, DetailProductActivity.class)
                .putExtra("title", "项目介绍").putExtra("content", activity.product.getSummary()));
    }
}
