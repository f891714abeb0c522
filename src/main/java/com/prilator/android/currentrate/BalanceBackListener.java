/*
 * Finishes the money changes activity when its back button is tapped, returning to whatever screen
 * opened it.
 */
package com.prilator.android.currentrate;

import android.view.View;

/**
 * The 月盈宝 money changes' back button.
 */
class BalanceBackListener implements View.OnClickListener {

    private final CurrentRateBalanceActivity activity;

    BalanceBackListener(CurrentRateBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
