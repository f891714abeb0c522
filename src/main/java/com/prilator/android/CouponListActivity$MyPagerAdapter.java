/*
 * Serves a fixed list of prebuilt views as ViewPager pages: instantiateItem adds the view at a
 * position to the pager and returns that view as its key, destroyItem removes it, and
 * isViewFromObject matches keys by identity. No state is saved or restored.
 */
package com.prilator.android;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class CouponListActivity$MyPagerAdapter extends PagerAdapter{
	
	/**
	 * The list is held as passed in, so the page count follows its size.
	 */
	public List<View> pages ;
	final CouponListActivity activity;
	public CouponListActivity$MyPagerAdapter(CouponListActivity activity, List pages) {
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView(pages.get(arg1));
		
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(View arg0, int arg1) {
		((ViewPager) arg0).addView(pages.get(arg1), 0);
		return pages.get(arg1);						//获取当前窗体界面
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
	}
}
