/*
 * Drives the old buying, top-up, withdrawal and card-binding screens under Robolectric, against a
 * local server, signed in as USER before each test. Screens are opened through AppHost.launch and
 * followed with AppHost.follow. Values shown on screen are read by id and compared with the
 * server's account record. Tests set that record's balance, card and ID number directly to choose
 * a path. Card payments stay unpaid unless letCardsPay turns on both the server flag and
 * PayStandIn's paid flag. Amounts are compared with compareTo, so a scale difference such as 4002
 * against 4002.00 still counts as equal.
 */
package com.prilator.android.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prilator.AppHost;
import com.prilator.android.DetailActivity;
import com.prilator.android.R;
import com.prilator.android.Tab3Activity;
import com.prilator.android.pay.AddBankAccountActivity;
import com.prilator.android.pay.BankListActivity;
import com.prilator.android.pay.BindBankAccountActivity;
import com.prilator.android.pay.BuyInfoConfirmActivity;
import com.prilator.android.pay.GetCashActivity;
import com.prilator.android.pay.GetCashSuccessActivity;
import com.prilator.android.pay.PayConfirmActivity;
import com.prilator.android.pay.PayFailActivity;
import com.prilator.android.pay.PaySuccessActivity;
import com.prilator.android.pay.PayTypeActivity;
import com.prilator.android.pay.TopUpActivity;
import com.prilator.android.pay.TopUpConfirmActivity;
import com.prilator.android.pay.TopUpSuccessActivity;
import com.prilator.model_new.Coupon;
import com.prilator.model_new.Product;
import com.zenbevio.PayStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import server.State;
import server.StubServer;

/**
 * The earlier version's buying (amount, pay method, outcome), top-up, withdrawal and card binding
 * screens, on the stand-in server's old addresses. Card payments and the payment SDK stay unpaid
 * unless a test lets them pay.
 */
@RunWith(RobolectricTestRunner.class)
public class OldPayJobsTest {

    /**
     * The account starts with a 5000 balance, 200 coins and a bound card, as the account tab and
     * the amount screen show. PASSWORD is its login password, which withdrawals ask for.
     */
    private static final String USER = "13800000001";
    private static final String PASSWORD = "abc12345";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppHost.rebaseOldAddresses(server);
        // Signed in before each test, since every screen here acts on USER's account.
        AppHost.signIn(server, USER);
    }

    @After
    public void tearDown() {
        AppHost.closeScreens();
        // PayTypeActivity.finishAll and the paid flag are static and outlive a single test, so
        // both are reset here. Otherwise a test that let cards pay would make the next test's card
        // payments succeed.
        PayTypeActivity.finishAll();
        PayStandIn.setPaidForTest(false);
        server.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return AppHost.launch(type, intent.setClass(app(), type));
    }

    private static String text(Activity activity, int id) {
        // Reads a TextView by id. A view of another type would throw ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private State.User user() {
        return server.state().user(USER);
    }

    /** Lets card payments through: the bank confirms them and the payment SDK reports paid. */
    private void letCardsPay() {
        // Both switches are needed. The server flag makes the bank confirm the charge, and the
        // PayStandIn flag makes the payment SDK report it as paid.
        server.state().cardPaysForTest = true;
        PayStandIn.setPaidForTest(true);
    }

    /** The user's card is taken off (the account starts with one). */
    private void unbindCard() {
        // Nulling the server record's card is all unbinding takes. Tests that need the card again
        // keep the map and put it back.
        user().bankCard = null;
    }

    /** The old account tab with its figures loaded. */
    private Tab3Activity accountTab() {
        Tab3Activity account = open(Tab3Activity.class, new Intent());
        // The figures load asynchronously, and the balance text gains its prefix only once they
        // arrive. The wait holds back taps until then.
        AppHost.waitUntil("the figures", () -> text(account, R.id.yue_price_tv).startsWith("可用余额 "));
        return account;
    }

    /** Taps the view of the account tab and opens the screen it starts. */
    private Activity fromAccountTab(int id) throws Exception {
        Tab3Activity account = accountTab();
        account.findViewById(id).performClick();
        return AppHost.follow(account);
    }

    /** The amount screen of product 1002, opened from its detail's buy button. */
    private Activity amountScreen() throws Exception {
        // Only the id is set. The detail screen loads the rest from the server, including the
        // purchase step, so the name must show before the buy button is pressed.
        Product product = new Product();
        product.setId(1002);
        DetailActivity detail = open(DetailActivity.class, new Intent().putExtra("product", product));
        AppHost.waitUntil("the product", () -> text(detail, R.id.name_tv).length() > 0);
        detail.findViewById(R.id.book_btn).performClick();
        Activity amount = AppHost.follow(detail);
        // The balance shows 0.00 until it loads, so this wait can't tell a loaded zero balance
        // from one still loading.
        AppHost.waitUntil("the balance", () -> !text(amount, R.id.yu_e_tv).equals("0.00"));
        return amount;
    }

    /** Enters the amount, goes on to the pay screen and waits for its split. */
    private PayTypeActivity payScreen(Activity amount, String price) throws Exception {
        AppHost.enter(amount, "请输入购买金额", price);
        AppHost.click(amount, "下一步");
        PayTypeActivity pay = (PayTypeActivity) AppHost.follow(amount);
        // cb2 shows a zero available balance until the split arrives, so the same limit applies as
        // for the amount screen's balance.
        AppHost.waitUntil("the split", () -> !text(pay, R.id.cb2).equals("  可用余额0.00元"));
        return pay;
    }

    /** The message of the dialog shown last (the progress dialogs are dialogs too), or null. */
    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no dialog has been shown, when the latest one is dismissed, or when it carries
        // no message. Progress dialogs count too, so a showing progress dialog hides any earlier
        // message.
        return dialog == null || !dialog.isShowing() || shadowOf(dialog).getMessage() == null ? null
                : shadowOf(dialog).getMessage().toString();
    }

    /** The account's ID number on file passes the screens' own check. */
    private void validIdOnFile() {
        // This number passes the screens' check digit test. The account's own number fails it, as
        // anUnpaidVerificationLeavesTheCardBoundAndSaysWhy shows.
        user().idNo = "110101199001011237";
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void aProductIsBoughtWithCoinsAndBalanceAndTheOutcomeShown() throws Exception {
        Activity amount = amountScreen();
        assertEquals("5000.00", text(amount, R.id.yu_e_tv));
        assertEquals("200", text(amount, R.id.duoyingbi_tv));

        PayTypeActivity pay = payScreen(amount, "1000");
        assertEquals("1000元", text(pay, R.id.des_tv1));
        // Worked split: the 200 coins cover 2 yuan, so the balance pays 1000 − 2 = 998 (des_tv3)
        // and the card pays 0 (des_tv4).
        assertEquals("998.00元", text(pay, R.id.des_tv3));
        assertEquals("0.00元", text(pay, R.id.des_tv4));

        AppHost.click(pay, "确认支付");
        Activity result = AppHost.follow(pay);
        assertTrue(result instanceof PaySuccessActivity);
        assertEquals("1000.00元", text(result, R.id.tv1));
        // The 200 coins paid 2 yuan, the balance the rest.
        assertEquals(0, new BigDecimal("4002").compareTo(user().balance));
        assertEquals(0, user().coins.signum());

        // Done closes the purchase's screens.
        AppHost.click(result, "完成");
        // One tap on the result screen finishes all three screens of the purchase.
        assertTrue(result.isFinishing());
        assertTrue(pay.isFinishing());
        assertTrue(amount.isFinishing());
    }

    @Test
    public void aPrincipalCouponPaysTheWholePurchase() throws Exception {
        Product product = new Product();
        product.setId(1051);
        product.setTitle("稳盈宝60天");
        product.setMinMoney(new BigDecimal("100"));
        Coupon coupon = new Coupon();
        coupon.setId(9003);
        coupon.setNominalValue(new BigDecimal("5000"));
        // The product and coupon are built here and passed as extras, without going through the
        // detail screen. The coupon's 5000 becomes the amount, and the field is disabled so it
        // can't be changed.
        Activity amount = open(BuyInfoConfirmActivity.class, new Intent().putExtra("product", product).putExtra("coupon", coupon));
        // The amount is the coupon's.
        assertEquals("5000.00", ((EditText) amount.findViewById(R.id.price_et)).getText().toString());
        assertFalse(amount.findViewById(R.id.price_et).isEnabled());

        AppHost.click(amount, "下一步");
        PayTypeActivity pay = (PayTypeActivity) AppHost.follow(amount);
        AppHost.waitUntil("the coupon's split", () -> text(pay, R.id.bj_quan_tv).contains("使用本金券"));
        assertEquals("  使用本金券5000.00元", text(pay, R.id.bj_quan_tv));
        // The coupon covers the whole 5000, so the balance and the card pay nothing and the
        // balance stays 5000.
        assertEquals("0.00元", text(pay, R.id.des_tv3));
        assertEquals("0.00元", text(pay, R.id.des_tv4));
        pay.findViewById(R.id.cb).performClick();
        AppHost.click(pay, "确认支付");

        assertTrue(AppHost.follow(pay) instanceof PaySuccessActivity);
        assertEquals(0, new BigDecimal("5000").compareTo(user().balance));
        // The server's coupon entries are maps of Objects, so the id and status are read through
        // Number. Coupon 9003's status must read 2 after the purchase.
        assertEquals(2, ((Number) user().coupons.stream()
                .filter(c -> ((Number) c.get("id")).intValue() == 9003).findFirst().get().get("status")).intValue());
    }

    @Test
    public void moneyIsToppedUpByCardOnceConfirmed() throws Exception {
        // Cards must pay before the confirm screen charges, so the switch comes first.
        letCardsPay();
        Activity topUp = fromAccountTab(R.id.topup_rl);
        assertTrue(topUp instanceof TopUpActivity);
        AppHost.enter(topUp, "请输入充值金额", "200");
        AppHost.click(topUp, "下一步");

        Activity confirm = AppHost.follow(topUp);
        assertTrue(confirm instanceof TopUpConfirmActivity);
        assertEquals("200.00元", text(confirm, R.id.price_tv));
        // next_btn stays disabled until the cb box is ticked.
        assertFalse(confirm.findViewById(R.id.next_btn).isEnabled());
        confirm.findViewById(R.id.cb).performClick();
        AppHost.click(confirm, "确认充值");

        Activity success = AppHost.follow(confirm);
        assertTrue(success instanceof TopUpSuccessActivity);
        AppHost.waitUntil("the new balance", () -> true);
        // 5000 + 200 = 5200 in the text, and the same sum in the server's record.
        assertEquals("恭喜您成功充值 200.00 元\n账户余额5200.00元", text(success, R.id.tv1));
        assertEquals(0, new BigDecimal("5200").compareTo(user().balance));
        AppHost.click(success, "完成");
        // Done on the success screen also finishes the top-up and confirm screens beneath it.
        assertTrue(topUp.isFinishing());
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void cashIsTakenOutToTheBoundCard() throws Exception {
        // No letCardsPay is needed, since a withdrawal makes no card payment.
        Activity cash = fromAccountTab(R.id.getcash_rl);
        assertTrue(cash instanceof GetCashActivity);
        // The rules and the bound card load asynchronously. The card line shows only its first and
        // last four digits.
        AppHost.waitUntil("the rules", () -> text(cash, R.id.tv3).startsWith("到账银行卡 "));
        assertEquals("可提现金额5000.00元", text(cash, R.id.tv1));
        assertEquals("到账银行卡 招商银行(6225 **** **** 1239)", text(cash, R.id.tv3));

        AppHost.click(cash, "全额提现");
        // The full-amount button fills in the whole 5000, and the test then overwrites it with
        // 1000.
        assertEquals("5000.00", ((EditText) cash.findViewById(R.id.price_et)).getText().toString());
        AppHost.enter(cash, "请输入提现金额", "1000");
        AppHost.enter(cash, "请输入登录密码", PASSWORD);
        AppHost.click(cash, "下一步");

        Activity success = AppHost.follow(cash);
        assertTrue(success instanceof GetCashSuccessActivity);
        assertTrue(text(success, R.id.tv1).startsWith("申请提现成功\n提现金额 1000.00 元"));
        // 5000 − 1000 = 4000, and exactly one withdrawal is recorded.
        assertEquals(0, new BigDecimal("4000").compareTo(user().balance));
        assertEquals(1, user().withdrawals.size());
    }

    @Test
    public void aCardIsBoundWithTheBankChosenAndVerifiedWithOneYuan() throws Exception {
        // No card on file, a valid ID number, and paying cards together lead to a successful
        // one-yuan verification.
        unbindCard();
        validIdOnFile();
        letCardsPay();
        Activity bind = fromAccountTab(R.id.bindcard_rl);
        assertTrue(bind instanceof BindBankAccountActivity);
        // The name and ID number on file are filled in.
        AppHost.waitUntil("the details on file", () -> ((EditText) bind.findViewById(R.id.et1)).length() > 0);

        bind.findViewById(R.id.bank_rl).performClick();
        BankListActivity banks = (BankListActivity) AppHost.follow(bind);
        ListView list = banks.findViewById(R.id.bank_list);
        AppHost.waitUntil("the banks", () -> list.getAdapter().getCount() > 3);
        AppHost.click(banks, "中国农业银行");
        // returnResult delivers the bank list's choice back to bind, which shows it in bank_tv.
        AppHost.returnResult(banks, bind);
        assertEquals("中国农业银行", text(bind, R.id.bank_tv));

        AppHost.enter(bind, "请输入银行卡号", "6228480012345678903");
        bind.findViewById(R.id.cb).performClick();
        // The button is enabled only once the bank, the card number and the ticked box are in
        // place alongside the details on file.
        assertTrue(bind.findViewById(R.id.next_btn).isEnabled());
        AppHost.click(bind, "下一步");

        // The verification charges one yuan to the card and credits it to the account: 5000 + 1 =
        // 5001, with the chosen bank recorded.
        AppHost.waitUntil("the verification", () -> "恭喜您，绑定成功，1元钱已充入您的账户!".equals(dialogMessage()));
        assertEquals("中国农业银行", user().bankCard.get("bankName"));
        assertEquals(0, new BigDecimal("5001").compareTo(user().balance));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's follow-up work is posted to the main looper. Idling it lets that work run,
        // finishing the screen before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bind.isFinishing());
    }

    @Test
    public void aCardIsBoundBeforeAPendingPayment() throws Exception {
        unbindCard();
        validIdOnFile();
        // Unlike the bind screen, this screen takes the name and ID number by hand.
        Activity add = open(AddBankAccountActivity.class, new Intent());
        AppHost.enter(add, "请输入真实姓名", "张三");
        AppHost.enter(add, "请输入身份证号码", "110101199001011237");
        add.findViewById(R.id.bank_rl).performClick();
        BankListActivity banks = (BankListActivity) AppHost.follow(add);
        AppHost.waitUntil("the banks", () -> ((ListView) banks.findViewById(R.id.bank_list)).getAdapter().getCount() > 3);
        AppHost.click(banks, "中国银行");
        AppHost.returnResult(banks, add);
        AppHost.enter(add, "请输入银行卡号", "6216610012345678");
        add.findViewById(R.id.cb).performClick();
        assertTrue(add.findViewById(R.id.next_btn).isEnabled());
        // A card number the bank refuses binds nothing and says why.
        AppHost.click(add, "下一步");
        AppHost.waitUntil("the refusal", () -> "银行卡号有误，请核对后重新输入".equals(toast()));
        assertFalse(add.isFinishing());
        assertNull(user().bankCard);

        // This number binds without letCardsPay, so this screen's binding doesn't wait on a paid
        // card charge.
        AppHost.enter(add, "请输入银行卡号", "6216610012345677");
        AppHost.click(add, "下一步");
        AppHost.waitUntil("the card", () -> add.isFinishing());
        assertEquals("绑定成功", toast());
        assertEquals("中国银行", user().bankCard.get("bankName"));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void theAmountMeetsTheStepTheMinimumAndWhatIsLeft() throws Exception {
        // The step comes with the product's detail.
        Activity amount = amountScreen();
        EditText price = amount.findViewById(R.id.price_et);
        android.view.View next = amount.findViewById(R.id.next_btn);
        // The step of 100 arrives with the product's detail.
        assertEquals("最小递增金额：100元", text(amount, R.id.price_tv));

        // 1250 isn't a multiple of 100, 900 is below the minimum of 1000, and 900000 is above the
        // 853200 still available. 1100 = 1000 + 1 × 100 passes all three, and next_btn is enabled
        // only then.
        AppHost.enter(amount, "请输入购买金额", "1250");
        assertEquals("最小递增金额：100元", price.getError().toString());
        assertFalse(next.isEnabled());
        AppHost.enter(amount, "请输入购买金额", "900");
        assertEquals("购买金额不能低于起购金额1000", price.getError().toString());
        AppHost.enter(amount, "请输入购买金额", "900000");
        assertEquals("购买金额不能超过可购金额853200", price.getError().toString());
        assertFalse(next.isEnabled());
        AppHost.enter(amount, "请输入购买金额", "1100");
        assertTrue(next.isEnabled());
    }

    @Test
    public void aCardPartStaysUnpaidUnlessCardsPay() throws Exception {
        // With a balance of 500, the 1000 splits into 2 from coins, 500 from the balance and 498
        // on the card.
        user().balance = new BigDecimal("500");
        PayTypeActivity pay = payScreen(amountScreen(), "1000");
        // 2 yuan of coins, the 500 of the balance, the card the rest.
        assertEquals("500.00元", text(pay, R.id.des_tv3));
        assertEquals("498.00元", text(pay, R.id.des_tv4));
        assertFalse(pay.findViewById(R.id.cb3).isEnabled());
        AppHost.click(pay, "确认支付");

        Activity fail = AppHost.follow(pay);
        assertTrue(fail instanceof PayFailActivity);
        // Cards don't pay, so the card part goes unpaid and the fail screen says so. The retry
        // button finishes it.
        assertEquals("未查询到银行扣款结果，订单未支付。您可更换支付方式或稍后重试", text(fail, R.id.content_tv));
        AppHost.click(fail, "重新支付");
        assertTrue(fail.isFinishing());

        // With cards paying: tapping the card box puts the whole amount on the card.
        letCardsPay();
        // The balance is set before the new screens load, so the split reads 2000.
        user().balance = new BigDecimal("2000");
        PayTypeActivity again = payScreen(amountScreen(), "1000");
        // The coins went with the first purchase.
        assertEquals("1000.00元", text(again, R.id.des_tv3));
        again.findViewById(R.id.cb3).performClick();
        assertEquals("0.00元", text(again, R.id.des_tv3));
        assertEquals("1000.00元", text(again, R.id.des_tv4));
        AppHost.click(again, "确认支付");
        assertTrue(AppHost.follow(again) instanceof PaySuccessActivity);
        // The unpaid purchase's balance part (the 500 and the coins' 2) came back when the new one
        // was made.
        assertEquals(0, new BigDecimal("2502").compareTo(user().balance));
    }

    @Test
    public void aTopUpNeedsACardAnAmountAndAPaidCard() throws Exception {
        // Without a card the card is bound first.
        Map<String, Object> card = user().bankCard;
        unbindCard();
        TopUpActivity topUp = open(TopUpActivity.class, new Intent());
        // next_btn is disabled while the amount is empty or 0.00, and 100 enables it.
        assertFalse(topUp.findViewById(R.id.next_btn).isEnabled());
        AppHost.enter(topUp, "请输入充值金额", "0.00");
        assertFalse(topUp.findViewById(R.id.next_btn).isEnabled());
        AppHost.enter(topUp, "请输入充值金额", "100");
        AppHost.click(topUp, "下一步");
        // Without a card, next leads to the bind screen instead of the confirm screen.
        assertTrue(AppHost.follow(topUp) instanceof BindBankAccountActivity);

        // With one, an unpaid card payment says why and adds nothing.
        user().bankCard = card;
        // The same top-up screen is still open, and with the card restored next now leads to the
        // confirm screen.
        AppHost.click(topUp, "下一步");
        Activity confirm = AppHost.follow(topUp);
        confirm.findViewById(R.id.cb).performClick();
        AppHost.click(confirm, "确认充值");
        AppHost.waitUntil("the payment's outcome", () -> toast() != null);
        assertEquals("未查询到银行扣款结果，订单未支付。您可更换支付方式或稍后重试", toast());
        // The unpaid charge leaves the balance at 5000.
        assertEquals(0, new BigDecimal("5000").compareTo(user().balance));
    }

    @Test
    public void aWithdrawalSaysWhatIsMissingOrWrong() throws Exception {
        // No card: the server's message.
        Map<String, Object> card = user().bankCard;
        unbindCard();
        GetCashActivity noCard = open(GetCashActivity.class, new Intent());
        // The no-card refusal comes from the server as the screen loads, with no tap needed.
        AppHost.waitUntil("the refusal", () -> toast() != null);
        assertEquals("提现前需先绑定银行卡", toast());

        user().bankCard = card;
        GetCashActivity cash = open(GetCashActivity.class, new Intent());
        AppHost.waitUntil("the rules", () -> text(cash, R.id.tv3).startsWith("到账银行卡 "));
        AppHost.click(cash, "下一步");
        // The empty amount and empty password checks run on the device, so their toasts are
        // checked at once. The wrong-password refusal comes from the server, so the wait lasts
        // until the toast changes.
        assertEquals("请输入提现金额！", toast());
        AppHost.enter(cash, "请输入提现金额", "100");
        AppHost.click(cash, "下一步");
        assertEquals("请输入登录密码！", toast());
        AppHost.enter(cash, "请输入登录密码", "wrong999");
        AppHost.click(cash, "下一步");
        AppHost.waitUntil("the refusal", () -> !"请输入登录密码！".equals(toast()));
        assertEquals("密码错误，请重新输入（交易密码即登录密码）", toast());
        // 9000 exceeds the 5000 balance. The server refuses it, and neither the balance nor the
        // withdrawals change.
        AppHost.enter(cash, "请输入提现金额", "9000");
        AppHost.enter(cash, "请输入登录密码", PASSWORD);
        AppHost.click(cash, "下一步");
        AppHost.waitUntil("the refusal", () -> toast().startsWith("可提现余额不足"));
        assertEquals(0, new BigDecimal("5000").compareTo(user().balance));
        assertTrue(user().withdrawals.isEmpty());
    }

    @Test
    public void anUnpaidVerificationLeavesTheCardBoundAndSaysWhy() throws Exception {
        unbindCard();
        BindBankAccountActivity bind = open(BindBankAccountActivity.class, new Intent());
        AppHost.waitUntil("the details on file", () -> ((EditText) bind.findViewById(R.id.et1)).length() > 0);
        AppHost.enter(bind, "请输入银行卡号", "6216610012345677");
        bind.findViewById(R.id.cb).performClick();
        bind.findViewById(R.id.bank_rl).performClick();
        Activity banks = AppHost.follow(bind);
        AppHost.waitUntil("the banks", () -> ((ListView) banks.findViewById(R.id.bank_list)).getAdapter().getCount() > 3);
        AppHost.click(banks, "中国银行");
        AppHost.returnResult(banks, bind);
        // The ID number on file fails the screen's check (its check digit), so it must be mended.
        assertFalse(bind.findViewById(R.id.next_btn).isEnabled());
        AppHost.enter(bind, "请输入身份证号码", "110101199001011237");
        // The button is checked again as the card number changes.
        AppHost.enter(bind, "请输入银行卡号", "6216610012345677");
        assertTrue(bind.findViewById(R.id.next_btn).isEnabled());
        // The server's record is given the same ID number the screen now holds.
        user().idNo = "110101199001011237";
        AppHost.click(bind, "下一步");

        AppHost.waitUntil("the verification's outcome", () -> toast() != null);
        // Without letCardsPay the one-yuan charge stays unpaid. The card is still recorded as
        // bound, but the balance stays 5000 and the screen stays open.
        assertEquals("未查询到银行扣款结果，订单未支付。您可更换支付方式或稍后重试", toast());
        assertEquals("中国银行", user().bankCard.get("bankName"));
        assertEquals(0, new BigDecimal("5000").compareTo(user().balance));
        assertFalse(bind.isFinishing());
    }

    @Test
    public void theOtherPayPagesOpenByIntent() throws Exception {
        // Opened with an empty intent, the confirm page still works, and its back button finishes
        // it.
        PayConfirmActivity confirm = open(PayConfirmActivity.class, new Intent());
        AppHost.click(confirm, "返回");
        assertTrue(confirm.isFinishing());

        // The data extra is shown as is in content_tv.
        PayFailActivity fail = open(PayFailActivity.class, new Intent().putExtra("data", "余额不足"));
        assertEquals("余额不足", text(fail, R.id.content_tv));
        AppHost.click(fail, "返回首页");
        assertTrue(fail.isFinishing());
    }
}
