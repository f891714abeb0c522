/*
 * Feeds pages of Strategy rows into Article2Activity's shared list and handler through
 * PageCallBack.
 */
package com.prilator.android.articles;

import com.prilator.android.PageCallBack;
import com.prilator.model.Strategy;

/** A page of Article2Activity's articles. */
class Article2Callback extends PageCallBack<Strategy> {

	private final Article2Activity activity;

	Article2Callback(Article2Activity activity) {
		super(activity.handler, activity.strategies, Strategy.class);
		this.activity = activity;
	}

	/**
	 * Reads the activity's page counter when the answer arrives, not when the request was sent.
	 */
	@Override
	protected boolean isFirstPage() {
		return activity.page == 1;
	}
}
