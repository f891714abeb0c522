/*
 * A Runnable that reposts itself drives the countdown. start fixes a deadline against
 * elapsedRealtime and posts the Runnable. Each run works out the time left, reports it through
 * onTick and reposts itself, and the first run at or past the deadline calls onFinish instead. The
 * cancelled flag is checked both before a run and after onTick.
 */
package com.prilator.view;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown that ticks on the main thread every interval until millisInFuture has passed.
 * cancel() may be called from onTick; after it no further tick or finish is delivered.
 */
public abstract class CountDownTimer {

    private final long millisInFuture;
    private final long countdownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopTimeInFuture;
    private boolean cancelled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            // elapsedRealtime keeps counting in deep sleep and is unaffected by wall-clock
            // changes.
            long left = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (left <= 0) {
                onFinish();
                return;
            }
            onTick(left);
            if (!cancelled) {
                // The delay is capped at the time left. With a 1000 ms interval, 2500 ms left
                // waits 1000 ms, while 400 ms left waits only 400 ms so that onFinish comes on
                // time.
                handler.postDelayed(this, Math.min(left, countdownInterval));
            }
        }
    };

    public CountDownTimer(long millisInFuture, long countdownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countdownInterval;
    }

    public final synchronized CountDownTimer start() {
        cancelled = false;
        // A pending tick is removed first, so a second start restarts the countdown instead of
        // running two chains.
        handler.removeCallbacks(tick);
        // A zero or negative length calls onFinish at once on the calling thread, with no tick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(tick);
        return this;
    }

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
