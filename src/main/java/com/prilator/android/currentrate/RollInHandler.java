/*
 * Routes the messages RollInResponseHandler posts: the card case calls payRollIn, a balance
 * payment is relayed to orderHandler, and failures become a toast.
 */
package com.prilator.android.currentrate;

import android.os.Handler;
import android.os.Message;

import com.prilator.util.AppUtils;
import com.prilator.util.UiUtils;

/**
 * The 月盈宝 transfer-in confirmation's answers: AppUtils.SUCCESS (paid from the balance, obj the
 * transfer-in) goes on to the result; what 2 pays the card part; AppUtils.FAIL says why (obj the
 * server's message).
 */
class RollInHandler extends Handler {

    private final CurrentRateInNextActivity activity;

    RollInHandler(CurrentRateInNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Returns before the dismiss, so the progress dialog stays up during the card payment
        // until PaymentHandler closes it.
        if (msg.what == RollInResponseHandler.PAY_BY_CARD) {
            activity.payRollIn();
            return;
        }
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if (msg.what == AppUtils.SUCCESS) {
            // Relayed unchanged, so both payment paths end at the same orderHandler.
            activity.orderHandler.sendMessage(Message.obtain(activity.orderHandler, AppUtils.SUCCESS, msg.obj));
        } else if (msg.what == AppUtils.FAIL) {
            UiUtils.showToast(activity, msg.obj == null ? "转入失败，请检查您的网络或稍后再试" : String.valueOf(msg.obj));
        }
    }
}
