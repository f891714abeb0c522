/*
 * Opens the help web page and uses the clicked view's text as its title.
 */
package com.prilator.android.pay;

import android.view.View;
import android.widget.TextView;

import com.prilator.api.ApiUrls;

/**
 * The purchase success page's link: the service flow (how the purchase goes on to its earnings
 * and repayment) in the earlier web page, titled with the link's text.
 */
class PaySuccessWebListener implements View.OnClickListener {

	private final PaySuccessActivity activity;

	PaySuccessWebListener(PaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The cast needs the listener to sit on a TextView or a subclass such as Button; any other
		// view throws ClassCastException.
		activity.openWebPage(((TextView) v).getText().toString(), ApiUrls.getServiceFlowHelpUrl());
	}
}
