// Stand-in for the payment SDK (billing, not served): the 60-second wait before an SMS code is sent again.
package com.zenbevio.secure.widget;

import android.os.CountDownTimer;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared counter per kind (2: the SMS code page, 3: the pay SMS dialog), so reopening a page
 * finds its countdown still running.
 */
public class SendSmsTimeCount {
    private static final Map<Integer, SendSmsTimeCount> COUNTS = new HashMap<>();

    public interface OnTimeTick {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private final CountDownTimer timer;
    private OnTimeTick timeTickListener;
    private boolean finish = true;

    private SendSmsTimeCount() {
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (timeTickListener != null) {
                    timeTickListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                finish = true;
                if (timeTickListener != null) {
                    timeTickListener.onFinish();
                }
            }
        };
    }

    public static synchronized SendSmsTimeCount getTimeCount(int type) {
        SendSmsTimeCount count = COUNTS.get(type);
        if (count == null) {
            count = new SendSmsTimeCount();
            COUNTS.put(type, count);
        }
        return count;
    }

    /** Starts the wait anew. */
    public void start() {
        finish = false;
        timer.cancel();
        timer.start();
    }

    public void setTimeTickListener(OnTimeTick timeTickListener) {
        this.timeTickListener = timeTickListener;
    }

    /** true when no wait is running. */
    public boolean isFinish() {
        return finish;
    }
}
