/*
 * Lists the bookable days from the loaded transfer-out data. The picked day goes to orderHandler
 * as what 0, with the day string as obj.
 */
package com.prilator.android.currentrate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Message;
import android.view.View;

import java.util.List;

/**
 * The 月盈宝 transfer-out's 预约转出: the days it may be booked for, to choose the value date from
 * (once the page has loaded).
 */
class AppointmentClickListener implements View.OnClickListener {

    private final CurrentRateOutActivity activity;

    AppointmentClickListener(CurrentRateOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Until the page data and its day list arrive, a tap does nothing.
        if (activity.currentRate == null || activity.currentRate.getAvaDays() == null) {
            return;
        }
        // Declared final so the item listener can read it. Choosing the second row sends
        // days.get(1).
        final List<String> days = activity.currentRate.getAvaDays();
        new AlertDialog.Builder(activity)
                .setTitle("选择到账日期")
                .setItems(days.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The choice travels as a message, which leaves storing and showing the
                        // date to the handler.
                        activity.orderHandler.sendMessage(Message.obtain(activity.orderHandler, 0, days.get(which)));
                    }
                })
                .show();
    }
}
