/*
 * Starts the settings screen by its class name given as text, so renaming or moving
 * SettingActivity breaks this tap without any compile error.
 */
package com.prilator.android;

import android.content.Intent;
import android.view.View;

/**
 * The account tab's settings button (我的): opens SettingActivity.
 */
class PeopleButtonListener implements View.OnClickListener {

	private final Tab3Activity activity;

	PeopleButtonListener(Tab3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent().setClassName(activity, "com.prilator.android.SettingActivity"));
	}
}
