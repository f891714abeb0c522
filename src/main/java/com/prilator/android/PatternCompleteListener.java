/*
 * Handles each drawn pattern on the lock screen, choosing between setting a pattern and checking
 * one by whether a pattern is stored for the screen's phone. The state lives on the activity:
 * savedPattern holds the first of the two set-up draws between calls, and the static
 * LockActivity.maxAttempts counts misses across lock screens. An empty stored pattern means none
 * is set, so storing "" is how passing in reset or exit mode, and lockout, clear it. close()
 * clears the application's lockShowing flag before it finishes the screen.
 */
package com.prilator.android;

import android.content.Intent;

import com.prilator.custom.LockPattern;
import com.prilator.util.AppUtils;

/**
 * A pattern drawn on the earlier gesture lock (at least 4 points). Without a saved pattern it is
 * created: drawn twice alike, it is saved and the lock switched on. With one it is checked: a
 * match passes the lock (modeReset: the old pattern is dropped and a new one drawn; modeExit: the
 * lock is switched off); each miss counts down maxAttempts, and the last signs the user out, drops
 * the pattern and opens the login.
 */
class PatternCompleteListener implements LockPattern.OnCompleteListener {

	private final LockActivity activity;

	PatternCompleteListener(LockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String password) {
		// Too short a pattern is refused before any lookup, so it neither counts as a miss nor
		// fills the first set-up draw.
		if (password.length() < 4) {
			activity.showMessage("请连接至少4个点");
			return;
		}
		String pattern = AppUtils.getPattern(activity, activity.phone);
		if ("".equals(pattern)) {
			create(password);
		} else if (pattern.equals(password)) {
			passed();
		} else {
			missed();
		}
	}

	private void create(String password) {
		// The first draw is only held in memory; nothing is saved until a second draw matches it.
		if (activity.savedPattern == null) {
			activity.savedPattern = password;
			activity.showMessage("请再次绘制手势密码");
		} else if (activity.savedPattern.equals(password)) {
			AppUtils.savePattern(activity, activity.phone, password);
			AppUtils.setLockFlag(activity, true);
			AppUtils.refreshLockTime(activity);
			activity.showMessage("手势密码设置成功");
			close();
		} else {
			// A mismatch drops the first draw as well, so set-up starts again from two fresh
			// draws.
			activity.savedPattern = null;
			activity.showMessage("两次绘制的手势密码不一致，请重新绘制");
		}
	}

	private void passed() {
		// Any pass restores the full count, so the misses before it are forgotten.
		LockActivity.maxAttempts = 5;
		if (activity.lockMode == LockActivity.modeReset) {
			// Storing "" makes the next draw go to create(), and clearing savedPattern makes that
			// draw the first of the two.
			AppUtils.savePattern(activity, activity.phone, "");
			activity.savedPattern = null;
			activity.showForgetView(false);
			activity.showMessage("请绘制新的手势密码");
		} else if (activity.lockMode == LockActivity.modeExit) {
			AppUtils.savePattern(activity, activity.phone, "");
			AppUtils.setLockFlag(activity, false);
			close();
		} else {
			AppUtils.refreshLockTime(activity);
			close();
		}
	}

	private void missed() {
		// Starting from 5, the fifth miss in a row brings the count to 0 and ends in lockout;
		// before that the remaining count is shown.
		LockActivity.maxAttempts--;
		if (LockActivity.maxAttempts > 0) {
			activity.showMessage("手势密码错误，还可以再绘制" + LockActivity.maxAttempts + "次");
			return;
		}
		// Reset before leaving, so the next lock screen starts with the full count again.
		LockActivity.maxAttempts = 5;
		AppUtils.savePattern(activity, activity.phone, "");
		AppUtils.logout(activity);
		activity.showMessage("手势密码错误次数过多，请重新登录");
		activity.startActivity(new Intent(activity, LoginActivity.class));
		close();
	}

	private void close() {
		DYApplication.lockShowing = false;
		activity.finish();
	}
}
