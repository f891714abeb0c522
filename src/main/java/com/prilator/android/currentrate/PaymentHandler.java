/*
 * Handles the card payment's outcome after RollInHandler has called payRollIn, forwarding a
 * locally built result to orderHandler or showing a toast.
 */
package com.prilator.android.currentrate;

import android.os.Handler;
import android.os.Message;

import com.prilator.model_new.YuecunIntoResult;
import com.prilator.util.AppUtils;
import com.prilator.util.PayTask;
import com.prilator.util.UiUtils;

/**
 * The card part's payment (PayTask): PayTask.PAID goes on to the result of the whole transfer-in;
 * PayTask.NOT_PAID says why (obj the reason).
 */
class PaymentHandler extends Handler {

    private final CurrentRateInNextActivity activity;

    PaymentHandler(CurrentRateInNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Closed on both outcomes; the null check covers a dialog that was never created.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if (msg.what == PayTask.PAID) {
            // The card path has no server result, so one is built here: inMoney and buyMoney both
            // take currentRate's buyMoney, e.g. 500 gives 500 for each.
            YuecunIntoResult result = new YuecunIntoResult();
            result.setInMoney(activity.currentRate.getBuyMoney());
            result.setBuyMoney(activity.currentRate.getBuyMoney());
            activity.orderHandler.sendMessage(Message.obtain(activity.orderHandler, AppUtils.SUCCESS, result));
        } else {
            // Any what other than PAID lands here, and a null reason shows the fixed text.
            UiUtils.showToast(activity, msg.obj == null ? "支付未完成" : String.valueOf(msg.obj));
        }
    }
}
