/*
 * Reposts itself on timerHandler every second while DetailActivity.remainingMillis stays positive,
 * and hands off to refreshHandler once it reaches zero or below.
 */
package com.prilator.android;

/**
 * The product detail's countdown, run every second on the screen's timer handler: takes a second
 * off and shows the rest; once it has run out the detail is loaded again (the sale has started or
 * ended).
 */
class CountdownTask implements Runnable {

    private final DetailActivity activity;

    CountdownTask(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Stops the chain when the screen is finishing or the countdown was cleared, since nothing
        // else reposts it.
        if (activity.isFinishing() || activity.remainingMillis == null) {
            return;
        }
        activity.remainingMillis = activity.remainingMillis - 1000;
        activity.remainingTv.setText(activity.countdownText());
        // With 1500 ms left, this tick shows 500 and posts again; the next tick reaches -500 and
        // triggers the reload instead.
        if (activity.remainingMillis > 0) {
            activity.timerHandler.postDelayed(this, 1000);
        } else {
            activity.refreshHandler.sendEmptyMessage(0);
        }
    }
}
