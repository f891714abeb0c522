/*
 * Opens the earnings calculator for the product the DetailActivity is showing, passing it as the
 * "product" extra; the target class is named directly, not by a string.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

/**
 * The product detail's calculator row: the earnings calculator for the product (DetailCalculateActivity).
 */
class CalendarListener implements View.OnClickListener {

    private final DetailActivity activity;

    CalendarListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, DetailCalculateActivity.class).putExtra("product", activity.product));
    }
}
