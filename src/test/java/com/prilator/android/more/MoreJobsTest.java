/*
 * Drives the More tab and the screens it opens under Robolectric, with a fresh StubServer for
 * every test that tearDown closes after the screens. moreTab clears the stored set-up, waits for
 * the app to fetch it again from this server, and opens HomeActivity on its More tab. The tests
 * then tap rows by their shown text, follow the activity each tap starts, and check its intent,
 * toasts, popups, the clipboard and what the server recorded. later() must run between taps that
 * the app's double-tap guard would otherwise drop, and nextStarted skips permission requests so
 * the tests see the screen or action the tap started.
 */
package com.prilator.android.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prilator.AppHost;
import com.prilator.android.HomeActivity;
import com.prilator.android.R;
import com.prilator.android.fragment.MoreFragment;
import com.prilator.android.web.WebBrowser;
import com.prilator.common.ApiUrls;
import com.prilator.util.AppUtils;
import com.prilator.util.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.StubServer;

/** The More tab: help and contact, feedback, sharing, about and version, cache, environment. */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server and its own recorded state, so suggestions and config
        // changes from one test never reach the next.
        server = AppHost.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AppHost.closeScreens();
        server.stop();
    }

    /**
     * The home screen as a later start shows it (the splash has fetched the app's set-up, whose
     * page addresses point at the server), on its More tab.
     */
    private HomeActivity moreTab() {
        // Removing the stored set-up makes getCondition return null until uploadEquipmentNo's
        // request stores a new one. Without this the wait below could pass on a value left by an
        // earlier test, whose page addresses point at a server that has since stopped.
        PrefsUtils.removePref(app, "condition");
        AppUtils.uploadEquipmentNo(app);
        AppHost.waitUntil("the app's set-up", () -> PrefsUtils.getCondition(app) != null);
        HomeActivity home = AppHost.launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        AppHost.click(home, "更多");
        // The tab switch is only done once the help row is shown, so callers can tap any More row
        // straight away.
        AppHost.waitUntil("the More tab", () -> AppHost.viewWithText(home, "帮助中心") != null);
        return home;
    }

    /** Lets the app's guard against double taps pass the next tap. */
    private static void later() {
        // idleFor moves the main looper's clock on by one second and runs whatever falls due, so a
        // guard that compares tap times sees the next tap as late enough.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static Intent nextStarted(Activity activity) {
        // getNextStartedActivity takes intents off the queue one at a time. Those whose action
        // mentions REQUEST_PERMISSIONS are dropped, and the result is null once the queue is
        // empty.
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getAction() != null && next.getAction().contains("REQUEST_PERMISSIONS")) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static String rowValue(Activity activity, int row) {
        // The row id must name a layout that holds an R.id.tv_value TextView; that text is the
        // value shown at the row's right.
        return ((TextView) activity.findViewById(row).findViewById(R.id.tv_value)).getText().toString();
    }

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // This reads the first item of the primary clip, so it is only called after the app has
        // copied something.
        return String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void theMoreTabNamesItsRowsAndOpensHelpGuideAndContact() throws Exception {
        HomeActivity home = moreTab();
        assertTrue(AppHost.shownTexts(home).containsAll(Arrays.asList("切换环境", "帮助中心", "在线客服",
                "联系我们", "分享赚红包", "新手攻略", "关注我们", "意见反馈", "关于我们", "当前版本", "清理缓存")));

        AppHost.click(home, "帮助中心");
        Activity help = AppHost.follow(home);
        assertTrue(help instanceof WebBrowser);
        // The help address is built from the fetched set-up, which is why it starts with this
        // server's base URL.
        assertEquals(server.baseUrl() + "/app4/help/helpCenter", help.getIntent().getStringExtra("url"));

        AppHost.click(home, "新手攻略");
        Activity guide = AppHost.follow(home);
        assertEquals(ApiUrls.newbieGuideIndexUrl, guide.getIntent().getStringExtra("url"));
        // The guide address comes from an ApiUrls field that the set-up also set to this server.
        assertTrue(ApiUrls.newbieGuideIndexUrl.startsWith(server.baseUrl()));

        AppHost.click(home, "在线客服");
        // No such package is installed in the test's package manager yet, so the app shows a toast
        // instead of starting a chat.
        assertEquals("您的手机暂未安装QQ客户端", ShadowToast.getTextOfLatestToast());

        AppHost.click(home, "联系我们");
        Activity contact = AppHost.follow(home);
        assertTrue(AppHost.shownTexts(contact).containsAll(Arrays.asList("联系我们", "客服热线", "400-000-0000",
                "微信公众号", "prilator", "QQ客服", "公司地址", "示例市示例区示例大道1号")));
        AppHost.click(contact, "客服热线");
        Intent dial = nextStarted(contact);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the hotline's digits without the dashes that the screen shows.
        assertEquals("tel:4000000000", dial.getDataString());

        later();
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Installing the package in the shadow package manager makes the app's installed-check
        // pass, so this tap starts a chat intent instead of showing the toast.
        shadowOf(app.getPackageManager()).installPackage(qq);
        AppHost.click(contact, "QQ客服");
        assertTrue(nextStarted(contact).getDataString().startsWith("mqqwpa://im/chat"));

        later();
        AppHost.click(contact, "微信公众号");
        assertTrue(AppHost.popupTexts().contains(app.getString(R.string.dialog_guanzhu)));
        // Confirming copies the account name to the clipboard and then starts the other app's
        // package.
        AppHost.clickInPopup("确认");
        assertEquals("prilator", clipboard());
        assertEquals("com.tencent.mm", nextStarted(contact).getComponent().getPackageName());
    }

    @Test
    public void feedbackIsSentAndTheHomeScreenThanksForIt() throws Exception {
        // The user signs in before the tab opens so that the feedback form can fill in the number.
        AppHost.signIn(server, "13800000001");
        HomeActivity home = moreTab();
        AppHost.click(home, "意见反馈");
        SuggestActivity suggest = (SuggestActivity) AppHost.follow(home);
        // The number is masked, keeping the first three and last four digits: 13800000001 becomes
        // 138****0001.
        assertEquals("138****0001", suggest.binding.mobileEdit.getText().toString());
        // Submit stays disabled while the content is empty.
        assertFalse(suggest.binding.submitButton.isEnabled());

        AppHost.click(suggest, "联系客服");
        assertTrue(AppHost.popupTexts().containsAll(Arrays.asList("关注微信公众号", "QQ在线客服",
                "拨打客服热线 400-000-0000", "取消")));
        AppHost.clickInPopup("拨打客服热线 400-000-0000");
        assertEquals("tel:4000000000", nextStarted(suggest).getDataString());

        suggest.binding.contentEdit.setText("希望增加夜间模式");
        // The counter shows typed characters against the 500 limit; the text typed here is 8
        // characters long.
        assertEquals("8/500", suggest.binding.countText.getText().toString());
        // The popup tap before this one is within the guard's time, so the clock moves on first.
        later();
        AppHost.click(suggest, "提交");
        assertTrue(suggest.isFinishing());
        // The submission is sent in the background, so the test waits until the server has
        // recorded it.
        AppHost.waitUntil("the feedback", () -> !server.state().suggestions.isEmpty());
        Map<String, Object> sent = server.state().suggestions.get(0);
        assertEquals("希望增加夜间模式", sent.get("content"));
        assertEquals("13800000001", sent.get("mobile"));
        // The form sends the full number and the user's id, not the masked text it shows.
        assertEquals(server.state().user("13800000001").userId, sent.get("userId"));

        // The form closes with its result, which comes back to the home screen.
        shadowOf(home).receiveResult(suggest.getIntent(), shadowOf(suggest).getResultCode(),
                shadowOf(suggest).getResultIntent());
        // HomeActivity answers the form's result with a thank-you popup.
        assertTrue(AppHost.popupTexts().contains("感谢您对示例理财的意见反馈与支持！"));
    }

    @Test
    public void theAppIsSharedAndFollowedFromTheMoreTab() throws Exception {
        AppHost.signIn(server, "13800000001");
        HomeActivity home = moreTab();
        AppHost.click(home, "分享赚红包");
        // The share sheet's options are checked in order, with cancel last.
        assertEquals(Arrays.asList("微信好友", "微信朋友圈", "二维码", "新浪微博", "QQ好友", "QQ空间", "短信",
                "复制链接", "取消"), AppHost.popupTexts());
        AppHost.clickInPopup("复制链接");
        // The link reaches the clipboard only after a background step, so the test waits for the
        // toast before reading it.
        AppHost.waitUntil("the link copied", () -> "链接复制成功".equals(ShadowToast.getTextOfLatestToast()));
        // The copied link carries the signed-in user's id as its u parameter.
        assertEquals(server.baseUrl() + "/page/download?u=" + server.state().user("13800000001").userId, clipboard());

        AppHost.click(home, "关注我们");
        assertTrue(AppHost.popupTexts().contains(app.getString(R.string.dialog_guanzhu)));
        AppHost.clickInPopup("确认");
        assertEquals("prilator", clipboard());
        assertEquals("com.tencent.mm", nextStarted(home).getComponent().getPackageName());
    }

    @Test
    public void aboutUsVersionInfoAndClearingTheCache() throws Exception {
        // A 300 KB file in the cache directory makes the cache row show a size in KB before
        // clearing.
        File cached = new File(app.getCacheDir(), "pictures.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[300 * 1024]);
        }
        HomeActivity home = moreTab();
        assertEquals("1.0.0", rowValue(home, R.id.id_rl_dqbb));
        assertTrue(rowValue(home, R.id.id_rl_qlhc).endsWith("KB"));

        AppHost.click(home, "关于我们");
        Activity about = AppHost.follow(home);
        assertEquals("关于我们", about.getIntent().getStringExtra("title"));
        assertEquals(server.baseUrl() + "/page/about", about.getIntent().getStringExtra("url"));

        AppHost.click(home, "当前版本");
        Activity version = AppHost.follow(home);
        assertTrue(version instanceof VersionInfoActivity);
        assertTrue(AppHost.shownTexts(version).containsAll(Arrays.asList("版本信息", "扫描二维码下载App", "自动更新", "检查更新")));
        AppHost.click(version, "检查更新");
        AppHost.waitUntil("the answer", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        @SuppressWarnings("unchecked")
        Map<String, Object> newer = (Map<String, Object>) server.state().config.get("version");
        newer.put("v_code", Integer.parseInt(ApiUrls.versionCode) + 1);
        newer.put("v_name", "9.9.9");
        newer.put("content", "修复了一些问题");
        AppHost.click(version, "检查更新");
        AppHost.waitUntil("the update offered", () -> AppHost.popupTexts().contains("修复了一些问题"));

        AppHost.click(home, "清理缓存");
        // Clearing runs at once: the toast and the deleted file are checked with no wait.
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        // An empty cache is shown as "0K".
        assertEquals("0K", rowValue(home, R.id.id_rl_qlhc));
    }

    @Test
    public void theEnvironmentItemSavesATypedAddressAndSwitchesToIt() throws Exception {
        HomeActivity home = moreTab();
        View item = home.findViewById(R.id.id_rl_qie);
        // A long press opens the address dialog; a plain tap switches environments.
        item.performLongClick();
        assertTrue(AppHost.popupTexts().contains("设置IP"));
        EditText address = AppHost.shownPopup().findViewById(R.id.id_et_nick);
        // The dialog's field starts with the development address.
        assertEquals(ApiUrls.devBaseUrl, address.getText().toString());
        address.setText(server.baseUrl());
        AppHost.clickInPopup("保存");
        // Saving writes the typed address to both preferences and to ApiUrls.baseUrl, and the
        // row's label changes to the local test name.
        assertEquals(server.baseUrl(), PrefsUtils.getString2(app, "debug_env"));
        assertEquals(server.baseUrl(), PrefsUtils.getString2(app, "debug_local"));
        assertEquals(server.baseUrl(), ApiUrls.baseUrl);
        assertNotNull(AppHost.viewWithText(home, "测试_本地"));

        // From the production address the next press goes to the typed test address; the other
        // steps name outside addresses, which no test calls.
        ApiUrls.baseUrl = "https://api.production.example";
        AppHost.click(home, "测试_本地");
        assertEquals(server.baseUrl(), ApiUrls.baseUrl);
        assertEquals(server.baseUrl(), PrefsUtils.getString2(app, "debug_env"));
        assertNotNull(AppHost.viewWithText(home, "测试_本地"));
    }

    @Test
    public void theActivityCentreOpensOnItsFirstTab() {
        // The activity centre is launched directly rather than through the More tab.
        HdCenterActivity centre = AppHost.launch(HdCenterActivity.class, new Intent(app, HdCenterActivity.class));
        assertTrue(AppHost.shownTexts(centre).containsAll(Arrays.asList("活动中心", "进行中", "已结束")));
        // The first tab opens selected and the second does not.
        assertTrue(centre.binding.leftTabTitleLayout.isSelected());
        assertFalse(centre.binding.rightTabTitleLayout.isSelected());
    }
}
