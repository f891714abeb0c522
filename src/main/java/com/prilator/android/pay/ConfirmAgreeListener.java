/*
 * Each time the agreement box changes, asks the activity to work out again whether the
 * confirmation can be submitted, leaving the rule to updateSubmitState.
 */
package com.prilator.android.pay;

import android.widget.CompoundButton;

/**
 * The service agreement's box of the top-up confirmation: the button follows it.
 */
class ConfirmAgreeListener implements CompoundButton.OnCheckedChangeListener {

	private final TopUpConfirmActivity activity;

	ConfirmAgreeListener(TopUpConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.updateSubmitState();
	}
}
