/*
 * Any change to the card-payment box makes CurrentRateInNextActivity recompute the split between
 * the balance and the card. The new checked value itself is not passed along.
 */
package com.prilator.android.currentrate;

import android.widget.CompoundButton;

/**
 * The 银行卡支付 box: the split between the balance and the card follows it.
 */
class CouponCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final CurrentRateInNextActivity activity;

    CouponCheckListener(CurrentRateInNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.updateAmounts();
    }
}
