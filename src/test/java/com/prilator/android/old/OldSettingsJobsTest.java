/*
 * Drives the settings screens through Robolectric against a StubServer started fresh for each
 * test: the LockActivity gesture lock in its create, verify, reset and exit modes, the
 * SettingLockActivity password switch, SettingActivity with its logout, the about and
 * customer-service screens, and PhonePmActivity's appointment form. Each test signs in through
 * AppHost where it needs a user and opens screens with open(). It drives them with draw(), clicks
 * and dialog buttons, then checks what AppUtils stored, what the server recorded, the latest toast
 * and the next started intent. setUp must run before any screen opens, and tearDown closes screens
 * before the server stops.
 */
package com.prilator.android.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.prilator.AppHost;
import com.prilator.android.AboutActivity;
import com.prilator.android.AboutWebActivity;
import com.prilator.android.CustomerKfActivity;
import com.prilator.android.CustomerServiceActivity;
import com.prilator.android.LockActivity;
import com.prilator.android.R;
import com.prilator.android.SettingActivity;
import com.prilator.android.SettingLockActivity;
import com.prilator.android.auth.BindBankCardActivity;
import com.prilator.android.more.PhonePmActivity;
import com.prilator.android.settings.AccountSettingActivity;
import com.prilator.android.tab.TabActivityGroup;
import com.prilator.common.ApiUrls;
import com.prilator.custom.LockPattern;
import com.prilator.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StubServer;

/**
 * The earlier version's gesture lock and its switch, the settings page, about, customer service
 * and the phone appointment, on the stand-in server's old addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class OldSettingsJobsTest {

    /**
     * One mobile number is signed in by most tests; the lock and settings screens show it masked,
     * keeping the first three and last four digits, as 138****0001.
     */
    private static final String USER = "13800000001";

    /**
     * Started anew for every test in setUp and stopped in tearDown, so seeded users, saved codes
     * and recorded appointments never carry over between tests.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // rebaseOldAddresses takes the running server, so the server is started first and these
        // two calls keep this order.
        AppHost.rebaseOldAddresses(server);
        // LockActivity.maxAttempts is a static field, so it outlives a single test; setting it to
        // 5 each time is what the wrong-pattern test counts on, with four tries left after the
        // first miss and a sign-out on the fifth.
        LockActivity.maxAttempts = 5;
    }

    @After
    public void tearDown() {
        // Screens are closed while the server still answers, then the server is stopped.
        AppHost.closeScreens();
        server.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass fills in the target on the caller's intent, so extras put on it before the
        // call, such as the lock mode, go with it to AppHost.launch.
        return AppHost.launch(type, intent.setClass(app(), type));
    }

    /** The next screen the activity started, passing over the system's permission requests. */
    private static Intent started(Activity from) {
        Intent intent;
        // Each call pops started intents in order and consumes the ones it passes, so two calls on
        // one screen return two successive starts.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            // Intents with neither a component nor data, such as permission requests, are skipped;
            // a dial intent has only a tel: URI and is still kept.
            if (intent.getComponent() != null || intent.getData() != null) {
                return intent;
            }
        }
        // Null when the activity started nothing except skipped intents.
        return null;
    }

    /** Draws the pattern (nodes 1..9, row by row) with one finger across the lock's grid. */
    private static void draw(Activity lock, String pattern) {
        LockPattern grid = lock.findViewById(R.id.lockPattern9);
        // The grid is treated as a centred square of 3×3 cells sized by its shorter side; a
        // 900×1200 grid gives cells of 300, left 0 and top 150.
        float cell = Math.min(grid.getWidth(), grid.getHeight()) / 3f;
        float left = (grid.getWidth() - 3 * cell) / 2f;
        float top = (grid.getHeight() - 3 * cell) / 2f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < pattern.length(); i++) {
            // Characters '1' to '9' become nodes 0 to 8; '5' is node 4, column 4%3=1 and row
            // 4/3=1, so with 300-pixel cells its centre is left+450, top+450.
            int node = pattern.charAt(i) - '1';
            float x = left + cell * (node % 3) + cell / 2f;
            float y = top + cell * (node / 3) + cell / 2f;
            // The first point presses down and the rest move, each event 50 ms after the previous
            // one, all sharing one down time so the grid reads a single gesture.
            grid.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50,
                    i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == pattern.length() - 1) {
                // The finger lifts at the last node, 20 ms after its move, which ends the pattern.
                grid.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50 + 20, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Idling the main looper runs what the lock posts after the gesture, so hints, toasts and
        // finishing are in place for the asserts that follow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String pattern() {
        // The pattern AppUtils keeps for USER; the tests read an empty string when none is saved
        // or after it is cleared.
        return AppUtils.getPattern(app(), USER);
    }

    private static LockActivity lock(int mode) {
        return open(LockActivity.class, new Intent().putExtra("lock", mode));
    }

    private static String hint(Activity lock) {
        // The lock's hint line, which the tests read to follow each step of a drawing.
        return ((TextView) lock.findViewById(R.id.des_tv)).getText().toString();
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void theUserCreatesAGesturePatternByDrawingItTwice() throws Exception {
        // A session is needed so the lock has a user to store the pattern for and a number to
        // show.
        AppHost.signIn(server, USER);
        LockActivity lock = lock(LockActivity.modeCreate);
        assertTrue(AppHost.shownTexts(lock).contains("138****0001"));
        // Four nodes is the least the lock takes; the first drawing only moves the hint on to
        // asking for the same pattern again.
        draw(lock, "1235");
        assertEquals("请再次绘制手势密码", hint(lock));
        draw(lock, "1235");
        // A matching second drawing finishes the screen, stores the pattern and toasts success.
        assertTrue(lock.isFinishing());
        assertEquals("1235", pattern());
        assertEquals("手势密码设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theGesturePatternIsVerified() throws Exception {
        AppHost.signIn(server, USER);
        // Saved directly through AppUtils so the verify mode has a pattern to compare against
        // without going through create.
        AppUtils.savePattern(app(), USER, "7415");
        LockActivity lock = lock(LockActivity.modeVerify);
        assertEquals("请输入已设置手势密码", hint(lock));
        assertTrue(AppHost.shownTexts(lock).contains("忘记手势密码"));
        // The right pattern finishes the screen and leaves the stored pattern unchanged.
        draw(lock, "7415");
        assertTrue(lock.isFinishing());
        assertEquals("7415", pattern());
    }

    @Test
    public void theGesturePatternIsResetAfterTheOldOneOrByTheResetCode() throws Exception {
        AppHost.signIn(server, USER);
        AppUtils.savePattern(app(), USER, "7415");
        LockActivity reset = lock(LockActivity.modeReset);
        // Reset mode first wants the current pattern, then takes a new one drawn twice, as in
        // create.
        draw(reset, "7415");
        assertEquals("请绘制新的手势密码", hint(reset));
        draw(reset, "2589");
        draw(reset, "2589");
        assertTrue(reset.isFinishing());
        assertEquals("2589", pattern());

        // Forgotten: the server sends the reset code to the signed-in user and a new one is drawn.
        LockActivity forgot = lock(LockActivity.modeVerify);
        // Forgetting calls the server, so the test waits on the hint instead of asserting at once;
        // the server keeps a code for the user, the saved pattern is cleared to empty and the same
        // screen then accepts a new one drawn twice.
        AppHost.click(forgot, "忘记手势密码");
        AppHost.waitUntil("the reset", () -> "手势密码已重置，请重新绘制".equals(hint(forgot)));
        assertTrue(server.state().lastCode(USER) != null);
        assertEquals("", pattern());
        draw(forgot, "3579");
        draw(forgot, "3579");
        assertTrue(forgot.isFinishing());
        assertEquals("3579", pattern());
    }

    @Test
    public void theLockIsSwitchedOnAndOff() throws Exception {
        AppHost.signIn(server, USER);
        // Opened with no lock password set, so the switch starts off and the modify row is hidden.
        SettingLockActivity setting = open(SettingLockActivity.class, new Intent());
        CheckBox lockSwitch = setting.findViewById(R.id.lock_cb);
        assertFalse(lockSwitch.isChecked());
        assertEquals(View.GONE, setting.findViewById(R.id.modify_rl).getVisibility());

        // Turning the switch on opens a dialog titled with the masked number; the password typed
        // into et_box is stored on OK, and the switch is ticked and the modify row shown.
        lockSwitch.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("138****0001", shadowOf(dialog).getTitle().toString());
        ((EditText) dialog.findViewById(R.id.et_box)).setText("1478");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle runs the dialog's click handling before the stored password is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1478", AppUtils.getLockPassword(app(), USER));
        assertTrue(lockSwitch.isChecked());
        assertTrue(AppHost.shownTexts(setting).contains("修改密码锁"));

        // Switching it off asks for the password: a cancel keeps the lock.
        lockSwitch.performClick();
        // The negative button leaves both the stored password and the ticked switch as they were.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1478", AppUtils.getLockPassword(app(), USER));
        assertTrue(lockSwitch.isChecked());

        // The right password under OK clears the stored one to empty, unticks the switch and hides
        // the modify row again.
        lockSwitch.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_box)).setText("1478");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", AppUtils.getLockPassword(app(), USER));
        assertFalse(lockSwitch.isChecked());
        assertEquals(View.GONE, setting.findViewById(R.id.modify_rl).getVisibility());
    }

    @Test
    public void theSettingsPageShowsTheAccountAndLogsOut() throws Exception {
        AppHost.signIn(server, USER);
        SettingActivity settings = open(SettingActivity.class, new Intent());
        // The account comes from the server, so the test waits until its binding state shows
        // before checking the number and the masked real name.
        AppHost.waitUntil("the account", () -> AppHost.shownTexts(settings).contains("已绑定"));
        assertTrue(AppHost.shownTexts(settings).contains(USER));
        assertTrue(AppHost.shownTexts(settings).contains("*三"));

        AppHost.click(settings, "手势密码");
        // started() reads the next started intent, so each row's target is checked right after its
        // own click.
        assertEquals(SettingLockActivity.class.getName(), started(settings).getComponent().getClassName());
        settings.findViewById(R.id.yinhangka_rl).performClick();
        assertEquals(AccountSettingActivity.class.getName(), started(settings).getComponent().getClassName());

        AppHost.click(settings, "退出登录");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退出登录？", ((TextView) confirm.getWindow().findViewById(R.id.content_tv)).getText().toString());
        // Confirming the logout dialog clears the login token and starts TabActivityGroup.
        confirm.getWindow().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AppUtils.getLoginToken(app()));
        assertEquals(TabActivityGroup.class.getName(), started(settings).getComponent().getClassName());
    }

    @Test
    public void theAboutPageOpensTheAppsAboutPage() throws Exception {
        // Runs without signing in; the about screens are opened with no session.
        AboutActivity about = open(AboutActivity.class, new Intent());
        AppHost.click(about, "关于我们");
        Intent next = started(about);
        assertEquals(AboutWebActivity.class.getName(), next.getComponent().getClassName());
        // The intent the about screen built is launched as is, so the web screen gets whatever it
        // put there and is checked to load ApiUrls.aboutUrl.
        AboutWebActivity page = open(AboutWebActivity.class, next);
        assertEquals(ApiUrls.aboutUrl, shadowOf((WebView) page.findViewById(R.id.webshow)).getLastLoadedUrl());
        assertEquals("关于我们", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void customerServiceCallsOrOpensWeChatAndQq() throws Exception {
        CustomerServiceActivity service = open(CustomerServiceActivity.class, new Intent());
        AppHost.click(service, "客服电话");
        // The dial intent has no component, only its tel: data, which is why started() keeps
        // intents with data.
        Intent dial = started(service);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getData().toString());

        AppHost.click(service, "QQ客服");
        // Robolectric has no QQ client installed, so this row only toasts and starts nothing.
        assertEquals("您的手机暂未安装QQ客户端", ShadowToast.getTextOfLatestToast());

        AppHost.click(service, "微信客服");
        Intent kf = started(service);
        assertEquals(CustomerKfActivity.class.getName(), kf.getComponent().getClassName());
        // Opening the WeChat screen toasts that the account was copied; its button then starts an
        // intent for the WeChat app's package.
        CustomerKfActivity weChat = open(CustomerKfActivity.class, kf);
        assertEquals("微信号已复制成功，请按步骤进行关注", ShadowToast.getTextOfLatestToast());
        AppHost.click(weChat, "打开微信");
        assertEquals("com.tencent.mm", started(weChat).getComponent().getPackageName());
    }

    @Test
    public void aPhoneAppointmentIsBooked() throws Exception {
        PhonePmActivity pm = open(PhonePmActivity.class, new Intent());
        AppHost.enter(pm, "请输入您的姓名", "李四");
        AppHost.enter(pm, "请输入手机号", "13700000000");
        AppHost.click(pm, "提交");
        // The submit goes to the server, so the test waits for the screen to finish before reading
        // the toast and the recorded booking.
        AppHost.waitUntil("the appointment", pm::isFinishing);
        assertEquals("预约成功，理财顾问将在1个工作日内与您联系", ShadowToast.getTextOfLatestToast());
        // phoneAppointments keeps bookings in order; index 0 is this test's only one, since the
        // server is new for each test.
        Map<String, Object> booked = server.state().phoneAppointments.get(0);
        assertEquals("李四", booked.get("name"));
        assertEquals("13700000000", booked.get("mobile"));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void theLockWantsFourPointsAndTheSamePatternTwice() throws Exception {
        AppHost.signIn(server, USER);
        LockActivity lock = lock(LockActivity.modeCreate);
        // Three nodes are refused with a hint and do not count as a first drawing; 1235 and then
        // 1236 differ in their last node, which asks again and saves nothing.
        draw(lock, "123");
        assertEquals("请连接至少4个点", hint(lock));
        draw(lock, "1235");
        draw(lock, "1236");
        assertEquals("两次绘制的手势密码不一致，请重新绘制", hint(lock));
        assertEquals("", pattern());
        // Only a pair of equal drawings after the mismatch stores the pattern.
        draw(lock, "1478");
        draw(lock, "1478");
        assertEquals("1478", pattern());

        // The exit mode switches the lock off with the pattern.
        LockActivity off = lock(LockActivity.modeExit);
        // Drawing the stored pattern in exit mode finishes the screen and clears the pattern to
        // empty.
        draw(off, "1478");
        assertTrue(off.isFinishing());
        assertEquals("", pattern());
    }

    @Test
    public void fiveWrongPatternsOrSwitchingAccountSignTheUserOut() throws Exception {
        AppHost.signIn(server, USER);
        AppUtils.savePattern(app(), USER, "7415");
        LockActivity lock = lock(LockActivity.modeVerify);
        // The first four misses count the tries left down from 4 to 1, as maxAttempts from setUp
        // allows; the fifth, with none left, signs the user out.
        for (int left = 4; left > 0; left--) {
            draw(lock, "1235");
            assertEquals("手势密码错误，还可以再绘制" + left + "次", hint(lock));
        }
        draw(lock, "1235");
        assertEquals("手势密码错误次数过多，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(lock.isFinishing());
        // The sign-out clears both the login token and the lock password and starts LoginActivity,
        // named by its class name string.
        assertNull(AppUtils.getLoginToken(app()));
        assertEquals("", AppUtils.getLockPassword(app(), USER));
        assertEquals("com.prilator.android.LoginActivity", started(lock).getComponent().getClassName());

        // Signing in again after the forced sign-out gives the switch-account path a fresh
        // session.
        AppHost.signIn(server, USER);
        AppUtils.savePattern(app(), USER, "7415");
        LockActivity other = lock(LockActivity.modeVerify);
        // Switching account signs out in the same way without any wrong drawing.
        AppHost.click(other, "切换账号");
        assertTrue(other.isFinishing());
        assertNull(AppUtils.getLoginToken(app()));
        assertEquals("com.prilator.android.LoginActivity", started(other).getComponent().getClassName());
    }

    @Test
    public void theSettingsPageSendsAnUnverifiedUserToBindingAndAStaleSessionToTheLogin() throws Exception {
        // This second seeded number has no real-name verification, so both the verification row
        // and the card row lead to BindBankCardActivity.
        AppHost.signIn(server, "13800000002");
        SettingActivity settings = open(SettingActivity.class, new Intent());
        AppHost.waitUntil("the account", () -> AppHost.shownTexts(settings).contains("13800000002"));
        assertTrue(AppHost.shownTexts(settings).contains("未实名认证"));
        AppHost.click(settings, "未实名认证");
        assertEquals(BindBankCardActivity.class.getName(), started(settings).getComponent().getClassName());
        View cardRow = settings.findViewById(R.id.yinhangka_rl);
        // The card row gets its click listener only after the payment settings load, so the test
        // waits on hasOnClickListeners before clicking it.
        AppHost.waitUntil("the payment settings", cardRow::hasOnClickListeners);
        cardRow.performClick();
        assertEquals(BindBankCardActivity.class.getName(), started(settings).getComponent().getClassName());

        // Ending the user's session on the server leaves the app holding a token the server now
        // refuses; the next settings screen toasts the expired login, clears the token and starts
        // the login screen.
        server.state().signOut(server.state().user("13800000002"));
        SettingActivity stale = open(SettingActivity.class, new Intent());
        AppHost.waitUntil("the refusal", () -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppUtils.getLoginToken(app()));
        assertTrue(started(stale).getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void thePhoneAppointmentWantsANameAndAMobile() throws Exception {
        PhonePmActivity pm = open(PhonePmActivity.class, new Intent());
        // An empty submit fails on the name first; a seven-digit mobile then fails the number
        // check, and nothing reaches the server or closes the screen.
        AppHost.click(pm, "提交");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        AppHost.enter(pm, "请输入您的姓名", "李四");
        AppHost.enter(pm, "请输入手机号", "1370000");
        AppHost.click(pm, "提交");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state().phoneAppointments.isEmpty());
        assertFalse(pm.isFinishing());
    }
}
