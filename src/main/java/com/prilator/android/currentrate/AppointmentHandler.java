/*
 * Stores the value date picked in the booking dialog on the transfer-out screen and writes it into
 * the date label.
 */
package com.prilator.android.currentrate;

import android.os.Handler;
import android.os.Message;

/**
 * The value date chosen for the transfer-out (obj the day): it goes with the transfer-out as
 * outDate and is shown.
 */
class AppointmentHandler extends Handler {

    private final CurrentRateOutActivity activity;

    AppointmentHandler(CurrentRateOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message without a day changes nothing, so the earlier choice and label stay.
        if (msg.obj != null) {
            activity.outDate = String.valueOf(msg.obj);
            activity.valueDateView.setText("到账日期：" + activity.outDate);
        }
    }
}
