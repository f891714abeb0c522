/*
 * Drives the treasure screens end to end under Robolectric against a stub server, checking what
 * each screen shows against the sample account's orders, balance and coins held in the server's
 * state. Screens are opened only through open, follow and route, which record them in SCREENS so
 * that quiet can wait for every pull-to-refresh frame to rest before the next launch. follow also
 * pauses the old screen and launches the one it asked for, and returnResult hands a finished
 * screen's result back. All waiting goes through pump, which advances the main looper's clock
 * while polling a condition. Order maps come straight from the user's state, so a test sees server
 * writes such as a booked callDate.
 */
package com.prilator.android.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.prilator.AppHost;
import com.prilator.android.HomeActivity;
import com.prilator.android.R;
import com.prilator.android.detail.DBProductActivity;
import com.prilator.android.detail.DQDetailActivity;
import com.prilator.android.pay.RechargeActivity;
import com.prilator.android.product.flexible.FlexibleListActivity;
import com.prilator.android.product.smart.SmartDetailActivity;
import com.prilator.android.product.smart.SmartListActivity;
import com.prilator.android.product.smart.SmartMatchDetailActivity;
import com.prilator.android.product.smart.SmartPeriodListActivity;
import com.prilator.android.product.smart.SmartRedeemActivity;
import com.prilator.android.product.smart.SmartRedeemCalendarActivity;
import com.prilator.android.product.smart.SmartRedeemDateActivity;
import com.prilator.android.web.WebBrowser;
import com.prilator.common.AppConstants;
import com.prilator.util.UrlRouter;
import com.prilator.view.SwitchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Map;

import server.State;
import server.StubServer;

/**
 * My treasure: the treasure tab, assets, records, earnings, orders and their details, redemption
 * bookings, cycle reminders, high-end lists, coupons and coins, on the sample account's orders.
 */
@RunWith(RobolectricTestRunner.class)
public class TreasureJobsTest {

    /**
     * A new server per test, so bookings, cancellations and filters never carry over.
     */
    private StubServer server;
    private State.User user;

    @Before
    public void setUp() throws Exception {
        // SCREENS is static and outlives a test, so it is cleared here; otherwise quiet would keep
        // polling screens from the previous test.
        SCREENS.clear();
        server = AppHost.startServer();
        AppHost.signIn(server, "13800000001");
        user = server.state().user("13800000001");
    }

    @After
    public void tearDown() {
        AppHost.closeScreens();
        server.stop();
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static boolean shows(Activity a, String text) {
        return AppHost.viewWithText(a, text) != null;
    }

    /**
     * Runs the main looper with its clock moving on until the condition holds. The pull-to-refresh
     * frame scrolls by posting itself until its scroller's time is up, which a looper run without
     * a moving clock never reaches.
     */
    private static void pump(String what, java.util.function.BooleanSupplier condition) {
        // Each round runs at most 500 queued tasks, moves the app's clock 20 ms and then checks
        // the condition. The limit is wall time, 15 s, not app time.
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // The cap keeps a task that keeps reposting itself from holding the loop, so the clock
            // still moves on.
            for (int i = 0; i < 500 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // The short sleep gives the stub server's threads real time to answer between rounds.
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private static void waitFor(Activity a, String text) {
        pump("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> shows(a, text));
    }

    private static void waitForToast(String text) {
        pump("the toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lets a second of the app's time pass: animations, scrolls and data binding frames run. */
    private static void settle() {
        // At 20 ms of app time per round, a second takes about 50 rounds of pump.
        long until = android.os.SystemClock.uptimeMillis() + 1000;
        pump("a second", () -> android.os.SystemClock.uptimeMillis() >= until);
    }

    /** Clicks the shown view with that text (or the clickable view holding it), as a finger does. */
    private static void tap(View root, String text, String where) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + where);
        }
        // Climbs to the nearest clickable ancestor. If none is clickable, the topmost view reached
        // is clicked instead.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Gives the click's handlers and any screen start it posts a second of app time to run.
        settle();
    }

    private static void tap(Activity a, String text) {
        // The failure message lists every shown text, so a missing label can be seen among what
        // was there.
        tap(a.getWindow().getDecorView(), text, a.getClass().getSimpleName() + ": " + AppHost.shownTexts(a));
    }

    private static android.widget.PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void tapInPopup(String text) {
        // Waits until the latest popup is showing and holds a visible view with the text, since
        // popups open after a posted frame.
        pump("a popup with \"" + text + "\"", () -> popup() != null && popup().isShowing()
                && find(popup().getContentView(), text) != null);
        tap(popup().getContentView(), text, "the popup");
    }

    private static View find(View view, String text) {
        // Invisible and gone views are skipped with their whole subtree, so hidden labels never
        // match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals also compares styled text, which a plain equals on the CharSequence would
        // not.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            // Depth first in child order: the first match wins when a text appears twice.
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether every pull-to-refresh frame of the view is at rest (no refresh or scroll under way). */
    private static boolean atRest(View view) {
        // Reads the frame's private mStatus and mScrollChecker.mIsRunning by reflection. The frame
        // counts as at rest only when mStatus is 1 and that scroller is not running.
        if (view instanceof in.srain.cube.views.ptr.PtrFrameLayout) {
            try {
                java.lang.reflect.Field status = in.srain.cube.views.ptr.PtrFrameLayout.class.getDeclaredField("mStatus");
                status.setAccessible(true);
                java.lang.reflect.Field checker = in.srain.cube.views.ptr.PtrFrameLayout.class.getDeclaredField("mScrollChecker");
                checker.setAccessible(true);
                Object scroll = checker.get(view);
                java.lang.reflect.Field running = scroll.getClass().getDeclaredField("mIsRunning");
                running.setAccessible(true);
                if (((Number) status.get(view)).intValue() != 1 || running.getBoolean(scroll)) {
                    return false;
                }
            } catch (ReflectiveOperationException e) {
                // A missing field fails the test instead of being taken as at rest.
                throw new AssertionError(e);
            }
        }
        // Nested frames are checked too, so one busy frame anywhere in the tree keeps the screen
        // from being at rest.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (!atRest(((android.view.ViewGroup) view).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The screens this test opened. */
    private static final java.util.List<Activity> SCREENS = new java.util.ArrayList<>();

    /** Opens the screen as the system does on an intent. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Waits for every recorded screen to come to rest before launching, so a new screen never
        // starts while an older frame is still scrolling back.
        quiet(null);
        T a = AppHost.launch(type, intent);
        // Recording the screen lets later quiet calls wait on its frames as well.
        SCREENS.add(a);
        return a;
    }

    /** Waits until the refreshes of the screens opened are done and their frames scrolled back. */
    private static void quiet(Activity a) {
        pump("the refreshes to end", () -> {
            // Checks all recorded screens, including those paused behind the current one.
            for (Activity s : SCREENS) {
                if (!atRest(s.getWindow().getDecorView())) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Waits for the screen to start another, pauses it as the system does and launches the new one. */
    private static Activity follow(Activity from) throws Exception {
        quiet(from);
        // A one-element array so the lambda can hand back the intent it found.
        Intent[] next = new Intent[1];
        pump("a screen started by " + from.getClass().getSimpleName(), () -> {
            Intent i;
            // Drains the queue, skipping intents with no component; the first one naming a screen
            // is kept.
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        // performPause is not public, so it is called by reflection to give the old screen the
        // pause a real launch would.
        java.lang.reflect.Method pause = Activity.class.getDeclaredMethod("performPause");
        pause.setAccessible(true);
        pause.invoke(from);
        // The target class comes from the intent's component name, and the same intent is passed
        // so the new screen sees its extras.
        Activity a = open(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
        settle();
        return a;
    }

    /** Waits for a screen opened for a result to finish and hands the result back. */
    private static void returnResult(Activity from, Activity to) {
        // The result exists only once the screen has called finish.
        pump(from.getClass().getSimpleName() + " to finish", from::isFinishing);
        // from's own intent is passed as the request, so Robolectric can match the result to the
        // start that to made.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    private static String yuan(BigDecimal amount) {
        // Two decimals, half up, in plain notation: 1234.5 gives "1234.50" and 0.005 gives "0.01".
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Opens the deep link from the screen, as a link in a page or message does, and the screen it starts. */
    private static Activity route(Activity from, String url) throws Exception {
        UrlRouter.routeUrl(from, url);
        return follow(from);
    }

    private HomeActivity treasureTab() {
        // Every test that starts from the tab opens a fresh home screen through open, so quiet
        // tracks it.
        HomeActivity home = open(HomeActivity.class, intent(HomeActivity.class));
        tap(home, "财富");
        // The coins label shows once the tab's data is bound.
        waitFor(home, "多盈币");
        settle();
        return home;
    }

    private Map<String, Object> order(int productId, boolean returned) {
        // Locks the user while scanning, so the list is read consistently with code that locks the
        // same object.
        synchronized (user) {
            for (Map<String, Object> o : user.orders) {
                // returned true picks the first order of the product with status 4; false picks
                // the first with any other status.
                if (((Number) o.get("productId")).intValue() == productId
                        && (((Number) o.get("status")).intValue() == 4) == returned) {
                    return o;
                }
            }
        }
        throw new AssertionError("no order of " + productId);
    }

    private static int id(Map<String, Object> order) {
        return ((Number) order.get("orderId")).intValue();
    }

    private static String nextScreen(Activity from) {
        // Pops the next started intent, so each call sees only the start made since the last one.
        // It gives null when nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    // ------------------------------------------------------------------ 1. the treasure tab

    @Test
    public void theTreasureTabShowsMyMoneyAndHidesItOnRequest() {
        HomeActivity home = treasureTab();
        String balance = yuan(user.balance);
        // The shown texts go into the failure message to show which balance text appeared instead.
        assertTrue(AppHost.shownTexts(home).toString(), shows(home, balance));
        assertTrue(shows(home, "可用优惠券") && shows(home, "4张") && shows(home, user.coins.intValue() + "个"));
        assertTrue(shows(home, "智选组合") && shows(home, "余额存"));
        View badge = home.findViewById(R.id.id_tv_unread);
        // The badge is filled by a separate request, so it is waited for instead of read at once.
        pump("the unread badge", () -> badge.getVisibility() == View.VISIBLE);

        // The eye toggles masking: the first click swaps every amount for the placeholder, and the
        // second click restores the balance.
        home.findViewById(R.id.id_rl_eye).performClick();
        settle();
        assertFalse(shows(home, balance));
        assertTrue(shows(home, AppConstants.maskPlaceholder));
        home.findViewById(R.id.id_rl_eye).performClick();
        settle();
        assertTrue(shows(home, balance));
    }

    @Test
    public void theTreasureTabButtonsOpenTheScreensTheyName() {
        HomeActivity home = treasureTab();
        // Drops the home screen's earlier starts, so each nextScreen reads the start made by the
        // tap just before it.
        shadowOf(home).clearNextStartedActivities();
        tap(home, "交易记录");
        assertEquals(TradeRecordActivity.class.getName(), nextScreen(home));
        tap(home, "充值");
        assertEquals(RechargeActivity.class.getName(), nextScreen(home));
        tap(home, "总资产(元)");
        assertEquals(TreasureDetailActivity.class.getName(), nextScreen(home));
        tap(home, "累计收益(元)");
        assertEquals(TotalEarningListActivity.class.getName(), nextScreen(home));
        tap(home, "在途收益(元)");
        assertEquals(UnderwayEarningListActivity.class.getName(), nextScreen(home));
        tap(home, "定期订单");
        // The order list is told which kind of orders to show by its globalParentType extra.
        Intent orders = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonOrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("globalParentType", 0));
        tap(home, "智选组合");
        Intent smart = shadowOf(home).getNextStartedActivity();
        assertEquals(8, smart.getIntExtra("globalParentType", 0));
        assertEquals(801, smart.getIntExtra("globalType", 0));
    }

    // ------------------------------------------------------------------ 2-4. assets, records, earnings

    @Test
    public void theAssetBreakdownShowsEachPartOfMyMoney() throws Exception {
        HomeActivity home = treasureTab();
        Activity detail = route(home, "duoying://jp/fortune/amount");
        assertTrue(detail instanceof TreasureDetailActivity);
        waitFor(detail, "总资产(元)");
        assertTrue(shows(detail, yuan(user.balance) + "元"));
        assertTrue(shows(detail, "智选组合") && shows(detail, "60000.00元"));
        assertTrue(shows(detail, "定期精选") && shows(detail, "10000.00元"));
    }

    @Test
    public void moneyChangesAndTradeRecordsFilterByType() throws Exception {
        HomeActivity home = treasureTab();
        Activity changes = route(home, "duoying://jp/fortune/moneychange/list_8");
        assertTrue(changes instanceof MoneyChangeListActivity);
        // The list_8 link opens the money changes already filtered, so only the repayment row of
        // order 129 shows, not the lending row of order 128.
        waitFor(changes, "回款-车贷宝-稳健月盈第129期");
        assertTrue(shows(changes, "回款"));
        assertFalse(shows(changes, "出借-车贷宝-稳健月盈第128期"));
        tap(changes, "筛选");
        tapInPopup("出借");
        // Choosing a filter starts a refresh, which must end before rows are looked up.
        quiet(changes);
        waitFor(changes, "出借-车贷宝-稳健月盈第128期");
        assertFalse(shows(changes, "回款-车贷宝-稳健月盈第129期"));

        // The home screen is paused but still registered, so its tap and started intent can still
        // be read through follow.
        tap(home, "交易记录");
        Activity trades = follow(home);
        waitFor(trades, "出借-稳盈宝60天");
        tap(trades, "筛选");
        tapInPopup("回款");
        quiet(trades);
        waitFor(trades, "回款-稳盈宝120天");
        assertFalse(shows(trades, "出借-稳盈宝60天"));
    }

    @Test
    public void cumulativeAndComingEarningsAddUpWhatMyOrdersEarn() throws Exception {
        HomeActivity home = treasureTab();
        Activity total = route(home, "duoying://jp/fortune/cumtotalincome");
        assertTrue(total instanceof TotalEarningListActivity);
        // The earnings rows are dated by the device's clock, so the expected date is computed, not
        // fixed.
        String yesterday = LocalDate.now().minusDays(1).toString();
        waitFor(total, yesterday);
        assertTrue(shows(total, "累计收益(元)："));
        tap(total, "筛选");
        tapInPopup("智能出借");
        quiet(total);
        waitFor(total, "智能出借");

        Activity coming = route(home, "duoying://jp/fortune/comingtotalincome");
        assertTrue(coming instanceof UnderwayEarningListActivity);
        waitFor(coming, "稳盈宝60天");
        assertTrue(shows(coming, "车贷宝-稳健月盈第128期"));
        // Coming earnings list only the held order 128, not order 129, which has been repaid.
        assertFalse(shows(coming, "车贷宝-稳健月盈第129期"));
    }

    // ------------------------------------------------------------------ 5. orders and details

    @Test
    public void myRegularOrdersHeldAndReturnedOpenTheirDetails() throws Exception {
        HomeActivity home = treasureTab();
        Activity list = route(home, "duoying://jp/fortune/order/list?1_101");
        assertTrue(list instanceof CommonOrderListActivity);
        waitFor(list, "车贷宝-稳健月盈第128期");
        assertTrue(shows(list, "定期精选") && shows(list, "10000.00"));
        // The second tab switches the list to repaid orders.
        tap(list, "已回款");
        waitFor(list, "车贷宝-稳健月盈第129期");

        tap(list, "车贷宝-稳健月盈第129期");
        Activity detail = follow(list);
        assertTrue(detail instanceof FinanceDetailActivity);
        // Product 1005's repaid order supplies the order number the detail screen must show.
        Map<String, Object> returned = order(1005, true);
        waitFor(detail, (String) returned.get("orderNumber"));
        assertTrue(shows(detail, "已回款本金") && shows(detail, "5000.00元"));

        Activity db = route(home, "duoying://jp/fortune/order/list?1_105");
        waitFor(db, "稳盈宝60天");
        tap(db, "稳盈宝60天");
        Activity dbDetail = follow(db);
        assertTrue(dbDetail instanceof DBDetailActivity);
        waitFor(dbDetail, (String) order(1051, false).get("orderNumber"));
        assertTrue(shows(dbDetail, "7.00") && shows(dbDetail, "20000.00元"));
    }

    @Test
    public void mySmartOrdersShowTheirPeriodsAndMatches() throws Exception {
        HomeActivity home = treasureTab();
        Activity list = route(home, "duoying://jp/fortune/order/list?2_202");
        waitFor(list, "15000.00元");
        tap(list, "15000.00元");
        Activity detail = follow(list);
        assertTrue(detail instanceof SmartDetailActivity);
        waitFor(detail, "投资金额：15000.00元");
        assertTrue(shows(detail, "周期记录（第2期）"));
        tap(detail, "周期记录（第2期）");
        Activity periods = follow(detail);
        assertTrue(periods instanceof SmartPeriodListActivity);
        waitFor(periods, "第1期");
        assertTrue(shows(periods, "第2期"));

        // Opens the match screen directly, passing the order id as a String extra.
        int orderId = id(order(2002, false));
        Activity match = open(SmartMatchDetailActivity.class,
                intent(SmartMatchDetailActivity.class).putExtra("orderId", String.valueOf(orderId)));
        waitFor(match, "3个");
        // The order's money goes first to the configured loan its id points at.
        java.util.List<?> loans = (java.util.List<?>) ((Map<?, ?>) server.state().config.get("treasure")).get("loans");
        // For example, order id 7 with three configured loans points at index 7 % 3 = 1, the
        // second loan.
        String first = (String) ((Map<?, ?>) loans.get(orderId % loans.size())).get("title");
        assertTrue(AppHost.shownTexts(match).toString(), shows(match, "100%") && shows(match, first));
    }

    // ------------------------------------------------------------------ 6-8. redemption and reminders

    /** Taps the day cell at row, column (0 = Sunday) of the calendar's month at position. */
    private static void tapDay(SmartRedeemCalendarActivity calendar, int position, int row, int column) {
        // Each list item holds one month, and the month's day grid is the item's second child.
        android.widget.ListView months = calendar.findViewById(R.id.pv_date);
        // Selecting the position scrolls that month to the top, so child 0 is the month asked for.
        months.setSelection(position);
        settle();
        android.view.ViewGroup item = (android.view.ViewGroup) months.getChildAt(0);
        View month = item.getChildAt(1);
        // Seven columns across: with a grid 700 px wide a cell is 100 px, and column 3 is tapped
        // at x = 350.
        float cell = month.getWidth() / 7f;
        float x = cell * column + cell / 2;
        // Six rows down, aimed 10 px below the row's top edge.
        float y = month.getHeight() / 6f * row + 10;
        long t = android.os.SystemClock.uptimeMillis();
        month.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point 50 ms apart make a single tap for the grid's touch
        // handling.
        month.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    @Test
    public void aSmartOrderIsBookedForRedemptionOnASuggestedDay() throws Exception {
        HomeActivity home = treasureTab();
        Activity list = route(home, "duoying://jp/fortune/order/list?8_801");
        waitFor(list, "预约赎回");
        tap(list, "预约赎回");
        Activity redeem = follow(list);
        assertTrue(redeem instanceof SmartRedeemActivity);
        // The redemption screen gets the order through its intent, which must name product 8002's
        // held order.
        int orderId = redeem.getIntent().getIntExtra("orderId", 0);
        Map<String, Object> o = order(8002, false);
        assertEquals(id(o), orderId);
        waitFor(redeem, "赎回本金：20000.00元");
        assertTrue(shows(redeem, "手续费：20.00元"));

        tap(redeem, "请选择赎回日期");
        Activity dates = follow(redeem);
        assertTrue(dates instanceof SmartRedeemDateActivity);
        waitFor(dates, "最早赎回日");
        tap(dates, "最早赎回日");
        returnResult(dates, redeem);
        String day = ((android.widget.TextView) redeem.findViewById(R.id.id_tv_date)).getText().toString();
        // getDayOfWeek runs from 1 (Monday) to 7, so a value below 6 means the earliest day
        // offered is a weekday.
        assertEquals(LocalDate.parse(day).getDayOfWeek().getValue() < 6, true);
        tap(redeem, "确认赎回");
        // o is the live map from the server's state, so the booking shows up in it once the server
        // writes callDate.
        pump("the booking", () -> day.equals(o.get("callDate")));
        // A successful booking closes the redemption screen.
        assertTrue(redeem.isFinishing());
    }

    @Test
    public void aCustomRedemptionDayFromTheCalendarNeedsMyPassword() throws Exception {
        HomeActivity home = treasureTab();
        Map<String, Object> o = order(8001, false);
        // If product 8001's first held order is already booked, the last order of that product
        // with no callDate is used instead.
        if (o.get("callDate") != null) {
            synchronized (user) {
                for (Map<String, Object> x : user.orders) {
                    if (x.get("callDate") == null && ((Number) x.get("productId")).intValue() == 8001) {
                        o = x;
                    }
                }
            }
        }
        final Map<String, Object> booked = o;
        Activity redeem = route(home, "duoying://jp/fortune/smart/order/redeem/" + id(o));
        assertTrue(redeem instanceof SmartRedeemActivity);
        waitFor(redeem, "赎回本金：30000.00元");
        tap(redeem, "自选赎回");
        tap(redeem, "请选择赎回日期");
        Activity dates = follow(redeem);
        waitFor(dates, "1月");
        tap(dates, "1月");
        Activity calendar = follow(dates);
        assertTrue(calendar instanceof SmartRedeemCalendarActivity);
        settle();
        // Second month in the list, third row, column 3 (0 = Sunday). Column 3 is Wednesday, which
        // the next check reads as day of week 3.
        tapDay((SmartRedeemCalendarActivity) calendar, 1, 2, 3);
        returnResult(calendar, dates);
        returnResult(dates, redeem);
        // The custom date flow writes its date into tv_date, not the id_tv_date used by the
        // earliest-day flow.
        String day = ((android.widget.TextView) redeem.findViewById(R.id.tv_date)).getText().toString();
        assertEquals(3, LocalDate.parse(day).getDayOfWeek().getValue());
        // The earnings field reads "--" until the server has priced the chosen day.
        pump("the earnings of that day", () -> !"--".contentEquals(
                ((android.widget.TextView) redeem.findViewById(R.id.tv_earnings_value)).getText()));

        // Confirm stays disabled until a password is typed.
        assertFalse(redeem.findViewById(R.id.id_btn_ok).isEnabled());
        AppHost.enter(redeem, "请输入登录密码", "wrong-pass");
        tap(redeem, "确认赎回");
        waitForToast("密码错误，请重新输入（交易密码即登录密码）");
        // A wrong password must leave the order unbooked on the server.
        assertNull(booked.get("callDate"));

        AppHost.enter(redeem, "请输入登录密码", user.password);
        settle();
        tap(redeem, "确认赎回");
        pump("the booking", () -> day.equals(booked.get("callDate")));
    }

    @Test
    public void severalSmartOrdersAreBookedTogether() throws Exception {
        HomeActivity home = treasureTab();
        // 智能订单 lists the smart orders of every type: batches are booked from one type's list.
        tap(home, "智能订单");
        Activity all = follow(home);
        assertTrue(all instanceof CommonOrderListActivity);
        waitFor(all, "预约赎回");
        // The all-types list offers only single bookings.
        assertFalse(shows(all, "批量预约赎回"));
        Activity list = route(home, "duoying://jp/fortune/order/list?8_801");
        waitFor(list, "批量预约赎回");
        tap(list, "批量预约赎回");
        Activity batch = follow(list);
        assertTrue(batch instanceof OrderBatchRedeemActivity);
        waitFor(batch, "20000.00元");
        // Ticking two orders, 20000 and 30000, must show their sum of 50000 before moving on.
        tap(batch, "20000.00元");
        tap(batch, "30000.00元");
        waitFor(batch, "50000.00元");
        tap(batch, "下一步");
        Activity redeem = follow(batch);
        assertTrue(redeem instanceof SmartRedeemActivity);
        waitFor(redeem, "赎回本金：50000.00元");
        tap(redeem, "请选择赎回日期");
        Activity dates = follow(redeem);
        waitFor(dates, "最早赎回日");
        tap(dates, "最早赎回日");
        returnResult(dates, redeem);
        tap(redeem, "确认赎回");
        Map<String, Object> a = order(8002, false);
        pump("the bookings", () -> a.get("callDate") != null);
        // Counts orders sharing the first order's new callDate, including that order itself. Two
        // means both ticked orders were booked for one day.
        int booked = 0;
        synchronized (user) {
            for (Map<String, Object> o : user.orders) {
                booked += a.get("callDate").equals(o.get("callDate")) ? 1 : 0;
            }
        }
        assertEquals(2, booked);
    }

    private static <T extends View> T findView(View root, Class<T> type) {
        // An invisible view is not returned itself, but its children are still searched.
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = findView(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aBookedRedemptionIsCancelledAfterConfirming() throws Exception {
        HomeActivity home = treasureTab();
        Map<String, Object> booked = null;
        synchronized (user) {
            for (Map<String, Object> o : user.orders) {
                // Keeps the last held order that has a callDate, and the test fails if the sample
                // state holds none.
                booked = o.get("callDate") != null && ((Number) o.get("status")).intValue() != 4 ? o : booked;
            }
        }
        assertNotNull(booked);
        final Map<String, Object> o = booked;
        Activity detail = route(home, "duoying://jp/order/detail/v1_8_801_" + id(o));
        assertTrue(detail instanceof SmartDetailActivity);
        waitFor(detail, "取消赎回");
        assertTrue(shows(detail, "赎回日期：" + o.get("callDate")));
        tap(detail, "取消赎回");
        tapInPopup("确定取消");
        waitForToast("您已成功取消赎回");
        // Confirming in the popup clears callDate in the server's order.
        assertNull(o.get("callDate"));
        waitFor(detail, "预约赎回");
    }

    @Test
    public void theCycleReminderOfACycleOrderTurnsOnAndOff() throws Exception {
        HomeActivity home = treasureTab();
        Map<String, Object> o = order(2002, false);
        Activity detail = route(home, "duoying://jp/order/detail/v1_2_202_" + id(o));
        waitFor(detail, "周期提醒");
        SwitchView reminder = findView(detail.getWindow().getDecorView(), SwitchView.class);
        // The reminder starts off for this order.
        assertFalse(reminder.isOpened());
        reminder.performClick();
        waitForToast("进入下一个周期前3个工作日将提醒你");
        assertTrue(reminder.isOpened());
        // While the switch is on, the server's order holds isRemind 0, and it holds 1 once the
        // switch is off again.
        assertEquals(0, ((Number) o.get("isRemind")).intValue());
        reminder.performClick();
        waitForToast("周期提醒已关闭");
        assertFalse(reminder.isOpened());
        assertEquals(1, ((Number) o.get("isRemind")).intValue());

        Activity lock = route(home, "duoying://jp/order/detail/v1_8_801_" + id(order(8002, false)));
        waitFor(lock, "预约赎回");
        // A type 8 order's detail has no cycle reminder row.
        assertFalse(shows(lock, "周期提醒"));
    }

    // ------------------------------------------------------------------ 9-10. high-end and the earlier lists

    @Test
    public void myHighEndAppointmentsAndCollectionsAndCancellingOne() throws Exception {
        // Adds an appointment and a collection to the server's state under the user's lock before
        // the screen loads them.
        synchronized (user) {
            Map<String, Object> a = new java.util.LinkedHashMap<>();
            a.put("id", 1);
            a.put("productId", 3102);
            a.put("productShortName", "城投优选1号");
            a.put("brandName", "中融资管");
            a.put("agTime", "2026-01-05 10:00:00");
            a.put("agMoney", 100);
            user.appointments.add(a);
            user.collections.add(3101);
            user.collectionTimes.put(3101, "2026-01-06 09:00:00");
        }
        Activity gd = open(GDListActivity.class, intent(GDListActivity.class));
        waitFor(gd, "[中融资管] - 城投优选1号");
        // The appointment amount of 100 is shown followed by 万.
        assertTrue(shows(gd, "预约金额：100万"));
        tap(gd, "我的收藏");
        waitFor(gd, "[华鼎信托] - 稳盈28号");
        assertTrue(shows(gd, "收藏日期：2026-01-06"));
        tap(gd, "取消收藏");
        waitForToast("取消成功！");
        // Cancelling removes the product from the server's collection list.
        assertFalse(user.collections.contains(3101));
    }

    @Test
    public void theEarlierOrderListsFilterMyOrders() throws Exception {
        // The earlier lists are opened directly, without the treasure tab.
        Activity dq = open(DQListActivity.class, intent(DQListActivity.class));
        waitFor(dq, "车贷宝-稳健月盈第128期");
        tap(dq, "全部状态");
        tapInPopup("已兑付");
        quiet(dq);
        waitFor(dq, "车贷宝-稳健月盈第129期");
        assertFalse(shows(dq, "车贷宝-稳健月盈第128期"));

        // The type extra chooses which orders the list shows: type 4 shows the 智选组合 orders but not
        // the 稳盈宝 one.
        Activity smart = open(SmartListActivity.class, intent(SmartListActivity.class).putExtra("type", 4));
        waitFor(smart, "智选组合180天");
        assertFalse(shows(smart, "稳盈宝60天"));
        tap(smart, "全部状态");
        tapInPopup("已回款");
        quiet(smart);
        waitFor(smart, "智选组合30天");
        assertFalse(shows(smart, "智选组合180天"));

        Activity flexible = open(FlexibleListActivity.class, intent(FlexibleListActivity.class).putExtra("type", 3));
        waitFor(flexible, "月享智投");
        assertFalse(shows(flexible, "稳盈宝60天"));
    }

    // ------------------------------------------------------------------ 11-12. coupons and coins

    @Test
    public void myCouponsByStatusAndTheProductsACashCouponFits() throws Exception {
        HomeActivity home = treasureTab();
        Activity coupons = route(home, "duoying://jp/fortune/coupon");
        assertTrue(coupons instanceof CouponListActivity);
        waitFor(coupons, "您有1张体验金券可以免费使用哦，收益归您！");
        assertTrue(shows(coupons, "加息券"));
        tap(coupons, "已失效");
        waitFor(coupons, "单笔出借满500元可用");

        tap(coupons, "使用说明");
        // This tap only starts the web screen, so its intent is read instead of followed.
        Intent rules = shadowOf(coupons).getNextStartedActivity();
        assertEquals(WebBrowser.class.getName(), rules.getComponent().getClassName());
        assertTrue(rules.getStringExtra("url").endsWith("/coupon/explain"));

        tap(coupons, "可使用");
        settle();
        tap(coupons, "立即使用");
        Activity optimal = follow(coupons);
        assertTrue(optimal instanceof OptimalListActivity);
        waitFor(optimal, "车贷宝-稳健月盈第128期");
        tap(optimal, "车贷宝-稳健月盈第128期");
        Intent product = shadowOf(optimal).getNextStartedActivity();
        assertEquals(DQDetailActivity.class.getName(), product.getComponent().getClassName());
        // The product screen receives the product as pid and the coupon chosen for it as cid.
        assertEquals(1002, product.getIntExtra("pid", 0));
        assertEquals(9002, product.getIntExtra("cid", 0));
    }

    @Test
    public void anExperienceCouponOpensTheNewbieProductWithIt() throws Exception {
        HomeActivity home = treasureTab();
        Activity coupons = route(home, "duoying://jp/fortune/coupon");
        waitFor(coupons, "体验金券");
        View card = AppHost.viewWithText(coupons, "仅限稳盈宝体验使用");
        // Climbs to the card's clickable container; the label itself takes no clicks.
        while (!card.isClickable()) {
            card = (View) card.getParent();
        }
        card.performClick();
        Activity product = follow(coupons);
        assertTrue(product instanceof DBProductActivity);
        assertEquals(1051, product.getIntent().getIntExtra("pid", 0));
        assertEquals(9003, product.getIntent().getIntExtra("cid", 0));
        // The experience coupon also passes ctype 1 with its product and coupon ids.
        assertEquals(1, product.getIntent().getIntExtra("ctype", 0));
    }

    @Test
    public void myCoinsTheirHistoryAndHowToEarnThem() throws Exception {
        HomeActivity home = treasureTab();
        Activity coins = route(home, "duoying://jp/fortune/dyb");
        assertTrue(coins instanceof CoinHomeActivity);
        waitFor(coins, user.coins.intValue() + "个");
        tap(coins, "多盈币说明");
        assertTrue(shadowOf(coins).getNextStartedActivity().getStringExtra("url").endsWith("/coin/explain"));
        tap(coins, "获取多盈币");
        // The earn-coins button sends the user back to the home screen.
        assertEquals(HomeActivity.class.getName(), nextScreen(coins));

        tap(coins, "多盈币明细");
        Activity detail = follow(coins);
        waitFor(detail, "注册奖励");
        assertTrue(shows(detail, "+100个") && shows(detail, "-50个"));
        tap(detail, "筛选");
        tapInPopup("消耗多盈币");
        quiet(detail);
        // Polls until the registration reward row is gone, because the filtered list replaces rows
        // only after its refresh.
        pump("the spent coins only", () -> !shows(detail, "注册奖励"));
        assertTrue(shows(detail, "兑换礼品"));
    }
}
