/*
 * Robolectric tests of the in-app WebBrowser activity, which is opened through UrlRouter from a
 * plain activity and checked through Robolectric's WebView shadow. Page loads are driven by
 * calling the web view client's callbacks directly, and the page's script side is played by
 * calling the JsBridge registered on the view. Every test runs signed in, with the per-page tokens
 * saved in the login the browser reads. Outcomes are read from the last loaded URL and its
 * headers, from the popups, toasts and clipboard, and from the next started activity.
 */
package com.prilator.android.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prilator.AppHost;
import com.prilator.android.R;
import com.prilator.android.discovery.CommentShareActivity;
import com.prilator.android.settings.ConsigneeListActivity;
import com.prilator.android.settings.ProfileSettingActivity;
import com.prilator.common.ApiUrls;
import com.prilator.model.UserInfo;
import com.prilator.util.AppUtils;
import com.prilator.util.Des;
import com.prilator.util.UrlRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;

import server.State;
import server.StubServer;

/** The in-app browser: pages with the login token and the JS bridge, links, and sharing from a page. */
@RunWith(RobolectricTestRunner.class)
public class WebBrowserJobsTest {

    private static final String MOBILE = "13800000001";

    private StubServer server;
    private Application app;
    private State.User user;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        app = RuntimeEnvironment.getApplication();
        // Signed in as the login screens leave it: the session with the page tokens the server
        // hands out (DES of the token, keyed by the mobile).
        UserInfo info = AppHost.signIn(server, MOBILE);
        // The saved login must carry these encrypted tokens before any browser opens, because the
        // page headers compared in the first test are built from the server user's tokens the same
        // way.
        info.setDesAccessToken(Des.getinstance().strEnc(info.getAccessToken(), MOBILE, null, null));
        info.setDesTokenSecret(Des.getinstance().strEnc(info.getTokenSecret(), MOBILE, null, null));
        AppUtils.saveLogin(app, info);
        user = server.state().user(MOBILE);
    }

    @After
    public void tearDown() {
        AppHost.closeScreens();
        server.stop();
    }

    /** A page opened as a screen's link opens it. */
    private WebBrowser open(String url, String title) throws Exception {
        // A bare activity stands in for the screen with the link, so that what UrlRouter starts
        // can be read from it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.routeUrlWithTitle(caller, url, title);
        return (WebBrowser) AppHost.follow(caller);
    }

    private static WebView webView(Activity browser) {
        return browser.findViewById(R.id.id_wv_content);
    }

    /** The page's link to url, as the user taps it. */
    private static void tapLink(Activity browser, String url) {
        WebView view = webView(browser);
        // The client's own override hook is called as a tap would call it. Only its effects
        // (loads, popups, started activities) are checked, not its return value.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
        AppHost.waitUntil("the link", () -> true);
    }

    /** The next screen or app the activity started, passing over the system's permission requests. */
    private static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Permission requests started along the way are skipped. The result is null when nothing
        // else was started.
        while (next != null && isPermissionRequest(next)) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static boolean isPermissionRequest(Intent intent) {
        return intent.getAction() != null && intent.getAction().contains("REQUEST_PERMISSIONS");
    }

    private static WebBrowser.JsBridge bridge(Activity browser) {
        // The bridge is the object the browser registered under the name dyJsApi, the name its
        // pages call.
        return (WebBrowser.JsBridge) shadowOf(webView(browser)).getJavascriptInterface("dyJsApi");
    }

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; String.valueOf turns text that is absent into
        // "null" instead of throwing.
        return String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void aPageOpensWithTheLoginTokenAndGivesTheBridgeTheUser() throws Exception {
        // The URL is on the server's own host, which is what makes the browser send the user's
        // headers and give the bridge the user.
        String url = server.baseUrl() + "/page/agreement/register";
        WebBrowser browser = open(url, "注册协议");
        ShadowWebView page = shadowOf(webView(browser));
        assertEquals(url, page.getLastLoadedUrl());
        Map<String, String> headers = page.getLastAdditionalHttpHeaders();
        assertEquals(Des.getinstance().strEnc(user.accessToken, MOBILE, null, null), headers.get("token"));
        assertEquals(Des.getinstance().strEnc(user.tokenSecret, MOBILE, null, null), headers.get("secret"));
        assertEquals(ApiUrls.versionCode, headers.get("ver"));
        assertEquals("true", headers.get("isAndroid"));
        assertTrue(AppHost.shownTexts(browser).contains("注册协议"));

        // The bridge answers the page the web view shows (Robolectric's loads start no page).
        page.getWebViewClient().onPageStarted(webView(browser), url, null);
        // The bridge answers from the page last started, so onPageStarted has to run first, as the
        // existing note says.
        JsonObject web = JsonParser.parseString(bridge(browser).getWebUserInfo()).getAsJsonObject();
        assertEquals(user.accessToken, web.get("accessToken").getAsString());
        assertEquals(user.tokenSecret, web.get("tokenSecret").getAsString());

        // The page sets the title and a right-hand button leading to the rule page. The button
        // opens a new browser screen with that URL as its url extra.
        bridge(browser).initTopBar("我的邀请", "规则", server.baseUrl() + "/page/invite/rule");
        AppHost.waitUntil("the page's top bar", () -> AppHost.viewWithText(browser, "规则") != null);
        assertTrue(AppHost.shownTexts(browser).contains("我的邀请"));
        AppHost.click(browser, "规则");
        assertEquals(server.baseUrl() + "/page/invite/rule", AppHost.follow(browser).getIntent().getStringExtra("url"));

        // A link inside the page loads in the same browser with the same headers.
        tapLink(browser, server.baseUrl() + "/page/activity/newbie");
        // The same browser loads the link, and the token header is unchanged from the first load.
        assertEquals(server.baseUrl() + "/page/activity/newbie", page.getLastLoadedUrl());
        assertEquals(headers.get("token"), page.getLastAdditionalHttpHeaders().get("token"));

        // A link to another site loads without the user's tokens, and its script gets no user.
        tapLink(browser, "https://www.example.org/news");
        assertEquals("https://www.example.org/news", page.getLastLoadedUrl());
        assertTrue(page.getLastAdditionalHttpHeaders() == null || page.getLastAdditionalHttpHeaders().get("token") == null);
        page.getWebViewClient().onPageStarted(webView(browser), "https://www.example.org/news", null);
        assertEquals("", bridge(browser).getWebUserInfo());
    }

    @Test
    public void theAppsPageRoutesOpenTheirPages() throws Exception {
        // Each row holds the app link, the URL the opened browser must get, and its title, with
        // null where the route gives none. The page_ route carries a full address after its
        // prefix.
        String[][] routes = {
            {"duoying://jp/help", server.baseUrl() + "/app4/help/helpCenter", "帮助中心"},
            {"duoying://jp/aboutus", ApiUrls.aboutUrl, "关于我们"},
            {"duoying://jp/fortune/assessment", ApiUrls.riskEvaluationUrl, "风险测评"},
            {"duoying://jp/product/guide", ApiUrls.newbieGuideUrl, null},
            {"duoying://jp/page_" + server.baseUrl() + "/page/safe", server.baseUrl() + "/page/safe", null},
        };
        WebBrowser browser = open(server.baseUrl() + "/page/newbie", null);
        for (String[] route : routes) {
            tapLink(browser, route[0]);
            Activity page = AppHost.follow(browser);
            assertTrue(route[0], page instanceof WebBrowser);
            assertEquals(route[0], route[1], page.getIntent().getStringExtra("url"));
            assertEquals(route[0], route[2], page.getIntent().getStringExtra("title"));
        }

        Object[][] screens = {
            {"duoying://jp/profile", ProfileSettingActivity.class},
            {"duoying://jp/settings/list/consignee", ConsigneeListActivity.class},
            {"duoying://jp/share/order/880001/" + URLEncoder.encode("晒单奖励", "utf-8"), CommentShareActivity.class},
        };
        for (Object[] screen : screens) {
            tapLink(browser, (String) screen[0]);
            // These routes start native screens instead of pages; the share/order link carries an
            // order id and a URL-encoded title.
            assertEquals((String) screen[0], ((Class<?>) screen[1]).getName(),
                    nextStarted(browser).getComponent().getClassName());
        }
        tapLink(browser, "duoying://jp/contactus");
        // contactus only shows a choice popup, which must be cancelled before the next tap.
        // onlineservice shows a toast because the test device has no chat client. focusus copies
        // the text checked here and then starts the app whose package is asserted.
        assertTrue(AppHost.popupTexts().containsAll(Arrays.asList("关注微信公众号", "QQ在线客服", "拨打客服热线 400-000-0000")));
        AppHost.clickInPopup("取消");
        tapLink(browser, "duoying://jp/onlineservice");
        assertEquals("您的手机暂未安装QQ客户端", ShadowToast.getTextOfLatestToast());
        tapLink(browser, "duoying://jp/focusus");
        assertEquals("prilator", clipboard());
        assertEquals("com.tencent.mm", nextStarted(browser).getComponent().getPackageName());
    }

    @Test
    public void phoneLinksAskBeforeDiallingAndPdfsOpenInTheViewer() throws Exception {
        WebBrowser browser = open(server.baseUrl() + "/page/notice/31", null);
        // The spaces are taken out of the number before it is shown, and a dial intent starts only
        // after 确认, so nothing dials without the user's answer.
        tapLink(browser, "tel:400 000 0000");
        assertTrue(AppHost.popupTexts().contains("是否拨打4000000000"));
        AppHost.clickInPopup("确认");
        Intent dial = nextStarted(browser);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // The PDF viewer's address, which the app's set-up (/basic/init's pdfUrl) gives.
        ApiUrls.appVersion = server.baseUrl() + "/page/pdfviewer";
        // A .pdf link opens a new browser on the viewer address followed by ? and the file's full
        // URL, as the assertion spells out.
        tapLink(browser, server.baseUrl() + "/files/1001/doc1.pdf");
        Activity viewer = AppHost.follow(browser);
        assertEquals(server.baseUrl() + "/page/pdfviewer?" + server.baseUrl() + "/files/1001/doc1.pdf",
                viewer.getIntent().getStringExtra("url"));
    }

    @Test
    public void leavingTheRiskEvaluationAsksFirst() throws Exception {
        // setPgDialogShow(0) comes from the page and makes a back press ask before leaving the
        // risk evaluation. 继续评估 keeps the screen and 退出 finishes it.
        WebBrowser browser = open(ApiUrls.riskEvaluationUrl, "风险测评");
        bridge(browser).setPgDialogShow(0);
        AppHost.waitUntil("the page's state", () -> true);
        browser.onBackPressed();
        assertTrue(AppHost.popupTexts().contains("您还未完成风险能力评估，退出后将不保存当前进度，确定退出吗？"));
        AppHost.clickInPopup("继续评估");
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        AppHost.clickInPopup("退出");
        assertTrue(browser.isFinishing());
    }

    @Test
    public void aPageSharesToTheChosenPlatformsAndHearsBack() throws Exception {
        // The browser is built here through an ActivityController instead of AppHost.follow, so
        // the test can later pause and resume it the way returning from another app would.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.routeUrlWithTitle(caller, server.baseUrl() + "/page/invite", "邀请好友");
        ActivityController<WebBrowser> screen = Robolectric.buildActivity(WebBrowser.class,
                nextStarted(caller)).setup();
        WebBrowser browser = screen.get();
        tapLink(browser, "duoying://jp/share_1");
        // share_1 offers every platform. The 1 comes back to the page once copying is done, as the
        // shareComplete('1') load shows, and the copied link adds the user's id as u.
        assertEquals(Arrays.asList("微信好友", "微信朋友圈", "二维码", "新浪微博", "QQ好友", "QQ空间", "短信",
                "复制链接", "取消"), AppHost.popupTexts());
        AppHost.clickInPopup("复制链接");
        AppHost.waitUntil("the link copied", () -> "链接复制成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(server.baseUrl() + "/page/invite?u=" + user.userId, clipboard());
        assertEquals("javascript:shareComplete('1')", shadowOf(webView(browser)).getLastLoadedUrl());

        tapLink(browser, "duoying://jp/share/wx_3");
        assertEquals(Arrays.asList("微信好友", "微信朋友圈", "取消"), AppHost.popupTexts());
        AppHost.clickInPopup("取消");

        tapLink(browser, "duoying://jp/share/platform?1&7_3");
        assertEquals(Arrays.asList("微信好友", "复制链接", "取消"), AppHost.popupTexts());
        AppHost.clickInPopup("微信好友");
        // WeChat (a stand-in here) takes the share; coming back to the page tells it.
        AppHost.waitUntil("the page told of the share", () -> {
            // The 3 from platform?1&7_3 reaches the page only after the browser comes back to the
            // front, so each poll pauses and resumes it until shareComplete('3') has been loaded.
            screen.pause().resume();
            return "javascript:shareComplete('3')".equals(shadowOf(webView(browser)).getLastLoadedUrl());
        });
    }

    @Test
    public void aPageAsksToRateTheAppInAStore() throws Exception {
        // One store is registered for the market intent for this app's package, so the popup lists
        // its label. Choosing it starts that store and then tells the page through
        // finishComment().
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.example.store";
        store.activityInfo.name = "com.example.store.DetailsActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.example.store";
        store.nonLocalizedLabel = "应用商店";
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);

        WebBrowser browser = open(server.baseUrl() + "/page/activity/invite", null);
        tapLink(browser, "duoying://jp/store/comment");
        assertTrue(AppHost.popupTexts().contains("应用商店"));
        AppHost.clickInPopup("应用商店");
        Intent opened = nextStarted(browser);
        assertEquals("market://details?id=" + app.getPackageName(), opened.getDataString());
        assertEquals("com.example.store", opened.getComponent().getPackageName());
        assertEquals("javascript:finishComment()", shadowOf(webView(browser)).getLastLoadedUrl());
    }
}
