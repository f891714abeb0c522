/*
 * Slides the tab cursor of AssetsTotal2Activity when its ViewPager settles on a page, then records
 * that page as currentIndex and recolours the tabs. The animation is chosen from the previous
 * currentIndex and the new page. It uses one, the distance between adjacent tab positions, and
 * two, twice that distance.
 */
package com.prilator.android;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AssetsTotal2Activity$MyOnPageChangeListener implements
		OnPageChangeListener {
	final AssetsTotal2Activity activity;
	int one;
	int two;

	public AssetsTotal2Activity$MyOnPageChangeListener(
			AssetsTotal2Activity assetstotal2activity) {
		activity = assetstotal2activity;
		// With offset 250 and an indicator 40 px wide, one = 540 and two = 1080.
		one = 2 * activity.offset + activity.indicatorWidth;// 两个相邻页面的偏移量
		two = one * 2;

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		Animation animation = null;
		switch (arg0) {
		case 0:
			if (activity.currentIndex == 1) {
				animation = new TranslateAnimation(one, 0, 0, 0);
			} else if (activity.currentIndex == 2) {
				animation = new TranslateAnimation(two, 0, 0, 0);
			}
			break;
		case 1:
			if (activity.currentIndex == 0) {
				animation = new TranslateAnimation(activity.offset, one, 0, 0);
			} else if (activity.currentIndex == 2) {
				animation = new TranslateAnimation(two, one, 0, 0);
			}
			break;
		case 2:
			if (activity.currentIndex == 0) {
				animation = new TranslateAnimation(activity.offset, two, 0, 0);
			} else if (activity.currentIndex == 1) {
				animation = new TranslateAnimation(one, two, 0, 0);
			}

			break;
		}
		try {
			// currentIndex is set before the animation calls, so it changes even if they throw.
			activity.currentIndex = arg0;
			animation.setFillAfter(true);
			animation.setDuration(300);
			activity.cursor.startAnimation(animation);
		} catch (Exception e) {
		}
		activity.updateTabColors(activity.currentIndex);
	}
}
