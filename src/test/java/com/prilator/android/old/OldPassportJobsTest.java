/*
 * Drives the old login screens end to end under Robolectric, against a local server whose old
 * addresses AppHost points at. A mobile entered on the login screen leads to the password screen
 * for a known account or to the set-password screen for a new one, and from either to login,
 * sign-up or password reset. Screens are opened through open, which records their controllers so
 * tearDown can destroy them. started and next follow the intents a screen fires, and waitUntil
 * polls until asynchronous requests have landed. Results are checked against the server's account
 * record and against what AppUtils stored.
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
import android.widget.CheckBox;
import android.widget.EditText;

import com.prilator.AppHost;
import com.prilator.android.LoginActivity;
import com.prilator.android.PwdActivity;
import com.prilator.android.PwdSetActivity;
import com.prilator.android.R;
import com.prilator.android.RegisterActivity;
import com.prilator.android.ResetPwdActivity;
import com.prilator.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * The earlier version's login: logging in with a mobile and a password, signing up with a code and
 * the agreement, and resetting a forgotten password, on the stand-in server's old addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class OldPassportJobsTest {

    /**
     * USER is an account the server starts with, and abc12345 logs it in. NEW_MOBILE has no
     * account, so the mobile check sends it down the sign-up path.
     */
    private static final String USER = "13800000001";
    private static final String NEW_MOBILE = "13900000009";

    private StubServer server;
    /**
     * Holds the controller of every screen this test opened, including those opened by next, so
     * that tearDown can take each through pause, stop and destroy.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test keeps account changes from one test out of the next.
        // rebaseOldAddresses takes the server just started, so it must come after this line.
        server = AppHost.startServer();
        AppHost.rebaseOldAddresses(server);
    }

    @After
    public void tearDown() {
        // closeScreens runs first. A screen it already tore down may throw on the lifecycle calls
        // below, and the catch swallows that so the remaining screens and the server are still
        // stopped.
        AppHost.closeScreens();
        // Destroyed screens stop their code countdowns.
        for (ActivityController<? extends Activity> screen : opened) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        server.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume, so its views exist before the
        // test touches them. setClass fills in the component while leaving the intent's extras as
        // they are.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent.setClass(app(), type)).setup();
        opened.add(screen);
        return screen.get();
    }

    /** The next screen the activity started, passing over the system's permission requests. */
    private static Intent started(Activity from) {
        Intent intent;
        // Intents with no component are passed over so only a screen counts. Null means the queue
        // emptied without one, which tests use to assert that nothing was started.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) {
                return intent;
            }
        }
        return null;
    }

    /** Waits for the screen to start the next one and opens it. */
    private Activity next(Activity from) throws ClassNotFoundException {
        // The one-slot array lets the lambda hand the found intent out. Each poll pops intents
        // from the queue, so the one found has to be kept and can't be looked up again.
        Intent[] next = new Intent[1];
        AppHost.waitUntil("a screen started by " + from.getClass().getSimpleName(),
                () -> (next[0] = started(from)) != null);
        // The class is loaded by the name in the intent's component and opened with that same
        // intent, so extras such as the mobile reach the new screen.
        return open(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
    }

    private static void waitForToast(String text) {
        // Only the latest toast is compared, so a wait ends at once if that text is already
        // showing. The tests only wait on a text that differs from the toast before it.
        AppHost.waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The login screen, its mobile entered and checked: the screen it goes on to. */
    private Activity checkMobile(LoginActivity login, String mobile) throws ClassNotFoundException {
        // The field is found by its hint and the button by its label, the same way every step
        // below drives the screens.
        AppHost.enter(login, "请输入手机号", mobile);
        AppHost.click(login, "下一步");
        return next(login);
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void theUserLogsInWithMobileAndPassword() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        // USER already has an account, so the mobile check leads to the password screen.
        Activity pwd = checkMobile(login, USER);
        assertEquals(PwdActivity.class, pwd.getClass());

        AppHost.enter(pwd, "请输入登录密码", "abc12345");
        AppHost.click(pwd, "登录");
        // The login request is asynchronous, and the password screen finishing marks its end.
        // After that, the token and mobile that AppUtils stored must match the server's record.
        AppHost.waitUntil("the login", pwd::isFinishing);
        assertEquals(server.state().user(USER).accessToken, AppUtils.getLoginToken(app()));
        assertEquals(USER, AppUtils.getUserMobile(app()));
        assertTrue(AppUtils.isAuthenticated(app()));
        assertTrue(login.isFinishing());
    }

    @Test
    public void aNewUserSignsUpWithTheCodeAndTheAgreement() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        // NEW_MOBILE has no account, so the check leads to the set-password screen, which shows
        // the mobile that was entered.
        Activity set = checkMobile(login, NEW_MOBILE);
        assertEquals(PwdSetActivity.class, set.getClass());
        assertTrue(AppHost.shownTexts(set).contains(NEW_MOBILE));
        AppHost.enter(set, "请设置登录密码", "pass1234");
        AppHost.enter(set, "请再次输入登录密码", "pass1234");
        AppHost.click(set, "确定");

        // The code goes out as the screen opens.
        Activity register = next(set);
        // The wait needs both the code on the server and the code button disabled, which shows the
        // countdown has begun. The message text then shows the mobile with its middle four digits
        // masked.
        AppHost.waitUntil("the code", () -> server.state().lastCode(NEW_MOBILE) != null
                && !register.findViewById(R.id.code_btn).isEnabled());
        assertTrue(AppHost.shownTexts(register).contains("已发送验证短信（免费）到您的手机号码139****0009"));
        // The code is read back from the server's record instead of from a message.
        AppHost.enter(register, "请输入验证码", server.state().lastCode(NEW_MOBILE));
        AppHost.enter(register, "请设置登录密码（至少6位）", "pass1234");
        ((CheckBox) register.findViewById(R.id.cb)).setChecked(true);
        AppHost.click(register, "注册");

        AppHost.waitUntil("the sign-up and the login", register::isFinishing);
        // Both screens were given pass1234, and the server now holds it as the account's password.
        assertEquals("pass1234", server.state().user(NEW_MOBILE).password);
        assertEquals(server.state().user(NEW_MOBILE).accessToken, AppUtils.getLoginToken(app()));
        assertEquals(NEW_MOBILE, AppUtils.getUserMobile(app()));
        // The login's broadcast closes the steps before.
        assertTrue(set.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aForgottenPasswordIsResetWithACode() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        Activity pwd = checkMobile(login, USER);
        AppHost.click(pwd, "忘记密码？");
        Activity reset = next(pwd);
        assertEquals(ResetPwdActivity.class, reset.getClass());

        // Unlike the register screen, the reset screen sends a code only when its button is
        // pressed.
        AppHost.click(reset, "获取验证码");
        AppHost.waitUntil("the code", () -> server.state().lastCode(USER) != null);
        AppHost.enter(reset, "请输入验证码", server.state().lastCode(USER));
        AppHost.enter(reset, "请设置新登录密码（至少6位）", "newpass99");
        AppHost.click(reset, "确定");

        AppHost.waitUntil("the reset and the login", reset::isFinishing);
        // A successful reset also logs in, storing the server's token and finishing the password
        // and login screens beneath.
        assertEquals("newpass99", server.state().user(USER).password);
        assertEquals(server.state().user(USER).accessToken, AppUtils.getLoginToken(app()));
        assertTrue(pwd.isFinishing());
        assertTrue(login.isFinishing());
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void theLoginChecksTheMobileAndThePassword() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        // A five-digit mobile fails the format check on the device. The error lands on usr_et and
        // no screen is started.
        AppHost.enter(login, "请输入手机号", "12345");
        AppHost.click(login, "下一步");
        assertEquals("请输入正确的手机号码", ((EditText) login.findViewById(R.id.usr_et)).getError().toString());
        assertNull(started(login));

        // The password screen can be opened directly with the mobile extra, without going through
        // the login screen.
        PwdActivity pwd = open(PwdActivity.class, new Intent().putExtra("mobile", USER));
        AppHost.click(pwd, "登录");
        // The empty-password check runs on the device, so its toast is already there. The
        // wrong-password toast depends on the server's reply and has to be waited for.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        AppHost.enter(pwd, "请输入登录密码", "wrong123");
        AppHost.click(pwd, "登录");
        waitForToast("密码错误，请重新输入");

        // An account made with a code only has no password.
        PwdActivity fast = open(PwdActivity.class, new Intent().putExtra("mobile", "13800000002"));
        AppHost.enter(fast, "请输入登录密码", "abc12345");
        AppHost.click(fast, "登录");
        waitForToast("您还未设置登录密码，请使用验证码登录");
        // None of the failed attempts finishes a screen or stores a token.
        assertFalse(pwd.isFinishing() || fast.isFinishing());
        assertNull(AppUtils.getLoginToken(app()));
    }

    @Test
    public void anAccountSignedInElsewhereIsToldSoOnTheLogin() throws Exception {
        // The code extra 40102 makes the login screen show a notice dialog as soon as it opens.
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("code", 40102));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertTrue(shadowOf(notice).getMessage().toString().startsWith("您的账号已在其他设备登录"));
        // Pressing the positive button dismisses the notice and leaves the login screen open for a
        // fresh login.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(notice.isShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void theSignUpChecksThePasswordTheCodeAndTheAgreement() throws Exception {
        PwdSetActivity set = open(PwdSetActivity.class, new Intent().putExtra("mobile", NEW_MOBILE));
        AppHost.click(set, "确定");
        // The set-password checks run in this order: empty, mismatch, then length. "abc" entered
        // twice passes the match only to fail the 6 to 12 length rule. No server is involved, so
        // each toast is checked at once.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        AppHost.enter(set, "请设置登录密码", "abc");
        AppHost.enter(set, "请再次输入登录密码", "abd");
        AppHost.click(set, "确定");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        AppHost.enter(set, "请再次输入登录密码", "abc");
        AppHost.click(set, "确定");
        assertEquals("密码长度为6～12位", ShadowToast.getTextOfLatestToast());
        assertNull(started(set));

        // Opened directly, the register screen sends a code by itself. The wait makes sure one
        // exists before the checks begin.
        RegisterActivity register = open(RegisterActivity.class, new Intent().putExtra("mobile", NEW_MOBILE));
        AppHost.waitUntil("the code", () -> server.state().lastCode(NEW_MOBILE) != null);
        AppHost.click(register, "注册");
        // The device checks run in order: code present, password at least 6, agreement ticked.
        // Only then does 000000 reach the server, which refuses it.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        AppHost.enter(register, "请输入验证码", "000000");
        AppHost.enter(register, "请设置登录密码（至少6位）", "12345");
        AppHost.click(register, "注册");
        assertEquals("密码长度最短为6位", ShadowToast.getTextOfLatestToast());
        AppHost.enter(register, "请设置登录密码（至少6位）", "pass1234");
        AppHost.click(register, "注册");
        assertEquals("请阅读并同意《用户服务协议》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) register.findViewById(R.id.cb)).setChecked(true);
        AppHost.click(register, "注册");
        waitForToast("验证码错误，请重新输入");
        // A refused code creates no account and leaves the register button enabled for another
        // try.
        assertNull(server.state().user(NEW_MOBILE));
        assertTrue(register.findViewById(R.id.register_btn).isEnabled());
    }

    @Test
    public void theResetChecksTheCodeAndThePassword() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        Activity pwd = checkMobile(login, USER);
        AppHost.click(pwd, "忘记密码？");
        Activity reset = next(pwd);
        AppHost.enter(reset, "请输入验证码", "000000");
        AppHost.enter(reset, "请设置新登录密码（至少6位）", "12345");
        AppHost.click(reset, "确定");
        // The length check runs on the device before anything is sent. Only with a valid password
        // does the wrong code reach the server, and after that refusal the old password abc12345
        // is still in place.
        assertEquals("密码长度最短为6位", ShadowToast.getTextOfLatestToast());
        AppHost.enter(reset, "请设置新登录密码（至少6位）", "newpass99");
        AppHost.click(reset, "确定");
        waitForToast("验证码错误，请重新输入");
        assertEquals("abc12345", server.state().user(USER).password);
        assertFalse(reset.isFinishing());
    }
}
