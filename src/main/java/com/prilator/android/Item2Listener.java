/*
 * Opens DetailProductActivity with the fixed title "安全保障" and the current product's security text
 * as its content, the same page the introduction row uses.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

/**
 * The product detail's security row: how the money is kept safe, on the product page
 * (DetailProductActivity).
 */
class Item2Listener implements View.OnClickListener {

    private final DetailActivity activity;

    Item2Listener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, DetailProductActivity.class)
                .putExtra("title", "安全保障").putExtra("content", activity.product.getSecurity()));
    }
}
