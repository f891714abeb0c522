/*
 * Finishes the 月盈宝 account activity, returning to whatever screen opened it.
 */
package com.prilator.android.currentrate;

import android.view.View;

/**
 * The 月盈宝 account's back button.
 */
class CurrentRateBackListener implements View.OnClickListener {

    private final CurrentRateActivity activity;

    CurrentRateBackListener(CurrentRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
