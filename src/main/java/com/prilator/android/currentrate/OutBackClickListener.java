/*
 * Closes the transfer-out screen on the back tap; finish() returns to whatever started it, and no
 * request is cancelled here.
 */
package com.prilator.android.currentrate;

import android.view.View;

/**
 * The 月盈宝 transfer-out's back button.
 */
class OutBackClickListener implements View.OnClickListener {

    private final CurrentRateOutActivity activity;

    OutBackClickListener(CurrentRateOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
