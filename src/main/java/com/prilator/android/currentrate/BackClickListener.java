/*
 * Finishes the transfer-in confirmation activity, returning to the screen that opened it without
 * submitting anything.
 */
package com.prilator.android.currentrate;

import android.view.View;

/**
 * The 月盈宝 transfer-in confirmation's back button.
 */
class BackClickListener implements View.OnClickListener {

    private final CurrentRateInNextActivity activity;

    BackClickListener(CurrentRateInNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
