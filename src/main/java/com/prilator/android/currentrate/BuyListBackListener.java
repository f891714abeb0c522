/*
 * Finishes the 月盈宝 holdings activity on its back button, returning to whatever screen opened it.
 */
package com.prilator.android.currentrate;

import android.view.View;

/**
 * The 月盈宝 holdings' back button.
 */
class BuyListBackListener implements View.OnClickListener {

    private final CurrentRateBuyListActivity activity;

    BuyListBackListener(CurrentRateBuyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
