/*
 * Serves a fixed list of prebuilt page views to a ViewPager. A page is shown by adding its view to
 * the pager and dropped by removing that view, and the view itself serves as the page key. No
 * paging state is saved or restored.
 */
package com.prilator.android;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class StrategyListActivity$MyPagerAdapter extends PagerAdapter {
	public List<View> views;
	final StrategyListActivity activity;

	public StrategyListActivity$MyPagerAdapter(StrategyListActivity paramStrategyListActivity, List<View> views) {
		activity = paramStrategyListActivity;
		this.views = views;
	}

	@Override
	public void destroyItem(View paramView, int paramInt, Object paramObject) {
		((ViewPager) paramView).removeView(this.views.get(paramInt));
	}

	@Override
	public void finishUpdate(View paramView) {
	}

	@Override
	public int getCount() {
		return this.views.size();
	}

	@Override
	public Object instantiateItem(View paramView, int paramInt) {
		((ViewPager) paramView).addView(this.views.get(paramInt), 0);
		return this.views.get(paramInt);
	}

	@Override
	public boolean isViewFromObject(View paramView, Object paramObject) {
		return paramView == paramObject;
	}

	@Override
	public void restoreState(Parcelable paramParcelable,
			ClassLoader paramClassLoader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View paramView) {
	}
}
