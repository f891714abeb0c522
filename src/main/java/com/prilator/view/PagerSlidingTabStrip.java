/*
 * Keeps a scrollable row of text tabs in step with a ViewPager. notifyDataSetChanged rebuilds the
 * tabs from the adapter, and the PageListener registered in setViewPager reports drags and
 * selections. Two pieces of shared state do different jobs: currentPosition with
 * currentPositionOffset places the indicator, while selectedPosition decides which tab gets the
 * highlighted colour and size. onDraw paints the indicator on every invalidate. scrollToChild
 * keeps the current tab centred, both while the page is dragged and after layout through a posted
 * call.
 */
package com.prilator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab row for a ViewPager: one text tab per page (the adapter's page titles), an indicator line
 * under the current tab that follows the pager while it is dragged, and a tap on a tab selects
 * its page. Tabs are as wide as their text, fill the width equally with
 * {@link #setShouldExpand(boolean)}, or show 4.5 tabs across with {@link #setIsRecommend(boolean)}
 * (the two modes exclude each other); the row scrolls to keep the current tab in the middle.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * For example, 1080 px of usable width gives tabs of 240 px, so four full tabs and half of a
     * fifth are visible.
     */
    private static final float RECOMMEND_VISIBLE_TABS = 4.5f;

    private final LinearLayout tabsContainer;
    private final PageListener pageListener = new PageListener();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();

    private ViewPager pager;
    private int tabCount;
    /**
     * The tab the indicator starts from; during a drag it is the page on the left of the visible
     * pair.
     */
    private int currentPosition;
    /**
     * Fraction, from 0 to under 1, of the way from currentPosition toward the next tab.
     */
    private float currentPositionOffset;
    /**
     * The tab drawn with the highlighted colour and size; it changes only on page selection, not
     * during drags.
     */
    private int selectedPosition;
    /**
     * The last scroll position applied, so repeated calls with the same target skip scrollTo.
     */
    private int lastScrollX;

    private boolean shouldExpand;
    private boolean isRecommend;
    private int tabPadding;
    private int indicatorHeight;
    private int indicatorPadding;
    private int indicatorWidth;
    private boolean indicatorRoundCorner;
    private int textColor = Color.parseColor("#333333");
    private int textColorHot = Color.parseColor("#FF7A22");
    private int textSize = 14;
    private int textSizeHot;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab row to at least the strip's width, which the
        // equal-weight mode needs. Drawing is switched back on so onDraw paints the indicator.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        float density = getResources().getDisplayMetrics().density;
        tabPadding = Math.round(12 * density);
        indicatorHeight = Math.round(2 * density);
        indicatorPaint.setColor(Color.parseColor("#FF7A22"));
        indicatorPaint.setStyle(Paint.Style.FILL);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the tabs from the pager's adapter (set it first) and follows the pager from now on.
     */
    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            // Detaching from the previous pager keeps its page events from moving this strip.
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
        }
        notifyDataSetChanged();
    }

    public ViewPager getViewPager() {
        return pager;
    }

    /**
     * Rebuilds the tabs after the pager's adapter or its titles changed.
     */
    public void notifyDataSetChanged() {
        // Tabs are always rebuilt from scratch; with no pager or no adapter the strip ends up
        // empty.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        tabCount = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null page title becomes an empty tab.
            addTab(i, title == null ? "" : title);
        }
        int position = pager == null ? 0 : pager.getCurrentItem();
        currentPosition = position;
        selectedPosition = position;
        currentPositionOffset = 0f;
        updateTabStyles();
        // Posted because tab positions are only known after the next layout.
        scrollToSelectedLater();
    }

    /**
     * Marks the given tab as the current one and scrolls it into view, whether or not the pager
     * has reported the page yet.
     */
    public void setCurrentTruethPosition(int position) {
        // Out-of-range positions, including any position while there are no tabs, are ignored.
        if (position < 0 || position >= tabCount) {
            return;
        }
        currentPosition = position;
        selectedPosition = position;
        currentPositionOffset = 0f;
        updateTabStyles();
        scrollToSelectedLater();
        invalidate();
    }

    /**
     * True: the tabs share the whole width equally.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        if (shouldExpand) {
            // The two width modes exclude each other, so turning one on switches the other off.
            isRecommend = false;
        }
        updateTabLayoutParams();
    }

    /**
     * True: every tab is as wide as 1/4.5 of the strip, so more than four tabs scroll.
     */
    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
        if (isRecommend) {
            shouldExpand = false;
        }
        updateTabLayoutParams();
    }

    /**
     * Space in pixels cut from each end of the indicator (when no indicator width is set).
     */
    public void setIndicatorPadding(int indicatorPadding) {
        this.indicatorPadding = indicatorPadding;
        invalidate();
    }

    /**
     * Fixed indicator width in pixels, centred under the tab; 0 follows the tab width.
     */
    public void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    public void setIndicatorRoundCorner(boolean indicatorRoundCorner) {
        this.indicatorRoundCorner = indicatorRoundCorner;
        invalidate();
    }

    /**
     * Text colour of the tabs that are not selected.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    /**
     * Text colour of the selected tab.
     */
    public void setTextColorHot(int textColorHot) {
        this.textColorHot = textColorHot;
        updateTabStyles();
    }

    /**
     * Text size in sp of the tabs that are not selected.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        updateTabStyles();
    }

    /**
     * Text size in sp of the selected tab; 0 uses the normal size.
     */
    public void setTextSizeHot(int textSizeHot) {
        this.textSizeHot = textSizeHot;
        updateTabStyles();
    }

    /**
     * The tab's index is captured for the click handler, so the tab must be rebuilt if pages are
     * reordered.
     */
    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager != null) {
                    pager.setCurrentItem(position);
                }
            }
        });
        tabsContainer.addView(tab, newTabLayoutParams());
    }

    private LinearLayout.LayoutParams newTabLayoutParams() {
        // Weight 1 with zero width splits the row equally; in recommend mode onMeasure overrides
        // the width anyway.
        if (shouldExpand) {
            return new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        }
        return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    private void updateTabLayoutParams() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setLayoutParams(newTabLayoutParams());
        }
        requestLayout();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == selectedPosition;
            tab.setTextColor(selected ? textColorHot : textColor);
            // A hot size of 0 or less falls back to the normal size.
            int size = selected && textSizeHot > 0 ? textSizeHot : textSize;
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            tab.setSelected(selected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isRecommend) {
            int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            // The width is truncated to whole pixels; zero-weight params make that fixed width win
            // over any weight.
            int tabWidth = (int) (available / RECOMMEND_VISIBLE_TABS);
            for (int i = 0; i < tabsContainer.getChildCount(); i++) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabsContainer.getChildAt(i).getLayoutParams();
                params.width = tabWidth;
                params.weight = 0f;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // Moves both edges part of the way toward the next tab. For example, current tab 0–200 px,
        // next tab 200–300 px and offset 0.5 give 100–250 px.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        // A fixed width is centred on the interpolated tab, and indicatorPadding is then not
        // applied.
        if (indicatorWidth > 0) {
            float center = (left + right) / 2f;
            left = center - indicatorWidth / 2f;
            right = center + indicatorWidth / 2f;
        } else {
            left += indicatorPadding;
            right -= indicatorPadding;
        }
        // Nothing is drawn when the padding leaves no width.
        if (right <= left) {
            return;
        }
        // Tab bounds are relative to the tab row, so the row's own left offset is added before
        // drawing.
        float offsetX = tabsContainer.getLeft();
        // The indicator sits on the inner bottom edge, above the bottom padding.
        int bottom = getHeight() - getPaddingBottom();
        indicatorRect.set(offsetX + left, bottom - indicatorHeight, offsetX + right, bottom);
        if (indicatorRoundCorner) {
            float radius = indicatorHeight / 2f;
            canvas.drawRoundRect(indicatorRect, radius, radius, indicatorPaint);
        } else {
            canvas.drawRect(indicatorRect, indicatorPaint);
        }
    }

    private void scrollToSelectedLater() {
        post(new Runnable() {
            @Override
            public void run() {
                scrollToChild(selectedPosition, 0);
            }
        });
    }

    /**
     * Scrolls so the tab, moved on by offset pixels, sits in the middle of the strip.
     */
    private void scrollToChild(int position, int offset) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(position);
        // Centres the tab. For example, left 500, width 100 and strip width 400 give 500 − 150 =
        // 350.
        int scrollX = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        if (scrollX != lastScrollX) {
            lastScrollX = scrollX;
            scrollTo(scrollX, 0);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Page events beyond the built tabs are ignored, which happens when the adapter grew
            // without notifyDataSetChanged.
            if (position >= tabsContainer.getChildCount()) {
                return;
            }
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            // The scroll offset grows with the drag, so the row slides smoothly along with the
            // pager.
            scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            // Only text styles change here; the indicator is still placed by onPageScrolled.
            updateTabStyles();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                // When the pager settles, the indicator and scroll snap to the final page with no
                // leftover offset.
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0f;
                scrollToChild(currentPosition, 0);
                invalidate();
            }
        }
    }
}
