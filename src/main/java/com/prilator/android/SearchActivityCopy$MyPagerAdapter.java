/*
 * Feeds a ViewPager from a list of views that have already been created and are shared with the
 * activity. A position maps straight to a list entry, and the view itself is returned as the page
 * key. Identity comparison in isViewFromObject is what lets the pager match each key back to its
 * view when adding and removing pages.
 */
package com.prilator.android;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class SearchActivityCopy$MyPagerAdapter extends PagerAdapter {

    final SearchActivityCopy activity;
    public List<View> pages;
    public SearchActivityCopy$MyPagerAdapter(SearchActivityCopy activity, List pageViews) {
        super();
        this.activity = activity;
        this.pages = pageViews;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        // The count follows the shared list, so pages exist only for views the activity has put in
        // it.
        return pages.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pages.get(position), 0);
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // The adapter keeps no state across saves; restoreState is a no-op.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
