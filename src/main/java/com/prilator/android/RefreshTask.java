/*
 * Reads scrollOffset when it runs, not when it was posted, and scrolls with x at 0; the offset is
 * cast to whole pixels.
 */
package com.prilator.android;

/**
 * Posted when the product detail has been drawn: scrolls its content to scrollOffset (the top,
 * after a fresh draw).
 */
class RefreshTask implements Runnable {

    private final DetailActivity activity;

    RefreshTask(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, (int) activity.scrollOffset);
    }
}
