/*
 * Keeps the out-type boxes exclusive: the click has already toggled this box, and the card box
 * takes the opposite state.
 */
package com.prilator.android.currentrate;

import android.view.View;

/**
 * The 转出至余额 box (outType 1): checking it unchecks the card box and tells when the money
 * arrives; unchecking it checks the card box.
 */
class TypeOneCheckListener implements View.OnClickListener {

    private final CurrentRateOutActivity activity;

    TypeOneCheckListener(CurrentRateOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.typeTwoCheck.setChecked(!activity.typeOneCheck.isChecked());
        // Unchecking writes no tip, and setChecked does not fire the card box's click listener, so
        // the old text stays.
        if (activity.typeOneCheck.isChecked()) {
            activity.tipView.setText("转出至账户可用余额立即到账");
        }
    }
}
