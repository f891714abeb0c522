/*
 * Shows the gesture lock screen for the signed-in phone number, in a mode chosen by the lock
 * intent extra. onCreate masks the phone, clears the stored pattern when a new one is being
 * created, and shows the forgot option when a pattern exists. Pattern completion and the two
 * buttons go to listeners. onResume closes the screen while the stored lock time has not passed;
 * both that path and onDestroy clear DYApplication.lockShowing. requestResetCode fetches a reset
 * code with a signed request.
 */
package com.prilator.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prilator.afinal.FinalHttp;
import com.prilator.config.ApiUrls;
import com.prilator.custom.LockPattern;
import com.prilator.model.Token;
import com.prilator.util.RequestSigner;

import java.util.Date;

public class LockActivity extends Activity {
	/**
	 * Static, so the count is shared by all instances; create mode sets it back to 5.
	 */
	public static int maxAttempts = 5;
	String phone;
	/**
	 * Modes read from the lock extra; -1, the default when the extra is missing, matches
	 * modeUnset.
	 */
	public static int modeUnset = -1;
	public static int modeCreate = 0;
	public static int modeVerify = 1;
	public static int modeReset = 2;
	public static int modeExit = 3;

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// In exit or create mode, back closes at once; otherwise it needs a second press.
			// super is not called for back, so the default handling in onKeyDown is skipped.
			if(lockMode==modeExit || lockMode==modeCreate){
				finish();
			}else{
				handleBackPress();	
			}
			

			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	private void handleBackPress(){
		
    	// The first press only arms exitPending and posts message 0 to handler after 2000 ms. A
    	// press while it is still armed broadcasts the exit action and closes.
    	if(!exitPending){
    		exitPending=true;
    		Toast.makeText(getApplicationContext(), "再按一次退出程序",Toast.LENGTH_SHORT).show();
    		handler.sendEmptyMessageDelayed(0, 2000);
    	}else{
    		Intent exitIntent = new Intent();
    		exitIntent.setAction("DUOYING.EXIT_ACTION");
    		sendBroadcast(exitIntent);
    		DYApplication.lockShowing=false;
    		
    		finish();
    	}
	}
	
	LockPattern patternView;
	Activity activity = this;
	String savedPattern = null;
	int lockMode = -1;
	boolean exitPending=false;

	private TextView nameText, descText,noticeText;
	private LinearLayout forgetView;

	void showMessage(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
		// The message is both shown as a toast and kept in the description label.
		descText.setText(msg);
	}

	void showForgetView(boolean isShow) {
		if (isShow) {
			noticeText.setVisibility(View.GONE);
			forgetView.setVisibility(View.VISIBLE);
		} else {
			noticeText.setVisibility(View.VISIBLE);
			forgetView.setVisibility(View.GONE);
		}
	}

	final void requestResetCode() {
		FinalHttp http = new FinalHttp();
		final String url = ApiUrls.getResetCodeUrl();
		// The request is signed with the token's access token and secret; a missing token throws
		// here.
		final Token token = com.prilator.util.AppUtils.getToken((Context) activity);
		com.prilator.util.AppUtils.addAuthHeader(
				http,
				RequestSigner.sign(url, null, token.getAccessToken(),
						token.getTokenSecret()));

		http.get(url, new ResetCodeCallback(this));
	}

	Handler handler = new ExitResetHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.lock_layout);
		lockMode = getIntent().getIntExtra("lock", -1);
		patternView = (LockPattern) findViewById(R.id.lockPattern9);
		noticeText = (TextView) findViewById(R.id.notice_view);
		forgetView = (LinearLayout) findViewById(R.id.forget_view);

		String name = "";
		try {
			nameText = (TextView) findViewById(R.id.name_tv);
			phone = com.prilator.util.AppUtils.getPhone(activity);

			// Masks the middle of the number, so 12345678901 shows as 123****8901. A missing or
			// short number throws, and the name stays empty.
			name += phone.substring(0, 3) + "****"
					+ phone.substring(phone.length() - 4);
		} catch (Exception ex) {
		}
		nameText.setText(name + "");

		descText = (TextView) findViewById(R.id.des_tv);

		if (lockMode == LockActivity.modeCreate) {
			// Creating a pattern first clears the lock flag and the saved pattern for this phone,
			// so the check below finds no pattern and hides the forgot option.
			com.prilator.util.AppUtils.setLockFlag(this, false);
			
			com.prilator.util.AppUtils.savePattern(this, phone, "");
			maxAttempts = 5;// 最大尝试次数5
			showMessage("");
		}
		String patternStr = com.prilator.util.AppUtils.getPattern(this, phone);
		// getPattern must not return null, since equals is called on its result.
		if (!patternStr.equals("")) {
			descText.setText("请输入已设置手势密码");
			showForgetView(true);
		} else {
			showForgetView(false);
		}

		patternView
				.setOnCompleteListener(new PatternCompleteListener(this));

		findViewById(R.id.lock_left_btn).setOnClickListener(
				new LockLeftClickListener(this));

		findViewById(R.id.lock_right_btn).setOnClickListener(
				new LockRightClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (com.prilator.util.AppUtils.isLockTimeEnabled(activity)
				&& (lockMode != LockActivity.modeCreate && lockMode != LockActivity.modeReset)) {
			long lockTimeDate = com.prilator.util.AppUtils.getLockTime(activity);
			Date storedDate = new Date(lockTimeDate);
			Date now = new Date();

			// The stored lock time is read as epoch milliseconds; until now passes it, the lock is
			// dismissed without input. Create and reset modes always stay.
			boolean timeOut = now.after(storedDate);
			if (!timeOut) {
				DYApplication.lockShowing=false;
				finish();
			}
		}
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		DYApplication.lockShowing=false;
	}
}
