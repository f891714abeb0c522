/*
 * Robolectric tests drive the app from its launcher through the splash advert, the guide and the
 * home screen, then across the home tabs. Each test gets its own StubServer, changes the "advert"
 * entry of its config before launching, and drives the screens through AppHost calls: launch, wait
 * for a condition, click by text, then follow to the next started activity. Preferences written by
 * one launch decide whether a later launch shows the guide or goes straight home.
 */
package com.prilator.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prilator.AppHost;
import com.prilator.android.fragment.ProductsFragment;
import com.prilator.android.fragment.RecommendFragment;
import com.prilator.android.passport.LoginActivity;
import com.prilator.android.web.WebBrowser;
import com.prilator.common.ApiUrls;
import com.prilator.util.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

import server.StubServer;

/** Opening the app from its launcher, and moving between the home screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test keeps one test's changes to the advert config from leaking into
        // the next.
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // Screens are closed before the server stops, so nothing still open keeps calling a
        // stopped server.
        AppHost.closeScreens();
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> advert() {
        // The returned map is the server's live config entry, so a put here changes what the next
        // launch receives.
        return (Map<String, Object>) server.state().config.get("advert");
    }

    @Test
    public void aFirstStartShowsTheAdvertForItsTimeThenTheGuideThenHome() throws Exception {
        Activity splash = AppHost.launchLauncher();
        assertTrue(splash instanceof SplashActivity);
        AppHost.waitUntil("the advert", () -> AppHost.viewWithText(splash, "跳过") != null);
        // The time is taken once the "跳过" view appears, so the check below measures how long the
        // advert stayed up.
        long shown = System.currentTimeMillis();

        Activity guide = AppHost.follow(splash);
        // Following the splash must take at least 2500 ms after the advert appeared, which shows
        // that it waits out the advert's time.
        assertTrue(System.currentTimeMillis() - shown >= 2500);
        assertTrue(guide instanceof GuideActivity);
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        AppHost.click(guide, "立即体验");

        Activity home = AppHost.follow(guide);
        assertTrue(home instanceof HomeActivity);
        assertTrue(AppHost.shownTexts(home).containsAll(
                Arrays.asList("首页", "产品", "发现", "财富", "更多")));
        // The first start stores the current version code under "app_version"; the next test
        // writes the same value to make a launch count as a later one.
        assertEquals(ApiUrls.versionCode, PrefsUtils.getString2(home, "app_version"));
    }

    @Test
    public void theSkipButtonLeavesAtOnceAndALaterStartGoesStraightHome() throws Exception {
        PrefsUtils.putString(RuntimeEnvironment.getApplication(), "app_version", ApiUrls.versionCode);
        // A remainTime of 30 keeps the advert up long enough that leaving can only come from the
        // click.
        advert().put("remainTime", 30);
        Activity splash = AppHost.launchLauncher();
        AppHost.waitUntil("the advert", () -> AppHost.viewWithText(splash, "跳过") != null);
        AppHost.click(splash, "跳过");
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Intents without a component are passed over, so the assertion checks the first one that
        // names an activity.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theAdvertPictureShowsAndOpensItsTargetWhichComesBackHome() throws Exception {
        advert().put("remainTime", 30);
        Activity splash = AppHost.launchLauncher();
        // The picture is found as the first child of the close button's parent, not by its own id.
        ImageView picture = (ImageView) ((ViewGroup) splash.findViewById(R.id.close_btn).getParent()).getChildAt(0);
        AppHost.waitUntil("the advert picture", () -> picture.getDrawable() != null);
        assertEquals(View.VISIBLE, picture.getVisibility());
        picture.performClick();
        Activity browser = AppHost.follow(splash);
        assertTrue(browser instanceof WebBrowser);
        assertEquals(server.baseUrl() + "/page/newbie", browser.getIntent().getStringExtra("url"));
        browser.onBackPressed();
        assertTrue(AppHost.follow(browser) instanceof HomeActivity);
    }

    @Test
    public void anAdvertThatMustBeWatchedHasNoSkipButton() throws Exception {
        // With isRedirect 1 and a remainTime of 1, the splash is expected to move on to the guide
        // by itself without offering "跳过".
        advert().put("isRedirect", 1);
        advert().put("remainTime", 1);
        Activity splash = AppHost.launchLauncher();
        Activity next = AppHost.follow(splash);
        assertNull(AppHost.viewWithText(splash, "跳过"));
        assertTrue(next instanceof GuideActivity);
    }

    @Test
    public void withoutAnAdvertTheStartGoesOn() throws Exception {
        server.state().config.put("advert", null);
        assertTrue(AppHost.follow(AppHost.launchLauncher()) instanceof GuideActivity);
    }

    @Test
    public void theCachedAdvertShowsWhenTheServerFails() throws Exception {
        advert().put("remainTime", 1);
        Activity first = AppHost.launchLauncher();
        AppHost.follow(first);
        // Stopping the server after one full launch forces the second launch to rely on what the
        // first one stored.
        server.stop();

        Activity splash = AppHost.launchLauncher();
        AppHost.waitUntil("the cached advert", () -> AppHost.viewWithText(splash, "跳过") != null);
        assertTrue(AppHost.follow(splash) instanceof GuideActivity);
    }

    @Test
    public void theTabsSwitchAndTheTreasureTabAsksForALogin() throws Exception {
        HomeActivity home = AppHost.launch(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        AppHost.waitUntil("the home tab", () -> visible(home, RecommendFragment.class));

        AppHost.click(home, "产品");
        AppHost.waitUntil("the products tab", () -> visible(home, ProductsFragment.class));

        AppHost.click(home, "财富");
        Activity login = AppHost.follow(home);
        assertTrue(login instanceof LoginActivity);
        // Asking for a login starts LoginActivity but leaves the products tab showing on the home
        // screen.
        assertTrue(visible(home, ProductsFragment.class));
    }

    /**
     * Returns true only when a fragment of the given type is in the support manager and visible,
     * so a fragment that was added and then hidden does not count.
     */
    private static boolean visible(HomeActivity home, Class<?> type) {
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }
}
