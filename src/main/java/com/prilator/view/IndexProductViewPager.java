/*
 * Makes a ViewPager as tall as its tallest attached page when its height is wrap_content, or pins
 * it to a fixed pixel height on request. onMeasure measures each visible child at the pager's
 * inner width with no height limit, then turns the result into an exact height before handing off
 * to the normal ViewPager measure. resetHeight instead writes the height straight into the layout
 * params, which leaves the wrap_content branch of onMeasure inactive from then on.
 */
package com.prilator.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager whose height can follow its pages. With a wrap_content height it is as tall as its
 * tallest page (a plain ViewPager would take all the space, or none inside a scroll view);
 * {@link #resetHeight(int)} fixes the height, e.g. to the measured height of the page just
 * selected.
 */
public class IndexProductViewPager extends ViewPager {

    public IndexProductViewPager(Context context) {
        super(context);
    }

    public IndexProductViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the pager's height in pixels; values of 0 or less are ignored.
     */
    public void resetHeight(int height) {
        if (height <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            // Without layout params yet, the width defaults to MATCH_PARENT.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else if (params.height == height) {
            // An unchanged height returns early so setLayoutParams does not request another layout
            // pass.
            return;
        } else {
            params.height = height;
        }
        setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Only a wrap_content height that the parent has not already fixed exactly is computed
        // here; every other case goes straight to the normal ViewPager measure.
        if (params != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT
                && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int tallest = 0;
            // Pages get the pager's width minus its horizontal padding, as an exact width and
            // never below zero.
            int childWidthSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()),
                    MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                // An UNSPECIFIED height lets each page report its natural height. Only pages
                // currently added as children are measured.
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                tallest = Math.max(tallest, child.getMeasuredHeight());
            }
            // For example, a tallest page of 300 px with 10 px top and bottom padding gives 320
            // px; an AT_MOST limit of 250 px then cuts it to 250.
            int height = tallest + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            // Passing an EXACTLY spec makes ViewPager use this height as its own.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
