/*
 * Drives the app's pay screens against a stub server: viewing the bound card, recharging the
 * balance by card, withdrawing to the card, and binding a card with real-name checks. Each test
 * signs a user in, opens a screen by link or from the home tab, types and taps through it, then
 * checks the shown texts and the server's stored balance, card or name. Taps are spaced by
 * advancing the shadow clock, and answers that come back from the server are awaited rather than
 * read at once. The server state is fresh for each test, so one test's payments never reach
 * another.
 */
package com.prilator.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.prilator.AppHost;
import com.prilator.android.HomeActivity;
import com.prilator.android.auth.BankListActivity;
import com.prilator.android.auth.BindBankCardActivity;
import com.prilator.android.passport.SetPasswordActivity;
import com.prilator.android.result.CommonResultActivity;
import com.prilator.android.settings.AccountSettingActivity;
import com.prilator.android.web.WebBrowser;
import com.prilator.util.UrlRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.State;
import server.StubServer;

/** Bank cards, recharging the balance and withdrawing it to the card. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    /**
     * RICH is a server user with a card ending 1239 and 5000 on balance, as the tests assert; NEW
     * starts with no card and is the account whose password is set in the code-only test.
     */
    private static final String RICH = "13800000001";
    private static final String NEW = "13800000002";

    /**
     * Replaced before every test, so balances, codes and cards changed by one test start over in
     * the next.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    /**
     * Screens are closed before the server stops, so each test begins with no open screen and a
     * new server.
     */
    @After
    public void tearDown() {
        AppHost.closeScreens();
        server.stop();
    }

    /** Follows one of the app's links (a web page or a result page's next step) to its screen. */
    private Activity openLink(String mobile, String link) throws Exception {
        // Signing in first makes the routed screen act for this mobile's account; the blank
        // activity is only the caller the router starts from, and openNext returns the screen it
        // started.
        AppHost.signIn(server, mobile);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.routeUrl(page, "duoying://" + link);
        return AppHost.openNext(page);
    }

    /** A user's taps come more than the app's double-tap guard apart. */
    private static void later() {
        // Every confirm tap below comes after this call; without the one-second step a tap could
        // fall inside the guard and be ignored as a repeat.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    private static void answered() {
        // Waits for the latest dialog, the one shown while a request runs, to close; a dialog must
        // already have been shown.
        AppHost.waitUntil("the server's answer", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Reads the server's live record, so the assertions see the balance and card that the requests
     * changed.
     */
    private State.User user(String mobile) {
        return server.state().user(mobile);
    }

    private static void waitForText(Activity activity, String text) {
        // Used where a screen fills in only after a server reply, so a plain check right after
        // opening could run too early.
        AppHost.waitUntil("\"" + text + "\"", () -> AppHost.shownTexts(activity).contains(text));
    }

    /** Confirms the ChinaPay payment with the code the bank's SMS brought. */
    private Activity payWithSmsCode(Activity from, String mobile) throws Exception {
        // The payment screen is whatever the caller started next; the SMS code exists only once
        // the server has sent it, hence the wait before typing.
        Activity pay = AppHost.openNext(from);
        assertTrue(pay instanceof ChinaPayActivity);
        AppHost.waitUntil("the bank's SMS", () -> server.state().lastCode(mobile) != null);
        AppHost.enter(pay, "请输入验证码", server.state().lastCode(mobile));
        later();
        AppHost.click(pay, "确认支付");
        // Hands the payment screen's result back to the caller so it can go on to its result
        // screen; the payment screen is returned so callers can check the amount it showed.
        AppHost.returnResult(pay, from);
        return pay;
    }

    @Test
    public void rechargeShowsTheCardAndItsLimitsAndTopsUpTheBalance() throws Exception {
        Activity recharge = openLink(RICH, "jp/fortune/recharge");
        assertTrue(recharge instanceof RechargeActivity);
        // The card line appears only after the server answers, so it is awaited; the limits line
        // is then already on screen.
        waitForText(recharge, "招商银行(尾号1239)");
        assertTrue(AppHost.shownTexts(recharge).contains("快捷支付：单笔5万元，日累计20万元"));

        AppHost.enter(recharge, "请输入充值金额", "100");
        later();
        AppHost.click(recharge, "确认充值");
        // Makes the stub bank confirm the payment; it is set after the confirm tap but before the
        // code is entered. When it stays unset, as in the next test, the payment is left
        // unconfirmed and the balance does not change.
        server.state().cardPaysForTest = true;
        payWithSmsCode(recharge, RICH);

        Activity result = AppHost.openNext(recharge);
        assertTrue(result instanceof CommonResultActivity);
        assertTrue(AppHost.shownTexts(result).containsAll(List.of("恭喜您，充值成功！", "充值金额", "100.00元")));
        // 5000 before plus the 100 recharged gives 5100; compareTo is used so values of different
        // scale, such as 5100 and 5100.00, still compare equal.
        assertEquals(0, new BigDecimal("5100").compareTo(user(RICH).balance));
    }

    @Test
    public void rechargeRulesAndAnUnconfirmedOrOverLimitPayment() throws Exception {
        Activity recharge = openLink(RICH, "jp/fortune/recharge");
        waitForText(recharge, "招商银行(尾号1239)");
        AppHost.enter(recharge, "请输入充值金额", "0");
        later();
        AppHost.click(recharge, "确认充值");
        // Zero is refused by the screen itself, so the toast is read straight away with no wait.
        assertEquals("充值金额不能为0元。", ShadowToast.getTextOfLatestToast());

        // 60000 is above the card's single-payment limit of 50000 shown earlier, so instead of
        // paying the app opens the screen for other payment methods.
        AppHost.enter(recharge, "请输入充值金额", "60000");
        later();
        AppHost.click(recharge, "确认充值");
        Activity more = AppHost.openNext(recharge);
        assertTrue(more instanceof MorePaymentActivity);
        assertTrue(AppHost.shownTexts(more).containsAll(List.of("选择支付方式",
                "支付金额超出银行卡单笔限额5万元，请修改金额或选择其他支付方式", "修改支付金额")));
        AppHost.click(more, "修改支付金额");
        // Choosing to change the amount returns to the recharge screen, where the next amount is
        // typed.
        AppHost.returnResult(more, recharge);

        AppHost.enter(recharge, "请输入充值金额", "100");
        later();
        AppHost.click(recharge, "确认充值");
        // The bank is never told to confirm here, so the result screen reports the unpaid order
        // and offers to recharge again.
        payWithSmsCode(recharge, RICH);
        Activity failed = AppHost.openNext(recharge);
        assertTrue(AppHost.shownTexts(failed).containsAll(List.of("结果详情",
                "银行卡支付未成功，银行未确认扣款，订单未支付。您可更换支付方式或稍后重试", "重新充值")));
        // The failed payment leaves the balance at 5000.
        assertEquals(0, new BigDecimal("5000").compareTo(user(RICH).balance));
    }

    @Test
    public void withdrawalGoesToTheBoundCardLessItsFee() throws Exception {
        Activity withdraw = openLink(RICH, "jp/fortune/withdraw");
        assertTrue(withdraw instanceof WithdrawActivity);
        waitForText(withdraw, "尾号1239的银行卡");
        // The fee is 2 yuan per withdrawal and is waived once a single withdrawal reaches 1000.
        assertTrue(AppHost.shownTexts(withdraw).containsAll(List.of("招商银行", "手续费", "2元（单笔满1000元免手续费）")));

        // The amount field is found by its hint, which carries the withdrawable 5000.00.
        AppHost.enter(withdraw, "可提现金额5000.00元", "500");
        AppHost.enter(withdraw, "请输入交易密码", "abc12345");
        later();
        AppHost.click(withdraw, "确认提现");

        Activity result = AppHost.openNext(withdraw);
        assertTrue(result instanceof CommonResultActivity);
        assertTrue(AppHost.shownTexts(result).containsAll(List.of("恭喜您，您的提现申请已成功提交！",
                "手续费", "2.00元", "实际到账金额", "498.00元", "招商银行(尾号1239)")));
        assertEquals(0, new BigDecimal("4500").compareTo(user(RICH).balance));
    }

    @Test
    public void withdrawalRulesShowTheirMessages() throws Exception {
        Activity withdraw = openLink(RICH, "jp/fortune/withdraw");
        waitForText(withdraw, "尾号1239的银行卡");
        // Withdraw-all fills the whole 5000, which is at least 1000, so the fee shows as 0; the
        // wrong password is refused by the server, hence the wait for its toast.
        AppHost.click(withdraw, "全部提现");
        AppHost.enter(withdraw, "请输入交易密码", "wrong123");
        assertTrue(AppHost.shownTexts(withdraw).contains("0元"));
        later();
        AppHost.click(withdraw, "确认提现");
        AppHost.waitUntil("the refusal", () -> "密码错误，请重新输入（交易密码即登录密码）".equals(ShadowToast.getTextOfLatestToast()));

        // 6000 is more than the 5000 available, and the refusal names the current withdrawable
        // amount.
        AppHost.enter(withdraw, "可提现金额5000.00元", "6000");
        AppHost.enter(withdraw, "请输入交易密码", "abc12345");
        later();
        AppHost.click(withdraw, "确认提现");
        AppHost.waitUntil("the refusal", () -> "可提现余额不足，当前可提现5000.00元".equals(ShadowToast.getTextOfLatestToast()));

        // Three withdrawals were made today already.
        for (int i = 0; i < 3; i++) {
            // Each record holds 10.00 and a time of today's date followed by 09:00:00, 09:01:00
            // and 09:02:00; with three withdrawals today, a fourth one of 10 is refused by the
            // daily cap of three.
            Map<String, Object> earlier = new LinkedHashMap<>();
            earlier.put("amount", new BigDecimal("10.00"));
            earlier.put("createTime", LocalDate.now() + " 09:0" + i + ":00");
            user(RICH).withdrawals.add(earlier);
        }
        AppHost.enter(withdraw, "可提现金额5000.00元", "10");
        later();
        AppHost.click(withdraw, "确认提现");
        AppHost.waitUntil("the refusal", () -> "每日最多可提现3次，请明日再试".equals(ShadowToast.getTextOfLatestToast()));
        // None of the three refusals took money, so the balance is still 5000.
        assertEquals(0, new BigDecimal("5000").compareTo(user(RICH).balance));
    }

    @Test
    public void aCodeOnlyAccountSetsItsPasswordBeforeWithdrawing() throws Exception {
        AppHost.signIn(server, NEW);
        // The map's keys are the fields of a bound card; putting it straight into the server state
        // gives the account a card and 300 on balance without going through binding.
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", 7001);
        card.put("bankId", 1);
        card.put("bankName", "中国工商银行");
        card.put("bankCardNumber", "6222020200112233446");
        card.put("userRealName", "李四");
        card.put("userIdNo", "110101198501010033");
        card.put("status", 1);
        card.put("onceQuotaDecimal", new BigDecimal("50000"));
        card.put("dayQuotaDecimal", new BigDecimal("200000"));
        card.put("mobile", NEW);
        user(NEW).bankCard = card;
        user(NEW).balance = new BigDecimal("300");

        // From the home tab, this account's withdraw tap opens the set-password screen first; only
        // after its result returns to home does the withdrawal screen open.
        HomeActivity home = AppHost.launch(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        AppHost.click(home, "财富");
        waitForText(home, "提现");
        AppHost.click(home, "提现");
        Activity password = AppHost.openNext(home);
        assertTrue(password instanceof SetPasswordActivity);
        AppHost.enter(password, "请输入6-16位密码", "pass1234");
        later();
        AppHost.click(password, "确定");
        AppHost.returnResult(password, home);

        Activity withdraw = AppHost.openNext(home);
        assertTrue(withdraw instanceof WithdrawActivity);
        waitForText(withdraw, "尾号3446的银行卡");
        AppHost.enter(withdraw, "可提现金额300.00元", "100");
        AppHost.enter(withdraw, "请输入交易密码", "pass1234");
        later();
        AppHost.click(withdraw, "确认提现");
        assertTrue(AppHost.openNext(withdraw) instanceof CommonResultActivity);
        // 300 less the 100 withdrawn leaves 200.
        assertEquals(0, new BigDecimal("200").compareTo(user(NEW).balance));
    }

    @Test
    public void bindingACardWithRealNameChoosesTheBankAndVerifiesItWithOneYuan() throws Exception {
        Activity bind = openLink(NEW, "jp/bindbankcard");
        assertTrue(bind instanceof BindBankCardActivity);
        // The bind screen shows a request dialog on opening; typing starts once it has closed.
        answered();
        AppHost.enter(bind, "请输入真实姓名", "李四");
        AppHost.enter(bind, "请输入身份证号", "110101198501010033");
        AppHost.click(bind, "请选择开户银行");
        // The bank list is opened for a result, and returnResult carries the chosen bank back to
        // the bind screen.
        Activity banks = AppHost.openNext(bind);
        assertTrue(banks instanceof BankListActivity);
        waitForText(banks, "中国工商银行");
        // Each bank shows its own limits, including one whose single and daily limits are both
        // 5000.
        assertTrue(AppHost.shownTexts(banks).containsAll(List.of("单笔5万元，日累计20万元", "中国邮政储蓄银行", "单笔5000元，日累计5000元")));
        AppHost.click(banks, "中国工商银行");
        AppHost.returnResult(banks, bind);
        AppHost.enter(bind, "请输入银行卡号", "6222020200112233446");
        later();
        // Confirming the binding leads to the same SMS-code payment as a recharge, here for 1 yuan
        // to verify the card.
        AppHost.click(bind, "确认绑卡");

        server.state().cardPaysForTest = true;
        Activity pay = payWithSmsCode(bind, NEW);
        assertTrue(AppHost.shownTexts(pay).contains("1.00"));
        Activity result = AppHost.openNext(bind);
        assertTrue(result instanceof CommonResultActivity);
        assertTrue(AppHost.shownTexts(result).contains("恭喜您已完成银行卡绑定和实名认证！"));
        assertEquals("中国工商银行", user(NEW).bankCard.get("bankName"));
        assertEquals("李四", user(NEW).realName);
        // The verifying yuan is credited, leaving the account's balance at exactly 1.
        assertEquals(0, BigDecimal.ONE.compareTo(user(NEW).balance));
    }

    @Test
    public void bindingRulesShowTheirMessages() throws Exception {
        // Opened from a link rather than for a result, the list stays open after a bank is tapped.
        Activity list = openLink(NEW, "jp/bank/list");
        assertTrue(list instanceof BankListActivity);
        waitForText(list, "中国邮政储蓄银行");
        AppHost.click(list, "中国邮政储蓄银行");
        assertTrue(!list.isFinishing());

        Activity bind = openLink(NEW, "jp/bindbankcard");
        answered();
        AppHost.enter(bind, "请输入真实姓名", "李四");
        AppHost.enter(bind, "请输入身份证号", "11010119850101");
        AppHost.enter(bind, "请输入银行卡号", "6222020200112233446");
        AppHost.click(bind, "请选择开户银行");
        Activity banks = AppHost.openNext(bind);
        waitForText(banks, "中国工商银行");
        AppHost.click(banks, "中国工商银行");
        AppHost.returnResult(banks, bind);
        later();
        AppHost.click(bind, "确认绑卡");
        // A 14-digit ID number is refused on the screen at once, with no request.
        assertEquals("身份证输入有误，请更正后重试", ShadowToast.getTextOfLatestToast());

        AppHost.enter(bind, "请输入身份证号", "110101198501010033");
        // The ID number is now right, but a card number one digit off from the one accepted above
        // is refused by the server, so nothing gets bound.
        AppHost.enter(bind, "请输入银行卡号", "6222020200112233445");
        later();
        AppHost.click(bind, "确认绑卡");
        AppHost.waitUntil("the refusal", () -> "银行卡号有误，请核对后重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, user(NEW).bankCard);
    }

    @Test
    public void theBoundCardShowsAndTellsHowToUnbindIt() throws Exception {
        Activity bank = openLink(RICH, "jp/fortune/bank");
        assertTrue(bank instanceof AccountSettingActivity);
        waitForText(bank, "招商银行");
        // Only the last four digits of the card are shown.
        assertTrue(AppHost.shownTexts(bank).containsAll(List.of("我的银行卡", "**** **** **** 1239")));
        AppHost.click(bank, "如需更换银行卡，请查看解绑说明");
        Activity page = AppHost.openNext(bank);
        assertTrue(page instanceof WebBrowser);
        String url = page.getIntent().getStringExtra("url");
        assertNotNull(url);
        // The url is passed as the failure message so a mismatch shows the actual value.
        assertTrue(url, url.endsWith("/explain/untiedcard"));

        // For an account without a card, the same screen shows the unbound state, and its bind
        // button leads to the binding screen.
        Activity none = openLink(NEW, "jp/fortune/bank");
        waitForText(none, "立即绑卡");
        assertTrue(AppHost.shownTexts(none).contains("未绑定"));
        later();
        AppHost.click(none, "立即绑卡");
        assertTrue(AppHost.openNext(none) instanceof BindBankCardActivity);
    }
}
