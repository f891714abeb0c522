/*
 * Robolectric tests that drive the earlier 月盈宝 screens against a StubServer and check both what
 * the screens show and the server's user state afterwards. Each test starts the server and points
 * the old addresses at it, and most sign in as the one test mobile before opening a screen. Test
 * data is put straight into the server's state through holding(), and results are read back from
 * the same State.User maps. Screens are reached by opening them or by following what a tapped view
 * started, so each check depends on the earlier steps of its test. The card-payment flag on
 * PayStandIn and the server's cardPaysForTest are the only switches that change how a transfer-in
 * ends.
 */
package com.prilator.android.old;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prilator.AppHost;
import com.prilator.android.DetailCalculateActivity;
import com.prilator.android.LoginActivity;
import com.prilator.android.R;
import com.prilator.android.currentrate.CurrentRateActivity;
import com.prilator.android.currentrate.CurrentRateBalanceActivity;
import com.prilator.android.currentrate.CurrentRateBuyListActivity;
import com.prilator.android.currentrate.CurrentRateDetailActivity;
import com.prilator.android.currentrate.CurrentRateDetailListActivity;
import com.prilator.android.currentrate.CurrentRateInActivity;
import com.prilator.android.currentrate.CurrentRateInNextActivity;
import com.prilator.android.currentrate.CurrentRateOutActivity;
import com.prilator.android.yuecun.RollInSuccessActivity;
import com.prilator.android.yuecun.RollOutSuccessActivity;
import com.prilator.model_new.CurrentRate;
import com.prilator.model_new.CurrentRateBuyDetail;
import com.prilator.model_new.CurrentRateYieldBuy;
import com.zenbevio.PayStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.State;
import server.StubServer;

/**
 * The earlier version's monthly product 月盈宝: its detail, moving money in and out, its account
 * with its holdings, money changes and earnings, on the stand-in server's old addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class OldCurrentRateJobsTest {

    /**
     * The mobile the tests sign in as; judging by the balance checks, the server gives this user
     * 5000 to start with, since 1000 in leaves 4000 and an 8000 transfer takes 5000 from the
     * balance.
     */
    private static final String USER = "13800000001";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // Must follow startServer, since it needs the started server to point the earlier
        // version's addresses at.
        AppHost.rebaseOldAddresses(server);
    }

    @After
    public void tearDown() {
        // Screens are closed before the server stops, so nothing still open calls a stopped
        // server.
        AppHost.closeScreens();
        // The card test turns the paid flag on; it is reset here so that no later test finds card
        // payments already paid.
        PayStandIn.setPaidForTest(false);
        server.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // The intent is given the target class here, so callers pass only the extras, or an empty
        // Intent.
        return AppHost.launch(type, intent.setClass(app(), type));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static List<Object> items(ListView list) {
        // Null items are skipped, so the sizes the tests wait for count only rows that carry data.
        List<Object> items = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    private State.User user() {
        return server.state().user(USER);
    }

    /** A 月盈宝 holding of the user, made (and paid) that many days ago. */
    private void holding(int amount, int daysAgo) {
        // The buy gets id 7000 plus the number of earlier buys (7000, then 7001, ...), status 1 as
        // already paid, and interest from the day after it was made. A matching money change of
        // type 11 is added so the account's money-change list shows the transfer in. The balance
        // is left as it is, which is why later balance checks still start from 5000.
        LocalDate day = LocalDate.now().minusDays(daysAgo);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", 7000 + user().currentRateBuys.size());
        b.put("amount", new BigDecimal(amount));
        b.put("status", 1);
        b.put("createTime", day + " 10:00:00");
        b.put("accruedFrom", day.plusDays(1).toString());
        user().currentRateBuys.add(b);
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("type", 11);
        change.put("description", "月盈宝转入");
        change.put("amount", new BigDecimal(amount));
        change.put("date", day + " 10:00:00");
        change.put("account", "currentrate");
        user().moneyChanges.add(change);
    }

    private int waitingTransfersIn() {
        // Counts buys with status 0, which the card test uses to tell an unpaid transfer-in from a
        // paid one (status 1).
        int n = 0;
        for (Map<String, Object> b : user().currentRateBuys) {
            n += ((Number) b.get("status")).intValue() == 0 ? 1 : 0;
        }
        return n;
    }

    /** The transfer-in screen with its limits loaded, the amount typed and 下一步 tapped. */
    private CurrentRateInActivity transferIn(String amount) {
        CurrentRateInActivity in = open(CurrentRateInActivity.class, new Intent());
        // Typing before the limits arrive would check the amount without them, so the wait holds
        // until the limit text is shown.
        AppHost.waitUntil("the limits", () -> text(in, R.id.price_tv).startsWith("起购金额"));
        type(in, R.id.price_et, amount);
        AppHost.click(in, "下一步");
        return in;
    }

    @Test
    public void theProductsDetailShowsItsFiguresAndOpensTheTransferIn() throws Exception {
        // The user signs in first, because the detail screen's 立即转入 sends a user who is not signed
        // in to the login screen instead.
        AppHost.signIn(server, USER);
        CurrentRateDetailActivity detail = open(CurrentRateDetailActivity.class, new Intent());
        AppHost.waitUntil("the product", () -> text(detail, R.id.tv_num2).equals("9.00"));
        List<String> shown = AppHost.shownTexts(detail);
        assertTrue(shown.toString(), shown.contains("可购金额:500.00万元"));
        assertTrue(shown.contains("起息日期:转入次日"));
        assertTrue(shown.contains("最大投资期限:6个月"));
        assertTrue(shown.contains("每持有满一个月年化收益率提高0.5%"));
        // The yield curve: 6% the first month, 0.5% more each month, 9% from the seventh; each
        // "..." point halfway between its neighbours.
        Field values = CurrentRateDetailActivity.class.getDeclaredField("yieldValues");
        // yieldValues is private to the activity, so it is read by reflection. The nine points
        // check the whole curve at once instead of the drawn chart.
        values.setAccessible(true);
        assertArrayEquals(new double[] {6, 6.5, 6.75, 7, 7.5, 7.75, 8, 8.5, 9}, (double[]) values.get(detail), 1e-9);

        AppHost.click(detail, "立即转入");
        assertTrue(AppHost.follow(detail) instanceof CurrentRateInActivity);
    }

    private static String earnings(Activity calculator, String days) {
        AppHost.enter(calculator, "请输入投资天数", days);
        AppHost.click(calculator, "计算");
        return text(calculator, R.id.tv1);
    }

    @Test
    public void theCalculatorEarnsEachDayAtItsMonthsRisingRate() throws Exception {
        // The server's rate: 6% the first month, 0.5% more each month, at most 9%.
        CurrentRate rate = new CurrentRate();
        // The rate is passed in the intent, so this test needs neither the server nor a sign-in.
        // The fractions here are the server's form of 6%, 0.5% and 9%.
        rate.setStartAnnualYield(new BigDecimal("0.06"));
        rate.setRaiseAnnualYield(new BigDecimal("0.005"));
        rate.setMaxAnnualYield(new BigDecimal("0.09"));
        DetailCalculateActivity calculator = open(DetailCalculateActivity.class, new Intent().putExtra("currentRate", rate));
        // 10000 x 0.06 x 28 / 365 = 46.027..., shown as 46.03. Twenty-eight days are under any
        // month's length, so the first month's rate holds whatever today's date is.
        AppHost.enter(calculator, "请输入投资金额", "10000");
        // 10000 at 6% for 28 days, within the first month whatever the date.
        assertEquals("46.03", earnings(calculator, "28"));
        // The rate stays at 9% once it reaches it: 100 days more earn 10000 x 9% x 100 / 365.
        BigDecimal more = new BigDecimal(earnings(calculator, "400")).subtract(new BigDecimal(earnings(calculator, "300")));
        assertEquals(246.58, more.doubleValue(), 0.05);
    }

    @Test
    public void moneyMovesInFromTheBalance() throws Exception {
        AppHost.signIn(server, USER);
        // 1000 is within the 5000 balance, so all of it comes from the balance (id_tv_b) and
        // nothing from the card (id_tv_c).
        CurrentRateInActivity in = transferIn("1000");
        CurrentRateInNextActivity next = (CurrentRateInNextActivity) AppHost.follow(in);
        assertEquals("1000.00元", text(next, R.id.price_et));
        assertEquals("1000.00元", text(next, R.id.id_tv_b));
        assertEquals("0.00元", text(next, R.id.id_tv_c));

        AppHost.click(next, "确认转入");
        RollInSuccessActivity done = (RollInSuccessActivity) AppHost.follow(next);
        assertEquals("月盈宝转入成功", text(done, R.id.title_tv));
        assertEquals("恭喜您成功转入1000.00元", text(done, R.id.tv1));
        // 5000 - 1000 = 4000. The first buy's status 1 shows that the payment completed on the
        // server.
        assertEquals(0, new BigDecimal("4000").compareTo(user().balance));
        assertEquals(1, ((Number) user().currentRateBuys.get(0).get("status")).intValue());
    }

    @Test
    public void theCardPartIsPaidOnlyWhenTheCardPays() throws Exception {
        AppHost.signIn(server, USER);
        // 8000 exceeds the 5000 balance, so the screen splits it into 5000 from the balance and
        // 3000 from the card.
        CurrentRateInNextActivity next = (CurrentRateInNextActivity) AppHost.follow(transferIn("8000"));
        assertEquals("5000.00元", text(next, R.id.id_tv_b));
        assertEquals("3000.00元", text(next, R.id.id_tv_c));

        AppHost.click(next, "确认转入");
        // With neither flag set, the card part is not paid. The buy stays waiting with status 0,
        // and the balance still holds its 5000.
        AppHost.waitUntil("the unpaid card part", () -> toast() != null && toast().contains("订单未支付"));
        assertEquals(1, waitingTransfersIn());
        assertEquals(0, new BigDecimal("5000").compareTo(user().balance));

        // Both the client-side pay result and the server's card payment must succeed before the
        // same confirm goes through. After that the waiting buy is paid and the whole balance has
        // gone into the product.
        PayStandIn.setPaidForTest(true);
        server.state().cardPaysForTest = true;
        AppHost.click(next, "确认转入");
        RollInSuccessActivity done = (RollInSuccessActivity) AppHost.follow(next);
        assertEquals("恭喜您成功转入8000.00元", text(done, R.id.tv1));
        assertEquals(0, waitingTransfersIn());
        assertEquals(0, BigDecimal.ZERO.compareTo(user().balance));
    }

    @Test
    public void moneyMovesOutOfTheUnlockedHoldings() throws Exception {
        AppHost.signIn(server, USER);
        // A holding made 40 days ago, which the screen offers for transfer out; right_tv starting
        // with 20 is its 2000.
        holding(2000, 40);
        CurrentRateOutActivity out = open(CurrentRateOutActivity.class, new Intent());
        AppHost.waitUntil("what may go out", () -> out.findViewById(R.id.ok_btn).isEnabled());
        assertTrue(text(out, R.id.right_tv).startsWith("20"));

        type(out, R.id.price_et, "500");
        type(out, R.id.pwd_et, "abc12345");
        AppHost.click(out, "确认转出");
        RollOutSuccessActivity done = (RollOutSuccessActivity) AppHost.follow(out);
        assertEquals("月盈宝预约转出成功", text(done, R.id.title_tv));
        assertTrue(AppHost.shownTexts(done).toString(), AppHost.shownTexts(done).contains("500.00元"));
        // Going out to the balance adds the 500 straight back: 5000 + 500 = 5500.
        assertEquals(0, new BigDecimal("5500").compareTo(user().balance));

        // To the bound card, with the withdrawal fee under 1000.
        CurrentRateOutActivity toCard = open(CurrentRateOutActivity.class, new Intent());
        // Tapping 转出至银行卡 switches the destination to the bound card, and tv3 then shows a fee of
        // 2.00 for an amount under 1000.
        AppHost.waitUntil("what may go out", () -> toCard.findViewById(R.id.ok_btn).isEnabled());
        AppHost.click(toCard, "转出至银行卡");
        assertTrue(text(toCard, R.id.tv3), text(toCard, R.id.tv3).contains("手续费2.00元"));
        type(toCard, R.id.price_et, "500");
        type(toCard, R.id.pwd_et, "abc12345");
        AppHost.click(toCard, "确认转出");
        Activity sent = AppHost.follow(toCard);
        // A card transfer-out makes a withdrawal record instead of crediting the balance. It
        // should pay 500 - 2 = 498, the balance stays 5500, and the expected arrival date shown is
        // the record's own expectDate.
        assertEquals(1, user().withdrawals.size());
        assertEquals("预约到账时间：" + user().withdrawals.get(0).get("expectDate"), text(sent, R.id.tv4));
        assertEquals(0, new BigDecimal("498").compareTo((BigDecimal) user().withdrawals.get(0).get("shouldMoney")));
        assertEquals(0, new BigDecimal("5500").compareTo(user().balance));
    }

    @Test
    public void theAccountShowsItsHoldingsMoneyChangesAndEarnings() throws Exception {
        AppHost.signIn(server, USER);
        // The two holdings fall in different months of holding time. The 40-day one earns 6% +
        // 0.5% = 6.5% and the 5-day one earns 6%, so the yield list has two groups and the
        // principal is 2000 + 1000 = 3000.
        holding(2000, 40);
        holding(1000, 5);
        CurrentRateActivity account = open(CurrentRateActivity.class, new Intent());
        ListView byYield = account.findViewById(R.id.id_lv_yield_buy);
        AppHost.waitUntil("the account", () -> text(account, R.id.currentrate_principal_tv).equals("3000.00"));
        assertEquals(2, items(byYield).size());
        assertEquals(0, new BigDecimal("0.065").compareTo(((CurrentRateYieldBuy) items(byYield).get(0)).getRealAnnualYield()));

        // One yield's holdings, then all of them.
        byYield.getAdapter().getView(0, null, byYield).performClick();
        // The first group is the 6.5% one, so its list holds only the 2000 holding. Tapping the
        // principal opens the same list screen for both holdings.
        CurrentRateBuyListActivity ofYield = (CurrentRateBuyListActivity) AppHost.follow(account);
        ListView ofYieldRows = ofYield.findViewById(R.id.id_xlv_cr_buy_list);
        AppHost.waitUntil("that yield's holdings", () -> items(ofYieldRows).size() == 1);
        assertEquals(0, new BigDecimal("2000").compareTo(((CurrentRateBuyDetail) items(ofYieldRows).get(0)).getPrincipalRemainAmount()));
        account.findViewById(R.id.ll_currentrate_principal).performClick();
        CurrentRateBuyListActivity all = (CurrentRateBuyListActivity) AppHost.follow(account);
        ListView allRows = all.findViewById(R.id.id_xlv_cr_buy_list);
        AppHost.waitUntil("all holdings", () -> items(allRows).size() == 2);

        account.findViewById(R.id.ll_total_amount).performClick();
        // Both holdings added a transfer-in money change, so the unfiltered list shows two rows.
        // Filtering by 转出 through the title popup leaves none, since holding() records no money
        // going out.
        CurrentRateBalanceActivity changes = (CurrentRateBalanceActivity) AppHost.follow(account);
        assertEquals("资金明细", text(changes, R.id.title_tv));
        ListView changeRows = changes.findViewById(R.id.total_list);
        AppHost.waitUntil("the money changes", () -> items(changeRows).size() == 2);
        changes.findViewById(R.id.title_ll).performClick();
        AppHost.clickInPopup("转出");
        assertEquals("转出", text(changes, R.id.title_tv));
        AppHost.waitUntil("no money out yet", () -> items(changeRows).isEmpty());

        account.findViewById(R.id.detail_tv).performClick();
        assertEquals("月盈宝详情", text(AppHost.follow(account), R.id.id_tv_title));

        account.findViewById(R.id.id_ll_total_earnings).performClick();
        // The 40-day holding has accrued for well over 30 days, so at least 30 earnings rows are
        // expected. The screen's total must match the account's total earnings.
        CurrentRateDetailListActivity earnings = (CurrentRateDetailListActivity) AppHost.follow(account);
        assertEquals("累计收益", text(earnings, R.id.title_tv));
        AppHost.waitUntil("the earnings", () -> items(earnings.findViewById(R.id.total_list)).size() >= 30);
        assertEquals(text(account, R.id.tv_total_earnings) + "元", text(earnings, R.id.price_tv));
    }

    @Test
    public void transfersKeepTheirLimitsAndNeedThePassword() throws Exception {
        // The product is open to all; buying needs the login.
        CurrentRateDetailActivity detail = open(CurrentRateDetailActivity.class, new Intent());
        // Not signed in yet, so 立即转入 leads to the login screen.
        AppHost.waitUntil("the product", () -> text(detail, R.id.tv_num2).equals("9.00"));
        AppHost.click(detail, "立即转入");
        assertEquals(LoginActivity.class, AppHost.follow(detail).getClass());

        AppHost.signIn(server, USER);
        // An empty amount fails before any server call, as do the amounts below 100 and above
        // 50000, so their toasts can be checked at once.
        CurrentRateInActivity in = transferIn("");
        assertEquals("请输入转入金额", toast());
        type(in, R.id.price_et, "50");
        AppHost.click(in, "下一步");
        assertEquals("转入金额不能低于100元", toast());
        type(in, R.id.price_et, "60000");
        AppHost.click(in, "下一步");
        assertEquals("转入金额不能高于50000元", toast());
        for (int i = 0; i < 3; i++) {
            // Three transfers in made today use up the day's count, so the fourth, at a valid 100,
            // is refused by the server.
            holding(100, 0);
        }
        type(in, R.id.price_et, "100");
        AppHost.click(in, "下一步");
        AppHost.waitUntil("the day's limit", () -> "今日转入次数已用完，请明日再来".equals(toast()));

        holding(2000, 40);
        CurrentRateOutActivity out = open(CurrentRateOutActivity.class, new Intent());
        AppHost.waitUntil("what may go out", () -> out.findViewById(R.id.ok_btn).isEnabled());
        // The checks run in order: the amount first, then the password. Only after both are filled
        // does the server check the password, and then the amount against the 2000 that may go
        // out.
        AppHost.click(out, "确认转出");
        assertEquals("请输入转出金额！", toast());
        type(out, R.id.price_et, "100");
        AppHost.click(out, "确认转出");
        assertEquals("请输入登录密码！", toast());
        type(out, R.id.pwd_et, "wrong999");
        AppHost.click(out, "确认转出");
        AppHost.waitUntil("the wrong password", () -> toast().startsWith("密码错误"));
        type(out, R.id.price_et, "9000");
        type(out, R.id.pwd_et, "abc12345");
        AppHost.click(out, "确认转出");
        AppHost.waitUntil("the amount over what may go out", () -> toast().startsWith("可转出金额不足"));
        // None of the refused transfers moved money: the balance is still the starting 5000.
        assertEquals(0, new BigDecimal("5000").compareTo(user().balance));
    }
}
