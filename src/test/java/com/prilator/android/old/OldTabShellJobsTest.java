/*
 * Drives the older shell TabActivityGroup and the WebBrowser page under Robolectric against a
 * StubServer that each test starts in setUp and stops in tearDown. Tests open screens through
 * open, then read the shell's current tab from its LocalActivityManager, and run queued
 * main-looper work with idle after each tap or broadcast so the switch has finished before any
 * assertion. Update checks are steered by putting values into the server's "version" config map
 * before the shell opens. The resulting dialog is found by scanning shown dialogs for a title
 * starting with 发现新版本. Started screens are read back from the activity's shadow queue, skipping
 * intents that have no component.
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
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.prilator.AppHost;
import com.prilator.android.GuideActivity;
import com.prilator.android.R;
import com.prilator.android.WebBrowser;
import com.prilator.android.tab.TabActivityGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import server.StubServer;

/**
 * The earlier version's shell (tab/TabActivityGroup: its tabs, its update check and its
 * broadcasts) and its web page (android.WebBrowser) with the way back.
 */
@RunWith(RobolectricTestRunner.class)
public class OldTabShellJobsTest {

    /**
     * Only some tests call signIn with this account, so the rest run signed out, which the
     * account-tab test depends on.
     */
    private static final String USER = "13800000001";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, so changes made through version() stay within that test.
        server = AppHost.startServer();
        AppHost.rebaseOldAddresses(server);
        AppHost.allowScreensInScreens();
    }

    @After
    public void tearDown() {
        // Screens close before the server stops, the reverse of the order in setUp.
        AppHost.closeScreens();
        server.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass replaces any component already on the intent, so callers pass only extras, and
        // the launched activity comes back typed as T.
        return AppHost.launch(type, intent.setClass(app(), type));
    }

    private static void tapTab(TabActivityGroup shell, int id) {
        ((RadioButton) shell.findViewById(id)).performClick();
        // Runs every queued main-looper task so the tab switch has completed before the caller
        // reads shownTab.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the shell shows in its tab container. */
    private static Activity shownTab(TabActivityGroup shell) {
        return shell.getLocalActivityManager().getCurrentActivity();
    }

    /** The next screen the activity started, passing over the system's permission requests. */
    private static Intent nextScreen(Activity from) {
        Intent intent;
        // getNextStartedActivity removes the intent it returns, so this loop consumes and drops
        // the componentless intents; a null result means the queue is empty, and a later call sees
        // only later starts.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) {
                return intent;
            }
        }
        return null;
    }

    /** The shown dialog that offers a new version, or null. */
    private static AlertDialog updateDialog() {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            // getShownDialogs also lists dialogs shown earlier and since dismissed, so isShowing
            // filters those out, and the null check skips dialogs with no title before startsWith
            // is called.
            if (dialog instanceof AlertDialog && dialog.isShowing() && shadowOf((AlertDialog) dialog).getTitle() != null
                    && shadowOf((AlertDialog) dialog).getTitle().toString().startsWith("发现新版本")) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> version() {
        // Tests put values into this map before opening the shell, so the update check the shell
        // makes reads them.
        return (Map<String, Object>) server.state().config.get("version");
    }

    @Test
    public void theShellMovesBetweenItsTabs() throws Exception {
        // Signed in first, so tapping the account tab shows Tab3Activity rather than starting the
        // login screen.
        AppHost.signIn(server, USER);
        TabActivityGroup shell = open(TabActivityGroup.class, new Intent());
        assertEquals("MainActivity", shownTab(shell).getClass().getSimpleName());
        RadioGroup tags = shownTab(shell).findViewById(R.id.tag_rg);
        // Waits until the home tab has filled tag_rg from the server before any tab is switched.
        AppHost.waitUntil("the home's featured products", () -> tags.getChildCount() > 0);

        tapTab(shell, R.id.radio_button1);
        assertEquals("SearchActivity", shownTab(shell).getClass().getSimpleName());
        assertTrue(AppHost.shownTexts(shell).contains("定期理财"));
        // Both checks read every text shown in the shell, so the second one proves 预期年收益 appears
        // nowhere after the switch.
        assertFalse(AppHost.shownTexts(shell).contains("预期年收益"));

        tapTab(shell, R.id.radio_button3);
        assertEquals("Tab3Activity", shownTab(shell).getClass().getSimpleName());
        // The figures arrive asynchronously; the prefix includes a trailing space before the
        // amount.
        AppHost.waitUntil("the account's figures",
                () -> ((android.widget.TextView) shownTab(shell).findViewById(R.id.yue_price_tv)).getText().toString()
                        .startsWith("可用余额 "));

        tapTab(shell, R.id.radio_button4);
        assertEquals("Tab4Activity", shownTab(shell).getClass().getSimpleName());
        assertTrue(AppHost.shownTexts(shell).contains("检查更新"));

        // Back on the home tab, its screen is the one it had.
        Activity home = shell.getLocalActivityManager().getActivity("MainActivity");
        tapTab(shell, R.id.radio_button0);
        // The same instance must come back, so returning to a tab reuses its activity instead of
        // creating a new one.
        assertEquals(home, shownTab(shell));
        assertTrue(((RadioButton) shell.findViewById(R.id.radio_button0)).isChecked());
        assertFalse(((RadioButton) shell.findViewById(R.id.radio_button4)).isChecked());
    }

    @Test
    public void theShellChecksForAnUpdateAndDownloadsIt() throws Exception {
        // The test relies on v_code 2 being newer than the installed app; the forced-update test
        // shows that the unedited config offers nothing.
        version().put("v_code", 2);
        version().put("v_name", "2.0.0");
        version().put("content", "修复了一些问题");
        TabActivityGroup shell = open(TabActivityGroup.class, new Intent());
        AppHost.waitUntil("the new version", () -> updateDialog() != null);
        AlertDialog dialog = updateDialog();
        assertEquals("发现新版本 v2.0.0", shadowOf(dialog).getTitle().toString());
        assertEquals("修复了一些问题", shadowOf(dialog).getMessage().toString());
        // Accepting starts the download, which ends by starting the installer.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // A one-element array, because the lambda below cannot assign to a local variable.
        Intent[] install = new Intent[1];
        AppHost.waitUntil("the installer", () -> {
            Intent next;
            // Drains the started intents and skips any that are not ACTION_VIEW until the
            // installer shows up.
            while ((next = shadowOf(shell).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) {
                    install[0] = next;
                    return true;
                }
            }
            return false;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // A non-empty file shows the download was written before the installer was started.
        assertTrue(new File(install[0].getData().getPath()).length() > 0);
    }

    @Test
    public void otherScreensAskTheShellForATabByBroadcast() throws Exception {
        TabActivityGroup shell = open(TabActivityGroup.class, new Intent());
        app().sendBroadcast(new Intent("DUOYING.PRODUCTLIST"));
        // Runs the shell's receiver: DUOYING.PRODUCTLIST selects the search tab and checks
        // radio_button1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SearchActivity", shownTab(shell).getClass().getSimpleName());
        assertTrue(((RadioButton) shell.findViewById(R.id.radio_button1)).isChecked());

        app().sendBroadcast(new Intent("DUOYING.INDEX"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("MainActivity", shownTab(shell).getClass().getSimpleName());
    }

    @Test
    public void theOldWebPageShowsItsAddressAndGoesBackWhereItWasOpenedFrom() throws Exception {
        String url = server.baseUrl() + "/page/newbie";
        // backPage picks where back leads: 1 leads to TabActivityGroup here, 2 to GuideActivity in
        // the last test, and with none the page only closes.
        WebBrowser page = open(WebBrowser.class, new Intent().putExtra("url", url).putExtra("title", "新手礼包")
                .putExtra("backPage", 1));
        // The url extra is loaded exactly as given.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webshow)).getLastLoadedUrl());
        assertEquals("新手礼包", ((android.widget.TextView) page.findViewById(R.id.title_tv)).getText().toString());

        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(TabActivityGroup.class.getName(), nextScreen(page).getComponent().getClassName());
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void theAccountTabAsksForALoginAndBackNeedsAPressAgainToLeave() throws Exception {
        TabActivityGroup shell = open(TabActivityGroup.class, new Intent());
        // Signed out here, because this test never calls signIn.
        tapTab(shell, R.id.radio_button3);
        // Signed out: the login opens and the shell stays on its tab.
        assertEquals("com.prilator.android.LoginActivity", nextScreen(shell).getComponent().getClassName());
        assertEquals("MainActivity", shownTab(shell).getClass().getSimpleName());

        // Signed in on the login, the account tab shows on return.
        AppHost.signIn(server, USER);
        // The tab switch happens on return to the shell, so signIn has to come first.
        AppHost.leaveAndReturn(shell);
        assertEquals("Tab3Activity", shownTab(shell).getClass().getSimpleName());
        assertTrue(((RadioButton) shell.findViewById(R.id.radio_button3)).isChecked());

        // One press of back only asks for another within two seconds.
        assertTrue(!shell.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Idling two seconds lets the exit window pass; reset clears the old toast so the next
        // assertion reads a fresh one from the second press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowToast.reset();
        shell.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aForcedUpdateCantBePutOffAndANewestAppIsNotAsked() throws Exception {
        TabActivityGroup shell = open(TabActivityGroup.class, new Intent());
        // The absence of a dialog only counts once the home tab has loaded, by which time the
        // check has had its chance to run.
        AppHost.waitUntil("the home", () -> ((RadioGroup) shownTab(shell).findViewById(R.id.tag_rg)).getChildCount() > 0);
        // This app is the latest version: nothing is offered.
        assertNull(updateDialog());

        // isForce 1 together with a newer v_code on a freshly opened shell produces the forced
        // dialog.
        version().put("v_code", 3);
        version().put("isForce", 1);
        open(TabActivityGroup.class, new Intent());
        AppHost.waitUntil("the new version", () -> updateDialog() != null);
        AlertDialog dialog = updateDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        // A forced update offers no way to dismiss it: the dialog is not cancelable and its
        // negative button is hidden.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
    }

    @Test
    public void theOldWebPageStepsBackInItsHistoryAndLeavesByItsOwnLinks() throws Exception {
        // The html extra goes through loadDataWithBaseURL rather than loadUrl, which is why
        // getLastLoadDataWithBaseURL is read.
        WebBrowser plain = open(WebBrowser.class, new Intent().putExtra("html", "<p>说明</p>").putExtra("backPage", 2));
        assertEquals("<p>说明</p>", shadowOf((WebView) plain.findViewById(R.id.webshow)).getLastLoadDataWithBaseURL().data);
        WebView web = plain.findViewById(R.id.webshow);
        // The page's own close link leaves the way its backPage says (2: the guide).
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "duoying://jp/close");
        assertTrue(plain.isFinishing());
        assertEquals(GuideActivity.class.getName(), nextScreen(plain).getComponent().getClassName());

        // Without a backPage, back only closes the page.
        WebBrowser other = open(WebBrowser.class, new Intent().putExtra("url", server.baseUrl() + "/page/safe"));
        other.onBackPressed();
        assertTrue(other.isFinishing());
        // A null result means the page started no other screen.
        assertNull(nextScreen(other));
    }
}
