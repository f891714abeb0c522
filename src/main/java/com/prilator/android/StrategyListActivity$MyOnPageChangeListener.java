/*
 * Moves the tab cursor under the selected page of the strategy pager. The constructor precomputes
 * the cursor targets for pages 1 and 2 from the activity's cursorOffset and cursorWidth, so the
 * activity must set those before it builds this listener. onPageSelected animates the cursor from
 * the old page's target to the new one, saves the new page in activity.currentPage and has the
 * activity recolour the tabs.
 */
package com.prilator.android;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class StrategyListActivity$MyOnPageChangeListener implements
		ViewPager.OnPageChangeListener {
	int page1Offset;
	int page2Offset;
	final StrategyListActivity activity;

	public StrategyListActivity$MyOnPageChangeListener(StrategyListActivity passedArg1) {
		activity = passedArg1;
		// One tab width: with a 1080-pixel screen and a 60-pixel cursor, cursorOffset is 150, so
		// this is 2*150+60 = 360, a third of the screen, and page2Offset is 720.
		page1Offset = 2 * activity.cursorOffset + activity.cursorWidth;
		page2Offset = 2 * page1Offset;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		Animation animation = null;
		switch (position) {
		case 0:
			if (activity.currentPage == 1) {
				animation = new TranslateAnimation(page1Offset, 0, 0, 0);
			} else if (activity.currentPage == 2) {
				animation = new TranslateAnimation(page2Offset, 0, 0, 0);
			}
			break;
		case 1:
			if (activity.currentPage == 0) {
				animation = new TranslateAnimation(activity.cursorOffset, page1Offset, 0, 0);
			} else if (activity.currentPage == 2) {
				animation = new TranslateAnimation(page2Offset, page1Offset, 0,
						0);
			}
			break;
		case 2:
			if (activity.currentPage == 0) {
				animation = new TranslateAnimation(activity.cursorOffset, page2Offset, 0, 0);
			} else if (activity.currentPage == 1) {
				animation = new TranslateAnimation(page1Offset, page2Offset, 0,
						0);
			}
			break;
		}
		// The switch above reads the old page to pick the start point, so the update has to come
		// after it.
		activity.currentPage = position;
		// fillAfter keeps the cursor at its end position once the 300 ms animation finishes
		// instead of jumping back.
		animation.setFillAfter(true);
		animation.setDuration(300);
		activity.cursor.startAnimation(animation);
		StrategyListActivity.updateTabHighlight(activity, activity.currentPage);
	}

}
