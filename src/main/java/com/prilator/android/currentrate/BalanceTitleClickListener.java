/*
 * Passes the tapped title view to the static CurrentRateBalanceActivity.showPopupFor as v,
 * together with the activity.
 */
package com.prilator.android.currentrate;

import android.view.View;

/**
 * The 月盈宝 money changes' title: the popup of the three kinds.
 */
class BalanceTitleClickListener implements View.OnClickListener {

    private final CurrentRateBalanceActivity activity;

    BalanceTitleClickListener(CurrentRateBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CurrentRateBalanceActivity.showPopupFor(activity, v);
    }
}
