/*
 * Lets PageCallBack parse pages of DYFile into the screen's docs list and report through its
 * handler; the first page is the one where page is 1.
 */
package com.prilator.android;

import com.prilator.model.DYFile;

/** A page of a product's documents (items: {name, url}). */
class DocListCallback extends PageCallBack<DYFile> {

	private final DocListActivity activity;

	DocListCallback(DocListActivity activity) {
		super(activity.handler, activity.docs, DYFile.class);
		this.activity = activity;
	}

	@Override
	protected boolean isFirstPage() {
		// page is read when the reply arrives, so it must still hold the page that was requested.
		return activity.page == 1;
	}
}
