/*
 * Passes the 确认转入 tap straight to submitRollIn on CurrentRateInNextActivity and keeps no state of
 * its own.
 */
package com.prilator.android.currentrate;

import android.view.View;

/**
 * The 月盈宝 transfer-in confirmation's 确认转入.
 */
class RollInClickListener implements View.OnClickListener {

    private final CurrentRateInNextActivity activity;

    RollInClickListener(CurrentRateInNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitRollIn();
    }
}
