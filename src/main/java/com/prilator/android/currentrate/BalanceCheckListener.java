/*
 * Any change to the balance box makes CurrentRateInNextActivity recompute the amounts. The new
 * checked value itself is not passed along.
 */
package com.prilator.android.currentrate;

import android.widget.CompoundButton;

/**
 * The 使用账户余额 box: the split between the balance and the card follows it.
 */
class BalanceCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final CurrentRateInNextActivity activity;

    BalanceCheckListener(CurrentRateInNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.updateAmounts();
    }
}
