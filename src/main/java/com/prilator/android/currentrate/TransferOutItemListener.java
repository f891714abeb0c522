/*
 * Selects the third kind with index 2 throughout; titles needs at least three entries, or this
 * throws ArrayIndexOutOfBoundsException.
 */
package com.prilator.android.currentrate;

import android.view.View;

/**
 * The kinds popup's "转出" row: marks it, shows its title and loads its first page (type 2).
 */
class TransferOutItemListener implements View.OnClickListener {

    private final CurrentRateBalanceActivity activity;

    TransferOutItemListener(CurrentRateBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateTabIcons(2);
        activity.title = activity.titles[2];
        activity.titleText.setText(activity.title);
        activity.popupWindow.dismiss();
        // Set before the load so the new kind does not continue at the previous kind's page.
        activity.page = 1;
        CurrentRateBalanceActivity.selectTypeFor(activity, 2);
    }
}
