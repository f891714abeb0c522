/*
 * Robolectric tests drive the older account and asset screens against a server whose per-user
 * state the test reads and changes through server.state(). Each test starts the server, points the
 * app's old addresses at it and signs in one user. The test then opens a screen directly or by
 * tapping a row on the account tab, waits for its asynchronously loaded list, and compares row
 * texts with that user's state. Helpers flatten each adapter row into one space-joined line, so
 * assertions compare whole rows. After each test the screens are closed and the server is stopped.
 */
package com.prilator.android.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prilator.AppHost;
import com.prilator.android.AssetsDetailActivity;
import com.prilator.android.AssetsDingqiActivity;
import com.prilator.android.AssetsTotal2Activity;
import com.prilator.android.AssetsTotalActivity;
import com.prilator.android.AssetsTotalItem1Activity;
import com.prilator.android.AssetsTotalItem2Activity;
import com.prilator.android.BuyDetailActivity;
import com.prilator.android.CashDetailActivity;
import com.prilator.android.MyAccountActivity;
import com.prilator.android.MyBankSettingActivity;
import com.prilator.android.R;
import com.prilator.android.Tab3Activity;
import com.prilator.android.pay.BindBankAccountActivity;
import com.prilator.android.pay.GetCashActivity;
import com.prilator.android.pay.TopUpActivity;
import com.prilator.model_new.Product;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.State;
import server.StubServer;

/**
 * The earlier version's account and assets screens: my account and my bound card, total assets,
 * their breakdown, the regular holdings, and the purchase and repayment records, on the stand-in
 * server's old addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class OldAccountJobsTest {

    /**
     * The account signed in before every test; user() looks up the same key, so state changed
     * through it is what the app receives.
     */
    private static final String USER = "13800000001";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test, so changes made to user state in one test do not carry into the
        // next.
        server = AppHost.startServer();
        // The server must exist before the old addresses can be rebased onto it and before the
        // user signs in.
        AppHost.rebaseOldAddresses(server);
        AppHost.signIn(server, USER);
    }

    @After
    public void tearDown() {
        // Screens are closed while the server is still up; the server is stopped last.
        AppHost.closeScreens();
        server.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass fills in the component on the caller's intent and returns it, so callers pass
        // an Intent holding only extras.
        return AppHost.launch(type, intent.setClass(app(), type));
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // screen has no such view.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private State.User user() {
        // Read on each call, so a value set before a screen loads is what that screen fetches.
        return server.state().user(USER);
    }

    /** The old account tab with its figures loaded. */
    private Tab3Activity accountTab() {
        Tab3Activity account = open(Tab3Activity.class, new Intent());
        // The balance label gets its prefix only once the figures arrive; callers tap the tab's
        // rows only after this wait returns.
        AppHost.waitUntil("the figures", () -> text(account, R.id.yue_price_tv).startsWith("可用余额 "));
        return account;
    }

    /** Taps the view of the account tab and opens the screen it starts. */
    private Activity fromAccountTab(Tab3Activity account, int id) throws Exception {
        account.findViewById(id).performClick();
        // The click starts an activity; follow returns that started screen.
        return AppHost.follow(account);
    }

    /** The texts of each row the list shows (its header and footer views left out), one line a row. */
    private static List<String> rows(ListView list) {
        // Each row view is built fresh with a null convertView, so no recycled view can leak
        // another row's text.
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Adapter positions with a null item are skipped; with a header-wrapping adapter this
            // drops header and footer views added without data, but it would also drop a data row
            // whose item is null.
            if (adapter.getItem(i) != null) {
                List<String> texts = new ArrayList<>();
                collect(adapter.getView(i, null, list), texts);
                // For example, a row whose visible texts are "A", "B" and "C" becomes "A B C".
                rows.add(String.join(" ", texts));
            }
        }
        return rows;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view drops its whole subtree, so texts inside an invisible container never
        // reach the row line.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped so they add no double spaces; any TextView subclass, such as a
        // Button, is included.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so the words of a row follow the layout's order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static boolean allStartWith(List<String> rows, String start) {
        // An empty list gives false, so a wait on this keeps waiting until rows exist instead of
        // passing at once.
        return !rows.isEmpty() && rows.stream().allMatch(r -> r.startsWith(start));
    }

    /** The user's first order that was paid back. */
    private Map<String, Object> repaidOrder() {
        // String.valueOf turns a missing value into "null", which makes BigDecimal throw; a
        // positive earning marks the order as paid back, and no such order fails the test.
        return user().orders.stream().filter(o -> new BigDecimal(String.valueOf(o.get("cashEarnings"))).signum() > 0)
                .findFirst().orElseThrow(AssertionError::new);
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void myAccountShowsTheBalancesAndOpensCashAndTopUp() throws Exception {
        // Set before the tab opens so the screens load it: 1234.5 is shown as "￥1,234.50" with
        // grouping and two decimals, and as "1234.50" in the third field.
        user().balance = new BigDecimal("1234.5");
        Activity account = fromAccountTab(accountTab(), R.id.my_account_rl);
        assertTrue(account instanceof MyAccountActivity);
        AppHost.waitUntil("the balances", () -> text(account, R.id.tv3).length() > 0);
        assertEquals("￥1,234.50", text(account, R.id.tv1));
        assertEquals("￥0.00", text(account, R.id.tv2));
        assertEquals("1234.50", text(account, R.id.tv3));

        // Both clicks are on the same account screen; each follow picks up the screen just
        // started.
        AppHost.click(account, "提现");
        assertTrue(AppHost.follow(account) instanceof GetCashActivity);
        AppHost.click(account, "充值");
        assertTrue(AppHost.follow(account) instanceof TopUpActivity);
    }

    @Test
    public void myBoundCardIsShownAndCanBeChanged() throws Exception {
        MyBankSettingActivity card = open(MyBankSettingActivity.class, new Intent());
        AppHost.waitUntil("the card", () -> text(card, R.id.bank_name_tv).length() > 0);
        assertEquals("招商银行", text(card, R.id.bank_name_tv));
        // Only the first four and last four digits of the bound card are shown.
        assertEquals("(6225 **** **** 1239)", text(card, R.id.bank_card_tv));

        AppHost.click(card, "更换银行卡");
        assertTrue(AppHost.follow(card) instanceof BindBankAccountActivity);
    }

    @Test
    public void totalAssetsShowTheHoldingsThePurchasesAndTheDailyEarnings() throws Exception {
        Activity assets = fromAccountTab(accountTab(), R.id.assets_detail_ll);
        assertTrue(assets instanceof AssetsTotalActivity);
        assertEquals("持有资产", text(assets, R.id.title_tv));
        ListView list = assets.findViewById(R.id.total_list);
        // The list must be filled before the row matching the user's first order can be checked.
        AppHost.waitUntil("the holdings", () -> !rows(list).isEmpty());
        Map<String, Object> order = user().orders.get(0);
        // A holding row reads product name, maturity time, amount bought, the earnings label and
        // the earnings, in that order.
        assertTrue(rows(list).toString(), rows(list).contains(order.get("productName") + " " + order.get("earnMaturityTime")
                + " " + order.get("buyMoney") + " 收益 " + order.get("theWayEarnings")));
        assertTrue(rows(list).toString(), rows(list).stream().anyMatch(r -> r.startsWith("余额存 1000.00 收益 ")));

        // Tapping the title opens a popup whose choice reloads the same ListView and retitles the
        // screen.
        assets.findViewById(R.id.title_ll).performClick();
        AppHost.clickInPopup("购买记录");
        assertEquals("购买记录", text(assets, R.id.title_tv));
        // The wait is on the full order count, not on emptiness, because the holdings rows stay in
        // the list until the purchases replace them.
        AppHost.waitUntil("the purchases", () -> rows(list).size() == user().orders.size());
        assertTrue(rows(list).toString(), rows(list).stream().anyMatch(r -> r.endsWith(" 已兑付")));
        assertTrue(rows(list).stream().anyMatch(r -> r.startsWith(order.get("productName") + " ") && r.endsWith(" 收益中")));

        assets.findViewById(R.id.title_ll).performClick();
        AppHost.clickInPopup("每日收益");
        assertEquals("每日收益", text(assets, R.id.title_tv));
        // The daily earnings list always holds seven rows, one per day of a week.
        AppHost.waitUntil("a week of earnings", () -> rows(list).size() == 7);
    }

    @Test
    public void theBreakdownListsMoneyChangesEarningsAndCoins() throws Exception {
        // One account tab serves both taps below, since each started screen is followed
        // separately.
        Tab3Activity tab = accountTab();
        Activity earnings = fromAccountTab(tab, R.id.assets_cumulative_rl);
        assertTrue(earnings instanceof AssetsDetailActivity);
        assertEquals("累计已获收益", text(earnings, R.id.title_tv));
        ListView earningRows = earnings.findViewById(R.id.total_list);
        AppHost.waitUntil("the earnings", () -> !rows(earningRows).isEmpty());
        assertTrue(rows(earningRows).toString(), rows(earningRows).get(0).startsWith("余额存收益 "));
        assertTrue(rows(earningRows).get(0).endsWith(" +0.10元"));

        Activity coins = fromAccountTab(tab, R.id.dyb_rl);
        assertEquals("多盈币明细", text(coins, R.id.title_tv));
        ListView coinRows = coins.findViewById(R.id.total_list);
        // One row per coin change held in the server state for this user.
        AppHost.waitUntil("the coins", () -> rows(coinRows).size() == user().coinChanges.size());
        assertTrue(rows(coinRows).get(0), rows(coinRows).get(0).startsWith("兑换礼品 "));
        assertTrue(rows(coinRows).get(0).endsWith(" -50个"));

        // The money changes by category (nothing in the app opens them).
        AssetsDetailActivity funds = open(AssetsDetailActivity.class, new Intent());
        assertEquals("资金明细", text(funds, R.id.title_tv));
        ListView fundRows = funds.findViewById(R.id.total_list);
        AppHost.waitUntil("the money changes", () -> rows(fundRows).size() > 3);
        funds.findViewById(R.id.title_ll).performClick();
        AppHost.clickInPopup("定期理财收益");
        assertEquals("定期理财收益", text(funds, R.id.title_tv));
        // Ends only when rows exist and every one starts with the payback prefix, so unfiltered
        // rows left from before the switch cannot satisfy it.
        AppHost.waitUntil("the paybacks", () -> allStartWith(rows(fundRows), "回款-"));
    }

    @Test
    public void theEarningsPagesShowTheFundDetailsAndTheEarnings() throws Exception {
        // Both must be set before the pager screen opens, since its pages are themselves
        // activities.
        AppHost.allowScreensInScreens();
        AppHost.screensInScreensKnowTheirParent();
        AssetsTotal2Activity pages = open(AssetsTotal2Activity.class, new Intent());
        ViewPager pager = pages.findViewById(R.id.vPager);
        ListView funds = null;
        ListView earnings = null;
        // Each page is found by the activity owning its list rather than by child index, because a
        // ViewPager's child order need not match page order.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = pager.getChildAt(i).findViewById(R.id.product_list);
            if (list.getContext() instanceof AssetsTotalItem1Activity) {
                funds = list;
            } else if (list.getContext() instanceof AssetsTotalItem2Activity) {
                earnings = list;
            }
        }
        // Copied into effectively final locals so the lambda below can use them; a page not found
        // leaves null and the wait throws.
        ListView fundList = funds;
        ListView earningList = earnings;
        AppHost.waitUntil("both pages", () -> !rows(fundList).isEmpty() && !rows(earningList).isEmpty());
        // Each page's loading dialog closes once its first answer is in.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertTrue(rows(fundList).toString(), rows(fundList).stream().anyMatch(r -> r.startsWith("出借-")));
        assertTrue(rows(earningList).toString(), allStartWith(rows(earningList), "余额存收益 "));

        // The second tab moves the pager to page 1, and the first tab moves it back to page 0.
        AppHost.click(pages, "当前收益");
        assertEquals(1, pager.getCurrentItem());
        AppHost.click(pages, "累计收益");
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void theRegularHoldingsAreListedByStatus() throws Exception {
        Activity regular = fromAccountTab(accountTab(), R.id.dingqi_rl);
        assertTrue(regular instanceof AssetsDingqiActivity);
        assertEquals("定期理财", text(regular, R.id.title_tv));
        ListView list = regular.findViewById(R.id.total_list);
        AppHost.waitUntil("the orders", () -> rows(list).size() == user().orders.size());
        Map<String, Object> last = user().orders.get(user().orders.size() - 1);
        // The first row matches the user's last order, so the screen lists orders from the end of
        // the server's list.
        assertTrue(rows(list).get(0), rows(list).get(0).startsWith(last.get("productName") + " "));

        regular.findViewById(R.id.title_ll).performClick();
        AppHost.clickInPopup("已兑付");
        assertEquals("已兑付", text(regular, R.id.title_tv));
        // Ending requires at least one order that is not yet paid back; otherwise the filtered
        // count would equal the full count and the wait would not end.
        AppHost.waitUntil("the orders paid back", () -> rows(list).size() < user().orders.size());
        assertTrue(rows(list).toString(), rows(list).stream().allMatch(r -> r.contains(" 已兑付 ")));
    }

    @Test
    public void aPurchasesDetailIsShown() throws Exception {
        Map<String, Object> order = user().orders.get(0);
        // Only the order number is set; the detail screen fetches the rest by it.
        Product product = new Product();
        product.setOrderNumber((String) order.get("orderNumber"));
        BuyDetailActivity detail = open(BuyDetailActivity.class, new Intent().putExtra("product", product));
        ListView list = detail.findViewById(R.id.buy_list);
        AppHost.waitUntil("the purchase", () -> !rows(list).isEmpty());
        // The expected texts are fixed values that only match what the server holds for the user's
        // first order.
        assertTrue(rows(list).toString(), rows(list).containsAll(List.of("产品名称 车贷宝-稳健月盈第128期", "投资期限 90",
                "预期年化收益率(%) 6.80", "购买金额 10000.00", "实付金额 10000.00", "支付方式 余额支付",
                "订单编号 " + order.get("orderNumber"))));
    }

    @Test
    public void aRepaymentsDetailIsShown() throws Exception {
        Map<String, Object> order = repaidOrder();
        // The order id is passed as a string extra under "data".
        CashDetailActivity detail = open(CashDetailActivity.class, new Intent().putExtra("data", String.valueOf(order.get("orderId"))));
        assertEquals("收益明细", text(detail, R.id.title_tv));
        ListView list = detail.findViewById(R.id.buy_list);
        AppHost.waitUntil("the repayment", () -> !rows(list).isEmpty());
        // setScale(2) turns 5000 into "5000.00"; it throws if a value has more than two decimals,
        // because no rounding mode is given.
        assertTrue(rows(list).toString(), rows(list).containsAll(List.of("产品名称 " + order.get("productName"), "兑付类型 还本付息",
                "兑付本金 " + new BigDecimal(String.valueOf(order.get("cashPrincipal"))).setScale(2) + "元",
                "兑付收益 " + new BigDecimal(String.valueOf(order.get("cashEarnings"))).setScale(2) + "元")));
    }

    @Test
    public void recordsOfAnUnknownOrderShowNothing() throws Exception {
        // The server answers with the refusal toast, and the list stays empty.
        CashDetailActivity repayment = open(CashDetailActivity.class, new Intent().putExtra("data", "4242"));
        AppHost.waitUntil("the refusal", () -> "该兑付记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows(repayment.findViewById(R.id.buy_list)).isEmpty());

        Product product = new Product();
        product.setOrderNumber("4242");
        BuyDetailActivity purchase = open(BuyDetailActivity.class, new Intent().putExtra("product", product));
        // Taken right after opening, so this is the loading dialog; its closing means the answer
        // has come in, and only then is the empty list checked.
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        AppHost.waitUntil("the answer", () -> !loading.isShowing());
        assertTrue(rows(purchase.findViewById(R.id.buy_list)).isEmpty());
    }
}
