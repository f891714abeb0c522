/*
 * Opens CurrentRateBuyListActivity over the account screen. The yield extra is a String, not an
 * int, so the receiving screen must read it with getStringExtra.
 */
package com.prilator.android.currentrate;

import android.content.Intent;
import android.view.View;

/**
 * The 月盈宝 account's principal row: the holdings one by one (all yields, "0").
 */
class PrincipalClickListener implements View.OnClickListener {

    private final CurrentRateActivity activity;

    PrincipalClickListener(CurrentRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CurrentRateBuyListActivity.class).putExtra("yield", "0"));
    }
}
