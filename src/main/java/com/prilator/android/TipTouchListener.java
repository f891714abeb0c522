/*
 * Detects a sideways swipe on the tip by comparing where the finger went down with where it came
 * up; the down position is kept on MainActivity between the two events.
 */
package com.prilator.android;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swiping the earlier home's tip sideways over a third of its width puts it away, as its close
 * button does. offsetX/offsetY hold where the finger went down.
 */
class TipTouchListener implements View.OnTouchListener {

	private final MainActivity activity;

	TipTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			activity.offsetX = event.getX();
			activity.offsetY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			float dx = Math.abs(event.getX() - activity.offsetX);
			// Both tests must hold. On a 300 px wide tip, moving 120 px right and 40 px down
			// passes; 120 px right and 150 px down does not.
			if (dx > v.getWidth() / 3f && dx > Math.abs(event.getY() - activity.offsetY)) {
				activity.dismissTip();
			}
			break;
		default:
			break;
		}
		// Returning true claims the whole gesture, so the up event is delivered after the down.
		return true;
	}
}
