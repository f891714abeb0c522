/*
 * Debounces clicks across the app with one static timestamp, guarded by the class lock.
 */
package com.prilator.util;

import android.os.SystemClock;

/**
 * 防重复点击
 */
public class ClickUtils {

    /**
     * A click within this many milliseconds of the last accepted click is a repeat.
     */
    public static final long MIN_CLICK_INTERVAL = 500;

    private static long lastClickTime;
    /**
     * Tells "no click yet" apart from a recorded time, so the first call passes whatever
     * elapsedRealtime reads.
     */
    private static boolean clicked;

    /**
     * True when this click comes less than MIN_CLICK_INTERVAL ms (SystemClock.elapsedRealtime)
     * after the last accepted click, anywhere in the app; the caller then ignores it. Otherwise
     * the click is accepted, its time is recorded and false is returned. The first click is
     * always accepted.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // A rejected click leaves lastClickTime unchanged, so the window does not slide. For
        // example, after an accepted click at 1000, a click at 1300 is rejected and one at 1500 is
        // accepted.
        if (clicked && now - lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        clicked = true;
        lastClickTime = now;
        return false;
    }
}
