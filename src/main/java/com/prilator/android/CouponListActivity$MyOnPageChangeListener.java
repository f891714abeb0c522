/*
 * Slides the cursor image of CouponListActivity between tab positions and recolors the tab labels
 * when the pager selects a page, reading and updating the activity's currentTab. The offsets are
 * fixed in the constructor, so the activity's cursor setup must run before this listener is built.
 */
package com.prilator.android;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 为ViewPager增加监听
 *
 */
public class CouponListActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
	final CouponListActivity activity;
	int tabOffset;
	int rightOffset;
	
	public CouponListActivity$MyOnPageChangeListener(CouponListActivity activity) {
		this.activity = activity;
		// One tab step: with a 1080-pixel screen and a 40-pixel cursor, cursorOffset is 250, so
		// tabOffset is 250*2+40 = 540 and rightOffset is 1080.
		tabOffset = activity.cursorOffset*2 + activity.cursorWidth;
		rightOffset = tabOffset * 2;
	}

	@Override
	public void onPageSelected(int arg0) {
		Animation animation = null;
		switch (arg0) {
		case 0:
			if(activity.currentTab == 1){
				animation = new TranslateAnimation(tabOffset,0,0,0);				
			}else if(activity.currentTab == 2){
				animation = new TranslateAnimation(rightOffset,0,0,0);
			}	
			break;
		case 1:
			if(activity.currentTab == 0){
				animation = new TranslateAnimation(activity.cursorOffset,tabOffset,0,0);
			}else if(activity.currentTab == 2){
				animation = new TranslateAnimation(rightOffset,tabOffset,0,0);
			}	
			break;
		case 2:
			if(activity.currentTab == 0){
				animation = new TranslateAnimation(activity.cursorOffset,rightOffset,0,0);
			}else if(activity.currentTab == 1){
				animation = new TranslateAnimation(tabOffset,rightOffset,0,0);
			}	
			break;
		}
		
		try
		{
		// currentTab is updated before the animation calls. When no animation was built (same tab,
		// or an index outside 0..2), the catch skips only the animation, and the colors still
		// update.
		activity.currentTab = arg0;
		animation.setFillAfter(true);
		animation.setDuration(300);
		activity.cursor.startAnimation(animation);
		}
		catch(Exception rae){}
		
		activity.updateTabColors(activity.currentTab);
		
	}
	
	

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
