/*
 * Switches the balance screen to its first kind by writing directly into
 * CurrentRateBalanceActivity's shared fields.
 */
package com.prilator.android.currentrate;

import android.view.View;

/**
 * The kinds popup's "资金明细" row: marks it, shows its title and loads its first page (type 0).
 */
class FundDetailItemListener implements View.OnClickListener {

    private final CurrentRateBalanceActivity activity;

    FundDetailItemListener(CurrentRateBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateTabIcons(0);
        activity.title = activity.titles[0];
        activity.titleText.setText(activity.title);
        activity.popupWindow.dismiss();
        // Paging restarts at 1 before the load so the new kind does not continue from the previous
        // kind's page.
        activity.page = 1;
        CurrentRateBalanceActivity.selectTypeFor(activity, 0);
    }
}
