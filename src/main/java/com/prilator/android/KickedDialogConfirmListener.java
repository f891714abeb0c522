/*
 * Dismisses only the dialog it was given, which leaves the login screen below open and unchanged
 * so the user can sign in again there.
 */
package com.prilator.android;

import android.view.View;

import com.prilator.custom.CustomDialog;

/**
 * The confirm button of the login screen's notice that the account was signed in elsewhere (code
 * 40102): closes the notice, and the user logs in again on the screen below it.
 */
class KickedDialogConfirmListener implements View.OnClickListener {

	private final LoginActivity activity;
	private final CustomDialog dialog;

	KickedDialogConfirmListener(LoginActivity activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
