/*
 * Any change to the agreement box makes CurrentRateInNextActivity recompute whether its confirm
 * button is enabled. The new checked value itself is not passed along.
 */
package com.prilator.android.currentrate;

import android.widget.CompoundButton;

/**
 * The agreement box: 确认转入 can be tapped only while it is checked.
 */
class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final CurrentRateInNextActivity activity;

    AgreementCheckListener(CurrentRateInNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.updateButtonState();
    }
}
