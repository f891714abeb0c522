/*
 * Flow layout for tags. onMeasure and onLayout run the same row-breaking walk over the visible
 * children with 10 dp gaps, so any change to the wrapping rule must be made in both. Tags share
 * the container's click listener, which is passed to each tag as it is added.
 */
package com.prilator.view.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.util.DensityUtils;

/**
 * Lays out {@link TagView}s left to right, starting a new row when a tag does not fit.
 */
public class TagContainerLayout extends ViewGroup {

    private final int horizontalSpacing;
    private final int verticalSpacing;
    private TagView.OnTagClickListener onTagClickListener;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalSpacing = DensityUtils.dp2px(context, 10);
        verticalSpacing = DensityUtils.dp2px(context, 10);
    }

    public void addTag(String text) {
        TagView tag = new TagView(getContext(), text);
        // A new tag picks up the listener that is current when it is added.
        tag.setOnTagClickListener(onTagClickListener);
        addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void removeAllTags() {
        removeAllViews();
    }

    /**
     * Applies to the tags already added and to those added later.
     */
    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        onTagClickListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TagView) {
                ((TagView) getChildAt(i)).setOnTagClickListener(listener);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, no row ever breaks and every tag sits on one line.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int maxRight = widthSize - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each tag is capped at the inner width, so a tag wider than the row is measured no
            // wider than the row.
            int childWidthSpec = bounded
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, maxRight - getPaddingLeft()), MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // A row breaks only if it already holds a tag, so an overlong tag gets a row to itself
            // instead of leaving empty rows. With a width of 300, no padding, 20 px gaps and tags
            // 120 wide, the second tag ends at 260, while the third would start at 280 and end at
            // 400, so it moves to a new row.
            if (bounded && x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth();
            // The widest edge is taken before the trailing gap is added, so the last gap in a row
            // does not widen the layout.
            widest = Math.max(widest, x);
            x += horizontalSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int height = y + rowHeight + getPaddingBottom();
        // A bounded container takes the full width offered. An unbounded one is as wide as its
        // longest row plus its right padding.
        int width = bounded ? widthSize : widest + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The inner right edge comes from the actual bounds given to the layout, which normally
        // match the measured width.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Same break rule as in onMeasure, so tags land where their height was counted.
            if (x > getPaddingLeft() && x + width > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + width, y + height);
            x += width + horizontalSpacing;
            rowHeight = Math.max(rowHeight, height);
        }
    }
}
