/*
 * Dismisses the activity's popupWindow when the popup's background is tapped. The popup must exist
 * whenever this listener can fire.
 */
package com.prilator.android.currentrate;

import android.view.View;

/**
 * A tap on the kinds popup outside its rows closes it.
 */
class BalancePopupClickListener implements View.OnClickListener {

    private final CurrentRateBalanceActivity activity;

    BalancePopupClickListener(CurrentRateBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
