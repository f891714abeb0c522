/*
 * Fills the transfer-out amount with the available withdrawal. Nothing happens before the page's
 * data arrives.
 */
package com.prilator.android.currentrate;

import android.view.View;

/**
 * The 月盈宝 transfer-out's 全额转出: all that may go out now goes into the amount (once the page
 * has loaded).
 */
class CouponClickListener implements View.OnClickListener {

    private final CurrentRateOutActivity activity;

    CouponClickListener(CurrentRateOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentRate != null && activity.currentRate.getAvaWithdraw() != null) {
            // toPlainString avoids exponent form, so 1E+3 is written as 1000.
            activity.amountEdit.setText(activity.currentRate.getAvaWithdraw().toPlainString());
        }
    }
}
