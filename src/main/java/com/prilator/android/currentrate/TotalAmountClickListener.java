/*
 * Opens CurrentRateBalanceActivity over the account screen. Its int extra matches the index
 * FundDetailItemListener uses for that screen's first popup row.
 */
package com.prilator.android.currentrate;

import android.content.Intent;
import android.view.View;

/**
 * The 月盈宝 account's total: its money changes (资金明细, type 0).
 */
class TotalAmountClickListener implements View.OnClickListener {

    private final CurrentRateActivity activity;

    TotalAmountClickListener(CurrentRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CurrentRateBalanceActivity.class).putExtra("type", 0));
    }
}
