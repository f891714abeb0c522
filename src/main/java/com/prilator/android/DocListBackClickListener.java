/*
 * Closes the document list screen it was built for when its back button is tapped.
 */
package com.prilator.android;

import android.view.View;

/**
 * The document list's back (close) button.
 */
class DocListBackClickListener implements View.OnClickListener {

	private final DocListActivity activity;

	DocListBackClickListener(DocListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
