/*
 * Starts CurrentRateDetailListActivity over the account screen. The type extra is an int, so the
 * receiver must read it with getIntExtra.
 */
package com.prilator.android.currentrate;

import android.content.Intent;
import android.view.View;

/**
 * The 月盈宝 account's total earnings: the earnings list (累计收益, type 0).
 */
class TotalEarningsClickListener implements View.OnClickListener {

    private final CurrentRateActivity activity;

    TotalEarningsClickListener(CurrentRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CurrentRateDetailListActivity.class).putExtra("type", 0));
    }
}
