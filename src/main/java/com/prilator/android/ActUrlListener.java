/*
 * Reads the activity's product when tapped, not when created, so it follows the product the detail
 * screen holds at that moment. The product's act URL and description go to WebLauncher.
 */
package com.prilator.android;

import android.view.View;

import com.prilator.util.WebLauncher;

/**
 * The product detail's event link: opens the event's page.
 */
class ActUrlListener implements View.OnClickListener {

    private final DetailActivity activity;

    ActUrlListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebLauncher.open(activity, activity.product.getActUrl(), activity.product.getActDesc());
    }
}
