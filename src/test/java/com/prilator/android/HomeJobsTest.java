/*
 * Robolectric tests drive the home screen and the app's entry points against a StubServer started
 * before each test, editing the server's config, users and products in place between steps and
 * reading the UI back by walking view trees. HomeActivity is opened through openHome, which keeps
 * one ActivityController so the previous home screen is paused, stopped and destroyed before the
 * next starts, and tearDown does the same after stopping the server. Time moves only when the
 * tests advance the main looper (pass, idle), so posted work and delays run on demand. Started
 * screens come from shadow intent queues, and windows, dialogs and toasts from Robolectric
 * shadows. An EventBus subscriber counts the Mask events a start receives.
 */
package com.prilator.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilator.AppHost;
import com.prilator.android.more.VersionInfoActivity;
import com.prilator.android.passport.LoginActivity;
import com.prilator.android.web.WebBrowser;
import com.prilator.android.wxapi.WXEntryActivity;
import com.prilator.common.ApiUrls;
import com.prilator.model.Mask;
import com.prilator.util.PrefsUtils;
import com.prilator.view.MaskView;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import server.State;
import server.StubServer;

/** The home tab and the app shell: HomeActivity, RecommendFragment and what the host delivers to them. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /** A user with orders (the tabbed product pager) and one without (the newcomer list). */
    private static final String USER = "13800000001";
    private static final String NEWCOMER = "13800000002";

    /**
     * A new server is assigned in setUp for every test, and the tests change its state directly
     * through server.state() rather than through the app. A test may stop it early to simulate an
     * outage, and tearDown calls stop on it in any case.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // homeController is only set by openHome, so tests that never open the home screen through
        // it leave it null here.
        if (homeController != null) {
            homeController.pause().stop().destroy();
        }
        // AppHost.closeScreens runs last, after the server has stopped and the controlled home
        // screen has been destroyed.
        AppHost.closeScreens();
    }

    // ---- helpers -----------------------------------------------------------------------------

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * JUnit makes a new instance of the class for each test, so this field starts null in every
     * test. It holds the last home screen built by openHome, so that both the next openHome and
     * tearDown can take that screen through pause, stop and destroy.
     */
    private ActivityController<HomeActivity> homeController;

    /** Opens the home screen as the splash does, closing the one an earlier start left open. */
    private HomeActivity openHome() {
        // Only one controlled home screen stays alive at a time, so view lookups and waits that
        // follow see only the new one.
        if (homeController != null) {
            homeController.pause().stop().destroy();
        }
        // Robolectric's setup() takes the activity through create, start, postCreate, resume and
        // visible, so the screen is laid out and attached before the wait below.
        homeController = Robolectric.buildActivity(HomeActivity.class, new Intent(app(), HomeActivity.class)).setup();
        HomeActivity home = homeController.get();
        // The shortcut label appears only once the home tab's content is built, so callers can
        // look up its views as soon as this returns.
        AppHost.waitUntil("the home tab's shortcuts", () -> AppHost.viewWithText(home, "新手福利") != null);
        return home;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> config(String key) {
        // Returns the config entry under key, cast unchecked to a map; tests put values into it to
        // change what the server answers. A key the config lacks gives null, and a later put on it
        // throws a NullPointerException.
        return (Map<String, Object>) server.state().config.get(key);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> notices() {
        // The home page's notice list; tests insert at index 0 so that a new notice comes first,
        // and trim it to control how many notices the ticker shows.
        return (List<Map<String, Object>>) config("home").get("notices");
    }

    /** Gives the user an order, so the home page shows the tabbed product pager (pageType 3). */
    private void giveAnOrder(String mobile) {
        State.User user = server.state().user(mobile);
        // Adds the order while holding the user object's monitor, so the change does not
        // interleave with other code that synchronizes on the same user.
        synchronized (user) {
            Map<String, Object> order = new LinkedHashMap<>();
            // One order for product 1002 with amount 1000; the tests only need the list to be
            // non-empty for the home page to switch to the pager.
            order.put("orderId", 1);
            order.put("productId", 1002);
            order.put("amount", 1000);
            user.orders.add(order);
        }
    }

    /**
     * A pull on the refresh layout: the layout hands the gesture to the handler the app set (the
     * layout's own header animation can't run under the host's paused clock).
     */
    private static void pull(View view) {
        PtrFrameLayout frame = (PtrFrameLayout) view;
        // The handler the app set on the layout is read from the layout's private field by
        // reflection.
        PtrHandler handler = ReflectionHelpers.getField(frame, "mPtrHandler");
        // Fails the test if the app's handler would refuse a pull at this moment, rather than
        // starting the reload regardless.
        assertTrue(handler.checkCanDoRefresh(frame, frame.getContentView(), frame.getHeaderView()));
        handler.onRefreshBegin(frame);
        // 600 ms of main-looper time lets the reload's posted callbacks and short delays run
        // before the caller checks the screen.
        pass(Duration.ofMillis(600));
    }

    private static void pass(Duration time) {
        // Moves the paused main looper's clock forward by time and runs every task that falls due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** The views of every window the app shows: activities, dialogs, popups. */
    private static List<View> windows() {
        android.view.WindowManager wm = (android.view.WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
        // Robolectric's window manager shadow records every view added through it; only the views
        // still attached count as shown, so dismissed dialogs and popups drop out.
        ShadowWindowManagerImpl shadow = Shadow.extract(wm);
        List<View> shown = new ArrayList<>();
        for (View view : shadow.getViews()) {
            if (view.isAttachedToWindow()) {
                shown.add(view);
            }
        }
        return shown;
    }

    private static View inWindows(String text) {
        List<View> roots = windows();
        // The list is reversed so that the most recently added window is searched first; a popup
        // or dialog that repeats a text on the activity below it wins.
        Collections.reverse(roots);
        for (View root : roots) {
            View found = find(root, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so GONE and INVISIBLE branches are
        // skipped along with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the whole CharSequence, which may be styled text, so only an
        // exact full match counts. The search is depth first and returns the first match in child
        // order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the shown view with that text in any window (popups and dialogs included). */
    private static void clickInWindows(String text) {
        View view = inWindows(text);
        // A missing text fails at once with the text in the message, instead of failing later with
        // a NullPointerException on the click.
        assertNotNull("no \"" + text + "\" shown", view);
        // Climbs from the text view to its nearest clickable ancestor, the way a touch reaches the
        // row or button that owns the listener. If no ancestor is clickable, the climb stops at
        // the root view and the click goes there.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Half a second of looper time lets the click's posted work run before the caller looks at
        // the result.
        pass(Duration.ofMillis(500));
    }

    private static Intent nextStarted(Activity from) {
        Intent intent;
        // Drains the activity's queue of started intents, skipping any that have neither a
        // component nor ACTION_VIEW. Each call consumes every intent it inspects, including the
        // skipped ones, and returns null once the queue is empty.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null || Intent.ACTION_VIEW.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    private static Intent waitForStarted(Activity from, String what) {
        // The one-element array lets the lambda keep the intent it found. Each poll consumes
        // intents from the queue, so the matching intent can only be recovered from here.
        final Intent[] next = new Intent[1];
        AppHost.waitUntil(what, () -> (next[0] = nextStarted(from)) != null);
        return next[0];
    }

    private static String classOf(Intent intent) {
        // Implicit intents, such as the installer's ACTION_VIEW, have no component and give null.
        return intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    private static String toast() {
        // The text of the latest toast, or null when none has been shown since the test began.
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- 1. browse the home tab ----------------------------------------------------------------

    @Test
    public void theHomeTabShowsTheServersPageAndAPullReloadsIt() throws Exception {
        HomeActivity home = openHome();
        assertTrue(AppHost.shownTexts(home).containsAll(Arrays.asList("登录 / 注册", "关于我们", "安全保障",
                "新手福利", "余额存", "收益券", "邀请好友", "新用户专享 · 首次出借享加息", "新手专享30天", "查看更多产品")));
        // Before sign-in the banner area is GONE; after the signed-in pull below, it holds three
        // banners.
        assertEquals(View.GONE, home.findViewById(R.id.layout_banner).getVisibility());
        AppHost.click(home, "登录 / 注册");
        assertEquals(LoginActivity.class.getName(), classOf(waitForStarted(home, "the login screen")));

        // Signed in: a pull brings the banners, the activities and the notice ticker.
        AppHost.signIn(server, NEWCOMER);
        // Sign-in alone does not refresh the open screen: the pull is what refetches the page for
        // the signed-in user.
        pull(home.findViewById(R.id.id_pcfl_recommend));
        AppHost.waitUntil("the notices", () -> AppHost.viewWithText(home, "关于春节期间回款安排的公告") != null);
        home.findViewById(R.id.id_rl_notice).performClick();
        // Notice urls in the server config carry a {base} placeholder, and the test expects the
        // stub server's address in its place, so notice 31 opens at baseUrl + "/page/notice/31".
        assertEquals(server.baseUrl() + "/page/notice/31", waitForStarted(home, "the notice").getStringExtra("url"));
        ViewGroup banner = home.findViewById(R.id.id_banner);
        // Child 0 of the banner view is the picture ViewPager; child 1 is expected to hold three
        // children, one for each banner the signed-in page returns.
        assertEquals(3, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_activity).getVisibility());
        assertNull(AppHost.viewWithText(home, "登录 / 注册"));
        ((ViewPager) banner.getChildAt(0)).getChildAt(0).performClick();
        Intent page = waitForStarted(home, "the banner's page");
        assertEquals(WebBrowser.class.getName(), classOf(page));
        assertTrue(page.getStringExtra("url").startsWith(server.baseUrl() + "/page/"));

        // Once the user has an order, a pull shows the tabbed pager with its countdown.
        giveAnOrder(NEWCOMER);
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("id", 30);
        notice.put("title", "系统升级公告");
        notice.put("url", "{base}/page/notice/30");
        // Notice 30 goes to the head of the list, so its title shows once the next pull finishes
        // loading the page.
        notices().add(0, notice);
        pull(home.findViewById(R.id.id_pcfl_recommend));
        AppHost.waitUntil("the reloaded page", () -> AppHost.viewWithText(home, "系统升级公告") != null);
        // With an order, the same page switches to the tabbed product pager, which shows a product
        // still counting down to its sale.
        assertTrue(AppHost.shownTexts(home).containsAll(Arrays.asList("稳健优选", "限时抢购", "车贷宝-稳健月盈第128期",
                "即将开抢", "距开抢时间：")));
        assertEquals(View.GONE, home.findViewById(R.id.layout_activity).getVisibility());

        // With one notice left, each reload shows it once.
        ViewGroup ticker = home.findViewById(R.id.id_vf_notice);
        // Keeps only the first notice, number 30, so that the ticker has exactly one child after
        // the next reload.
        notices().subList(1, notices().size()).clear();
        pull(home.findViewById(R.id.id_pcfl_recommend));
        AppHost.waitUntil("the one notice", () -> ticker.getChildCount() == 1);
        // The single notice is reworded and reloaded: the ticker must replace its child rather
        // than append one, so the count stays 1.
        notices().get(0).put("title", "系统升级完成公告");
        pull(home.findViewById(R.id.id_pcfl_recommend));
        AppHost.waitUntil("the reworded notice", () -> AppHost.viewWithText(home, "系统升级完成公告") != null);
        assertEquals(1, ticker.getChildCount());
    }

    // ---- 2. reminders ----------------------------------------------------------------------------

    /** The remind button on the pager page of the product with that title. */
    private static ImageView remindButton(HomeActivity home, String title) {
        // Starts from the view showing title; a title that is not shown fails the test with the
        // title as its message.
        View view = AppHost.viewWithText(home, title);
        assertNotNull(title, view);
        // Climbs until the view is a direct child of the product ViewPager, that is the pager page
        // holding this product. The button is then looked up inside that page only, since every
        // page has its own id_iv_remind.
        while (view.getParent() != home.findViewById(R.id.id_vp_products)) {
            view = (View) view.getParent();
        }
        return (ImageView) view.findViewById(R.id.id_iv_remind);
    }

    private static int imageOf(ImageView view) {
        // Robolectric records the resource id a drawable was created from, so the icon can be
        // compared with R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aReminderIsSetBeforeTheSaleAndCancelledAgain() throws Exception {
        AppHost.signIn(server, USER);
        // An order is added only when the user has none, so the home page shows the pager whether
        // or not the server state already holds one.
        if (server.state().user(USER).orders.isEmpty()) {
            giveAnOrder(USER);
        }
        HomeActivity home = openHome();
        String title = "房贷宝-季季丰第56期";
        AppHost.waitUntil("the product pager", () -> AppHost.viewWithText(home, title) != null);
        ImageView remind = remindButton(home, title);
        assertEquals(View.VISIBLE, remind.getVisibility());
        assertEquals(R.drawable.remind_enable, imageOf(remind));

        remind.performClick();
        // String.valueOf turns a missing toast into "null", so the prefix check does not throw
        // before any toast appears.
        AppHost.waitUntil("the reminder set", () -> String.valueOf(toast()).startsWith("提醒设置成功"));
        // 1003 is the server id of the product titled 房贷宝-季季丰第56期; the server's reminder set for
        // the user must now contain it.
        assertTrue(server.state().user(USER).reminders.contains(1003));
        // The button is looked up again, so the check reads the button on the pager's current
        // page.
        assertEquals(R.drawable.remind_cancel, imageOf(remindButton(home, title)));

        remindButton(home, title).performClick();
        AppHost.waitUntil("the reminder cancelled", () -> "已取消提醒".equals(toast()));
        assertFalse(server.state().user(USER).reminders.contains(1003));
        assertEquals(R.drawable.remind_enable, imageOf(remindButton(home, title)));
    }

    // ---- 3. the newbie guide ---------------------------------------------------------------------

    @Test
    public void theNewbieGuidePointsAtTheShortcutsOnceAndATapClosesIt() throws Exception {
        String guide = "新手指南：常用功能都在这里，点一下直达";
        HomeActivity home = openHome();
        AppHost.waitUntil("the guide", () -> AppHost.viewWithText(home, guide) != null);
        // A single tap on the guide text must close it at once.
        AppHost.click(home, guide);
        assertNull(AppHost.viewWithText(home, guide));

        // A second start, given a second of looper time, must not show the guide again: it appears
        // only on the first start.
        HomeActivity again = openHome();
        pass(Duration.ofSeconds(1));
        assertNull(AppHost.viewWithText(again, guide));
    }

    // ---- 4. updates ------------------------------------------------------------------------------

    private void offerVersion(int code, String name, Integer isForce) {
        // Writes the server's version offer: a version code, a name, the notes and the isForce
        // flag. The tests pass 1 for the ordinary offer and 0 for the forced one.
        Map<String, Object> version = config("version");
        version.put("v_code", code);
        version.put("v_name", name);
        // The notes contain a newline, and the popup must show them as a single text, as the
        // lookup of the whole string checks.
        version.put("content", "1.首页新增新手指南\n2.修复已知问题");
        version.put("isForce", isForce);
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        offerVersion(2, "1.1.0", 1);
        HomeActivity home = openHome();
        // v_code 2 in the server config brings the update popup up at the home screen's start,
        // with no action by the user.
        AppHost.waitUntil("the update popup", () -> inWindows("立即更新") != null);
        assertNotNull(inWindows("1.首页新增新手指南\n2.修复已知问题"));

        // The popup asks for storage; the system's answer comes back to the home screen.
        clickInWindows("立即更新");
        // No system permission dialog exists under Robolectric, so the request is read from the
        // activity's shadow. The app asks for storage write access under request code 1002.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(1002, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The permission is granted first, then the answer is handed to the home screen by hand,
        // as the system would deliver it after the user agreed.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.onRequestPermissionsResult(1002, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // With the permission granted, the popup closes and the download goes on in the
        // background, as the toast says.
        assertEquals("已经为您切换至后台下载", toast());
        assertNull(inWindows("立即更新"));

        // The installer is started by an implicit ACTION_VIEW intent with the package-archive MIME
        // type. Its file name carries v_name, for example prilator_1.1.0.apk for version name
        // 1.1.0.
        Intent install = waitForStarted(home, "the installer");
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getDataString(), install.getDataString().endsWith("prilator_1.1.0.apk"));
    }

    @Test
    public void theManualCheckSaysWhenTheAppIsUpToDateAndOffersANewerOne() throws Exception {
        HomeActivity home = openHome();
        AppHost.click(home, "更多");
        AppHost.click(home, "当前版本");
        // AppHost.follow yields the screen that the home screen started; tapping 当前版本 must lead to
        // VersionInfoActivity.
        Activity info = AppHost.follow(home);
        assertTrue(info instanceof VersionInfoActivity);

        AppHost.click(info, "检查更新");
        // With the version config untouched, the check toasts that the app is current and shows no
        // popup.
        AppHost.waitUntil("the answer", () -> "当前已是最新版本".equals(toast()));
        assertNull(inWindows("立即更新"));

        // Once a newer version is offered, pressing the same button on the same screen brings up
        // the popup.
        offerVersion(2, "1.1.0", 1);
        AppHost.click(info, "检查更新");
        AppHost.waitUntil("the update popup", () -> inWindows("立即更新") != null);
    }

    @Test
    public void aForcedUpdateCannotBeClosedOrLeftAndDownloadsInPlace() throws Exception {
        // isForce 0 makes the offer forced, as the checks below show: the close control is hidden
        // and the back key is ignored.
        offerVersion(3, "1.2.0", 0);
        HomeActivity home = openHome();
        AppHost.waitUntil("the update popup", () -> inWindows("立即更新") != null);
        // The close control is found from the popup's root view. INVISIBLE keeps its space in the
        // layout but cannot take a tap.
        View close = ((View) inWindows("立即更新").getRootView()).findViewById(R.id.layout_close);
        assertEquals(View.INVISIBLE, close.getVisibility());
        // Back neither kills the process, which a back on the home screen otherwise does, nor
        // dismisses the forced popup.
        home.onBackPressed();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertNotNull(inWindows("立即更新"));

        // With write access granted in advance, the click starts the download at once, without any
        // permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickInWindows("立即更新");
        Intent install = waitForStarted(home, "the installer");
        assertTrue(install.getDataString().endsWith("prilator_1.2.0.apk"));
        // After the download the forced popup stays on screen and offers 立即安装 instead of closing.
        assertNotNull(inWindows("立即安装"));
    }

    // ---- 5. server notices -----------------------------------------------------------------------

    @Test
    public void theStartNoticesShowTheMaskAndTheServersDialog() throws Exception {
        // The mask config's isTip is set to 0 before the first start; the test then expects the
        // mask dialog to show.
        config("mask").put("isTip", 0);
        Map<String, Object> dialog = new LinkedHashMap<>();
        dialog.put("id", 1);
        dialog.put("title", "温馨提示");
        dialog.put("content", "平台将于今晚22:00进行系统维护");
        dialog.put("btnLeftTxt", "知道了");
        dialog.put("btnRightTxt", "查看详情");
        // The right button's link uses the {base} placeholder, expected to reach the browser with
        // the stub server's address.
        dialog.put("btnRightUrlApp", "{base}/page/notice/31");
        server.state().config.put("dialog", dialog);

        HomeActivity home = openHome();
        AppHost.waitUntil("the server's dialog", () -> inWindows("平台将于今晚22:00进行系统维护") != null);
        assertNotNull(inWindows("温馨提示"));
        // The mask is a MaskView dialog. The wait ends only when it is the latest dialog and
        // showing, since it may come up after the server's dialog.
        AppHost.waitUntil("the mask", () -> ShadowDialog.getLatestDialog() instanceof MaskView
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog mask = ShadowDialog.getLatestDialog();

        // The right button closes the server's dialog and opens its link in the in-app browser.
        clickInWindows("查看详情");
        assertNull(inWindows("查看详情"));
        Intent page = waitForStarted(home, "the dialog's page");
        assertEquals(WebBrowser.class.getName(), classOf(page));
        assertEquals(server.baseUrl() + "/page/notice/31", page.getStringExtra("url"));

        // "Don't show again", then close: the next start shows neither.
        mask.findViewById(R.id.id_rl_tip).performClick();
        assertTrue(mask.findViewById(R.id.id_iv_tip).isSelected());
        mask.findViewById(R.id.id_iv_close).performClick();
        assertFalse(mask.isShowing());

        // The number of distinct masks shown so far, taken before the second start, so that any
        // new mask would raise it.
        long shown = masksShown();
        // The watcher is registered before openHome, so the Mask event of the next start is
        // counted. Waiting for that event means the server's notices have arrived before the test
        // checks that nothing new was shown.
        NoticeWatcher watcher = watchNotices();
        HomeActivity again = openHome();
        AppHost.waitUntil("the server's notices", () -> watcher.masks > 0);
        assertEquals(shown, masksShown());
        assertNull(inWindows("平台将于今晚22:00进行系统维护"));
        assertNotNull(again);
    }

    // ---- 6. push notifications -------------------------------------------------------------------

    private static void appInForeground(boolean foreground) {
        // Replaces the list of running processes with this one process, at foreground or cached
        // importance, so code that asks ActivityManager sees the app in front or in the
        // background.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                app().getPackageName(), Process.myPid(), null);
        info.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager manager = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Collections.singletonList(info));
    }

    private MiPushMessage push(String url) {
        MiPushMessage message = new MiPushMessage();
        // The message content is a JSON string carrying a title and the url to open; the url is
        // pasted in as given.
        message.setContent("{\"title\":\"开抢提醒\",\"url\":\"" + url + "\"}");
        return message;
    }

    @Test
    public void aTappedNotificationStartsTheAppAndOpensItsTarget() throws Exception {
        PrefsUtils.putString(app(), "app_version", ApiUrls.versionCode);
        config("advert").put("remainTime", 1);
        // In the background, a tapped notification starts the splash from the application context
        // instead of opening the page directly.
        appInForeground(false);
        new XiaomiMessageReceiver().onNotificationMessageClicked(app(), push(server.baseUrl() + "/page/notice/32"));

        Intent start = shadowOf(app()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), classOf(start));
        Activity splash = AppHost.launch(SplashActivity.class, start);
        // The splash leads to the home screen, which then opens the pushed url in the in-app
        // browser.
        Activity home = AppHost.follow(splash);
        assertTrue(home instanceof HomeActivity);
        Intent page = waitForStarted(home, "the notification's page");
        assertEquals(WebBrowser.class.getName(), classOf(page));
        assertEquals(server.baseUrl() + "/page/notice/32", page.getStringExtra("url"));
    }

    @Test
    public void aNotificationTappedWhileTheAppIsInFrontOpensAtOnceAndOneWithoutTargetDoesNothing() throws Exception {
        HomeActivity home = openHome();
        // Switching to the 更多 tab removes the home tab's shortcut label, so its return below shows
        // that the push took effect.
        AppHost.click(home, "更多");
        assertNull(AppHost.viewWithText(home, "新手福利"));
        appInForeground(true);
        // With the app in front, a push carrying the app's own home link starts HomeActivity again
        // from the home screen, and the home tab comes back.
        new XiaomiMessageReceiver().onNotificationMessageClicked(app(), push("duoying://jp/index"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), classOf(nextStarted(home)));
        AppHost.waitUntil("the home tab", () -> AppHost.viewWithText(home, "新手福利") != null);

        MiPushMessage plain = new MiPushMessage();
        // Content that is not JSON carries no url: neither the home screen nor the application may
        // start anything.
        plain.setContent("今日理财小贴士");
        new XiaomiMessageReceiver().onNotificationMessageClicked(app(), plain);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted(home));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    // ---- 7. screenshots --------------------------------------------------------------------------

    /** The media store, as the system keeps it: the newest image is the screenshot just taken. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so the test can set the row before the app queries. Every query answers this
         * single row, whatever its uri, projection, selection or order.
         */
        static String path;
        static long taken;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.WIDTH,
                    MediaStore.Images.ImageColumns.HEIGHT});
            // The row holds the path, the time taken and a width and height of 240 by 320.
            cursor.addRow(new Object[] {path, taken, 240, 320});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aScreenshotOffersToShareItAndTheSharePopupListsThePlatforms() throws Exception {
        Activity screen = AppHost.launch(VersionInfoActivity.class, new Intent(app(), VersionInfoActivity.class));
        // Read access lets the app query the media store for the new image.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers the provider under the media store's authority, so queries on MediaStore
        // content uris reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        MediaStoreProvider.path = "/sdcard/Pictures/Screenshots/Screenshot_20260801.png";
        // Set to the current time, so the image reads as taken just now.
        MediaStoreProvider.taken = System.currentTimeMillis();
        // A change on the external images uri is what a content observer watching for new
        // screenshots receives.
        app().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        pass(Duration.ofSeconds(1));

        // The screenshot popup offers 在线客服 and 分享截图; choosing share closes it and brings up the
        // share popup.
        assertNotNull(inWindows("在线客服"));
        clickInWindows("分享截图");
        assertNull(inWindows("在线客服"));
        AppHost.waitUntil("the share popup", () -> inWindows("微信好友") != null);
        for (String name : new String[] {"微信朋友圈", "新浪微博", "QQ好友", "QQ空间", "短信"}) {
            assertNotNull(name, inWindows(name));
        }
        // The screenshot share lists no 二维码 entry, unlike the share popup of a product.
        assertNull(inWindows("二维码"));
        // Choosing a platform closes the share popup.
        clickInWindows("微信好友");
        pass(Duration.ofMillis(500));
        assertNull(inWindows("微信朋友圈"));
        assertNotNull(screen);
    }

    // ---- 8. back from WeChat ---------------------------------------------------------------------

    @Test
    public void comingBackFromWeChatReturnsToTheAppAndShowsWhatItSent() throws Exception {
        WXEntryActivity entry = AppHost.launch(WXEntryActivity.class, new Intent(app(), WXEntryActivity.class));
        // A message request from the chat app sends the user to the splash, so the app starts
        // normally.
        entry.onGetMessageFromWXReq(new WXMediaMessage());
        assertEquals(SplashActivity.class.getName(), classOf(shadowOf(entry).getNextStartedActivity()));

        WXMediaMessage message = new WXMediaMessage();
        WXAppExtendObject extend = new WXAppExtendObject();
        extend.extInfo = "来自微信的理财分享";
        message.mediaObject = extend;
        // The text in the extend object's extInfo is shown as a toast.
        entry.onShowMessageFromWXReq(message);
        assertEquals("来自微信的理财分享", toast());

        // A null message starts no screen.
        entry.onGetMessageFromWXReq(null);
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    // ---- 9. leaving ------------------------------------------------------------------------------

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        HomeActivity home = openHome();
        // The first back only shows a toast and keeps the process; the second back kills it, which
        // ShadowProcess records.
        home.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        home.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    // ---- rules the jobs rest on ------------------------------------------------------------------

    @Test
    public void aClosedNoticeStaysClosedUntilANewOneAndTheCachedPageShowsWhenTheServerFails() throws Exception {
        AppHost.signIn(server, NEWCOMER);
        HomeActivity home = openHome();
        View notice = home.findViewById(R.id.id_rl_notice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        // The close button hides the notice bar.
        home.findViewById(R.id.id_ll_close).performClick();
        assertEquals(View.GONE, notice.getVisibility());

        // A reload that brings the same notices keeps the closed bar hidden.
        pull(home.findViewById(R.id.id_pcfl_recommend));
        AppHost.waitUntil("the reload", () -> AppHost.viewWithText(home, "新手专享30天") != null);
        assertEquals(View.GONE, notice.getVisibility());

        Map<String, Object> newer = new LinkedHashMap<>();
        newer.put("id", 33);
        newer.put("title", "国庆假期客服时间调整");
        newer.put("url", "{base}/page/notice/33");
        // A new notice, id 33, placed at the head of the list, is shown by the next reload despite
        // the earlier close.
        notices().add(0, newer);
        pull(home.findViewById(R.id.id_pcfl_recommend));
        AppHost.waitUntil("the new notice", () -> AppHost.viewWithText(home, "国庆假期客服时间调整") != null);

        // With the server stopped, a fresh home screen toasts the load error but still shows the
        // newcomer product from the page it loaded earlier.
        server.stop();
        HomeActivity offline = openHome();
        AppHost.waitUntil("the error", () -> "加载失败，请检查您的网络或稍后再试".equals(toast()));
        assertNotNull(AppHost.viewWithText(offline, "新手专享30天"));
    }

    @Test
    public void aReminderNeedsNotificationsAndIsRefusedOnceTheSaleHasStarted() throws Exception {
        AppHost.signIn(server, USER);
        if (server.state().user(USER).orders.isEmpty()) {
            giveAnOrder(USER);
        }
        HomeActivity home = openHome();
        String title = "房贷宝-季季丰第56期";
        AppHost.waitUntil("the product pager", () -> AppHost.viewWithText(home, title) != null);

        android.app.NotificationManager notifications =
                (android.app.NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications off, the tap only prompts the user to turn them on, and after a
        // second no reminder has reached the server.
        shadowOf(notifications).setNotificationsEnabled(false);
        remindButton(home, title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(inWindows("请先在设置-通知中打开通知"));
        pass(Duration.ofSeconds(1));
        assertFalse(server.state().user(USER).reminders.contains(1003));

        shadowOf(notifications).setNotificationsEnabled(true);
        // Moves product 1003's sale time into the past under the state's lock. The app still shows
        // the old countdown, so the next tap goes to the server, which refuses it.
        synchronized (server.state()) {
            for (Map<String, Object> p : server.state().products) {
                // The id may be stored as any Number, so it is compared by its int value.
                if (Integer.valueOf(1003).equals(((Number) p.get("id")).intValue())) {
                    p.put("snappingTime", "2020-01-01 10:00:00");
                }
            }
        }
        remindButton(home, title).performClick();
        AppHost.waitUntil("the server's refusal", () -> "该产品已开售，无需设置提醒".equals(toast()));
        assertFalse(server.state().user(USER).reminders.contains(1003));
        // After the refusal the button keeps the remind_enable icon, since no reminder was set.
        assertEquals(R.drawable.remind_enable, imageOf(remindButton(home, title)));
    }

    @Test
    public void theMaskKeepsToItsTotalCount() throws Exception {
        // totalNum 2, with no interval or daily limit, shows the mask on the first two starts and
        // not on the third.
        config("mask").put("totalNum", 2);
        config("mask").put("interval", null);
        config("mask").put("dayNum", null);
        for (int start = 1; start <= 3; start++) {
            long before = masksShown();
            NoticeWatcher watcher = watchNotices();
            openHome();
            AppHost.waitUntil("the server's notices", () -> watcher.masks > 0);
            // Unregistered each round so that old watchers do not pile up on the default bus.
            EventBus.getDefault().unregister(watcher);
            if (start <= 2) {
                assertEquals(before + 1, masksShown());
                // Each shown mask is closed, so the next start begins with no dialog showing.
                AppHost.waitUntil("the mask's picture", () -> ShadowDialog.getLatestDialog().isShowing());
                ShadowDialog.getLatestDialog().findViewById(R.id.id_iv_close).performClick();
            } else {
                assertEquals(before, masksShown());
            }
        }
    }

    /** Counts the home screen's start notices as they arrive from the server. */
    public static class NoticeWatcher {
        /**
         * Written on the main thread (ThreadMode.MAIN); volatile, so a read from any thread sees
         * the latest count.
         */
        volatile int masks;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMask(Mask mask) {
            masks++;
        }
    }

    private NoticeWatcher watchNotices() {
        NoticeWatcher watcher = new NoticeWatcher();
        EventBus.getDefault().register(watcher);
        return watcher;
    }

    private static long masksShown() {
        // ShadowDialog lists every dialog shown during the test; distinct counts each MaskView
        // once, however often it was shown.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MaskView).distinct().count();
    }
}
