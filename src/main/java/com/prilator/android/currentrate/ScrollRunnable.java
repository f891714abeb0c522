/*
 * Animates two shared floats on CurrentRateActivity by reposting itself through activity.handler.
 */
package com.prilator.android.currentrate;

/**
 * The total's scroll-in after each load: moves startY and endY on in steps every 20 ms until both
 * reach 6, then stops there.
 */
class ScrollRunnable implements Runnable {

    private final CurrentRateActivity activity;

    ScrollRunnable(CurrentRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // startY gains twice as fast as endY; from 0 both reach 6 only after 12 runs, about 240
        // ms, and then both are pinned.
        activity.startY += 1.0f;
        activity.endY += 0.5f;
        if (activity.startY < 6.0f || activity.endY < 6.0f) {
            activity.handler.postDelayed(this, 20);
        } else {
            activity.startY = 6.0f;
            activity.endY = 6.0f;
        }
    }
}
