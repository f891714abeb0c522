/*
 * Drives the strategy-article and message screens under Robolectric. Each test starts a
 * StubServer, rebases its addresses and lets screens host other screens that know their parent.
 * Both frames keep one page per tab in a ViewPager: listOf finds a page's list by the screen class
 * of its context, titles reads Strategy and MessageModel rows, and find and tap locate rows by
 * their visible text, scrolling as needed. Screens started from a page are read back with started
 * on the frame. Messages are seeded into, or read straight from, the server state of the signed-in
 * USER.
 */
package com.prilator.android.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilator.AppHost;
import com.prilator.android.R;
import com.prilator.android.StrategyActivity;
import com.prilator.android.StrategyListActivity;
import com.prilator.android.articles.Article1Activity;
import com.prilator.android.articles.Article2Activity;
import com.prilator.android.articles.Article3Activity;
import com.prilator.android.msg.MessageDyActivity;
import com.prilator.android.msg.MessageFrameActivity;
import com.prilator.android.msg.MessageSysActivity;
import com.prilator.model.Strategy;
import com.prilator.model_new.MessageModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StubServer;

/**
 * The earlier version's strategy articles (three lists and an article) and its messages (system
 * messages and the platform's news), on the stand-in server's old addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class OldInfoJobsTest {

    private static final String USER = "13800000001";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppHost.rebaseOldAddresses(server);
        AppHost.allowScreensInScreens();
        // With this, a screen started from inside a page is recorded on the frame, so
        // started(strategies) sees what a tapped article row opened.
        AppHost.screensInScreensKnowTheirParent();
    }

    @After
    public void tearDown() {
        AppHost.closeScreens();
        server.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return AppHost.launch(type, intent.setClass(app(), type));
    }

    /** The next screen the activity (or a screen inside it) started, passing over permission requests. */
    private static Intent started(Activity from) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) {
                return intent;
            }
        }
        // Returns null rather than failing when no screen was started, so a caller's first use of
        // the result then throws a NullPointerException.
        return null;
    }

    /** The list of the page run by the screen of that class. */
    private static ListView listOf(Activity frame, Class<? extends Activity> page, int listId) {
        ViewPager pager = frame.findViewById(R.id.vPager);
        // Only existing pager children are searched; a missing page ends in an AssertionError.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = pager.getChildAt(i).findViewById(listId);
            if (list != null && page.isInstance(list.getContext())) {
                return list;
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Both row types are read, so one helper serves the article and the message lists; any
            // other row, such as a footer, is skipped.
            if (item instanceof Strategy) {
                titles.add(((Strategy) item).getTitle());
            } else if (item instanceof MessageModel) {
                titles.add(((MessageModel) item).getTitle());
            }
        }
        return titles;
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE is skipped along with all its children, so text that exists
        // but is hidden counts as absent.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters only, so styled text still matches the plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Children are searched depth-first and the first match is returned.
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

    /** Taps the row (or footer) of the list that shows the text, scrolling down to it. */
    private static void tap(ListView list, String text) {
        View view = find(list, text);
        // Scrolls half a list height at a time, up to 50 times, idling the main looper after each
        // step so the new rows are laid out before the next search.
        for (int i = 0; i < 50 && view == null; i++) {
            list.scrollListBy(list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
            view = find(list, text);
        }
        assertNotNull("no \"" + text + "\" in the list", view);
        // The text view is often not clickable itself. The climb stops at the first clickable
        // ancestor, such as the row, or at the top of the view tree.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the work the click posted to the main looper before the caller checks its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int current(Activity frame) {
        return ((ViewPager) frame.findViewById(R.id.vPager)).getCurrentItem();
    }

    private String payload(int messageId) {
        for (Map<String, Object> m : server.state().user(USER).messages) {
            if (((Number) m.get("id")).intValue() == messageId) {
                // Returns the messagePayload text of that message, which is what the unfolded row
                // displays.
                return (String) m.get("messagePayload");
            }
        }
        throw new AssertionError("no message " + messageId);
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void theStrategyArticlesAreListedByTabAndRead() throws Exception {
        StrategyListActivity strategies = open(StrategyListActivity.class, new Intent());
        // The first tab's list, in the order the server returns it.
        ListView novice = listOf(strategies, Article1Activity.class, R.id.strategy_list);
        AppHost.waitUntil("the novice articles", () -> titles(novice).size() == 2);
        assertEquals(Arrays.asList("到期自动回款是什么意思", "定期理财入门：看懂期望年化收益率"), titles(novice));

        AppHost.click(strategies, "理财攻略");
        // Tapping the tab text moves the pager to index 1.
        assertEquals(1, current(strategies));
        ListView finance = listOf(strategies, Article2Activity.class, R.id.strategy_list);
        AppHost.waitUntil("the finance articles", () -> titles(finance).size() == 2);
        assertEquals(Arrays.asList("月盈宝：持有越久收益越高", "余额存：闲钱也能天天有收益"), titles(finance));

        AppHost.click(strategies, "安全保障");
        assertEquals(2, current(strategies));
        ListView safety = listOf(strategies, Article3Activity.class, R.id.strategy_list);
        AppHost.waitUntil("the safety articles", () -> titles(safety).size() == 1);

        // The finance page is no longer the current tab but is still a pager child, so its row can
        // still be found and tapped.
        tap(finance, "余额存：闲钱也能天天有收益");
        Intent read = started(strategies);
        assertEquals(StrategyActivity.class.getName(), read.getComponent().getClassName());
        // The tapped article's id, 703, travels as articleId; 0 would mean the extra was absent.
        assertEquals(703, read.getIntExtra("articleId", 0));
        // The recorded intent launches nothing by itself, so it is opened here.
        StrategyActivity article = open(StrategyActivity.class, read);
        WebView page = article.findViewById(R.id.webview);
        // The article arrives as HTML loaded with a base URL, and the wait is on that load.
        AppHost.waitUntil("the article", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<h1>\n余额存：闲钱也能天天有收益</h1>"));
        assertTrue(html.contains("<p>万份收益是每一万元资金一天的收益；七日年化是近七日万份收益折算的年化收益率。</p>"));
    }

    @Test
    public void theUserReadsSystemMessagesAndTheCompanysNews() throws Exception {
        AppHost.signIn(server, USER);
        MessageFrameActivity frame = open(MessageFrameActivity.class, new Intent());
        ListView sys = listOf(frame, MessageSysActivity.class, R.id.product_list);
        AppHost.waitUntil("my messages", () -> titles(sys).size() == 3);
        assertEquals(Arrays.asList("优惠券即将过期", "回款到账", "出借成功"), titles(sys));
        // find skips hidden views, so message 502's payload is absent before its row is tapped and
        // present after.
        assertNull(find(sys, payload(502)));
        tap(sys, "回款到账");
        assertNotNull(find(sys, payload(502)));

        AppHost.click(frame, "多盈动态");
        assertEquals(1, current(frame));
        ListView dy = listOf(frame, MessageDyActivity.class, R.id.product_list);
        AppHost.waitUntil("the news", () -> titles(dy).size() == 3);
        assertEquals(Arrays.asList("多盈日报：本周理财市场回顾", "五月出借节：加息券天天领", "系统维护公告"), titles(dy));
        // The edit bar stays gone while the news tab is showing.
        assertEquals(View.GONE, frame.findViewById(R.id.id_rl_edit).getVisibility());
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void theListsLoadMoreOnlyWhileTheServerHasMore() throws Exception {
        AppHost.signIn(server, USER);
        List<Map<String, Object>> messages = server.state().user(USER).messages;
        // Thirteen system messages are added to the three seeded, 16 in all, with ids from 901 and
        // a createTime that rises with i.
        for (int i = 1; i <= 13; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", 900 + i);
            m.put("type", 1);
            m.put("title", "通知" + i);
            m.put("description", "第" + i + "条");
            m.put("createTime", String.format("2024-04-%02d 08:00:00", i));
            m.put("status", 2);
            messages.add(m);
        }
        MessageFrameActivity frame = open(MessageFrameActivity.class, new Intent());
        ListView sys = listOf(frame, MessageSysActivity.class, R.id.product_list);
        // The first page holds 12 rows and offers 查看更多 as a footer.
        AppHost.waitUntil("the first 12 messages", () -> titles(sys).size() == 12);
        tap(sys, "查看更多");
        // Loading more brings all 16. 通知1, created earliest, comes last, and the footer disappears
        // once nothing is left.
        AppHost.waitUntil("the rest", () -> titles(sys).size() == 16);
        assertEquals("通知1", titles(sys).get(15));
        assertNull(find(sys, "查看更多"));

        // The one safety article is all there is.
        StrategyListActivity strategies = open(StrategyListActivity.class, new Intent());
        AppHost.click(strategies, "安全保障");
        ListView safety = listOf(strategies, Article3Activity.class, R.id.strategy_list);
        AppHost.waitUntil("the safety article", () -> titles(safety).size() == 1);
        // The single article fills less than a page, so no 查看更多 is offered.
        assertNull(find(safety, "查看更多"));
    }

    @Test
    public void theMessagesWantALiveSession() throws Exception {
        AppHost.signIn(server, USER);
        // The session is ended in the server state after sign-in, so the app's requests meet a
        // session the server no longer accepts.
        server.state().signOut(server.state().user(USER));
        MessageFrameActivity frame = open(MessageFrameActivity.class, new Intent());
        AppHost.waitUntil("the refusal", () -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // Both tabs stay empty after the refusal.
        assertTrue(titles(listOf(frame, MessageSysActivity.class, R.id.product_list)).isEmpty());
        assertTrue(titles(listOf(frame, MessageDyActivity.class, R.id.product_list)).isEmpty());
    }
}
