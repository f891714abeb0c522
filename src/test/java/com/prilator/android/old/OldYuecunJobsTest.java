/*
 * Walks the older 余额存 screens under Robolectric against a StubServer that setUp starts and signs
 * in, and checks both what the screens show and the balances the server's State holds afterwards.
 * The fixtures start the user with 1000 in 余额存 and 5000 available. Most flows start from account()
 * and move from screen to screen with AppHost.click and AppHost.follow, and confirmationOf adds
 * the transfer-in form on top of that. Server figures come from user() and are compared with same,
 * which ignores BigDecimal scale. tearDown clears PayStandIn's paid flag, which one test sets, so
 * it cannot leak into the next test.
 */
package com.prilator.android.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prilator.AppHost;
import com.prilator.android.R;
import com.prilator.android.WebBrowser;
import com.prilator.android.yuecun.RollInActivity;
import com.prilator.android.yuecun.RollInPreActivity;
import com.prilator.android.yuecun.RollInRecordActivity;
import com.prilator.android.yuecun.RollInSuccessActivity;
import com.prilator.android.yuecun.RollOutActivity;
import com.prilator.android.yuecun.RollOutSuccessActivity;
import com.prilator.android.yuecun.YuECunActivity;
import com.prilator.android.yuecun.YuecunDesActivity;
import com.prilator.android.yuecun.YuecunDetailListActivity;
import com.prilator.model_new.Yuecun;
import com.zenbevio.PayStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import server.State;
import server.StubServer;

/**
 * The earlier version's balance account 余额存: its page and description, moving money in and
 * out, its records and lists, on the stand-in server's old addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class OldYuecunJobsTest {

    private static final String USER = "13800000001";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppHost.rebaseOldAddresses(server);
        // Every test here runs signed in, so the account screens load this user's figures.
        AppHost.signIn(server, USER);
    }

    @After
    public void tearDown() {
        AppHost.closeScreens();
        // Resets the flag that theCardPartIsPaidOnlyWhenTheCardPays sets.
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
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly without key events, which is enough for the screens that read the
     * field on click.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static int rows(ListView list) {
        int n = 0;
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items whose getItem returns null are not counted, so rows measures entries rather
            // than the adapter's count.
            n += adapter.getItem(i) != null ? 1 : 0;
        }
        return n;
    }

    private State.User user() {
        return server.state().user(USER);
    }

    private static boolean same(String amount, BigDecimal value) {
        // compareTo ignores scale where equals would not: "1500" matches 1500.00 here, whereas
        // BigDecimal.equals would reject it.
        return new BigDecimal(amount).compareTo(value) == 0;
    }

    private YuECunActivity account() {
        YuECunActivity account = open(YuECunActivity.class, new Intent());
        // The fixture's 1000.00 marks that the account has loaded, so account() suits only tests
        // that have not yet moved money.
        AppHost.waitUntil("the account", () -> text(account, R.id.yuecun_all_tv).equals("1000.00"));
        return account;
    }

    /** The transfer-in's confirmation of the amount, reached from the account page. */
    private RollInPreActivity confirmationOf(String amount) throws Exception {
        YuECunActivity account = account();
        AppHost.click(account, "转入");
        RollInActivity in = (RollInActivity) AppHost.follow(account);
        // Waits for the 5000.00 available balance before typing, so the next screen works from
        // loaded figures.
        AppHost.waitUntil("the balances", () -> text(in, R.id.price_tv).equals("可用余额：5000.00元"));
        assertEquals("余额存金额：1000.00元", text(in, R.id.yuecun_price_tv));
        type(in, R.id.price_et, amount);
        AppHost.click(in, "下一步");
        return (RollInPreActivity) AppHost.follow(in);
    }

    @Test
    public void theAccountPageShowsItsFiguresAndItsDescription() throws Exception {
        YuECunActivity account = account();
        List<String> shown = AppHost.shownTexts(account);
        assertTrue(shown.toString(), shown.containsAll(List.of("余额存金额（元）", "昨日收益（元）", "万份收益（元）", "累计收益（元）")));
        assertTrue(Double.parseDouble(text(account, R.id.yuecun_leiji_tv)) > 0);

        AppHost.click(account, "余额存说明");
        YuecunDesActivity description = (YuecunDesActivity) AppHost.follow(account);
        assertEquals("余额存详情", text(description, R.id.id_tv_title));
        AppHost.click(description, "怎样计息");
        Activity page = AppHost.follow(description);
        assertEquals(WebBrowser.class, page.getClass());
        assertEquals("怎样计息", page.getIntent().getStringExtra("title"));
        assertEquals(server.baseUrl() + "/page/help/interest", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void moneyMovesInFromTheBalance() throws Exception {
        // 500 fits inside the 5000 balance, so the balance pays it all and the card part is 0.00.
        RollInPreActivity confirm = confirmationOf("500");
        assertEquals("500.00元", text(confirm, R.id.price_et));
        assertEquals("500.00元", text(confirm, R.id.yuezhifu_tv));
        assertEquals("0.00元", text(confirm, R.id.wangyin_tv));

        AppHost.click(confirm, "确认转入");
        RollInSuccessActivity done = (RollInSuccessActivity) AppHost.follow(confirm);
        assertEquals("余额存转入成功", text(done, R.id.title_tv));
        assertEquals("恭喜您成功转入500.00元", text(done, R.id.tv1));
        // 1000 + 500 = 1500 in 余额存 and 5000 − 500 = 4500 left in the balance.
        assertTrue(same("1500", user().yuecunBalance));
        assertTrue(same("4500", user().balance));
    }

    @Test
    public void theCardPartIsPaidOnlyWhenTheCardPays() throws Exception {
        // 8000 exceeds the 5000 balance, so 5000 comes from the balance and the remaining 3000
        // from the card.
        RollInPreActivity confirm = confirmationOf("8000");
        assertEquals("5000.00元", text(confirm, R.id.yuezhifu_tv));
        assertEquals("3000.00元", text(confirm, R.id.wangyin_tv));

        AppHost.click(confirm, "确认转入");
        // While the card part is unpaid, nothing moves: both figures keep their starting values.
        AppHost.waitUntil("the unpaid card part", () -> toast() != null && toast().contains("订单未支付"));
        assertTrue(same("1000", user().yuecunBalance));
        assertTrue(same("5000", user().balance));

        // The app-side flag and the server-side flag are both set, so the payment counts on each
        // side.
        PayStandIn.setPaidForTest(true);
        server.state().cardPaysForTest = true;
        AppHost.click(confirm, "确认转入");
        RollInSuccessActivity done = (RollInSuccessActivity) AppHost.follow(confirm);
        assertEquals("恭喜您成功转入8000.00元", text(done, R.id.tv1));
        // 1000 + 8000 = 9000, the card part included.
        assertTrue(same("9000", user().yuecunBalance));
    }

    @Test
    public void moneyMovesOutToTheBalanceOrTheCard() throws Exception {
        YuECunActivity account = account();
        AppHost.click(account, "转出");
        RollOutActivity out = (RollOutActivity) AppHost.follow(account);
        AppHost.waitUntil("what may go out", () -> text(out, R.id.left_tv).equals("1000.00"));

        type(out, R.id.price_et, "300");
        type(out, R.id.pwd_et, "abc12345");
        AppHost.click(out, "确认转出");
        RollOutSuccessActivity done = (RollOutSuccessActivity) AppHost.follow(out);
        assertEquals("余额存转出成功", text(done, R.id.title_tv));
        assertTrue(AppHost.shownTexts(done).toString(), AppHost.shownTexts(done).contains("300.00元"));
        // 1000 − 300 = 700 in 余额存 and 5000 + 300 = 5300 in the balance.
        assertTrue(same("700", user().yuecunBalance));
        assertTrue(same("5300", user().balance));

        // To the bound card, which the money reaches on the next working day.
        RollOutActivity toCard = open(RollOutActivity.class, new Intent());
        AppHost.waitUntil("what may go out", () -> text(toCard, R.id.left_tv).equals("700.00"));
        // cb2 sends the money to the bound card instead of the balance.
        toCard.findViewById(R.id.cb2).performClick();
        type(toCard, R.id.price_et, "300");
        type(toCard, R.id.pwd_et, "abc12345");
        AppHost.click(toCard, "确认转出");
        RollOutSuccessActivity sent = (RollOutSuccessActivity) AppHost.follow(toCard);
        java.time.LocalDate day = java.time.LocalDate.now().plusDays(1);
        // Values 6 and 7 are Saturday and Sunday; starting on a Friday, the loop goes Saturday,
        // then Sunday, and ends on Monday.
        while (day.getDayOfWeek().getValue() > 5) {
            day = day.plusDays(1);
        }
        assertEquals("预计到账时间：" + day, text(sent, R.id.tv4));
        // 700 − 300 = 400 after the second transfer out.
        assertTrue(same("400", user().yuecunBalance));
    }

    @Test
    public void theRecordsAndListsShowEachKind() throws Exception {
        RollInPreActivity confirm = confirmationOf("500");
        AppHost.click(confirm, "确认转入");
        AppHost.follow(confirm);

        // type 0 opens the transfers-in records, where the single 500 transfer above is the one
        // row.
        RollInRecordActivity records = open(RollInRecordActivity.class, new Intent().putExtra("type", 0));
        assertEquals("转入", text(records, R.id.title_tv));
        ListView list = records.findViewById(R.id.total_list);
        AppHost.waitUntil("the transfers in", () -> rows(list) == 1);
        records.findViewById(R.id.title_ll).performClick();
        // Switching kinds through the popup reuses the same ListView, so list now holds earnings.
        AppHost.clickInPopup("收益");
        assertEquals("收益", text(records, R.id.title_tv));
        AppHost.waitUntil("the earnings", () -> rows(list) == 7);

        Yuecun yuecun = new Yuecun();
        yuecun.setCumTotalEarnings(new BigDecimal("1.23"));
        YuecunDetailListActivity lists = open(YuecunDetailListActivity.class,
                new Intent().putExtra("type", 1).putExtra("data", yuecun));
        ListView earnings = lists.findViewById(R.id.total_list);
        AppHost.waitUntil("the earnings", () -> rows(earnings) == 7);
        assertEquals("1.23元", text(lists, R.id.price_tv));
        lists.findViewById(R.id.title_ll).performClick();
        AppHost.clickInPopup("万份收益");
        assertEquals("万份收益", text(lists, R.id.title_tv));
        // At least 28 rows, one per day of the past month.
        AppHost.waitUntil("the 万份收益 of the last month", () -> rows(earnings) >= 28);
    }

    @Test
    public void transfersCheckTheirInputAndThePassword() throws Exception {
        RollInActivity in = open(RollInActivity.class, new Intent());
        AppHost.click(in, "下一步");
        // The empty-amount check answers at once, while the minimum check arrives later and is
        // waited for.
        assertEquals("请输入转入金额", toast());
        type(in, R.id.price_et, "0.01");
        AppHost.click(in, "下一步");
        AppHost.waitUntil("the least amount", () -> toast().startsWith("转入金额不得低于"));

        RollOutActivity out = open(RollOutActivity.class, new Intent());
        AppHost.waitUntil("what may go out", () -> text(out, R.id.left_tv).equals("1000.00"));
        // The amount is checked before the password, so each click shows only the first missing
        // input.
        AppHost.click(out, "确认转出");
        assertEquals("请输入转出金额！", toast());
        type(out, R.id.price_et, "300");
        AppHost.click(out, "确认转出");
        assertEquals("请输入登录密码！", toast());
        type(out, R.id.pwd_et, "wrong999");
        AppHost.click(out, "确认转出");
        // A wrong password gives 转出失败 and closes the screen, and 余额存 keeps its 1000.
        AppHost.waitUntil("the refusal", () -> "转出失败".equals(toast()));
        assertTrue(out.isFinishing());
        assertTrue(same("1000", user().yuecunBalance));
    }
}
