/*
 * Only afterTextChanged does any work; the other two callbacks are required by TextWatcher and
 * left empty.
 */
package com.prilator.android.pay;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The top-up amount: each change checks again whether the next button may be pressed.
 */
class PriceTextWatcher implements TextWatcher {

	private final TopUpActivity activity;

	PriceTextWatcher(TopUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// This runs on every edit, whether typed or set in code, so the button state follows each
		// change.
		activity.updateSubmitState();
	}
}
