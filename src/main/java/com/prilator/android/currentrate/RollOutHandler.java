/*
 * Applies the page RateResponseHandler posts and keeps it in currentRate, which
 * TypeTwoCheckListener later reads for the card's name and fee.
 */
package com.prilator.android.currentrate;

import android.os.Handler;
import android.os.Message;

import com.prilator.model_new.CurrentRateInto;
import com.prilator.util.AppUtils;
import com.prilator.util.UiUtils;

/**
 * The 月盈宝 transfer-out's page: AppUtils.SUCCESS (obj the page) shows what may go out and the
 * value date, and opens the amount and 确认转出; AppUtils.FAIL says why (obj the server's message).
 */
class RollOutHandler extends Handler {

    private final CurrentRateOutActivity activity;

    RollOutHandler(CurrentRateOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == AppUtils.SUCCESS) {
            CurrentRateInto rate = (CurrentRateInto) msg.obj;
            activity.currentRate = rate;
            activity.rightView.setText(AppUtils.formatAmount(rate.getAvaWithdraw()) + "元");
            // Tip and date are written only when present, so a missing one keeps the text already
            // shown.
            if (rate.getCommonTip() != null) {
                activity.tipView.setText(rate.getCommonTip());
            }
            // outDate is replaced even with null, while the date view below keeps its old text in
            // that case.
            activity.outDate = rate.getAppointmentDay();
            if (rate.getAppointmentDay() != null) {
                activity.valueDateView.setText("到账日期：" + rate.getAppointmentDay());
            }
            // Amount and button open only after a page arrives; on FAIL they stay as they were.
            activity.amountEdit.setEnabled(true);
            activity.okButton.setEnabled(true);
        } else if (msg.what == AppUtils.FAIL) {
            UiUtils.showToast(activity, msg.obj == null ? "加载失败，请检查您的网络或稍后再试" : String.valueOf(msg.obj));
        }
    }
}
