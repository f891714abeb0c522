/*
 * Exercises the message screens against a stub server. Each test signs the sample account in,
 * opens a screen by deep link from the home screen, and waits on shown text or toasts. It then
 * checks both the screen and the message statuses held in the server's state. status reads those
 * statuses straight from the user's state, so the tests see what the screens changed on the
 * server. tearDown closes every screen before stopping the server.
 */
package com.prilator.android.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prilator.AppHost;
import com.prilator.android.HomeActivity;
import com.prilator.android.R;
import com.prilator.util.UrlRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.State;
import server.StubServer;

/** My messages and the daily reports, and the unread count on the treasure tab. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * Started fresh for every test, so a status change made by one test never reaches another.
     */
    private StubServer server;
    /**
     * The signed-in account's server-side state, whose messages list status reads.
     */
    private State.User user;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        user = server.state().user("13800000001");
        AppHost.signIn(server, "13800000001");
    }

    @After
    public void tearDown() {
        // Screens go first so none of them is still talking to the server when it stops.
        AppHost.closeScreens();
        server.stop();
    }

    /** Follows a deep link from the home screen, as a notice or push link does. */
    private Activity route(String url) throws Exception {
        HomeActivity home = AppHost.launch(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Empties the queue of started intents so the routed link's start is the first one left in
        // it.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the home screen's own starts (the guide, the lock) are not followed here
        }
        UrlRouter.routeUrl(home, url);
        return AppHost.followOver(home);
    }

    /**
     * Finds the message by its id in the server's list and returns its status, failing the test if
     * the id is absent.
     */
    private int status(int id) {
        for (Map<String, Object> m : user.messages) {
            if (((Number) m.get("id")).intValue() == id) {
                return ((Number) m.get("status")).intValue();
            }
        }
        throw new AssertionError("no message " + id);
    }

    @Test
    public void myMessagesListNewestFirstAndOpenOne() throws Exception {
        Activity msg = route("duoying://jp/fortune/message");
        assertTrue(msg instanceof MsgActivity);
        AppHost.waitUntil("my messages", () -> AppHost.viewWithText(msg, "优惠券即将过期") != null);
        List<String> texts = AppHost.shownTexts(msg);
        // Newest first: the message listed above must have the smaller index in the shown texts.
        assertTrue(texts.indexOf("优惠券即将过期") < texts.indexOf("回款到账"));

        AppHost.click(msg, "回款到账");
        Activity detail = AppHost.followOver(msg);
        assertTrue(detail instanceof MessageDetailActivity);
        AppHost.waitUntil("the message", () -> AppHost.viewWithText(detail,
                "尊敬的用户，您出借的房贷宝-季季丰第55期已到期，本金10000.00元及收益163.56元已于2024-05-18回款至您的账户余额，可随时再出借或提现。") != null);
        assertTrue(AppHost.shownTexts(detail).contains("2024-05-18 09:05:00"));
        // Opening message 502 moves it to status 2, while 503, which was never opened, keeps
        // status 1.
        assertEquals(2, status(502));
        assertEquals(1, status(503));
    }

    @Test
    public void markingAllReadClearsEveryUnreadMessage() throws Exception {
        Activity msg = route("duoying://jp/fortune/message");
        AppHost.waitUntil("my messages", () -> AppHost.viewWithText(msg, "优惠券即将过期") != null);
        AppHost.click(msg, "全部已读");
        AppHost.waitUntil("the answer", () -> "已全部标为已读".equals(ShadowToast.getTextOfLatestToast()));
        // After marking all read, both messages carry status 2 on the server.
        assertEquals(2, status(502));
        assertEquals(2, status(503));
        // Every bound row must have its unread dot gone or hidden, not just the two messages
        // checked on the server.
        for (int i = 0; i < ((android.support.v7.widget.RecyclerView) msg.findViewById(R.id.id_rv_content)).getChildCount(); i++) {
            View row = ((android.support.v7.widget.RecyclerView) msg.findViewById(R.id.id_rv_content)).getChildAt(i);
            View dot = row.findViewById(R.id.id_iv_point);
            assertTrue(dot == null || dot.getVisibility() != View.VISIBLE);
        }
    }

    @Test
    public void theDailyReportsHaveTheirOwnTab() throws Exception {
        Activity daily = route("duoying://jp/fortune/daily");
        assertTrue(daily instanceof MsgActivity);
        AppHost.waitUntil("the daily reports", () -> AppHost.viewWithText(daily, "多盈日报：本周理财市场回顾") != null);
        assertTrue(AppHost.shownTexts(daily).contains("五月出借节：加息券天天领"));
        // The daily reports tab offers no mark-all-read button.
        assertNull(AppHost.viewWithText(daily, "全部已读"));
    }

    @Test
    public void aMessageLinkOpensThatMessageAndAnUnknownOneSaysSo() throws Exception {
        Activity detail = route("duoying://jp/fortune/message/501");
        assertTrue(detail instanceof MessageDetailActivity);
        AppHost.waitUntil("the message", () -> AppHost.viewWithText(detail, "出借成功") != null);

        // An unknown id still opens the detail screen, which then reports the message missing in a
        // toast.
        Activity missing = route("duoying://jp/fortune/message/999");
        AppHost.waitUntil("the refusal", () -> "该消息不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(missing instanceof MessageDetailActivity);
    }

    @Test
    public void theTreasureTabShowsTheUnreadCount() throws Exception {
        HomeActivity home = AppHost.launch(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        AppHost.click(home, "财富");
        AppHost.waitUntil("the unread count", () -> {
            TextView unread = home.findViewById(R.id.id_tv_unread);
            // The badge must be visible and read exactly "2", which matches the two messages found
            // at status 1 before any is opened.
            return unread != null && unread.getVisibility() == View.VISIBLE && "2".contentEquals(unread.getText());
        });
    }
}
