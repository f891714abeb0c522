/*
 * Passes the tapped title view to the static CurrentRateBuyListActivity.showPopupFor as v,
 * together with the activity.
 */
package com.prilator.android.currentrate;

import android.view.View;

/**
 * The 月盈宝 holdings' title: the popup of the yields.
 */
class BuyListTitleClickListener implements View.OnClickListener {

    private final CurrentRateBuyListActivity activity;

    BuyListTitleClickListener(CurrentRateBuyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CurrentRateBuyListActivity.showPopupFor(activity, v);
    }
}
