/*
 * Selects the second kind. The index 1 picks the icon, the title and the type passed to the load,
 * and these must stay in step.
 */
package com.prilator.android.currentrate;

import android.view.View;

/**
 * The kinds popup's "转入" row: marks it, shows its title and loads its first page (type 1).
 */
class TransferInItemListener implements View.OnClickListener {

    private final CurrentRateBalanceActivity activity;

    TransferInItemListener(CurrentRateBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateTabIcons(1);
        activity.title = activity.titles[1];
        activity.titleText.setText(activity.title);
        activity.popupWindow.dismiss();
        // Reset before the load so the new kind starts from its first page.
        activity.page = 1;
        CurrentRateBalanceActivity.selectTypeFor(activity, 1);
    }
}
