/*
 * One instance exists per popup row, bound to its row index, which picks both the yield and the
 * tab to mark.
 */
package com.prilator.android.currentrate;

import android.view.View;

/**
 * A row of the yields popup: that yield becomes the filter, the popup closes and the holdings of
 * that yield load from their first page.
 */
class YieldItemClickListener implements View.OnClickListener {

    private final CurrentRateBuyListActivity activity;
    private final int index;

    YieldItemClickListener(CurrentRateBuyListActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // index must lie within yieldOptions; the filter is set before selectTabFor so that call
        // finds the new value.
        activity.selectedYield = activity.yieldOptions.get(index);
        activity.popupWindow.dismiss();
        CurrentRateBuyListActivity.selectTabFor(activity, index);
    }
}
