/*
 * Hides RollInRecordActivity's guide image and sets its drawable to null, so the view no longer
 * holds the picture while the screen stays open.
 */
package com.prilator.android.yuecun;

import android.view.View;

/**
 * The guide over the records: a tap hides it and lets its picture go.
 */
class GuideClickListener implements View.OnClickListener {

	private final RollInRecordActivity activity;

	GuideClickListener(RollInRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mbImg.setVisibility(View.GONE);
		activity.mbImg.setImageDrawable(null);
	}
}
