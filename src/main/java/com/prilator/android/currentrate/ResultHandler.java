/*
 * Turns RollOutResponseHandler's outcome into a screen change: the result screen on success, or a
 * toast and a re-enabled button on failure.
 */
package com.prilator.android.currentrate;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.prilator.android.yuecun.RollOutSuccessActivity;
import com.prilator.model_new.YuecunOutResult;
import com.prilator.util.AppUtils;
import com.prilator.util.UiUtils;

/**
 * The 月盈宝 transfer-out's outcome: AppUtils.SUCCESS (obj the transfer-out) opens its result
 * (RollOutSuccessActivity, source 2) in place of the screen; AppUtils.FAIL says why (obj the
 * server's message) and lets 确认转出 be tapped again.
 */
class ResultHandler extends Handler {

    private final CurrentRateOutActivity activity;

    ResultHandler(CurrentRateOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Closes the dialog that RollOutResponseHandler.onStart showed, on every outcome.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if (msg.what == AppUtils.SUCCESS) {
            Intent intent = new Intent(activity, RollOutSuccessActivity.class);
            intent.putExtra("data", (YuecunOutResult) msg.obj);
            intent.putExtra("source", 2);
            activity.startActivity(intent);
            // Finishing removes the form, so back cannot lead to submitting the same transfer-out
            // again.
            activity.finish();
        } else if (msg.what == AppUtils.FAIL) {
            // The button is turned back on only here, on FAIL; a success finishes the screen
            // instead.
            activity.okButton.setEnabled(true);
            UiUtils.showToast(activity, msg.obj == null ? "转出失败，请检查您的网络或稍后再试" : String.valueOf(msg.obj));
        }
    }
}
