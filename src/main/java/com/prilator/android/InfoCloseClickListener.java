/*
 * Serves two screens: which constructor was used decides whether a tap hides the home's notice bar
 * or closes the yield information page.
 */
package com.prilator.android;

import android.view.View;

/**
 * A close button: on the earlier home it hides the notice bar (and stops its flipping); on the
 * yield information page (DetailInfoActivity) it closes the page.
 */
class InfoCloseClickListener implements View.OnClickListener {

	private final MainActivity home;
	private final DetailInfoActivity info;

	InfoCloseClickListener(MainActivity activity) {
		this.home = activity;
		this.info = null;
	}

	InfoCloseClickListener(DetailInfoActivity activity) {
		this.home = null;
		this.info = activity;
	}

	@Override
	public void onClick(View v) {
		// Exactly one of home and info is set, so checking home for null picks the screen.
		if (home != null) {
			home.infoFlipper.stopFlipping();
			home.infoLayout.setVisibility(View.GONE);
		} else {
			info.finish();
		}
	}
}
