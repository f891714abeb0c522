/*
 * Registration step where the user picks a password for the mobile number passed in the intent.
 * submitPwdSet checks that both fields are filled, that they match and that the password is at
 * least six characters long. It then starts RegisterActivity with the "mobile" and "pwd" extras.
 * Like the other login screens, it finishes itself on the shared close broadcast.
 */
package com.prilator.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prilator.config.AppConfig;
import com.prilator.custom.ClearEditText;

public class PwdSetActivity extends BaseActivity {

	private Context context = this;
	private ClearEditText pwdEt1 = null;
	private ClearEditText pwdEt2 = null;
	private TextView mobileTv = null;
	private String mobile = "";

	/**
	 * Checks run in order and stop at the first failure: empty field, then mismatch, then length.
	 * So "abc" typed into both fields fails only the length check.
	 */
	final void submitPwdSet() {
		if (pwdEt1.getText().toString() == null
				|| pwdEt1.getText().toString().equals("")
				|| pwdEt2.getText().toString() == null
				|| pwdEt2.getText().toString().equals("")) {
			Toast.makeText(context, AppConfig.pwdEmptyTip, Toast.LENGTH_SHORT).show();
			return;
		}

		if (!pwdEt1.getText().toString().equals(pwdEt2.getText().toString())) {
			Toast.makeText(context, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
			return;
		}

		// Length is measured on the first field only; the previous check already showed that it
		// equals the second.
		if (pwdEt1.getText().toString().length() < 6) {
			Toast.makeText(context, "密码长度为6～12位", Toast.LENGTH_SHORT).show();
			return;
		}

		startActivity(new Intent(context, RegisterActivity.class)
				.putExtra("mobile", mobile).putExtra("pwd",
						pwdEt1.getText().toString()));

	}

	/**
	 * Finishes only when the "finish" extra is the Integer 0; an intent without the extra is
	 * ignored.
	 */
	BroadcastReceiver closeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.hasExtra("finish")) {
				if (Integer.valueOf(0).equals(intent.getExtras().get("finish"))) {
					finish();
				}
			}
		}
	};

	private void registerCloseReceiver() {
		IntentFilter f = new IntentFilter("DUOYING.RECEIVER_LOGIN_CLOSE_ACTION");
		registerReceiver(closeReceiver, f);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pwd_set_layout);

		pwdEt1 = (ClearEditText) findViewById(R.id.pwd_et1);
		pwdEt2 = (ClearEditText) findViewById(R.id.pwd_et2);
		mobileTv = (TextView) findViewById(R.id.mobile);
		mobile = getIntent().getStringExtra("mobile");
		mobileTv.setText(mobile);

		findViewById(R.id.login_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						submitPwdSet();
					}
				});
		findViewById(R.id.back_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		registerCloseReceiver();
	}

	@Override
	protected void onDestroy() {
		try {
			super.onDestroy();
		} catch (Exception e) {
		}

		// unregisterReceiver throws if the receiver is not registered; the catch keeps that
		// exception out of onDestroy.
		try {
			unregisterReceiver(closeReceiver);
		} catch (Exception e) {
		}
	}

}
