/*
 * Counts the list's child views that pass a visibility test, logs that count, and always returns a
 * new com.c.a.d. Only attached child views are examined, so the total covers the rows currently
 * laid out.
 */
package com.prilator.b;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.util.LogUtils;

/**
 * Exposure tracking of the search lists: when a list has settled, records which of its rows are
 * on screen (at least scale of their height visible below offset) and hands back the tracker
 * handle of the analytics SDK (a stand-in that records nothing itself).
 */
public class ExposureTracker {

    public static com.c.a.d start(ViewGroup container, ViewGroup listView, float scale, int offset) {
        int shown = 0;
        Rect visible = new Rect();
        for (int i = 0; i < listView.getChildCount(); i++) {
            View row = listView.getChildAt(i);
            // A zero-height row is skipped first, because otherwise height() >= 0 would pass every
            // check. For example, with scale 0.5 a 200-pixel row counts once at least 100 pixels
            // are visible and the visible part ends below offset.
            if (row.getHeight() > 0 && row.getGlobalVisibleRect(visible) && visible.bottom > offset
                    && visible.height() >= row.getHeight() * scale) {
                shown++;
            }
        }
        LogUtils.print("exposure: " + shown + " of " + listView.getChildCount() + " rows shown in "
                + (container == null ? "list" : container.getClass().getSimpleName()));
        return new com.c.a.d();
    }
}
