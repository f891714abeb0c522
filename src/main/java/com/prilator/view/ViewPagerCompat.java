/*
 * A ViewPager subclass that only passes the two standard constructors through to ViewPager and
 * adds no behaviour of its own.
 */
package com.prilator.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The guide's pager: a ViewPager that its adapter adds pages to and removes them from.
 */
public class ViewPagerCompat extends ViewPager {

    public ViewPagerCompat(Context context) {
        super(context);
    }

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
