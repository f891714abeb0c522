/*
 * Runs an auto-advancing image pager. start copies the pages, installs an adapter over that copy,
 * builds one dot per page and turns the timer on. The timer is a single Runnable posted on the
 * view's handler: each run advances the pager unless the timer is off, a finger is down or there
 * is one page or none, and then reposts itself. schedule always removes the pending callback
 * before posting, so at most one is ever pending. Touch release, attach and detach restart or drop
 * that callback, and every page selection repaints the dots through the page-change listener.
 */
package com.prilator.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The earlier home banner: a ViewPager over the given pages (the banner images) that moves on to
 * the next page every interval while its timer runs, wrapping from the last to the first. A
 * touch holds it until the finger is lifted. When a dot layout is given it shows one dot per
 * page, the current one highlighted.
 */
public class MyImgScroll extends ViewPager {

    /**
     * Milliseconds between pages when start gets no positive interval.
     */
    static final int DEFAULT_INTERVAL = 4000;

    /**
     * The views the adapter shows, replaced as a whole by start; its size is also the modulus for
     * wrapping.
     */
    private final List<View> pages = new ArrayList<View>();
    /**
     * Filled only when a dot layout is given and there are at least two pages; when it is empty,
     * showDot does nothing.
     */
    private final List<View> dots = new ArrayList<View>();
    private int interval = DEFAULT_INTERVAL;
    /**
     * Set by startTimer and cleared by stopTimer; the Runnable keeps reposting only while it is
     * true.
     */
    private boolean timerOn;
    /**
     * True from ACTION_DOWN until UP or CANCEL; a run that fires meanwhile skips the advance but
     * still reposts.
     */
    private boolean touching;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps the pager: with 3 pages, item 2 goes to (2 + 1) % 3 = 0. A pager
            // with one page or none never moves.
            if (timerOn && !touching && pages.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % pages.size(), true);
            }
            // Reposting here keeps the cycle going; schedule posts nothing once the timer is off.
            schedule();
        }
    };

    public MyImgScroll(Context context) {
        this(context, null);
    }

    public MyImgScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Repaints the dots on every selection, whether it came from the timer or from a swipe.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    /**
     * Shows the pages (from the first), builds the dots in dotLayout (may be null) and starts the
     * timer with the interval in milliseconds (0 or less keeps the default of 4 s).
     */
    public void start(List<View> newPages, int intervalMillis, LinearLayout dotLayout) {
        // The elements are copied into this view's own list, so later changes to the caller's list
        // do not reach the adapter; null gives an empty pager.
        pages.clear();
        if (newPages != null) {
            pages.addAll(newPages);
        }
        if (intervalMillis > 0) {
            interval = intervalMillis;
        }
        // A new adapter makes the pager rebuild its pages from the new list.
        setAdapter(new PagesAdapter());
        dots.clear();
        if (dotLayout != null) {
            dotLayout.removeAllViews();
            // Dot size and gap are given in dp: at density 2.0 each dot is 12 px wide with 6 px on
            // each side.
            float density = getResources().getDisplayMetrics().density;
            int size = Math.round(6 * density);
            int gap = Math.round(3 * density);
            // The pages.size() > 1 test skips dots entirely for a single page.
            for (int i = 0; i < pages.size() && pages.size() > 1; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMargins(gap, 0, gap, 0);
                dotLayout.addView(dot, lp);
                dots.add(dot);
            }
        }
        // Paints the dots once before any page change, with dot 0 highlighted.
        showDot(0);
        startTimer();
    }

    public void startTimer() {
        timerOn = true;
        schedule();
    }

    public void stopTimer() {
        timerOn = false;
        removeCallbacks(advance);
    }

    /**
     * Removing before posting keeps at most one advance pending, so calls from start, touch
     * release and attach never stack timers. The full interval counts again from each call.
     */
    private void schedule() {
        removeCallbacks(advance);
        if (timerOn) {
            postDelayed(advance, interval);
        }
    }

    private void showDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            // Each dot gets a fresh oval drawable, colored by whether its index is the selected
            // one.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.parseColor("#FF7A22") : Color.parseColor("#CCCCCC"));
            dots.get(i).setBackgroundDrawable(circle);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // The flag is set before the pager handles the event, so a timer run during the touch sees
        // it.
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            // Restarts the countdown, so the next advance comes a full interval after the finger
            // leaves.
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the cycle after a reattach if the timer is still on; otherwise schedule posts
        // nothing.
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending callback so a detached view stops advancing.
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    /**
     * Shows the shared pages list directly; each page view is its own key object, which is why
     * isViewFromObject compares by identity.
     */
    private class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            // A page still attached to a parent, for example from an earlier adapter, is detached
            // first, because addView throws for a view that already has a parent.
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
