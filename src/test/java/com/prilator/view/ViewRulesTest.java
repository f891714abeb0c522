package com.prilator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.prilator.view.datepicker.views.MonthView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The states of the status view and the month layout of the date picker. */
@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {

    @Test
    public void theStatusViewShowsOneStateAndRetriesFromErrors() {
        MultipleStatusView status = new MultipleStatusView(RuntimeEnvironment.getApplication());
        TextView content = new TextView(status.getContext());
        status.addView(content);
        List<View> retries = new ArrayList<>();
        status.setOnRetryClickListener(retries::add);

        status.showLoading();
        assertEquals(MultipleStatusView.STATUS_LOADING, status.getViewStatus());
        assertEquals(View.GONE, content.getVisibility());

        status.showEmpty("没有记录");
        assertEquals(MultipleStatusView.STATUS_EMPTY, status.getViewStatus());
        assertTrue(hasVisibleText(status, "没有记录"));

        status.showNoNetwork();
        View shown = visibleChildOtherThan(status, content);
        shown.performClick();
        assertEquals(1, retries.size());

        status.showContent();
        assertEquals(MultipleStatusView.STATUS_CONTENT, status.getViewStatus());
        assertEquals(View.VISIBLE, content.getVisibility());
        assertNull(visibleChildOtherThan(status, content));
    }

    @Test
    public void aMonthStartsOnItsWeekdayAndOnlyPicksDaysInRange() {
        MonthView month = new MonthView(RuntimeEnvironment.getApplication());
        month.setRange("2026-02-05", "2026-02-27");
        month.setDisabledDates(Collections.singletonList("2026-02-11"));
        month.showMonth(2026, 2);
        month.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        month.layout(0, 0, 700, month.getMeasuredHeight());
        List<String> picked = new ArrayList<>();
        month.setOnDayClickListener(picked::add);
        float row = month.getMeasuredHeight() / 4f; // February 2026: Sunday the 1st, four weeks
        tap(month, 100 * 2 + 50, row * 1 + row / 2); // second week, Tuesday: the 10th
        tap(month, 100 * 3 + 50, row * 1 + row / 2); // the 11th is disabled
        tap(month, 100 * 3 + 50, row / 2);           // the 4th is before the range
        assertEquals(Collections.singletonList("2026-02-10"), picked);
        assertFalse(month.showAdjacentMonth(1));
        assertEquals(2, month.getMonth());
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static View visibleChildOtherThan(MultipleStatusView status, View content) {
        for (int i = 0; i < status.getChildCount(); i++) {
            View child = status.getChildAt(i);
            if (child != content && child.getVisibility() == View.VISIBLE) {
                return child;
            }
        }
        return null;
    }

    private static boolean hasVisibleText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasVisibleText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
