/*
 * Closes the product detail screen it was built for when its button is tapped, so the screen below
 * it shows again.
 */
package com.prilator.android;

import android.view.View;

/**
 * The product detail's back (close) button.
 */
class DetailBackListener implements View.OnClickListener {

    private final DetailActivity activity;

    DetailBackListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
