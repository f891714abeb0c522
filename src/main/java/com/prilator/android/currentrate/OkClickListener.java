/*
 * Only forwards the tap to submitTransfer on the transfer-out screen; whatever checks and request
 * follow belong to that method.
 */
package com.prilator.android.currentrate;

import android.view.View;

/**
 * The 月盈宝 transfer-out's 确认转出.
 */
class OkClickListener implements View.OnClickListener {

    private final CurrentRateOutActivity activity;

    OkClickListener(CurrentRateOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitTransfer();
    }
}
