/*
 * Checks the shell's radio_button3 when the broadcast arrives, so the button's checked-change
 * listener runs just as it does on a tap.
 */
package com.prilator.android.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;

import com.prilator.android.R;

/**
 * The "DUOYING.MYACCOUNT" broadcast: another screen asks the shell to show the account tab (我的), which
 * checks that tab's button as a tap on it does.
 */
class AccountReceiver extends BroadcastReceiver {

	private final TabActivityGroup activity;

	AccountReceiver(TabActivityGroup activity) {
		this.activity = activity;
	}

	/**
	 * If radio_button3 is already checked, setChecked changes nothing and no listener runs.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		((RadioButton) activity.findViewById(R.id.radio_button3)).setChecked(true);
	}
}
