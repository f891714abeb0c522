/*
 * Robolectric tests walk the product screens against a StubServer started before each test: the
 * products tab with its catalogue pagers, sorting and filter popups, the high-end search, and the
 * details of regular, standard, smart and high-end products, with their documents, calculators,
 * reminders, collections, appointments and sharing. Screens are opened by taps from openHome, by
 * openFromList, or through UrlRouter links via route, and each next screen is picked up with
 * AppHost.follow. Waits go through await, which also advances the main looper 50 ms per poll so
 * that delayed posts and countdowns progress. Tests change server.state() in place, under its
 * lock, before the app requests it.
 */
package com.prilator.android.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prilator.AppHost;
import com.prilator.adapter.list.CommonProductAdapter;
import com.prilator.adapter.list.NetProductAdapter;
import com.prilator.android.HomeActivity;
import com.prilator.android.R;
import com.prilator.android.common.GDSearchActivity;
import com.prilator.android.passport.LoginActivity;
import com.prilator.android.product.smart.SmartDocListActivity;
import com.prilator.android.product.smart.SmartProductActivity;
import com.prilator.android.treasure.DQListActivity;
import com.prilator.util.PrefsUtils;
import com.prilator.util.UrlRouter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.State;
import server.StubServer;

/** Product lists, filters, the high-end search, the product details and sharing a product. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

    /**
     * A new server is assigned in setUp for each test; tests edit its state directly.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // Screens are closed first, then the server stops.
        AppHost.closeScreens();
        server.stop();
    }

    // ---------------------------------------------------------------- the jobs

    @Test
    public void browseProductsByCatalogue() throws Exception {
        // Twelve copies of 3102 bring the high-end catalogue to 17 products, the count the paging
        // checks below rely on.
        addHighEndCopies(12);
        HomeActivity home = openHome();
        AppHost.click(home, "产品");
        await("the regular list", () -> shows(home, "车贷宝-稳健月盈第128期"));
        AppHost.click(home, "稳盈宝");
        await("the sub-catalogue", () -> shows(home, "稳盈宝60天"));
        AppHost.click(home, "高端");
        await("the high-end list", () -> shows(home, "华鼎信托-稳盈28号"));
        // 17 high-end products: a page of 10 (and the list's footer), then the rest.
        RecyclerView list = shownList(home, NetProductAdapter.class);
        // The first page holds 10 rows plus the footer, 11 items in all.
        assertEquals(11, list.getAdapter().getItemCount());
        // Scrolling to the footer at position 10 loads the second page: 17 rows plus the footer
        // give 18.
        list.scrollToPosition(10);
        await("the second page", () -> list.getAdapter().getItemCount() == 18);
    }

    @Test
    public void sortAndFilterAList() throws Exception {
        HomeActivity home = openHome();
        AppHost.click(home, "产品");
        await("the regular list", () -> shows(home, "车贷宝-稳健月盈第128期"));
        RecyclerView list = shownList(home, CommonProductAdapter.class);
        // Header animations would never settle while the clock stands still, so close durations
        // are set to zero before any pull.
        noPullAnimation(home.getWindow().getDecorView());

        AppHost.click(home, "收益");
        // Highest yield first: the 7.2% product moves up to the second row.
        await("the list by yield", () -> texts(list).contains("房贷宝-季季丰第56期"));

        AppHost.click(home, "筛选");
        AppHost.clickInPopup("31-90天");
        AppHost.clickInPopup("确定");
        // The 31-90天 filter leaves the adapter with 3 items.
        await("the filtered list", () -> list.getAdapter().getItemCount() == 3);
        assertTrue(texts(list).containsAll(Arrays.asList("车贷宝-稳健月盈第128期", "车贷宝-稳健月盈第129期")));
    }

    @Test
    public void searchHighEndProducts() throws Exception {
        // Nine copies of 3102, all titled 城投优选…, together with 3102 and 华鼎信托-稳盈28号 give 11 matches
        // for 城投. The first page shows 10 rows plus the footer (11 items), and the second page
        // adds the eleventh row (12 items).
        addHighEndCopies(9);
        HomeActivity home = openHome();
        AppHost.click(home, "产品");
        await("the catalogues", () -> shows(home, "高端"));
        AppHost.click(home, "高端");
        // The search icon sits in the activity's title bar, so it is looked up by id across the
        // whole decor view.
        await("the search icon", () -> shownWithId(home.getWindow().getDecorView(), R.id.id_iv_right) != null);
        shownWithId(home.getWindow().getDecorView(), R.id.id_iv_right).performClick();
        Activity search = AppHost.follow(home);
        assertTrue(search instanceof GDSearchActivity);
        await("the hot tags", () -> shows(search, "华鼎信托·稳盈28号集合资金信托计划"));
        // The hot tags list one trust plan but not the other.
        assertTrue(!shows(search, "华鼎信托·地产优选15号集合资金信托计划"));

        ((EditText) search.findViewById(R.id.et_query)).setText("城投");
        AppHost.click(search, "搜索");
        await("the results", () -> shows(search, "中融资管-城投优选1号"));
        assertTrue(shows(search, "华鼎信托-稳盈28号"));
        assertTrue(!shows(search, "鑫诚资本-价值精选"));
        RecyclerView results = search.findViewById(R.id.id_rv_products);
        assertEquals(11, results.getAdapter().getItemCount());
        results.scrollToPosition(10);
        await("the second page", () -> results.getAdapter().getItemCount() == 12);
        // Scrolling back to the top must still show the first result.
        results.scrollToPosition(0);
        await("the first rows again", () -> shows(search, "中融资管-城投优选1号"));

        AppHost.click(search, "中融资管-城投优选1号");
        Activity detail = AppHost.follow(search);
        assertTrue(detail instanceof GDDetailActivity);
        // The detail screen receives the product's id, 3102, in the productId extra.
        assertEquals(3102, detail.getIntent().getIntExtra("productId", 0));
    }

    @Test
    public void lookAtARegularProduct() throws Exception {
        Activity detail = openFromList("定期", "车贷宝-稳健月盈第128期");
        assertTrue(detail instanceof DQDetailActivity);
        await("the product", () -> shows(detail, "车贷宝-稳健月盈第128期"));
        await("its yield", () -> shows(detail, "6.80"));
        assertTrue(AppHost.shownTexts(detail).containsAll(Arrays.asList("90天", "1000.00元",
                "借款人均经过严格审核", "到期自动回款", "银行资金存管", "可购金额：", "立即购买")));

        AppHost.click(detail, "产品概况");
        // nextIntent yields the in-app browser's intent; its title extra names the section that
        // was tapped.
        Intent summary = nextIntent(detail);
        assertEquals("产品概况", summary.getStringExtra("title"));
        // page fetches the browser's url from the stub server and checks the text that the page
        // holds.
        assertTrue(page(summary).contains("起息日为购买次日"));
        AppHost.click(detail, "产品特色");
        assertTrue(page(nextIntent(detail)).contains("门槛低"));
        AppHost.click(detail, "安全保障");
        assertTrue(page(nextIntent(detail)).contains("银行全程存管"));

        // 10000 at 6.8% for 90 days.
        AppHost.click(detail, "收益计算器");
        ((EditText) AppHost.shownPopup().findViewById(R.id.id_et_amount)).setText("10000");
        AppHost.clickInPopup("计算");
        assertTrue(AppHost.popupTexts().contains("167.67元"));
        AppHost.clickInPopup("关闭");

        // The documents list opens; a tapped document goes to a viewer through ACTION_VIEW.
        AppHost.click(detail, "相关文件");
        Activity docs = AppHost.follow(detail);
        assertTrue(docs instanceof DocListActivity);
        await("the documents", () -> shows(docs, "借款人征信报告.pdf"));
        AppHost.click(docs, "出借协议范本.pdf");
        await("the opened document", () -> opens(docs));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void lookAtAStandardIntellectProduct() throws Exception {
        HomeActivity home = openHome();
        AppHost.click(home, "产品");
        await("the sub-catalogues", () -> shows(home, "稳盈宝"));
        AppHost.click(home, "稳盈宝");
        await("the row", () -> shows(home, "稳盈宝60天"));
        AppHost.click(home, "稳盈宝60天");
        Activity detail = AppHost.follow(home);
        assertTrue(detail instanceof DBProductActivity);
        await("the product", () -> shows(detail, "7.00"));
        assertTrue(AppHost.shownTexts(detail).containsAll(Arrays.asList("稳盈宝60天", "60天", "1000万元",
                "购买次日起息", "到期还本付息", "稳盈宝120天即将开售，可设置开抢提醒")));
        // The progress bar is shown for this product.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.pl_progress).getVisibility());

        // 10000 at 7% for 60 days.
        AppHost.click(detail, "计算器");
        ((EditText) AppHost.shownPopup().findViewById(R.id.id_et_amount)).setText("10000");
        AppHost.clickInPopup("计算");
        assertTrue(AppHost.popupTexts().contains("115.06元"));
        AppHost.clickInPopup("关闭");

        AppHost.click(detail, "稳盈宝120天即将开售，可设置开抢提醒");
        // The notice line opens the notice's page in the browser.
        assertTrue(nextIntent(detail).getStringExtra("url").endsWith("/page/notice/32"));
        // A pull reloads the product: its one notice shows once, as the server now words it.
        ((List<Map<String, Object>>) server.state().product(1051).get("notices")).get(0).put("desc", "稳盈宝120天已开售");
        // The detail screen's refresh layout and its handler are both read by reflection, and
        // onRefreshBegin is called directly instead of a drag.
        PtrFrameLayout frame = ReflectionHelpers.getField(detail, "refreshLayout");
        ((PtrHandler) ReflectionHelpers.getField(frame, "mPtrHandler")).onRefreshBegin(frame);
        await("the reloaded notice", () -> shows(detail, "稳盈宝120天已开售"));
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.id_vf_notice)).getChildCount());
        AppHost.click(detail, "相关文件");
        Activity docs = AppHost.follow(detail);
        assertTrue(docs instanceof DocListActivity);
        await("the documents", () -> shows(docs, "底层资产清单.pdf"));
    }

    @Test
    public void lookAtASmartProduct() throws Exception {
        Activity detail = openFromList("活期", "锁定智投365天");
        assertTrue(detail instanceof SmartProductActivity);
        await("the product", () -> shows(detail, "7.50"));
        assertTrue(AppHost.shownTexts(detail).containsAll(Arrays.asList("锁定智投365天", "6.00", "期望复合年化",
                "锁定期", "365天", "持有周期数(每周期90天)", "1000元")));

        // The ？ help popup explains the yield ladder of the cycles.
        AppHost.click(detail, "？");
        assertTrue(AppHost.popupTexts().toString().contains("第1期6%，每期递增0.5%，最高7.5%"));
        AppHost.clickInPopup("我知道了");

        // 10000 over at most 4 cycles of 90 days at 6%, 6.5%, 7% and 7.5%.
        AppHost.click(detail, "计算器");
        assertTrue(AppHost.popupTexts().contains("665.75元"));
        assertEquals("360", ((EditText) AppHost.shownPopup().findViewById(R.id.id_et_period)).getText().toString());
        AppHost.clickInPopup("关闭");

        AppHost.click(detail, "收益规则");
        assertTrue(page(nextIntent(detail)).contains("最高7.5%"));
        AppHost.click(detail, "资产组合");
        assertTrue(page(nextIntent(detail)).contains("分散出借"));

        // The documents of the smart product open only through its app link.
        UrlRouter.routeUrl(detail, "duoying://jp/doc/smart_2003");
        Activity docs = AppHost.follow(detail);
        assertTrue(docs instanceof SmartDocListActivity);
        await("the documents", () -> shows(docs, "智能出借服务协议.pdf"));
    }

    @Test
    public void lookAtAHighEndProduct() throws Exception {
        AppHost.signIn(server, "13800000001");
        State.User user = server.state().user("13800000001");
        Activity detail = openFromList("高端", "华鼎信托-稳盈28号");
        assertTrue(detail instanceof GDDetailActivity);

        // The qualified-investor declaration comes first.
        await("the declaration", () -> AppHost.popupTexts().contains("会员资格认证申明"));
        AppHost.clickInPopup("本人承诺遵守上述规定");
        await("the saved declaration", () -> user.highendAgreed);
        // An accepted declaration leaves the detail screen open.
        assertTrue(!detail.isFinishing());
        assertTrue(AppHost.shownTexts(detail).containsAll(Arrays.asList("华鼎信托-稳盈28号", "24个月", "65%",
                "基本信息", "详细说明", "资金投向", "城投平台应收账款")));

        View star = detail.findViewById(R.id.id_iv_collect);
        // Each tap on 收藏 flips the star's selected state and adds 3101 to, or removes it from, the
        // user's collections on the server.
        AppHost.click(detail, "收藏");
        await("the collection", star::isSelected);
        assertTrue(user.collections.contains(3101));
        AppHost.click(detail, "收藏");
        await("the cancelled collection", () -> !star.isSelected());
        assertTrue(!user.collections.contains(3101));

        View copy = detail.findViewById(R.id.iv_copy);
        await("the copy button", () -> copy.getVisibility() == View.VISIBLE);
        // The copy is triggered by touch events: a down and then an up 50 ms later at the same
        // point.
        long t = SystemClock.uptimeMillis();
        copy.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        copy.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // The clipboard then holds a summary that begins with the issuer line.
        await("the copied summary", () -> clipboard(detail).contains("发行机构：华鼎信托"));

        AppHost.click(detail, "文件");
        Activity files = AppHost.follow(detail);
        assertTrue(files instanceof GDDocListActivity);
        await("the files", () -> shows(files, "信托合同.pdf"));
        AppHost.click(files, "信托合同.pdf");
        await("the opened file", () -> opens(files));

        // The appointment form is filled with name, mobile and amount. The amount is in 万, as the
        // form test's 100万 minimum shows.
        AppHost.click(detail, "立即预约");
        Activity agree = AppHost.follow(detail);
        assertTrue(agree instanceof GDAgreeActivity);
        ((EditText) agree.findViewById(R.id.id_et_name)).setText("张三");
        ((EditText) agree.findViewById(R.id.id_et_mobile)).setText("13800000001");
        ((EditText) agree.findViewById(R.id.id_et_amount)).setText("300");
        AppHost.click(agree, "提交预约");
        Activity result = AppHost.follow(agree);
        // The result screen is checked by its simple class name.
        assertEquals("CommonResultActivity", result.getClass().getSimpleName());
        assertEquals(1, user.appointments.size());
        assertEquals(3101, user.appointments.get(0).get("productId"));
        // The server stores the appointment of product 3101 with agMoney as BigDecimal 300.
        assertEquals(new BigDecimal("300"), user.appointments.get(0).get("agMoney"));
    }

    @Test
    public void shareAProduct() throws Exception {
        Activity detail = openFromList("定期", "车贷宝-稳健月盈第128期");
        await("the product", () -> shows(detail, "车贷宝-稳健月盈第128期"));
        AppHost.click(detail, "分享");
        // The share popup of a product lists eight targets, 二维码 and 复制链接 included.
        assertTrue(AppHost.popupTexts().containsAll(Arrays.asList("微信好友", "微信朋友圈", "二维码", "新浪微博",
                "QQ好友", "QQ空间", "短信", "复制链接")));
        AppHost.clickInPopup("复制链接");
        // The copied link is the product's share page, baseUrl + "/page/share/product/1002".
        await("the copied link", () -> clipboard(detail).equals(server.baseUrl() + "/page/share/product/1002"));
        assertEquals("链接复制成功", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- the rules they rest on

    @Test
    public void theGoodsRouteOpensTheCatalogueAndSubCatalogue() throws Exception {
        HomeActivity home = openHome();
        // In goods/3/3003, catalogue 3 is page index 3 of id_vp_content, and sub-catalogue 3003 is
        // page index 2 of that catalogue's product pager.
        UrlRouter.routeUrl(home, "duoying://jp/goods/3/3003");
        await("the floating-yield list", () -> shows(home, "鑫诚资本-价值精选"));
        assertEquals(3, ((ViewPager) home.findViewById(R.id.id_vp_content)).getCurrentItem());
        View page = shownList(home, NetProductAdapter.class);
        // Climbs from the list of high-end products to its product pager, so the selected
        // sub-catalogue can be read.
        while (page.getId() != R.id.id_vp_products) {
            page = (View) page.getParent();
        }
        assertEquals(2, ((ViewPager) page).getCurrentItem());

        // A route naming only the catalogue opens its first sub-catalogue ("全部").
        HomeActivity again = openHome();
        // With no sub-catalogue in the link, the pager stays on its first page, 全部.
        UrlRouter.routeUrl(again, "duoying://jp/goods/3");
        await("the high-end list", () -> shows(again, "华鼎信托-稳盈28号"));
        assertEquals(3, ((ViewPager) again.findViewById(R.id.id_vp_content)).getCurrentItem());
    }

    @Test
    public void emptyListsAndSearchesSaySo() throws Exception {
        HomeActivity home = openHome();
        AppHost.click(home, "产品");
        await("the regular list", () -> shows(home, "车贷宝-稳健月盈第128期"));
        noPullAnimation(home.getWindow().getDecorView());
        AppHost.click(home, "筛选");
        // Up to 30 days and over 1000 yuan together match no product, so the list shows its empty
        // message.
        AppHost.clickInPopup("30天及以下");
        AppHost.clickInPopup("1000元以上");
        AppHost.clickInPopup("确定");
        await("the empty list", () -> shows(home, "暂无定期产品"));

        UrlRouter.openGDSearch(home);
        Activity search = AppHost.follow(home);
        await("the hot tags", () -> shows(search, "华鼎信托·稳盈28号集合资金信托计划"));
        // A blank query is not sent.
        AppHost.click(search, "搜索");
        assertTrue(shows(search, "华鼎信托·稳盈28号集合资金信托计划"));
        ((EditText) search.findViewById(R.id.et_query)).setText("黄金");
        AppHost.click(search, "搜索");
        // A query that matches nothing shows the no-results message.
        await("no results", () -> shows(search, "没有找到相关产品"));
    }

    @Test
    public void theChosenOrderStatusTappedAgainShowsAllOrders() throws Exception {
        AppHost.signIn(server, "13800000001");
        // The regular orders list (its status filter is the vertical popup), which nothing in the
        // app opens, started by intent.
        Activity orders = AppHost.launch(DQListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DQListActivity.class));
        await("the orders", () -> shows(orders, "车贷宝-稳健月盈第128期"));
        noPullAnimation(orders.getWindow().getDecorView());
        AppHost.click(orders, "全部状态");
        // Choosing 已兑付 keeps only the paid-out order and shows that status as the filter's label.
        AppHost.clickInPopup("已兑付");
        await("the paid-out orders", () -> shows(orders, "车贷宝-稳健月盈第129期") && !shows(orders, "车贷宝-稳健月盈第128期"));
        // The pause is needed because a tap within 0.5 s of the previous one is dropped.
        pause();
        AppHost.click(orders, "已兑付");
        // Choosing the chosen status again clears the filter, and the label returns to 全部状态.
        AppHost.clickInPopup("已兑付");
        await("all orders again", () -> shows(orders, "车贷宝-稳健月盈第128期"));
        assertTrue(shows(orders, "全部状态"));
    }

    @Test
    public void aRegularProductCountsDownToItsSaleRemindsAndEndsSoldOut() throws Exception {
        AppHost.signIn(server, "13800000001");
        State.User user = server.state().user("13800000001");
        Activity soon = route("duoying://jp/product/detail/v1_1_101_1003");
        await("the countdown", () -> shows(soon, "距开抢时间："));
        assertTrue(shows(soon, "即将开抢"));
        // The buy button stays disabled during the countdown.
        assertTrue(!soon.findViewById(R.id.id_rl_buy).isEnabled());

        soon.findViewById(R.id.id_iv_remind).performClick();
        // A tap during the countdown adds 1003 to the user's reminders, and a second tap removes
        // it.
        await("the reminder", () -> user.reminders.contains(1003));
        await("its message", () -> "提醒设置成功，开抢前5分钟将通知您".equals(ShadowToast.getTextOfLatestToast()));
        soon.findViewById(R.id.id_iv_remind).performClick();
        await("the cancelled reminder", () -> !user.reminders.contains(1003));

        // The sale opens when the countdown ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(41));
        await("the open sale", () -> shows(soon, "立即购买"));
        assertTrue(soon.findViewById(R.id.id_rl_buy).isEnabled());

        Activity soldOut = route("duoying://jp/product/detail/v1_1_101_1004");
        await("the sold-out product", () -> shows(soldOut, "已抢完"));
        assertTrue(!soldOut.findViewById(R.id.id_rl_buy).isEnabled());

        // An unknown id, 9999, still opens a regular detail screen, which shows the server's
        // message as a toast.
        Activity missing = route("duoying://jp/product/detail/v1_1_101_9999");
        assertTrue(missing instanceof DQDetailActivity);
        await("the server's message", () -> "产品不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void couponsAndNewcomerProductsChangeTheBuyButton() throws Exception {
        AppHost.signIn(server, "13800000001");
        State.User user = server.state().user("13800000001");
        synchronized (user) {
            // Coupon 9003 is of type 1, with status 1 and nominal value 5000. Map.of gives an
            // immutable map, so it is copied into a LinkedHashMap that can be changed later.
            user.coupons.add(new LinkedHashMap<>(Map.of("id", 9003, "type", 1, "status", 1, "nominalValue", 5000)));
        }
        // A link with an experience-money coupon (type 1, coupon 9003).
        Activity withCoupon = route("duoying://jp/product/detail/v1_1_105_1051_1_9003");
        assertTrue(withCoupon instanceof DBProductActivity);
        await("the coupon buy", () -> shows(withCoupon, "体验金券购买"));

        // Once the user has an order, the newcomer product 1001 shows 新手专享 and its buy button is
        // disabled.
        synchronized (user) {
            user.orders.add(new LinkedHashMap<>(Map.of("productId", 1002)));
        }
        Activity newcomers = route("duoying://jp/product/detail/v1_1_101_1001");
        TextView buy = newcomers.findViewById(R.id.id_tv_buy);
        await("the newcomer product", () -> "新手专享".contentEquals(buy.getText()));
        assertTrue(!newcomers.findViewById(R.id.id_rl_buy).isEnabled());
    }

    @Test
    public void smartProductsShowTheirCycleAndSubsidy() throws Exception {
        synchronized (server.state()) {
            Map<String, Object> p = server.state().product(8001);
            // 0.065 before the subsidy and 0.004 of subsidy are shown as percentages with two
            // decimals: 6.50 and 0.40.
            p.put("beforeSubsidyAnnualYield", 0.065);
            p.put("subsidyAnnualYield", 0.004);
            p.put("subsidyDesc", "限时加息0.4%");
        }
        Activity subsidised = route("duoying://jp/product/detail/v1_8_801_8001");
        await("the subsidy", () -> shows(subsidised, "0.40"));
        assertTrue(AppHost.shownTexts(subsidised).containsAll(Arrays.asList("6.50", "限时加息0.4%", "锁定期", "90天")));

        // A cycle product shows its cycle and expected annual yield instead of a lock period.
        Activity cycle = route("duoying://jp/product/detail/v1_2_202_2002");
        await("the cycle product", () -> shows(cycle, "6.50"));
        assertTrue(AppHost.shownTexts(cycle).containsAll(Arrays.asList("周期", "30天", "期望年化")));
    }

    @Test
    public void documentsAndHighEndActionsNeedASignIn() throws Exception {
        Activity docs = route("duoying://jp/doc/dq_1001");
        await("the documents", () -> shows(docs, "借款项目信息.pdf"));
        // Until the user signs in, tapping a document leads to the login screen.
        assertTrue(shows(docs, "该产品的底层资产文件将在募集结束后上传"));
        AppHost.click(docs, "借款项目信息.pdf");
        assertTrue(AppHost.follow(docs) instanceof LoginActivity);

        Activity detail = route("duoying://jp/product/detail/v1_3_301_3102");
        assertTrue(detail instanceof GDDetailActivity);
        // The declaration is shown and accepted even while the user is signed out.
        await("the declaration", () -> AppHost.popupTexts().contains("会员资格认证申明"));
        AppHost.clickInPopup("本人承诺遵守上述规定");
        await("the product", () -> shows(detail, "中融资管-城投优选1号"));
        // Signed out, 收藏 leads to login, and the files screen itself forwards to login.
        AppHost.click(detail, "收藏");
        assertTrue(AppHost.follow(detail) instanceof LoginActivity);
        AppHost.click(detail, "文件");
        Activity files = AppHost.follow(detail);
        assertTrue(files instanceof GDDocListActivity);
        assertTrue(AppHost.follow(files) instanceof LoginActivity);
    }

    @Test
    public void leavingTheDeclarationUnacceptedClosesTheHighEndProduct() throws Exception {
        Activity detail = route("duoying://jp/product/detail/v1_3_301_3101");
        await("the declaration", () -> AppHost.popupTexts().contains("会员资格认证申明"));
        // The back key closes the declaration.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        await("the closed product", detail::isFinishing);
    }

    @Test
    public void theAppointmentFormChecksItsInput() throws Exception {
        // With gd_agree stored as true, no declaration popup covers the form.
        PrefsUtils.putBoolean(RuntimeEnvironment.getApplication(), "gd_agree", true);
        Activity detail = route("duoying://jp/product/detail/v1_3_301_3101");
        await("the product", () -> shows(detail, "华鼎信托-稳盈28号"));
        AppHost.click(detail, "立即预约");
        Activity agree = AppHost.follow(detail);
        View ok = agree.findViewById(R.id.id_rl_ok);
        // The submit button stays disabled until all three fields are filled.
        assertTrue(!ok.isEnabled());
        ((EditText) agree.findViewById(R.id.id_et_name)).setText("李四");
        ((EditText) agree.findViewById(R.id.id_et_mobile)).setText("1380000");
        ((EditText) agree.findViewById(R.id.id_et_amount)).setText("300");
        assertTrue(ok.isEnabled());
        AppHost.click(agree, "提交预约");
        // A seven-digit mobile number is rejected.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) agree.findViewById(R.id.id_et_mobile)).setText("13900000009");
        ((EditText) agree.findViewById(R.id.id_et_amount)).setText("3.");
        pause();
        AppHost.click(agree, "提交预约");
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());

        // 50万 is below the 100万 minimum.
        ((EditText) agree.findViewById(R.id.id_et_amount)).setText("50");
        pause();
        AppHost.click(agree, "提交预约");
        assertEquals("预约金额不得低于起购金额", ShadowToast.getTextOfLatestToast());
        assertTrue(!agree.isFinishing());

        // 清除 empties the fields and disables the submit button again.
        AppHost.click(agree, "清除");
        assertEquals("", ((EditText) agree.findViewById(R.id.id_et_name)).getText().toString());
        assertTrue(!ok.isEnabled());
    }

    // ---------------------------------------------------------------- helpers

    /** Like AppHost.waitUntil, but lets the main looper's clock run on, so delayed posts fire. */
    private static void await(String what, BooleanSupplier condition) {
        AppHost.waitUntil(what, () -> {
            // Each poll advances the looper 50 ms before it checks, so n polls also move the app's
            // clock on by n × 50 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** A user's pause between two taps (the app drops a tap that follows another within 0.5 s). */
    private static void pause() {
        // 600 ms is more than the 0.5 s in which a second tap is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * The home screen, once the catalogues are saved (the splash screen fetches them before it
     * opens home).
     */
    private static HomeActivity openHome() {
        HomeActivity home = AppHost.launch(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Waits until PrefsUtils.getCondition gives a non-null value, that is until the catalogues
        // are saved.
        AppHost.waitUntil("the catalogues", () -> PrefsUtils.getCondition(home) != null);
        return home;
    }

    /** Opens the product from its row on the products tab, as a user does. */
    private Activity openFromList(String mainTab, String row) throws Exception {
        HomeActivity home = openHome();
        AppHost.click(home, "产品");
        await("the catalogues", () -> shows(home, mainTab));
        AppHost.click(home, mainTab);
        // Scrolls the lists on until the row is shown.
        await("the row " + row, () -> shows(home, row) || scrollListsDown(home.getWindow().getDecorView()));
        AppHost.click(home, row);
        return AppHost.follow(home);
    }

    /** Opens a screen through one of the app's own links, as a page or a message does. */
    private Activity route(String url) throws Exception {
        HomeActivity home = openHome();
        // The link is routed from a fresh home screen, and the screen it starts is returned.
        UrlRouter.routeUrl(home, url);
        return AppHost.follow(home);
    }

    /** More high-end products like 3102 ("城投优选1号"), so that lists run to a second page. */
    private void addHighEndCopies(int count) {
        synchronized (server.state()) {
            Map<String, Object> model = server.state().product(3102);
            for (int i = 1; i <= count; i++) {
                // A shallow copy: nested maps and lists stay shared with 3102. With count 3, the
                // ids are 3201 to 3203 and the titles 城投优选101号 to 城投优选103号.
                Map<String, Object> copy = new LinkedHashMap<>(model);
                copy.put("id", 3200 + i);
                copy.put("shortTitle", "城投优选" + (100 + i) + "号");
                server.state().products.add(copy);
            }
        }
    }

    private static boolean shows(Activity a, String text) {
        return AppHost.viewWithText(a, text) != null;
    }

    /** The next screen the activity started, or the next view intent (an opened file). */
    private static Intent nextIntent(Activity a) {
        Intent next;
        // Skips started intents that have neither a component nor an action; returns null once the
        // queue is empty.
        do {
            next = shadowOf(a).getNextStartedActivity();
        } while (next != null && next.getComponent() == null && next.getAction() == null);
        return next;
    }

    /** Whether the activity handed a file to a viewer. */
    private static boolean opens(Activity a) {
        Intent view = nextIntent(a);
        return view != null && Intent.ACTION_VIEW.equals(view.getAction());
    }

    /** What a page the app opens in its browser says, fetched from the server. */
    private static String page(Intent browser) throws Exception {
        // Reads the browser's url through a real HTTP connection to the stub server and decodes
        // the body as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(browser.getStringExtra("url")).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String clipboard(Activity a) {
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // An empty clipboard gives an empty string instead of null; otherwise the first item's
        // text is returned.
        return clipboard.getPrimaryClip() == null ? "" : clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * The host's clock stands still while the main looper idles, so a pull-to-refresh header
     * animating over time would never settle: let it jump.
     */
    private static void noPullAnimation(View v) {
        // Zeroes the close durations of every PtrFrameLayout found in the tree.
        if (v instanceof PtrFrameLayout) {
            ((PtrFrameLayout) v).setDurationToClose(0);
            ((PtrFrameLayout) v).setDurationToCloseHeader(0);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                noPullAnimation(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static boolean scrollListsDown(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() > 0) {
            ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                scrollListsDown(((ViewGroup) v).getChildAt(i));
            }
        }
        return false;
    }

    /** The shown view with that id, or null. */
    private static View shownWithId(View v, int id) {
        // Only views that are VISIBLE, along with their visible ancestors, count; the search is
        // depth first.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownWithId(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first list (breadth first) whose adapter is of that type. */
    private static RecyclerView shownList(Activity a, Class<?> adapterType) {
        List<View> views = new ArrayList<>();
        views.add(a.getWindow().getDecorView());
        // views serves as a growing queue, so the tree is searched level by level. Visibility is
        // not checked, and no match throws AssertionError.
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v instanceof RecyclerView && adapterType.isInstance(((RecyclerView) v).getAdapter())) {
                return (RecyclerView) v;
            }
            if (v instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) {
                    views.add(((ViewGroup) v).getChildAt(c));
                }
            }
        }
        throw new AssertionError("no list of " + adapterType.getSimpleName());
    }

    /** The texts of a view and everything in it, laid out or not. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Hidden views are included, unlike shows and shownWithId.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
