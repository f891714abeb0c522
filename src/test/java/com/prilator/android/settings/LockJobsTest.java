/*
 * Exercises the gesture lock: setting a pattern from the account screen, turning it off, and
 * unlocking when the app returns after the lock timeout. A helper draws patterns as one finger's
 * touch events on the nine-dot grid, and the stored pattern is read back from preferences under
 * "lock" plus the mobile. Return-after-a-break cases are staged by storing a pattern and
 * back-dating the saved lock time before launching home. Wrong or forgotten patterns are checked
 * to sign the user out both locally and on the server.
 */
package com.prilator.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.MotionEvent;

import com.prilator.AppHost;
import com.prilator.android.HomeActivity;
import com.prilator.android.passport.LoginActivity;
import com.prilator.util.AppUtils;
import com.prilator.util.PrefsUtils;
import com.takwolf.android.lock9.Lock9View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import server.StubServer;

/** The gesture password: setting it, turning it off, and unlocking after the app was away. */
@RunWith(RobolectricTestRunner.class)
public class LockJobsTest {

    private static final String MOBILE = "13800000001";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // Every test runs signed in, because the pattern key and the lock screen's masked mobile
        // belong to this user.
        AppHost.signIn(server, MOBILE);
    }

    @After
    public void tearDown() {
        AppHost.closeScreens();
        server.stop();
    }

    /** Draws the pattern (nodes 1..9, row by row) with one finger across the grid. */
    private static void draw(Activity lock, String pattern) {
        Lock9View grid = lock.findViewById(com.prilator.android.R.id.id_lv_lock);
        // The grid is split into a square of three by three cells, centred on the longer side; for
        // a 300 by 450 grid the cell is 100, left is 0 and top is 75.
        float cell = Math.min(grid.getWidth(), grid.getHeight()) / 3f;
        float left = (grid.getWidth() - 3 * cell) / 2f;
        float top = (grid.getHeight() - 3 * cell) / 2f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < pattern.length(); i++) {
            // Digits 1 to 9 become nodes 0 to 8, row by row; with the numbers above, '5' is node
            // 4, so x = 0 + 100 + 50 = 150 and y = 75 + 100 + 50 = 225, the middle cell's centre.
            int node = pattern.charAt(i) - '1';
            float x = left + cell * (node % 3) + cell / 2f;
            float y = top + cell * (node / 3) + cell / 2f;
            // All events share one down time and are spaced 50 ms apart, so the grid sees a single
            // stroke from the first node onwards.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            grid.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, action, x, y, 0));
            if (i == pattern.length() - 1) {
                // The finger lifts 20 ms after the last node, which ends the stroke and lets the
                // grid judge the pattern.
                grid.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50 + 20, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Runs what the touches posted to the main looper, so prompts, toasts and finishing have
        // happened before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lockKey() {
        // Empty when the lock is off, as the turning-off test asserts.
        return PrefsUtils.getString2(RuntimeEnvironment.getApplication(), "lock" + MOBILE);
    }

    private AccountSettingActivity openAccountSetting() {
        return AppHost.launch(AccountSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountSettingActivity.class).putExtra("isBank", false));
    }

    /** The app comes back after more than the lock's timeout in the background. */
    private HomeActivity comeBackAfterAWhile() {
        // Stores 12369 as the pattern and sets the lock time one second beyond the timeout, so
        // launching home counts as a return after the break and starts the lock screen.
        PrefsUtils.putString(RuntimeEnvironment.getApplication(), "lock" + MOBILE, "12369");
        PrefsUtils.putLong(RuntimeEnvironment.getApplication(), "lock_time",
                System.currentTimeMillis() - AppUtils.LOCK_TIMEOUT_MILLIS - 1000);
        return AppHost.launch(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void theUserSetsAGesturePasswordByDrawingItTwice() throws Exception {
        AccountSettingActivity account = openAccountSetting();
        account.findViewById(com.prilator.android.R.id.id_sv_lock).performClick();
        // follow returns the screen the click started, here the lock screen in setting mode.
        LockActivity lock = (LockActivity) AppHost.follow(account);
        assertTrue(AppHost.shownTexts(lock).contains("取消"));

        draw(lock, "1235");
        // The first drawing only asks for a repeat; the second, matching one saves the pattern and
        // finishes the screen.
        assertTrue(AppHost.shownTexts(lock).contains("请再次绘制手势密码"));
        draw(lock, "1235");
        assertTrue(lock.isFinishing());
        assertEquals("1235", lockKey());

        // Delivering the result back to the account screen is what makes it show the success
        // toast.
        AppHost.returnResult(lock, account);
        assertEquals("手势密码设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUserTurnsTheGesturePasswordOffThenSetsANewOne() throws Exception {
        // With 7415 already stored, tapping the switch opens the lock screen to check the old
        // pattern, showing the masked mobile; drawing it turns the lock off and empties the key.
        PrefsUtils.putString(RuntimeEnvironment.getApplication(), "lock" + MOBILE, "7415");
        AccountSettingActivity account = openAccountSetting();
        View lockSwitch = account.findViewById(com.prilator.android.R.id.id_sv_lock);
        lockSwitch.performClick();
        LockActivity lock = (LockActivity) AppHost.follow(account);
        assertTrue(AppHost.shownTexts(lock).contains("138****0001"));
        draw(lock, "7415");
        AppHost.returnResult(lock, account);
        assertEquals("手势密码已关闭", ShadowToast.getTextOfLatestToast());
        assertTrue(lockKey().isEmpty());

        // With the key now empty, the same switch starts setting a new pattern from scratch.
        lockSwitch.performClick();
        LockActivity newLock = (LockActivity) AppHost.follow(account);
        draw(newLock, "2589");
        draw(newLock, "2589");
        AppHost.returnResult(newLock, account);
        assertEquals("2589", lockKey());
    }

    @Test
    public void aGestureNeedsFourPointsAndTheSameShapeTwice() throws Exception {
        AccountSettingActivity account = openAccountSetting();
        account.findViewById(com.prilator.android.R.id.id_sv_lock).performClick();
        LockActivity lock = (LockActivity) AppHost.follow(account);
        draw(lock, "123");
        // Three nodes are too few; the drawing is rejected with a toast before any repeat is asked
        // for.
        assertEquals("请至少连接4个点", ShadowToast.getTextOfLatestToast());
        draw(lock, "1235");
        draw(lock, "1236");
        // 1235 then 1236 differ, so the screen asks to draw again and stays open.
        assertTrue(AppHost.shownTexts(lock).contains("两次密码不一致，请重新绘制"));
        assertFalse(lock.isFinishing());

        // Cancelling returns without saving, so the key stays empty.
        AppHost.click(lock, "取消");
        AppHost.returnResult(lock, account);
        assertTrue(lockKey().isEmpty());
    }

    @Test
    public void theAppAsksForTheGestureAfterABreakAndOpensOnTheRightOne() throws Exception {
        HomeActivity home = comeBackAfterAWhile();
        LockActivity lock = (LockActivity) AppHost.follow(home);
        draw(lock, "12369");
        assertTrue(lock.isFinishing());
        // The right pattern finishes the screen with RESULT_OK and keeps the user signed in.
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        assertTrue(AppUtils.isLoggedIn(lock));
    }

    @Test
    public void fiveWrongGesturesLogTheUserOut() throws Exception {
        HomeActivity home = comeBackAfterAWhile();
        LockActivity lock = (LockActivity) AppHost.follow(home);
        // The counter runs from 4 down to 1 to match the tries left after each wrong drawing; the
        // fifth wrong one signs out, clears the server's access token and opens login.
        for (int i = 4; i >= 1; i--) {
            draw(lock, "1478");
            assertTrue(AppHost.shownTexts(lock).contains("密码错误，还可以绘制" + i + "次"));
        }
        draw(lock, "1478");
        assertEquals("手势密码绘制错误次数过多，请重新登录", ShadowToast.getTextOfLatestToast());
        Activity login = AppHost.follow(lock);
        assertTrue(login instanceof LoginActivity);
        assertFalse(AppUtils.isLoggedIn(lock));
        assertNull(server.state().user(MOBILE).accessToken);
    }

    @Test
    public void aForgottenGestureLogsOutAndReopensLogin() throws Exception {
        HomeActivity home = comeBackAfterAWhile();
        LockActivity lock = (LockActivity) AppHost.follow(home);
        // Confirming the forgotten-pattern popup signs out the same way as too many wrong
        // drawings.
        AppHost.click(lock, "忘记手势密码");
        AppHost.clickInPopup("确认");
        Activity login = AppHost.follow(lock);
        assertTrue(login instanceof LoginActivity);
        assertFalse(AppUtils.isLoggedIn(lock));
        assertNull(server.state().user(MOBILE).accessToken);
    }
}
