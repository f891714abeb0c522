/*
 * Last step of a transfer-in: the balance path through RollInHandler and the card path through
 * PaymentHandler both post a result here.
 */
package com.prilator.android.currentrate;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.prilator.android.yuecun.RollInSuccessActivity;
import com.prilator.model_new.YuecunIntoResult;
import com.prilator.util.AppUtils;

/**
 * A paid 月盈宝 transfer-in (AppUtils.SUCCESS, obj the transfer-in): its result screen
 * (RollInSuccessActivity, source 2) in place of the confirmation.
 */
class OrderHandler extends Handler {

    private final CurrentRateInNextActivity activity;

    OrderHandler(CurrentRateInNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what is ignored, since failures are already shown by the handlers that post
        // here.
        if (msg.what == AppUtils.SUCCESS) {
            Intent intent = new Intent(activity, RollInSuccessActivity.class);
            intent.putExtra("data", (YuecunIntoResult) msg.obj);
            intent.putExtra("source", 2);
            activity.startActivity(intent);
            // Finishing the confirmation keeps back from returning to an order already paid.
            activity.finish();
        }
    }
}
