/*
 * Drives the buy flow end to end under Robolectric against a StubServer started for each test,
 * checking both the texts on screen and the server's State (balance, last order and its status). A
 * helper signs in, opens a product's detail screen and taps buy; each test then enters amounts,
 * picks coupons or pays. AppHost.openNext follows the screen the last step started and
 * AppHost.returnResult hands a screen's result back to the one that opened it, so the steps must
 * run in the order the screens open. Whether a card or SDK payment succeeds is decided by flags:
 * server.state().cardPaysForTest and PayStandIn.setPaidForTest.
 */
package com.prilator.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.prilator.AppHost;
import com.prilator.android.R;
import com.prilator.android.auth.BindBankCardActivity;
import com.prilator.android.detail.DQDetailActivity;
import com.prilator.android.pay.ChinaPayActivity;
import com.prilator.android.pay.MorePaymentActivity;
import com.prilator.android.result.CommonResultActivity;
import com.prilator.util.AppUtils;
import com.prilator.util.PrefsUtils;
import com.zenbevio.PayStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.State;
import server.StubServer;

/** Buying a product: the amount, a coupon, the split over balance and card, paying and the result. */
@RunWith(RobolectricTestRunner.class)
public class BuyJobsTest {

    /**
     * RICH is a seeded account with a bound card and 5000.00 available, as the screens assert. NEW
     * has no bound card, and since a 1000 buy needs a 1000.00 top-up it has no balance either.
     */
    private static final String RICH = "13800000001";
    private static final String NEW = "13800000002";

    /**
     * Assigned anew in setUp and stopped in tearDown, so each test works against its own server.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // Clears the SDK paid flag that the last test sets to true, so the next test starts with
        // SDK payments failing.
        AppHost.closeScreens();
        PayStandIn.setPaidForTest(false);
        server.stop();
    }

    /** Signs in, opens the product's detail and taps its buy button, as a user does. */
    private Activity buyScreen(String mobile, int pid) throws Exception {
        // openNext follows whatever the detail screen started after the buy tap, so the caller
        // gets the screen that tap led to.
        return AppHost.openNext(detailBuyTapped(mobile, pid));
    }

    /**
     * Returns the detail screen itself rather than what it opened, so the SDK test can read the
     * intent it started. It waits for the product's name, read from server state, to appear, so
     * the buy tap comes after the detail has loaded.
     */
    private DQDetailActivity detailBuyTapped(String mobile, int pid) {
        AppHost.signIn(server, mobile);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DQDetailActivity.class).putExtra("pid", pid);
        DQDetailActivity detail = AppHost.launch(DQDetailActivity.class, intent);
        String name = server.state().product(pid).get("productName").toString();
        AppHost.waitUntil("the product", () -> AppHost.shownTexts(detail).contains(name));
        detail.findViewById(R.id.id_rl_buy).performClick();
        return detail;
    }

    /** A user's taps come more than the app's double-tap guard apart. */
    private static void later() {
        // Moves the shadow system clock, not the looper, so guards that compare tap timestamps see
        // a one-second gap between two clicks.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    /** Waits for the server's answer to what the screen asked with its loading sign up. */
    private static void answered() {
        // Takes the latest dialog to be the loading sign the screen just showed, and returns once
        // that dialog is hidden.
        AppHost.waitUntil("the server's answer", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private State.User user(String mobile) {
        return server.state().user(mobile);
    }

    private Map<String, Object> lastOrder(String mobile) {
        // Orders are appended, so the last one belongs to the latest buy. At least one order must
        // exist.
        List<Map<String, Object>> orders = user(mobile).orders;
        return orders.get(orders.size() - 1);
    }

    /**
     * Clicks the first ClickableSpan over the first occurrence of part. The view's text must be
     * Spanned and must carry a span at that range. Idling the main looper runs what the click
     * posted, so the checks that follow see its effect.
     */
    private static void tapLink(TextView view, String part) {
        Spanned text = (Spanned) view.getText();
        int at = text.toString().indexOf(part);
        ClickableSpan[] spans = text.getSpans(at, at + part.length(), ClickableSpan.class);
        spans[0].onClick(view);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aPurchaseTheBalanceCoversIsPaidAndShowsItsResultAndNextSteps() throws Exception {
        Activity buy = buyScreen(RICH, 1002);
        // The balance of 5000.00 and the three coupons come from RICH's seeded state. The product
        // rules read 1000 minimum and steps of 100.
        assertTrue(AppHost.shownTexts(buy).containsAll(List.of("车贷宝-稳健月盈第128期", "1000元起购，递增金额100元",
                "可用余额：", "5000.00", "剩余可投：", "853200.00", "您有3张可用优惠券")));

        AppHost.enter(buy, "请输入购买金额", "2000");
        // With no coupon picked, the amount to pay equals the amount entered.
        assertTrue(AppHost.shownTexts(buy).contains("需支付2000.00元"));
        AppHost.click(buy, "确认购买");

        Activity result = AppHost.openNext(buy);
        assertTrue(result instanceof CommonResultActivity);
        AppHost.waitUntil("the next steps", () -> AppHost.shownTexts(result).contains("查看我的出借"));
        assertTrue(AppHost.shownTexts(result).contains("恭喜您，您已成功购买2000.00元！"));
        // 5000 − 2000 leaves 3000. compareTo ignores scale, so 3000 and 3000.00 count as equal.
        assertEquals(0, new BigDecimal("3000").compareTo(user(RICH).balance));
        // Status 2 is what these tests expect of a paid order; an unpaid one reads 0.
        assertEquals(2, ((Number) lastOrder(RICH).get("status")).intValue());

        // The result screen's next-step link leads to the coupon list.
        AppHost.click(result, "去使用");
        assertEquals("CouponListActivity", AppHost.openNext(result).getClass().getSimpleName());
    }

    @Test
    public void aCouponPickedFromTheListTakesItsValueOffWhatIsPaid() throws Exception {
        Activity buy = buyScreen(RICH, 1002);
        AppHost.click(buy, "您有3张可用优惠券");
        Activity picker = AppHost.openNext(buy);
        assertTrue(picker instanceof CouponSelectActivity);
        AppHost.click(picker, "新手现金券");
        // The picker's result goes back to buy, which then shows one cash coupon in use.
        AppHost.returnResult(picker, buy);

        assertTrue(AppHost.shownTexts(buy).contains("使用1张现金券"));
        AppHost.enter(buy, "请输入购买金额", "1000");
        // With the coupon, 1000 entered becomes 980 to pay, so this coupon takes off 20.
        assertTrue(AppHost.shownTexts(buy).contains("需支付980.00元"));
        AppHost.click(buy, "确认购买");

        AppHost.openNext(buy);
        Map<String, Object> order = lastOrder(RICH);
        // The order carries the picked coupon's id and 980 as the money actually paid, and the
        // balance drops by 980: 5000 − 980 = 4020.
        assertEquals(9001, ((Number) order.get("cid")).intValue());
        assertEquals(0, new BigDecimal("980").compareTo(new BigDecimal(order.get("realBuyMoney").toString())));
        assertEquals(0, new BigDecimal("4020").compareTo(user(RICH).balance));
    }

    @Test
    public void aShortBalanceIsToppedUpByCardConfirmedWithTheBanksSmsCode() throws Exception {
        Activity buy = buyScreen(RICH, 1002);
        AppHost.enter(buy, "请输入购买金额", "8000");
        // 8000 against the 5000 balance leaves 3000 to top up, and the button now reads that the
        // balance is short.
        assertTrue(AppHost.shownTexts(buy).contains("需充值3000.00元"));
        AppHost.click(buy, "余额不足");

        Activity pay = AppHost.openNext(buy);
        assertTrue(pay instanceof ChinaPayActivity);
        // The card pay screen asks the server for an SMS code when it opens; the test waits until
        // the server has recorded one.
        AppHost.waitUntil("the code to be sent", () -> server.state().lastCode(RICH) != null);
        assertTrue(AppHost.shownTexts(pay).containsAll(List.of("3000.00", "招商银行(尾号1239)", "138****0001")));

        // Must be set before confirming. Without it the bank does not confirm the card payment,
        // which is the path the next test follows.
        server.state().cardPaysForTest = true;
        AppHost.enter(pay, "请输入验证码", server.state().lastCode(RICH));
        AppHost.click(pay, "确认支付");
        // Pay hands its result to buy, and buy then opens the result screen.
        AppHost.returnResult(pay, buy);

        Activity result = AppHost.openNext(buy);
        assertTrue(AppHost.shownTexts(result).contains("恭喜您，您已成功购买8000.00元！"));
        assertEquals(2, ((Number) lastOrder(RICH).get("status")).intValue());
        // 5000 balance + 3000 topped up − 8000 bought leaves 0.
        assertEquals(0, BigDecimal.ZERO.compareTo(user(RICH).balance));
    }

    @Test
    public void anUnconfirmedCardPaymentOffersOtherWaysAndThePhoneBankPaysOnRefresh() throws Exception {
        // Only this test needs the condition the app's setup call stores, so it waits for
        // PrefsUtils to hold one before the buy starts.
        AppUtils.uploadEquipmentNo(RuntimeEnvironment.getApplication());
        AppHost.waitUntil("the app's setup", () -> PrefsUtils.getCondition(RuntimeEnvironment.getApplication()) != null);
        Activity buy = buyScreen(RICH, 1002);
        AppHost.enter(buy, "请输入购买金额", "8000");
        AppHost.click(buy, "余额不足");
        Activity pay = AppHost.openNext(buy);
        AppHost.waitUntil("the code to be sent", () -> server.state().lastCode(RICH) != null);
        AppHost.enter(pay, "请输入验证码", server.state().lastCode(RICH));
        // cardPaysForTest is left false, so the payment stays unconfirmed and buy opens
        // MorePaymentActivity instead of the result.
        AppHost.click(pay, "确认支付");
        AppHost.returnResult(pay, buy);

        Activity more = AppHost.openNext(buy);
        assertTrue(more instanceof MorePaymentActivity);
        assertTrue(AppHost.shownTexts(more).containsAll(List.of("结果详情",
                "银行卡支付未成功，银行未确认扣款，订单未支付。您可更换支付方式或稍后重试", "重新购买",
                "手机银行支付", "电脑网银支付", "人工协助支付", "联系客服")));

        AppHost.click(more, "手机银行支付");
        assertTrue(AppHost.popupTexts().containsAll(List.of("招商银行手机银行", "单笔20万元，日累计50万元")));
        AppHost.clickInPopup("招商银行手机银行");
        // Picking the bank asks the server first; the test waits for its loading sign to close
        // before leaving the app.
        answered();
        // The bank's app takes over; the user comes back to the screen.
        AppHost.leaveAndReturn(more);
        AppHost.waitUntil("the payment prompt", () -> AppHost.popupTexts().contains("支付提示"));
        // The first link in the prompt only closes it, and the order stays unpaid at status 0.
        tapLink((TextView) AppHost.shownPopup().findViewById(R.id.tv_choice_one), "选择其他支付方式");
        assertNull(AppHost.shownPopup());
        assertEquals(0, ((Number) lastOrder(RICH).get("status")).intValue());

        AppHost.click(more, "手机银行支付");
        AppHost.clickInPopup("招商银行手机银行");
        answered();
        AppHost.leaveAndReturn(more);
        AppHost.waitUntil("the payment prompt", () -> AppHost.popupTexts().contains("支付提示"));
        // Set before the refresh link is tapped, so the refresh finds the order paid.
        server.state().cardPaysForTest = true;
        tapLink((TextView) AppHost.shownPopup().findViewById(R.id.tv_choice_two), "刷新");
        // The more-payment screen returns to buy, which opens the result.
        AppHost.returnResult(more, buy);

        Activity result = AppHost.openNext(buy);
        assertTrue(AppHost.shownTexts(result).contains("恭喜您，您已成功购买8000.00元！"));
        assertEquals(2, ((Number) lastOrder(RICH).get("status")).intValue());
    }

    @Test
    public void anAmountOverTheCardsLimitOffersToChangeItOrPayAnotherWay() throws Exception {
        Activity buy = buyScreen(RICH, 1002);
        // 60000 − 5000 of balance leaves 55000 for the card, above the single-payment limit of
        // 50,000 the screen states. Buy therefore opens the limit view instead of the card pay
        // screen.
        AppHost.enter(buy, "请输入购买金额", "60000");
        AppHost.click(buy, "余额不足");

        Activity more = AppHost.openNext(buy);
        assertTrue(more instanceof MorePaymentActivity);
        assertTrue(AppHost.shownTexts(more).containsAll(List.of("选择支付方式", "限额说明",
                "支付金额超出银行卡单笔限额5万元，请修改金额或选择其他支付方式", "修改支付金额")));
        AppHost.click(more, "修改支付金额");
        // Choosing to change the amount closes the screen, back to buy.
        assertTrue(more.isFinishing());
    }

    @Test
    public void withoutABoundCardTheBuyBindsOneAndTopsUpWhatIsShort() throws Exception {
        Activity buy = buyScreen(NEW, 1002);
        AppHost.enter(buy, "请输入购买金额", "1000");
        assertTrue(AppHost.shownTexts(buy).contains("需充值1000.00元"));
        AppHost.click(buy, "余额不足");

        Activity bind = AppHost.openNext(buy);
        assertTrue(bind instanceof BindBankCardActivity);
        // Buy creates the unpaid order first and passes its id to the bind screen as
        // freezeOrderId; the card payment after binding pays that order.
        assertEquals(String.valueOf(lastOrder(NEW).get("orderId")), bind.getIntent().getStringExtra("freezeOrderId"));
        assertEquals(0, ((Number) lastOrder(NEW).get("status")).intValue());
        // The bind screen loads from the server on opening; its loading sign must close before the
        // fields are filled.
        answered();
        AppHost.enter(bind, "请输入真实姓名", "李四");
        AppHost.enter(bind, "请输入身份证号", "110101198501010033");
        AppHost.enter(bind, "请输入银行卡号", "6222020200112233446");
        AppHost.click(bind, "请选择开户银行");
        Activity banks = AppHost.openNext(bind);
        AppHost.waitUntil("the banks", () -> AppHost.shownTexts(banks).contains("中国工商银行"));
        AppHost.click(banks, "中国工商银行");
        AppHost.returnResult(banks, bind);
        // Spaces the bind tap from the earlier taps so the double-tap guard lets it through.
        later();
        AppHost.click(bind, "确认绑卡");

        Activity pay = AppHost.openNext(bind);
        assertTrue(pay instanceof ChinaPayActivity);
        // The pay screen shows the card just bound, with the last four digits of the entered card
        // number.
        assertTrue(AppHost.shownTexts(pay).containsAll(List.of("1000.00", "中国工商银行(尾号3446)")));
        AppHost.waitUntil("the bank's SMS", () -> server.state().lastCode(NEW) != null);
        server.state().cardPaysForTest = true;
        AppHost.enter(pay, "请输入验证码", server.state().lastCode(NEW));
        later();
        AppHost.click(pay, "确认支付");
        // Results go back from pay to bind and then from bind to buy, the reverse of the order
        // they opened in.
        AppHost.returnResult(pay, bind);
        AppHost.returnResult(bind, buy);

        Activity result = AppHost.openNext(buy);
        assertTrue(AppHost.shownTexts(result).contains("恭喜您，您已成功购买1000.00元！"));
        assertEquals(2, ((Number) lastOrder(NEW).get("status")).intValue());
        // The bank picked from the list is saved with the user's card on the server.
        assertEquals("中国工商银行", user(NEW).bankCard.get("bankName"));
    }

    @Test
    public void theEarlierAmountAndPayTypePagesSplitThePaymentAndPayThroughTheSdk() throws Exception {
        // Nothing opens the earlier page: it is started with the order model the buy button fetches.
        DQDetailActivity detail = detailBuyTapped(RICH, 1002);
        // One-element array so the lambda can keep the intent it catches.
        Intent[] buy = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so the poll keeps taking intents
        // until one carries the "model" extra.
        AppHost.waitUntil("the order model", () -> (buy[0] = shadowOf(detail).getNextStartedActivity()) != null
                && buy[0].hasExtra("model"));
        // Pauses the detail screen the way the system would when another screen opens in front of
        // it.
        org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnPause(detail);
        // Opens the amount page by hand with the caught intent's extras, which include the order
        // model.
        Activity amount = AppHost.launch(DQAmountOrderActivity.class,
                new Intent(detail, DQAmountOrderActivity.class).putExtras(buy[0].getExtras()));
        // Two sources are offered: the 5000.00 balance and 1000.00 of the 余额存 balance.
        assertTrue(AppHost.shownTexts(amount).containsAll(List.of("账户可用余额5000.00元", "余额存今日还可支付1000.00元")));
        AppHost.enter(amount, "请输入金额，最小递增金额100.00元", "8000");
        later();
        AppHost.click(amount, "确定购买");

        Activity payType = AppHost.openNext(amount);
        assertTrue(payType instanceof DQPayTypeOrderActivity);
        // 8000 splits into 5000 from the balance, 1000 from 余额存 and the remaining 2000 by card.
        assertTrue(AppHost.shownTexts(payType).containsAll(List.of("余额支付", "5000.00元", "余额存支付", "1000.00元",
                "银行卡快捷支付", "2000.00元", "招商银行（尾号1239）")));

        later();
        AppHost.click(payType, "确认支付");
        // PayStandIn is not set paid yet, so the SDK answers with a failure toast carrying status
        // code 9999 and the order stays unpaid.
        AppHost.waitUntil("the payment SDK's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付服务不可用，未支付，交易状态码:9999", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((Number) lastOrder(RICH).get("status")).intValue());

        // tearDown clears this flag again.
        PayStandIn.setPaidForTest(true);
        later();
        AppHost.click(payType, "确认支付");
        Activity result = AppHost.openNext(payType);
        assertTrue(AppHost.shownTexts(result).contains("恭喜您，您已成功购买8000.00元！"));
        assertEquals(2, ((Number) lastOrder(RICH).get("status")).intValue());
        // Both balances are drained: 5000 + 1000 + 2000 by card = 8000.
        assertEquals(0, BigDecimal.ZERO.compareTo(user(RICH).balance));
        assertEquals(0, BigDecimal.ZERO.compareTo(user(RICH).yuecunBalance));
    }

    @Test
    public void theAmountRulesShowTheirMessages() throws Exception {
        Activity buy = buyScreen(RICH, 1002);
        // Taken first, so the last check can prove that none of the refused attempts created an
        // order.
        int orders = user(RICH).orders.size();
        AppHost.click(buy, "联系客服");
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("客服热线："));
        // Dismissed so the next click reaches the buy screen.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // Tapping the balance figure fills in the whole balance as the amount.
        AppHost.click(buy, "5000.00");
        assertTrue(AppHost.shownTexts(buy).contains("需支付5000.00元"));

        AppHost.enter(buy, "请输入购买金额", "500");
        AppHost.click(buy, "确认购买");
        // Below the 1000 minimum, the screen itself refuses, so the toast is there at once.
        assertEquals("购买金额不得低于起购金额", ShadowToast.getTextOfLatestToast());

        AppHost.enter(buy, "请输入购买金额", "1050");
        AppHost.click(buy, "确认购买");
        // 1050 passes the minimum but not the 100 step. This message comes from the server, so the
        // test waits for it.
        AppHost.waitUntil("the server's answer",
                () -> "1000元起购，递增金额须为100元的整数倍".equals(ShadowToast.getTextOfLatestToast()));

        AppHost.click(buy, "您有3张可用优惠券");
        Activity picker = AppHost.openNext(buy);
        // Picks a coupon that needs at least 5000; with 2000 entered, the screen refuses before
        // any order is made.
        AppHost.click(picker, "单笔出借满5000元可用");
        AppHost.returnResult(picker, buy);
        AppHost.enter(buy, "请输入购买金额", "2000");
        AppHost.click(buy, "确认购买");
        assertEquals("购买金额不符合优惠券使用条件", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, user(RICH).orders.size());
    }
}
