/*
 * Moves the tab cursor image when the pager settles on a new page, and recolors the tab labels to
 * match. The constructor copies cursorOffset and cursorWidth from the activity once, so it must be
 * created after the activity has measured the cursor. onPageSelected reads the activity's
 * currentIndex to choose where the slide starts, then overwrites it with the new page.
 */
package com.prilator.android;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class SearchActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

    final SearchActivity activity;

    int leftOffset;
    int rightOffset;
    
    public SearchActivity$MyOnPageChangeListener(SearchActivity activity) {
        this.activity = activity;
        // Distance the cursor moves between adjacent tabs
        leftOffset = activity.cursorOffset * 2 + activity.cursorWidth;
        // Example: a 720-pixel screen and a 20-pixel cursor give cursorOffset 170, so leftOffset
        // is 360 (one half-screen tab) and rightOffset is 720.
        rightOffset = leftOffset * 2;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Animation animation = null;
        // Each case picks the start and end x positions from the previous index to the new
        // position. When the two are equal, no branch matches and animation stays null.
        switch (position) {
        case 0:
            if (activity.currentIndex == 1) {
                animation = new TranslateAnimation(leftOffset, 0, 0, 0);
            } else if (activity.currentIndex == 2) {
                animation = new TranslateAnimation(rightOffset, 0, 0, 0);
            }
            break;
        case 1:
            if (activity.currentIndex == 0) {
                animation = new TranslateAnimation(activity.cursorOffset, leftOffset, 0, 0);
            } else if (activity.currentIndex == 2) {
                animation = new TranslateAnimation(rightOffset, leftOffset, 0, 0);
            }
            break;
        case 2:
            if (activity.currentIndex == 0) {
                animation = new TranslateAnimation(activity.cursorOffset, rightOffset, 0, 0);
            } else if (activity.currentIndex == 1) {
                animation = new TranslateAnimation(leftOffset, rightOffset, 0, 0);
            }
            break;
        }
        try {
            // currentIndex is assigned before the animation calls, so it records the new page even
            // when no animation was built. The catch absorbs that case, and updateTabColors still
            // runs after it.
            activity.currentIndex = position;
            animation.setFillAfter(true);
            // fillAfter keeps the cursor at the end position after the 300 ms slide instead of
            // snapping back.
            animation.setDuration(300);
            activity.cursor.startAnimation(animation);
        } catch (Exception e) {
        }
        activity.updateTabColors(activity.currentIndex);

    }

}
