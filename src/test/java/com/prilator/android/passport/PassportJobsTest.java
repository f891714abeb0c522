/*
 * Drives the account flows under Robolectric against a StubServer started for each test: logging
 * in by SMS or voice code or by password, registering, resetting and setting the login password,
 * logging out, logging in from a web page and the two ways a session ends. Tests reach screens
 * through the app's own routes (a home tab, UrlRouter, AppHost.follow) or by launching them with
 * the mobile as an extra. They fill view-binding fields directly and then check both AppUtils'
 * stored login and the server State. Codes are read from the server state once sent, and pause()
 * spaces the taps so the screens' repeat-click guard takes them.
 */
package com.prilator.android.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.prilator.AppHost;
import com.prilator.android.HomeActivity;
import com.prilator.android.R;
import com.prilator.android.settings.AccountSettingActivity;
import com.prilator.android.web.WebBrowser;
import com.prilator.util.AppUtils;
import com.prilator.util.PrefsUtils;
import com.prilator.util.UrlRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import server.State;
import server.StubServer;

/** Logging in, registering, the login passwords, logging out and being logged out elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class PassportJobsTest {

    /**
     * Started in setUp and stopped in tearDown, after the screens are closed.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.closeScreens();
        server.stop();
    }

    /** A user's taps are more than the app's repeat-click interval apart. */
    private static void pause() {
        // Advances the main looper's clock by one second and runs whatever falls due in that time.
        // A tap after it is not taken for a repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Latest toast text, or null if none has been shown.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * For messages that come with a server answer, which arrives after the click returns. Checks
     * the screen makes itself read toast() straight after the click.
     */
    private static void waitForToast(String text) {
        AppHost.waitUntil("the message " + text, () -> text.equals(toast()));
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * With nobody signed in, tapping the 财富 tab leads to LoginActivity, which follow returns.
     */
    private LoginActivity openLoginFromHome() throws Exception {
        HomeActivity home = AppHost.launch(HomeActivity.class, intent(HomeActivity.class));
        AppHost.click(home, "财富");
        return (LoginActivity) AppHost.follow(home);
    }

    private AccountSettingActivity openAccountSetting() {
        return AppHost.launch(AccountSettingActivity.class,
                intent(AccountSettingActivity.class).putExtra("isBank", false));
    }

    /** What a web page's own script does to get a code: it posts to the server. */
    private void pageRequestsCode(String mobile) throws Exception {
        // Skips the app and WebView and posts straight to the stub server, as a page script would.
        // type=3 is the same type the bridge login passes later.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/getcode").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("type=3&mobile=" + mobile).getBytes(StandardCharsets.UTF_8));
        }
        // A failed request stops the test here, not at the login.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void aNewNumberLogsInWithAnSmsCodeAndIsRegistered() throws Exception {
        LoginActivity login = openLoginFromHome();
        String mobile = "13900000009";
        login.binding.etAccount.setText(mobile);
        AppHost.click(login, "获取验证码");
        AppHost.waitUntil("the code", () -> server.state().lastCode(mobile) != null);
        login.binding.etCode.setText(server.state().lastCode(mobile));
        pause();
        // rlNext submits the form; pause() before it keeps the click from counting as a repeat.
        login.binding.rlNext.performClick();
        AppHost.waitUntil("the login", login::isFinishing);

        State.User user = server.state().user(mobile);
        assertNotNull(user);
        // A number that signs up through a code login becomes a fast user: one without a login
        // password, as the password tests below show.
        assertTrue(user.isFastUser());
        assertEquals(mobile, AppUtils.getUserMobile(login));
        // The login screen finishes with RESULT_OK for the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void aKnownNumberLogsInWithAVoiceCode() throws Exception {
        LoginActivity login = openLoginFromHome();
        String mobile = "13800000002";
        login.binding.etAccount.setText(mobile);
        AppHost.click(login, "收不到短信？获取语音验证码");
        AlertDialog[] question = new AlertDialog[1];
        AppHost.waitUntil("the voice code question", () -> {
            // Other dialogs may be up at the same time, so the question is found by its message
            // among all shown dialogs.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog && dialog.isShowing()
                        && "我们将以电话方式告知您验证码，请注意接听来电".contentEquals(shadowOf((AlertDialog) dialog).getMessage())) {
                    question[0] = (AlertDialog) dialog;
                }
            }
            return question[0] != null;
        });
        // Confirming makes the app ask the server for a voice code, and then a notice about the
        // call pops up.
        question[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitUntil("the voice code", () -> server.state().lastCode(mobile) != null);
        AppHost.waitUntil("the call notice", () -> String.join("|", AppHost.popupTexts()).contains("我们将以电话方式告知您验证码"));

        login.binding.etCode.setText(server.state().lastCode(mobile));
        pause();
        login.binding.rlNext.performClick();
        AppHost.waitUntil("the login", login::isFinishing);
        assertEquals(mobile, AppUtils.getUserMobile(login));
    }

    @Test
    public void aRememberedNumberLogsInWithItsPassword() throws Exception {
        // The login field shows the number added last, masked.
        PrefsUtils.addMobile(RuntimeEnvironment.getApplication(), "13800000001");
        PrefsUtils.addMobile(RuntimeEnvironment.getApplication(), "13900000009");
        LoginActivity login = openLoginFromHome();
        assertEquals("139****0009", login.binding.etAccount.getText().toString());

        login.binding.rlArrowDown.performClick();
        pause();
        // The masked text sits in a row whose iv_copy picks that number.
        View row = (View) AppHost.viewWithText(login, "138****0001").getParent();
        row.findViewById(R.id.iv_copy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The field still shows the masked form, but the login resolves to the full number, as the
        // check after it shows.
        assertEquals("138****0001", login.binding.etAccount.getText().toString());

        AppHost.click(login, "密码登录");
        login.binding.etPassword.setText("abc12345");
        pause();
        login.binding.rlNext.performClick();
        AppHost.waitUntil("the login", login::isFinishing);
        assertEquals("13800000001", AppUtils.getUserMobile(login));
        // A password login stores an access token on the server user.
        assertNotNull(server.state().user("13800000001").accessToken);
    }

    @Test
    public void aNewNumberRegistersWithACodeAndAPassword() throws Exception {
        String mobile = "13900000007";
        // The register screen asks for a code for the passed mobile as soon as it opens.
        RegisterActivity register = AppHost.launch(RegisterActivity.class,
                intent(RegisterActivity.class).putExtra("mobile", mobile));
        AppHost.waitUntil("the code", () -> server.state().lastCode(mobile) != null);
        assertTrue(AppHost.shownTexts(register).contains("139****0007"));

        register.binding.codeEdit.setText(server.state().lastCode(mobile));
        register.binding.passwordEdit.setText("secret99");
        pause();
        register.binding.okLayout.performClick();
        AppHost.waitUntil("the registration", register::isFinishing);
        assertEquals("注册成功", toast());
        // The server keeps the password as entered.
        assertEquals("secret99", server.state().user(mobile).password);
        assertEquals(mobile, AppUtils.getUserMobile(register));
    }

    @Test
    public void aKnownNumberLogsInWithItsPassword() throws Exception {
        PasswordActivity password = AppHost.launch(PasswordActivity.class,
                intent(PasswordActivity.class).putExtra("mobile", "13800000001"));
        assertTrue(AppHost.shownTexts(password).contains("请输入账号138****0001的密码完成登录"));
        password.binding.etPassword.setText("abc12345");
        pause();
        password.binding.rlLogin.performClick();
        AppHost.waitUntil("the login", password::isFinishing);
        assertEquals("13800000001", AppUtils.getUserMobile(password));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheIdNumberAndCodeThenLoggedIn() throws Exception {
        LoginActivity login = openLoginFromHome();
        String mobile = "13800000001";
        login.binding.etAccount.setText(mobile);
        AppHost.click(login, "密码登录");
        AppHost.click(login, "忘记密码？");
        // The forgot-password link opens FindActivity, which asks for a code when it opens.
        FindActivity find = (FindActivity) AppHost.follow(login);
        AppHost.waitUntil("the code", () -> server.state().lastCode(mobile) != null);
        // The ID number field is hidden until the screen has loaded, so it must be visible before
        // it is filled.
        AppHost.waitUntil("the ID number field", () -> find.binding.idCardLayout.getVisibility() == View.VISIBLE);

        find.binding.codeEdit.setText(server.state().lastCode(mobile));
        find.binding.idCardEdit.setText("110101199001011234");
        find.binding.passwordEdit.setText("newpass88");
        pause();
        find.binding.okButton.performClick();
        AppHost.waitUntil("the login", find::isFinishing);
        assertEquals("密码重置成功", toast());
        assertEquals("newpass88", server.state().user(mobile).password);
        assertEquals(mobile, AppUtils.getUserMobile(find));
    }

    @Test
    public void aCodeOnlyAccountSetsItsLoginPassword() throws Exception {
        AppHost.signIn(server, "13800000002");
        AccountSettingActivity account = openAccountSetting();
        // The row reads 设置密码 while the account has no password and 重置密码 once it has one.
        AppHost.waitUntil("the account", () -> AppHost.viewWithText(account, "设置密码") != null);
        AppHost.click(account, "设置密码");
        SetPasswordActivity set = (SetPasswordActivity) AppHost.follow(account);
        assertTrue(AppHost.shownTexts(set).contains("请设置账号138****0002的密码"));

        set.binding.etPassword.setText("first123");
        pause();
        AppHost.click(set, "确定");
        AppHost.waitUntil("the password", set::isFinishing);
        assertEquals("密码设置成功", toast());
        assertEquals("first123", server.state().user("13800000002").password);

        // Returning the result lets the account screen show the new row text.
        AppHost.returnResult(set, account);
        assertNotNull(AppHost.viewWithText(account, "重置密码"));
    }

    @Test
    public void aStaleSessionLogsOutAndReopensLoginWithTheMessage() throws Exception {
        AppHost.signIn(server, "13800000001");
        State.User user = server.state().user("13800000001");
        // Signing the same user in again on the server replaces the app's session. The next call
        // gets code 40102, and the app logs out and opens login with that code and a notice.
        server.state().signIn(user); // the account signs in on another device
        AccountSettingActivity account = openAccountSetting();
        LoginActivity login = (LoginActivity) AppHost.follow(account);
        assertFalse(AppUtils.isLoggedIn(account));
        assertEquals(40102, login.getIntent().getIntExtra("code", 0));
        AppHost.waitUntil("the notice", () -> AppHost.popupTexts().contains("登录已失效，请重新登录"));
    }

    @Test
    public void theUserLogsOutFromTheAccountScreen() throws Exception {
        AppHost.signIn(server, "13800000001");
        AccountSettingActivity account = openAccountSetting();
        AppHost.waitUntil("the account", () -> AppHost.viewWithText(account, "退出登录") != null);
        AppHost.click(account, "退出登录");
        Activity home = AppHost.follow(account);
        assertTrue(home instanceof HomeActivity);
        assertFalse(AppUtils.isLoggedIn(account));
        // Logging out also clears the user's token on the server.
        assertNull(server.state().user("13800000001").accessToken);
    }

    @Test
    public void aWebPageLogsTheUserIn() throws Exception {
        HomeActivity home = AppHost.launch(HomeActivity.class, intent(HomeActivity.class));
        // A server page URL opens the in-app WebBrowser.
        UrlRouter.routeUrl(home, server.baseUrl() + "/activity/page");
        WebBrowser web = (WebBrowser) AppHost.follow(home);
        WebView webView = web.findViewById(R.id.id_wv_content);
        // The object the page's scripts reach under the name "dyJsApi".
        Object bridge = shadowOf(webView).getJavascriptInterface("dyJsApi");

        String mobile = "13800000002";
        pageRequestsCode(mobile);
        // Found by reflection, since the test does not name the bridge's class.
        Method login = bridge.getClass().getMethod("invokeWebLogin", String.class, String.class);
        // The JSON carries the mobile, the code the server just sent and type 3. The second
        // argument is the route opened after login, and here it leads to HomeActivity.
        login.invoke(bridge, "{\"mobile\":\"" + mobile + "\",\"code\":\"" + server.state().lastCode(mobile)
                + "\",\"type\":\"3\"}", "duoying://jp/fortune/center");
        Activity next = AppHost.follow(web);
        assertTrue(next instanceof HomeActivity);
        assertEquals(mobile, AppUtils.getUserMobile(web));
        assertNotNull(server.state().user(mobile).accessToken);
    }

    // ------------------------------------------------------------------ rules and refusals

    @Test
    public void theLoginRoutesOpenTheLoginScreen() throws Exception {
        HomeActivity home = AppHost.launch(HomeActivity.class, intent(HomeActivity.class));
        UrlRouter.routeUrl(home, "duoying://jp/login");
        assertTrue(AppHost.follow(home) instanceof LoginActivity);
        // The part after "login_" reaches the login screen as its "url" extra.
        UrlRouter.routeUrl(home, "duoying://jp/login_https://m.example/after");
        Activity login = AppHost.follow(home);
        assertEquals("https://m.example/after", login.getIntent().getStringExtra("url"));
    }

    @Test
    public void theLoginScreenChecksItsInputWithItsOwnMessages() throws Exception {
        LoginActivity login = openLoginFromHome();
        // Seven digits are refused on the screen, before any request.
        login.binding.etAccount.setText("1380000");
        AppHost.click(login, "获取验证码");
        assertEquals("请输入正确的手机号码", toast());

        login.binding.etAccount.setText("13800000002");
        // A two-digit code is refused on the screen too.
        login.binding.etCode.setText("12");
        pause();
        login.binding.rlNext.performClick();
        assertEquals("请输入正确的验证码", toast());

        AppHost.click(login, "密码登录");
        login.binding.etPassword.setText("abc");
        pause();
        login.binding.rlNext.performClick();
        assertEquals("密码长度不得低于6位", toast());
    }

    @Test
    public void theServerRefusesWrongCodesAndPasswords() throws Exception {
        LoginActivity login = openLoginFromHome();
        login.binding.etAccount.setText("13800000002");
        AppHost.click(login, "获取验证码");
        AppHost.waitUntil("the code", () -> server.state().lastCode("13800000002") != null);
        // The button text is replaced once the countdown starts, so the code request has finished
        // before the wrong code goes in.
        AppHost.waitUntil("the countdown", () -> AppHost.viewWithText(login, "获取验证码") == null);
        // Picks a code that is sure to differ from the one sent.
        login.binding.etCode.setText("000000".equals(server.state().lastCode("13800000002")) ? "111111" : "000000");
        pause();
        login.binding.rlNext.performClick();
        waitForToast("验证码错误，请重新输入");

        AppHost.click(login, "密码登录");
        login.binding.etPassword.setText("abc12345");
        pause();
        login.binding.rlNext.performClick();
        // The code-only account has no password, and the server says to use a code login.
        waitForToast("您还未设置登录密码，请使用“验证码登录”");

        login.binding.etAccount.setText("13800000001");
        login.binding.etPassword.setText("abc99999");
        pause();
        login.binding.rlNext.performClick();
        // The seeded password account, given a password that does not match.
        waitForToast("密码错误，请重新输入");

        login.binding.etAccount.setText("13900000005");
        pause();
        login.binding.rlNext.performClick();
        // An unregistered number is refused too, and none of these refusals leaves a stored login.
        waitForToast("该账号未注册，请使用“验证码登录”");
        assertTrue(AppUtils.getUserMobile(login).isEmpty());
    }

    @Test
    public void registeringAKnownNumberOrAShortPasswordIsRefused() throws Exception {
        RegisterActivity register = AppHost.launch(RegisterActivity.class,
                intent(RegisterActivity.class).putExtra("mobile", "13800000001"));
        // The register screen checks the number when it opens, and the server reports it as
        // already registered.
        waitForToast("该手机号已注册，请直接登录");

        register.binding.codeEdit.setText("123456");
        register.binding.passwordEdit.setText("abc");
        pause();
        register.binding.okLayout.performClick();
        // A short password is still refused on the screen.
        assertEquals("密码长度不得低于6位", toast());
    }

    @Test
    public void aResetNeedsTheIdNumberOnFile() throws Exception {
        String mobile = "13800000001";
        FindActivity find = AppHost.launch(FindActivity.class, intent(FindActivity.class).putExtra("mobile", mobile));
        AppHost.waitUntil("the ID number field", () -> find.binding.idCardLayout.getVisibility() == View.VISIBLE);
        find.binding.codeEdit.setText("123456");
        find.binding.idCardEdit.setText("12345");
        find.binding.passwordEdit.setText("newpass88");
        pause();
        find.binding.okButton.performClick();
        // A five-character ID is refused on the screen before any request.
        assertEquals("身份证输入有误，请更正后重试", toast());

        AppHost.waitUntil("the code", () -> server.state().lastCode(mobile) != null);
        find.binding.codeEdit.setText(server.state().lastCode(mobile));
        find.binding.idCardEdit.setText("110101199001019999");
        pause();
        find.binding.okButton.performClick();
        // A well-formed ID that does not match the one on file is refused by the server, and the
        // stored password stays unchanged.
        waitForToast("身份证号与实名信息不符，请重新输入");
        assertEquals("abc12345", server.state().user(mobile).password);
    }

    @Test
    public void aNewLoginPasswordMustBeSixToSixteenCharacters() throws Exception {
        AppHost.signIn(server, "13800000002");
        SetPasswordActivity set = AppHost.launch(SetPasswordActivity.class,
                intent(SetPasswordActivity.class).putExtra("mobile", "13800000002"));
        set.binding.etPassword.setText("abc");
        pause();
        AppHost.click(set, "确定");
        assertEquals("密码长度不得低于6位", toast());
        // Still a fast user: the refused password was never stored.
        assertTrue(server.state().user("13800000002").isFastUser());
    }

    @Test
    public void anExpiredSessionReopensLoginWithoutTheOtherDeviceNotice() throws Exception {
        AppHost.signIn(server, "13800000001");
        // Signing out on the server ends the session without starting another one. The app gets
        // 40101, and unlike 40102 no notice pops up.
        server.state().signOut(server.state().user("13800000001"));
        AccountSettingActivity account = openAccountSetting();
        LoginActivity login = (LoginActivity) AppHost.follow(account);
        assertEquals(40101, login.getIntent().getIntExtra("code", 0));
        assertFalse(AppUtils.isLoggedIn(login));
        assertTrue(AppHost.popupTexts().isEmpty());
    }
}
