/*
 * Opens CurrentRateInActivity with no extras and leaves the account screen on the stack, so back
 * returns to it.
 */
package com.prilator.android.currentrate;

import android.content.Intent;
import android.view.View;

/**
 * The 月盈宝 account's 转入: the transfer-in screen.
 */
class TransferInClickListener implements View.OnClickListener {

    private final CurrentRateActivity activity;

    TransferInClickListener(CurrentRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CurrentRateInActivity.class));
    }
}
