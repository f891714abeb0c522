/*
 * Covers the 余额存 balance account end to end against a local stub server whose State the tests read
 * and change directly. A test sets up the server's data (the yield config, balances, switches),
 * signs in, opens a screen, and follows the screens it starts, typing and pressing as a user
 * would. It then checks both the texts shown and the server's user record, whose BigDecimal fields
 * change in place as requests arrive. Amounts are compared through yuan() or compareTo, so scale
 * never affects a match. The intoNext field carries the confirming screen from intoByCard to the
 * tests that return the card payment's result to it.
 */
package com.prilator.android.yuecun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.prilator.AppHost;
import com.prilator.android.R;
import com.prilator.android.auth.BindBankCardActivity;
import com.prilator.android.passport.LoginActivity;
import com.prilator.android.pay.ChinaPayActivity;
import com.prilator.android.result.CommonResultActivity;
import com.prilator.util.UrlRouter;
import com.prilator.view.SwitchView;
import com.prilator.view.chart.YecChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.State;
import server.StubServer;

/** The balance account 余额存: its page, moving money in and out, the settings, the upgrade, its lists. */
@RunWith(RobolectricTestRunner.class)
public class YecJobsTest {

    private StubServer server;
    /**
     * The server's live record for 13800000001; tests snapshot its balances before acting and
     * compare them afterwards.
     */
    private State.User user;

    @Before
    public void setUp() throws Exception {
        // Only starts the server: each test signs in itself, stays signed out, or uses the
        // card-less 13800000002.
        server = AppHost.startServer();
        user = server.state().user("13800000001");
    }

    @After
    public void tearDown() {
        AppHost.closeScreens();
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> type) {
        // A bare intent with no extras, as opening the screen from the app's own menu would give.
        return AppHost.launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static String yuan(BigDecimal amount) {
        // Two decimals, HALF_UP, no exponent, matching how the screens print money: 300 gives
        // "300.00", 0.125 gives "0.13", 1E+3 gives "1000.00".
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> yuecunConfig() {
        // The live config map in server state, so a put changes what the server sends on the next
        // request.
        return (Map<String, Object>) server.state().config.get("yuecun");
    }

    /** Every day's annual yield 3.65%: 万份收益 1.0000 yuan, 七日年化 3.6500%. */
    private void fixYield() {
        // With one yield of 0.0365 for every day: 10000 × 0.0365 ÷ 365 = 1.0000 yuan per ten
        // thousand.
        yuecunConfig().put("yields", java.util.Collections.singletonList(0.0365));
    }

    /** The signed-in account page, once the server's account has arrived. */
    private YecAccountActivity account() {
        AppHost.signIn(server, "13800000001");
        YecAccountActivity account = open(YecAccountActivity.class);
        // Only the signed-in account shows the balance, so seeing it means the server's account
        // data has been applied.
        AppHost.waitUntil("the account", () -> AppHost.shownTexts(account).contains(yuan(user.yuecunBalance)));
        return account;
    }

    /** Clicks a button that ignores a repeat within half a second, as a user does: a moment later. */
    private static void press(Activity activity, String text) {
        // Advancing the main looper a full second clears the half-second guard, so a second press
        // in the same test is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.click(activity, text);
    }

    private static void touch(View view) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same moment at (1,1), sent through dispatchTouchEvent so the
        // view's own touch handling runs, as a finger tap would.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void waitForToast(String text) {
        // Messages from the server's reply arrive after the request returns and need the wait;
        // checks the screen makes itself are asserted at once.
        AppHost.waitUntil("the message " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theAccountShowsYesterdaysEarningsTheYieldsAndTheCharts() {
        fixYield();
        YecAccountActivity account = account();
        // Rebuilt from the server's money changes: type 9 on the yuecun account summed for the
        // total, and those whose date starts with yesterday's ISO date for yesterday.
        BigDecimal yesterday = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        String day = java.time.LocalDate.now().minusDays(1).toString();
        for (Map<String, Object> m : user.moneyChanges) {
            if (((Number) m.get("type")).intValue() == 9 && "yuecun".equals(m.get("account"))) {
                total = total.add((BigDecimal) m.get("amount"));
                if (m.get("date").toString().startsWith(day)) {
                    yesterday = yesterday.add((BigDecimal) m.get("amount"));
                }
            }
        }
        String shown = yuan(yesterday);
        // The figure counts up on screen, so each check moves the clock 100 ms until the final
        // value shows.
        AppHost.waitUntil("yesterday's earnings counted up", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return AppHost.shownTexts(account).contains(shown);
        });
        List<String> texts = AppHost.shownTexts(account);
        assertTrue(texts.toString(), texts.contains(yuan(total)));
        assertTrue(texts.toString(), texts.contains("3.6500%"));
        assertTrue(texts.toString(), texts.contains("1.0000"));
        assertTrue(texts.contains("余额存转入次日起计收益，转出至余额实时到账"));
        // One chart container for each tab; tapping a tab heading swaps which one is visible.
        ViewGroup qr = account.findViewById(R.id.id_ll_qr);
        ViewGroup wf = account.findViewById(R.id.id_ll_wf);
        assertTrue(qr.getChildAt(0) instanceof YecChart);
        assertTrue(wf.getChildAt(0) instanceof YecChart);
        // The yield line is third from the end of the shown texts, so a layout change that moves
        // it fails here.
        assertTrue(texts.toString(), texts.get(texts.size() - 3).startsWith("七日年化收益率："));

        AppHost.click(account, "万份收益(元)");
        assertEquals(View.VISIBLE, wf.getVisibility());
        assertEquals(View.GONE, qr.getVisibility());
        assertTrue(AppHost.shownTexts(account).contains("万份收益：每一万元资金一天的收益，昨日为1.0000元"));

        // The eye masks the amounts as ****, so yesterday's figure is no longer among the texts.
        account.findViewById(R.id.id_iv_eye).performClick();
        assertTrue(AppHost.shownTexts(account).contains("****"));
        assertFalse(AppHost.shownTexts(account).contains(shown));

        AppHost.click(account, "余额存转入次日起计收益，转出至余额实时到账");
        assertEquals(server.baseUrl() + "/yuecun/detail/benefit/that", shadowOf(account).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void signedOutTheAccountShowsTheYieldsAndAsksForALogin() throws Exception {
        fixYield();
        YecAccountActivity account = open(YecAccountActivity.class);
        AppHost.waitUntil("the account", () -> AppHost.shownTexts(account).contains("3.6500%"));
        // Signed out, the page has no 转入 or 设置 at all, only the login prompt.
        assertNull(AppHost.viewWithText(account, "转入"));
        assertNull(AppHost.viewWithText(account, "设置"));
        AppHost.click(account, "登录查看余额存");
        assertTrue(AppHost.followOver(account) instanceof LoginActivity);
    }

    @Test
    public void movingMoneyInFromTheBalanceShowsTheResult() throws Exception {
        // Snapshots before the move, because the server updates these fields in place: with 1000
        // and 2000, moving 300 in leaves 1300 and 1700. compareTo ignores scale, so 1300 matches
        // 1300.00.
        BigDecimal yuecun = user.yuecunBalance;
        BigDecimal balance = user.balance;
        YecAccountActivity account = account();
        AppHost.click(account, "转入");
        Activity first = AppHost.followOver(account);
        assertTrue(first instanceof YecIntoFirstActivity);
        AppHost.waitUntil("the balances", () -> AppHost.shownTexts(first).contains(yuan(balance)));
        type(first, R.id.id_et_amount, "300");
        press(first, "下一步");
        Activity next = AppHost.followOver(first);
        assertTrue(next instanceof YecIntoNextActivity);
        assertTrue(AppHost.shownTexts(next).contains("300.00元"));
        assertTrue(AppHost.shownTexts(next).contains("账户可用余额：" + yuan(balance) + "元"));

        press(next, "确认转入");
        Activity result = AppHost.followOver(next);
        assertTrue(result instanceof CommonResultActivity);
        assertTrue(AppHost.shownTexts(result).contains("恭喜您，您的转入申请已成功提交！"));
        assertEquals(0, yuecun.add(new BigDecimal("300")).compareTo(user.yuecunBalance));
        assertEquals(0, balance.subtract(new BigDecimal("300")).compareTo(user.balance));
    }

    /**
     * Set by intoByCard so the test can hand the card payment's result back to the confirming
     * screen.
     */
    private Activity intoNext;

    /** A transfer in of the whole balance and 1000 yuan more, so that 1000 yuan go by card. */
    private Activity intoByCard() throws Exception {
        // The whole balance plus 1000: a balance of 2500.00 gives 3500.00, which leaves 1000 for
        // the card and sends the confirm step to ChinaPayActivity.
        String amount = yuan(user.balance.add(new BigDecimal("1000")));
        YecAccountActivity account = account();
        AppHost.click(account, "转入");
        Activity first = AppHost.followOver(account);
        AppHost.waitUntil("the balances", () -> AppHost.shownTexts(first).contains(yuan(user.balance)));
        type(first, R.id.id_et_amount, amount);
        press(first, "下一步");
        Activity next = AppHost.followOver(first);
        intoNext = next;
        press(next, "确认转入");
        Activity pay = AppHost.followOver(next);
        assertTrue(pay.getClass().getName(), pay instanceof ChinaPayActivity);
        return pay;
    }

    @Test
    public void theCardPartOfATransferInIsBilledAndStaysUnpaid() throws Exception {
        BigDecimal yuecun = user.yuecunBalance;
        BigDecimal balance = user.balance;
        Activity pay = intoByCard();
        // The newest recharge is the card part of the transfer and must be exactly 1000.
        Map<String, Object> recharge = user.recharges.get(user.recharges.size() - 1);
        assertEquals(0, new BigDecimal("1000").compareTo((BigDecimal) recharge.get("amount")));
        AppHost.waitUntil("the code", () -> server.state().lastCode("13800000001") != null);
        type(pay, R.id.id_et_code, server.state().lastCode("13800000001"));
        press(pay, "确认支付");
        // Returns the pay screen's result to intoNext as finishing it would; only then does
        // intoNext open the result screen.
        AppHost.returnResult(pay, intoNext);
        Activity result = AppHost.followOver(intoNext);
        assertTrue(AppHost.shownTexts(result).contains("银行卡支付未成功，银行未确认扣款，订单未支付。您可更换支付方式或稍后重试"));
        assertEquals(4, ((Number) recharge.get("status")).intValue());
        // Neither balance moved, since the card part went unpaid and nothing of the transfer was
        // applied.
        assertEquals(0, yuecun.compareTo(user.yuecunBalance));
        assertEquals(0, balance.compareTo(user.balance));
    }

    @Test
    public void withoutACardTheTransferInGoesToBindingOne() throws Exception {
        // The second account has no card and a 0.00 balance, so confirming can only lead to
        // binding a card.
        AppHost.signIn(server, "13800000002");
        Activity first = open(YecIntoFirstActivity.class);
        AppHost.waitUntil("the balances", () -> AppHost.viewWithText(first, "0.00") != null);
        type(first, R.id.id_et_amount, "100");
        press(first, "下一步");
        Activity next = AppHost.followOver(first);
        press(next, "确认转入");
        Activity bind = AppHost.followOver(next);
        assertTrue(bind instanceof BindBankCardActivity);
        // The binding screen gets the amount as a two-decimal string: "100" typed becomes
        // "100.00".
        assertEquals("100.00", bind.getIntent().getStringExtra("rechargeAmount"));
    }

    /** The account's 转出 checks the card and the password account, then opens the transfer out. */
    private Activity out() throws Exception {
        YecAccountActivity account = account();
        AppHost.click(account, "转出");
        Activity out = AppHost.followOver(account);
        assertTrue(out instanceof YecOutActivity);
        // The card line shows once the card and password checks have answered, so the screen is
        // ready for input.
        AppHost.waitUntil("the transfer out", () -> AppHost.shownTexts(out).contains("(招商银行：尾号1239)"));
        return out;
    }

    @Test
    public void movingMoneyOutToTheBalanceArrivesAtOnce() throws Exception {
        BigDecimal yuecun = user.yuecunBalance;
        BigDecimal balance = user.balance;
        Activity out = out();
        type(out, R.id.id_et_amount, "200");
        // The transfer out takes the login password, as the wrong-password message says.
        type(out, R.id.id_et_password, "abc12345");
        press(out, "确认转出");
        Activity result = AppHost.followOver(out);
        assertTrue(result instanceof CommonResultActivity);
        List<String> texts = AppHost.shownTexts(result);
        assertTrue(texts.toString(), texts.contains("恭喜您，您的转出申请已成功提交！"));
        assertTrue(texts.toString(), texts.contains("账户余额"));
        assertTrue(texts.toString(), texts.contains("立即到账"));
        assertEquals(0, yuecun.subtract(new BigDecimal("200")).compareTo(user.yuecunBalance));
        assertEquals(0, balance.add(new BigDecimal("200")).compareTo(user.balance));
    }

    @Test
    public void movingMoneyOutToTheCardTakesTheFee() throws Exception {
        BigDecimal yuecun = user.yuecunBalance;
        BigDecimal balance = user.balance;
        Activity out = out();
        AppHost.click(out, "转出至银行卡");
        type(out, R.id.id_et_amount, "500");
        // 500 is below 1000, so the 2 yuan fee shows as typed; the result shows 2.00 and 500 − 2 =
        // 498.00, and the balance stays put because the money goes to the card.
        assertTrue(AppHost.shownTexts(out).contains("2元（单笔满1000元免手续费）"));
        type(out, R.id.id_et_password, "abc12345");
        press(out, "确认转出");
        Activity result = AppHost.followOver(out);
        List<String> texts = AppHost.shownTexts(result);
        assertTrue(texts.toString(), texts.contains("招商银行(尾号1239)"));
        assertTrue(texts.toString(), texts.contains("2.00元"));
        assertTrue(texts.toString(), texts.contains("498.00元"));
        assertEquals(0, yuecun.subtract(new BigDecimal("500")).compareTo(user.yuecunBalance));
        assertEquals(0, balance.compareTo(user.balance));
    }

    @Test
    public void theTransferOutChecksAmountPasswordBalanceAndTheDailyQuota() throws Exception {
        Activity out = out();
        // Zero is rejected by the screen itself, so the toast is there at once.
        type(out, R.id.id_et_amount, "0");
        type(out, R.id.id_et_password, "abc12345");
        press(out, "确认转出");
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());

        type(out, R.id.id_et_amount, "100");
        type(out, R.id.id_et_password, "wrong123");
        press(out, "确认转出");
        waitForToast("密码错误，请重新输入（交易密码即登录密码）");

        type(out, R.id.id_et_password, "abc12345");
        // 99999 is above the yuecun balance, and the message quotes what can be moved out.
        type(out, R.id.id_et_amount, "99999");
        press(out, "确认转出");
        waitForToast("余额存可转出金额不足，当前可转出" + yuan(user.yuecunBalance) + "元");

        // Raised so 50001 passes the balance check and meets only the 50000 daily cap; the record
        // stays at 60000 and no transfer out is stored.
        user.yuecunBalance = new BigDecimal("60000");
        type(out, R.id.id_et_amount, "50001");
        press(out, "确认转出");
        waitForToast("超出今日转出额度，今日还可转出50000.00元");
        assertEquals(0, new BigDecimal("60000").compareTo(user.yuecunBalance));
        assertTrue(user.yuecunOuts.isEmpty());

        AppHost.click(out, "转出规则");
        // The rules link opens a page whose url extra is the server's rule address.
        assertEquals(server.baseUrl() + "/yuecun/detail/rule/out", shadowOf(out).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void theTransferInChecksItsAmount() throws Exception {
        AppHost.signIn(server, "13800000001");
        Activity first = open(YecIntoFirstActivity.class);
        AppHost.waitUntil("the balances", () -> AppHost.shownTexts(first).contains(yuan(user.balance)));
        type(first, R.id.id_et_amount, "0");
        press(first, "下一步");
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        // 0.5 passes the screen's own check but the server rejects it as under 1 yuan; 2000000 is
        // over the 1,000,000 cap, and no transfer in is stored.
        type(first, R.id.id_et_amount, "0.5");
        press(first, "下一步");
        waitForToast("转入金额不得低于1元");
        type(first, R.id.id_et_amount, "2000000");
        press(first, "下一步");
        waitForToast("单笔转入金额不得超过100万元");
        assertTrue(user.yuecunIntos.isEmpty());
    }

    @Test
    public void aCardThatPaysMovesTheWholeTransferIn() throws Exception {
        BigDecimal yuecun = user.yuecunBalance;
        BigDecimal all = user.balance.add(new BigDecimal("1000"));
        // Makes the card part succeed, so the whole amount, balance plus 1000, moves in and the
        // balance ends at zero: 2500 plus 1000 gives 3500.00.
        server.state().cardPaysForTest = true;
        Activity pay = intoByCard();
        AppHost.waitUntil("the code", () -> server.state().lastCode("13800000001") != null);
        type(pay, R.id.id_et_code, server.state().lastCode("13800000001"));
        press(pay, "确认支付");
        AppHost.returnResult(pay, intoNext);
        Activity result = AppHost.followOver(intoNext);
        assertTrue(AppHost.shownTexts(result).contains("恭喜您，您的转入申请已成功提交！"));
        assertTrue(AppHost.shownTexts(result).contains(yuan(all) + "元"));
        assertEquals(0, yuecun.add(all).compareTo(user.yuecunBalance));
        assertEquals(0, user.balance.signum());
    }

    @Test
    public void theSettingTurnsTheAutomaticTransferOnAndOff() throws Exception {
        YecAccountActivity account = account();
        AppHost.click(account, "设置");
        Activity setting = AppHost.followOver(account);
        assertTrue(setting instanceof YecSettingActivity);
        AppHost.waitUntil("the setting", () -> AppHost.viewWithText(setting, "账户余额自动转入余额存") != null);
        SwitchView auto = setting.findViewById(R.id.id_sv_auto);
        // The switch starts off for this account, and the server flag follows each click.
        assertFalse(auto.isOpened());
        auto.performClick();
        AppHost.waitUntil("the switch on", auto::isOpened);
        assertTrue(user.yuecunAutoInto);

        // A second, fresh screen shows the state loaded from the server, not from the first
        // screen's switch.
        Activity again = open(YecSettingActivity.class);
        AppHost.waitUntil("the setting", () -> AppHost.viewWithText(again, "账户余额自动转入余额存") != null);
        SwitchView on = again.findViewById(R.id.id_sv_auto);
        assertTrue(on.isOpened());
        on.performClick();
        AppHost.waitUntil("the switch off", () -> !on.isOpened());
        assertFalse(user.yuecunAutoInto);

        AppHost.click(again, "开通即表示同意《余额存自动转入协议》");
        assertEquals(server.baseUrl() + "/agreement/yuecuninto", shadowOf(again).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void withTheAutomaticTransferOnTheIdleBalanceMovesInTheNextDay() {
        BigDecimal all = user.yuecunBalance.add(user.balance);
        // Auto transfer on, with accrual last run two days ago; loading the account empties the
        // balance into yuecun, which then exceeds the old sum of both.
        user.yuecunAutoInto = true;
        user.yuecunAccruedTo = java.time.LocalDate.now().minusDays(2).toString();
        account();
        assertEquals(0, user.balance.signum());
        assertTrue(user.yuecunBalance.compareTo(all) > 0);
    }

    @Test
    public void theUpgradeBuysThePlusProductWithTheAccount() throws Exception {
        // showIn 1 removes 转入 from the account page and leaves 升级 to reach the plus product.
        yuecunConfig().put("showIn", 1);
        YecAccountActivity account = account();
        assertNull(AppHost.viewWithText(account, "转入"));
        BigDecimal all = user.yuecunBalance;
        AppHost.click(account, "升级");
        Activity plus = AppHost.followOver(account);
        assertTrue(plus instanceof YecToPlusActivity);
        AppHost.waitUntil("the plan", () -> AppHost.shownTexts(plus).contains("月享智投"));
        // The whole yuecun balance is offered; after the purchase it is zero and the newest order
        // is checked.
        assertTrue(AppHost.shownTexts(plus).contains(yuan(all)));
        press(plus, "立即升级");
        Activity result = AppHost.followOver(plus);
        assertTrue(AppHost.shownTexts(result).contains("恭喜您，您已成功购买" + yuan(all) + "元！"));
        assertEquals(0, user.yuecunBalance.signum());
        Map<String, Object> order = user.orders.get(user.orders.size() - 1);
        assertEquals(2002, ((Number) order.get("productId")).intValue());
        assertEquals(2, ((Number) order.get("status")).intValue());
    }

    @Test
    public void theUpgradeNeedsThePlusProductsMinimum() throws Exception {
        yuecunConfig().put("showIn", 1);
        // 500 is under the 1000 minimum, so the screen opens and warns, and neither orders nor
        // balance change.
        user.yuecunBalance = new BigDecimal("500");
        int orders = user.orders.size();
        YecAccountActivity account = account();
        AppHost.click(account, "升级");
        assertTrue(AppHost.followOver(account) instanceof YecToPlusActivity);
        waitForToast("余额存金额满1000元方可升级");
        assertEquals(orders, user.orders.size());
        assertEquals(0, new BigDecimal("500").compareTo(user.yuecunBalance));
    }

    @Test
    public void theEarningsSeriesOpenFromTheAccount() throws Exception {
        fixYield();
        YecAccountActivity account = account();
        AppHost.click(account, "累计收益(元)");
        Activity earnings = AppHost.followOver(account);
        assertTrue(earnings instanceof YecEarningListActivity);
        String day = java.time.LocalDate.now().minusDays(1).toString();
        // Yesterday's row shows once the list has loaded.
        AppHost.waitUntil("the earnings", () -> AppHost.viewWithText(earnings, day) != null);
        // Earnings carry a plus sign.
        assertTrue(AppHost.shownTexts(earnings).stream().anyMatch(text -> text.matches("\\+\\d+\\.\\d+")));

        AppHost.click(account, "万份收益(元)");
        // The tab makes its chart visible first, and a tap on the chart opens that series' list.
        touch(((ViewGroup) account.findViewById(R.id.id_ll_wf)).getChildAt(0));
        Activity million = AppHost.followOver(account);
        AppHost.waitUntil("the 万份收益", () -> AppHost.viewWithText(million, "1.0000") != null);
        assertTrue(AppHost.shownTexts(million).contains("近一月平均万份收益(元)"));

        AppHost.click(account, "七日年化收益率");
        touch(((ViewGroup) account.findViewById(R.id.id_ll_qr)).getChildAt(0));
        Activity yields = AppHost.followOver(account);
        AppHost.waitUntil("the 七日年化", () -> AppHost.viewWithText(yields, "3.6500") != null);
    }

    @Test
    public void theMoneyChangesListTheAccountsMovements() throws Exception {
        YecAccountActivity account = account();
        AppHost.click(account, "总金额(元)");
        Activity changes = AppHost.followOver(account);
        assertTrue(changes instanceof YecMoneyChangeActivity);
        // A yuecun earnings row shows the list has loaded with the server's movements.
        AppHost.waitUntil("the changes", () -> AppHost.viewWithText(changes, "余额存收益") != null);
        assertTrue(AppHost.shownTexts(changes).contains("余额存明细"));
    }

    @Test
    public void theDeepLinksOpenTheAccountScreens() throws Exception {
        AppHost.signIn(server, "13800000001");
        YecAccountActivity account = open(YecAccountActivity.class);
        String[][] links = {
                {"duoying://jp/fortune/yuecun", YecAccountActivity.class.getName()},
                {"duoying://jp/fortune/yuecun/in", YecIntoFirstActivity.class.getName()},
                {"duoying://jp/fortune/yuecun/out", YecOutActivity.class.getName()},
                {"duoying://jp/yuecun/update", YecToPlusActivity.class.getName()},
        };
        for (String[] link : links) {
            // Routed from the account screen; each link must start its named screen, checked by
            // component class name only.
            UrlRouter.routeUrl(account, link[0]);
            Intent next = shadowOf(account).getNextStartedActivity();
            assertEquals(link[0], link[1], next.getComponent().getClassName());
        }
    }
}
