/*
 * Shows a list of items as swipeable image pages with a row of dots, and can turn the pages on a
 * timer. setImages, setImageLoader and setOnBannerListener only store state. start() builds a
 * fresh adapter and the dots, then posts the nextPage runnable, which reposts itself every DELAY
 * milliseconds. With two or more items the adapter repeats the list LOOPS times and paging starts
 * in the middle copy, so swiping either way seems endless. Touches, window attach and window
 * detach pause and resume that single pending runnable.
 */
package com.prilator.view.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prilator.util.DensityUtils;
import com.prilator.view.banner.listener.OnBannerListener;
import com.prilator.view.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of images with dots for the current page. {@link #start()} shows the items given to
 * {@link #setImages(List)} through the {@link ImageLoader} and, with more than one item, turns the
 * pages every three seconds in an endless loop. Paging pauses while a finger is down and while the
 * banner is off the window; a tap reports the item's index to the {@link OnBannerListener}.
 */
public class Banner extends FrameLayout {

    /**
     * Values for {@link #setIndicatorGravity(int)}: dots at the bottom left, centre or right.
     */
    public static final int INDICATOR_LEFT = 5;
    /**
     * Any other value passed to setIndicatorGravity falls back to centre, so only LEFT and RIGHT
     * change the layout.
     */
    public static final int INDICATOR_CENTER = 6;
    public static final int INDICATOR_RIGHT = 7;

    /**
     * Milliseconds between automatic page turns, and also the wait after a finger lifts.
     */
    private static final long DELAY = 3000;
    /**
     * Copies of the item list in the adapter. With 3 items the adapter has 600 pages and paging
     * starts at page 300.
     */
    private static final int LOOPS = 200;

    private final ViewPager pager;
    private final LinearLayout indicator;
    /**
     * The banner's own copy of the items; setImages replaces its contents, so later changes to the
     * caller's list have no effect.
     */
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener onBannerListener;
    /**
     * Whether paging is wanted. The touch and attach handlers read it to decide whether to repost,
     * while the detach handler only removes the pending post and leaves the flag set.
     */
    private boolean autoPlay;

    /**
     * Turns one page, then posts itself again; returning early without reposting is what ends the
     * loop.
     */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (!autoPlay || images.size() < 2 || pager.getAdapter() == null) {
                return;
            }
            int item = pager.getCurrentItem() + 1;
            // At the last page the pager jumps back to the middle copy without animation. With 3
            // items, page 599 shows item 2 and the jump goes to page 300, which shows item 0, the
            // item that comes next.
            if (item >= pager.getAdapter().getCount()) {
                pager.setCurrentItem(firstItem(), false);
            } else {
                pager.setCurrentItem(item, true);
            }
            postDelayed(this, DELAY);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pager is added first so the indicator, added after it, is drawn on top.
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        int margin = DensityUtils.dp2px(context, 10);
        params.setMargins(margin, margin, margin, margin);
        addView(indicator, params);
        // Keeps the dots in step with both swipes and timed turns.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    /**
     * Each item is handed to the image loader as its path. Takes effect at {@link #start()}.
     */
    public void setImages(List<?> images) {
        // A null list just empties the items.
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        onBannerListener = listener;
    }

    /**
     * One of {@link #INDICATOR_LEFT}, {@link #INDICATOR_CENTER}, {@link #INDICATOR_RIGHT}.
     */
    public void setIndicatorGravity(int gravity) {
        // These are the FrameLayout params set in the constructor, so the cast holds; only their
        // gravity changes and the margins stay.
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        int horizontal = gravity == INDICATOR_LEFT ? Gravity.LEFT
                : gravity == INDICATOR_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        params.gravity = Gravity.BOTTOM | horizontal;
        indicator.setLayoutParams(params);
    }

    /**
     * Builds the pages and dots from the current images and starts paging.
     */
    public void start() {
        // Clears any pending turn first, so a restart never leaves two runnables posted.
        stopAutoPlay();
        // A new adapter on each call makes the pager drop its old pages and read the new count.
        pager.setAdapter(new BannerAdapter());
        indicator.removeAllViews();
        // A single item gets no dots, and markDot then has nothing to colour.
        if (images.size() > 1) {
            int size = DensityUtils.dp2px(getContext(), 6);
            int gap = DensityUtils.dp2px(getContext(), 3);
            for (int i = 0; i < images.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.setMargins(gap, 0, gap, 0);
                indicator.addView(dot, params);
            }
        }
        // With 3 items this is page 300, which shows item 0; with one item it is page 0.
        pager.setCurrentItem(firstItem(), false);
        // Called directly so the rebuilt dots are coloured at once.
        markDot(pager.getCurrentItem());
        startAutoPlay();
    }

    public void startAutoPlay() {
        autoPlay = true;
        // Removing before posting keeps at most one pending turn, so repeated calls don't speed up
        // paging.
        removeCallbacks(nextPage);
        postDelayed(nextPage, DELAY);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        removeCallbacks(nextPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A finger down cancels the pending turn but leaves autoPlay set, so a lift or cancel
        // restarts a full DELAY wait.
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(nextPage);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && autoPlay) {
            removeCallbacks(nextPage);
            postDelayed(nextPage, DELAY);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a loop that detaching paused; a stopped banner stays stopped.
        if (autoPlay) {
            removeCallbacks(nextPage);
            postDelayed(nextPage, DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending post so no page turns while the banner is off the window.
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    /**
     * The middle page of the loop that shows the first item.
     */
    private int firstItem() {
        // Starts LOOPS / 2 copies in, so there are as many pages behind as ahead. Three items give
        // page 300, and 300 % 3 is 0.
        return images.size() > 1 ? images.size() * (LOOPS / 2) : 0;
    }

    private void markDot(int position) {
        int count = indicator.getChildCount();
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // position % count maps a looped page to its dot. The loop body never runs when count
            // is 0, so there is no division by zero. The lit dot is opaque white and the others
            // are half-transparent white.
            dot.setColor(i == position % count ? 0xFFFFFFFF : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // With one item or none the count is plain and there is no loop, so a lone page is
            // neither swiped onward nor turned by the timer.
            return images.size() > 1 ? images.size() * LOOPS : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps the looped page back to an item index. This is never reached with no items,
            // because the count is then 0.
            final int index = position % images.size();
            ImageView imageView;
            if (imageLoader != null) {
                imageView = imageLoader.createImageView(getContext());
                imageLoader.displayImage(getContext(), images.get(index), imageView);
            } else {
                // Without a loader the page is an empty ImageView that still reports taps.
                imageView = new ImageView(getContext());
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerListener != null) {
                        // Reports the item index, not the looped page position.
                        onBannerListener.OnBannerClick(index);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
