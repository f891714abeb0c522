/*
 * Counts down in one-second steps and shows the time left in a TextView, in one of three formats.
 * Each tick first checks that the timer hasn't been stopped and the activity isn't finishing, and
 * cancels otherwise. When a reminder count is set and five minutes or less remain, each tick can
 * post a single RemindDisappearEvent.
 */
package com.prilator.lifecycle;

import android.app.Activity;
import android.widget.TextView;

import com.prilator.eventbus.RemindDisappearEvent;
import com.prilator.util.DateUtils;
import com.prilator.view.CountDownTimer;

import org.greenrobot.eventbus.EventBus;

/**
 * Countdown display.
 * 
 */
public class CountdownDisplayTimer extends CountDownTimer {
    /**
     * The Chinese duration format; with value 0 it is selected by callers passing 0.
     */
    private static final int FORMAT_ZH = 0;
    public static final int FORMAT_SECOND = 1;
    public static final int FORMAT_COUNTDOWN = 2;

    private Activity activity;
    private TextView textView;
    private int format;
    private int remindId;
    private int remindCount;
    private boolean stopped;
    /**
     * Set after the first reminder post, so the event goes out at most once per timer.
     */
    private boolean reminded;

    public CountdownDisplayTimer(Activity activity, long millisInFuture,
                                 TextView textView, int format) {
        // The 1000 ms interval makes onTick run about once a second; remindCount stays 0 here, so
        // this timer never posts a reminder.
        super(millisInFuture, 1000);
        this.activity = activity;
        this.textView = textView;
        this.format = format;
    }

    public CountdownDisplayTimer(Activity activity, int remindId,
                                 int remindCount, long millisInFuture, TextView textView, int format) {
        super(millisInFuture, 1000);
        this.activity = activity;
        this.remindId = remindId;
        this.remindCount = remindCount;
        this.textView = textView;
        this.format = format;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!stopped && activity != null && !activity.isFinishing()) {
            // 5 * 60 * 1000 = 300000 ms, i.e. five minutes remaining.
            if (!reminded && millisUntilFinished <= 5 * 60 * 1000
                    && remindCount > 0) {
                reminded = true;
                EventBus.getDefault().post(
                        new RemindDisappearEvent(remindId, remindCount));
            }
            switch (format) {
                case FORMAT_ZH:
                    textView.setText(DateUtils
                            .formatDurationZh(millisUntilFinished / 1000));
                    break;
                case FORMAT_SECOND:
                    // Whole seconds with integer division, e.g. 65400 ms shows "65秒".
                    textView.setText((int) (millisUntilFinished / 1000) + "秒");
                    break;
                case FORMAT_COUNTDOWN:
                    textView.setText(DateUtils
                            .formatDuration(millisUntilFinished / 1000));
                    break;
            }
        } else {
            // Stopping or a finishing activity cancels the timer here rather than in stop().
            cancel();
        }
    }

    @Override
    public void onFinish() {
    }

    /**
     * Only sets a flag; the timer is actually cancelled on its next tick.
     */
    public void stop() {
        stopped = true;
    }
}
