/*
 * Opens CurrentRateOutActivity with no extras. That screen's data arrives later through
 * RateResponseHandler, and the account screen stays underneath.
 */
package com.prilator.android.currentrate;

import android.content.Intent;
import android.view.View;

/**
 * The 月盈宝 account's 转出: the transfer-out screen.
 */
class TransferOutClickListener implements View.OnClickListener {

    private final CurrentRateActivity activity;

    TransferOutClickListener(CurrentRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CurrentRateOutActivity.class));
    }
}
