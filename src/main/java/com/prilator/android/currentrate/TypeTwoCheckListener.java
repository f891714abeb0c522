/*
 * Mirrors TypeOneCheckListener for the card box and builds the tip from the withdraw card inside
 * the page RollOutHandler stored.
 */
package com.prilator.android.currentrate;

import android.view.View;

import com.prilator.model.ExtractCashModel;
import com.prilator.util.AppUtils;

/**
 * The card box (outType 2, to the bound card with the withdrawal fee): checking it unchecks the
 * balance box and tells the card, fee and arrival; unchecking it checks the balance box.
 */
class TypeTwoCheckListener implements View.OnClickListener {

    private final CurrentRateOutActivity activity;

    TypeTwoCheckListener(CurrentRateOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.typeOneCheck.setChecked(!activity.typeTwoCheck.isChecked());
        // currentRate is null until the page loads, so an early tap only flips the boxes and
        // writes no tip.
        ExtractCashModel card = activity.currentRate == null ? null : activity.currentRate.getWithdraw();
        if (activity.typeTwoCheck.isChecked() && card != null && card.getBankName() != null) {
            // Joins the bank name, the fee through AppUtils.formatMoney and then the card's
            // arrival text into one sentence.
            activity.tipView.setText("转出至" + card.getBankName() + "，手续费"
                    + AppUtils.formatMoney(card.getProcFee()) + "元，" + card.getPaymentsTimeDec());
        }
    }
}
