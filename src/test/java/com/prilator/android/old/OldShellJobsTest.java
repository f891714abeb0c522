/*
 * Drives the home, the products tab, a product's detail with its sub-screens, the document list
 * and the account and more tabs through Robolectric against a fresh StubServer. The tests read and
 * change its seeded products through server.state(). Each test opens a screen, waits with
 * AppHost.waitUntil for its network answer, walks the view tree with find and tap, scrolls and
 * pulls lists with raw touch events and follows started intents to the next screen. setUp points
 * the app's addresses at the server and lets screens host child screens, which the products tab's
 * pages are. Changes put into the server's state show up in the next answer the app asks for.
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
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prilator.AppHost;
import com.prilator.android.DetailActivity;
import com.prilator.android.DetailCalculateActivity;
import com.prilator.android.DetailInfoActivity;
import com.prilator.android.DetailProductActivity;
import com.prilator.android.DetailTraitActivity;
import com.prilator.android.DocListActivity;
import com.prilator.android.MainActivity;
import com.prilator.android.MainDialogActivity;
import com.prilator.android.ProductListActivity;
import com.prilator.android.R;
import com.prilator.android.SearchActivity;
import com.prilator.android.SearchActivityCopy;
import com.prilator.android.Tab3Activity;
import com.prilator.android.Tab4Activity;
import com.prilator.android.search.Search1Activity;
import com.prilator.android.search.Search2Activity;
import com.prilator.android.search.Search3Activity;
import com.prilator.custom.XListView;
import com.prilator.model_new.DialogModel;
import com.prilator.model_new.Product;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.State;
import server.StubServer;

/**
 * The earlier version's home, product lists, product details with their pages, and its tabs'
 * update check, on the stand-in server's old addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class OldShellJobsTest {

    /**
     * The seeded number used where a session is needed: the account figures and the signed-in
     * document list.
     */
    private static final String USER = "13800000001";

    /**
     * Reassigned in aFailedLoadMoreIsAskedForAgain when the server is started again, so tearDown
     * stops whichever one is running.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppHost.rebaseOldAddresses(server);
        // The products tab's pages are child screens inside its ViewPager; listOf tells their
        // lists apart by the class of their context.
        AppHost.allowScreensInScreens();
    }

    @After
    public void tearDown() {
        AppHost.closeScreens();
        server.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return AppHost.launch(type, intent.setClass(app(), type));
    }

    private Map<String, Object> product(int id) {
        // Tests put into the returned map and rely on the next answer reflecting it, so a change
        // here alters what the app loads next.
        return server.state().product(id);
    }

    private static String inMillis(long millis) {
        // Formats now plus an offset as yyyy-MM-dd HH:mm:ss in the default time zone;
        // inMillis(3600_000) is one hour ahead.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + millis));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown view under root whose text is the given one, or null. */
    private static View find(View root, String text) {
        // A hidden view hides its whole subtree, so a text in a GONE row or a hidden footer yields
        // null, which the assertNull on the footer text relies on.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the string with the view's CharSequence, so styled text matches
        // on its characters alone.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Depth-first in child order, so when a text appears twice the earlier one in the tree is
        // returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        // A TextView inside a row is often not clickable itself; climbing to the first clickable
        // ancestor clicks the row or button holding it, or the root if none is clickable.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // The idle runs what the click posts before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The product names a list shows. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Items that are not a Product, such as header or footer items, are skipped, so the
            // list holds product titles only.
            if (item instanceof Product) {
                names.add(((Product) item).getTitle());
            }
        }
        return names;
    }

    /** The document names a document list shows. */
    private static List<String> documents(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // DYFile comes from com.prilator.model rather than model_new, so it is named in full.
            if (item instanceof com.prilator.model.DYFile) {
                names.add(((com.prilator.model.DYFile) item).getName());
            }
        }
        return names;
    }

    private static int rows(ListView list) {
        // Counts products only, leaving out header and footer items.
        return names(list).size();
    }

    /** The product list of one page of the products tab (the child screen of that class). */
    private static XListView listOf(Activity tab, Class<? extends Activity> page) {
        ViewPager pager = tab.findViewById(R.id.vPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            XListView list = pager.getChildAt(i).findViewById(R.id.product_list);
            // The pager holds one child per page it has created; a page is matched when its list's
            // context is an instance of the wanted class, so a page not yet created is never
            // found.
            if (list != null && page.isInstance(list.getContext())) {
                return list;
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** Scrolls the list to its end, where its footer ("查看更多") shows. */
    private static void scrollToEnd(ListView list) {
        // Scrolls half a height at a time until the last item, the footer, is in view, with at
        // most 50 steps so a list that cannot scroll further still ends.
        for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight() / 2);
        }
    }

    /** A pull of the list, scrolled back to its top, down past its header, let go. */
    private static void pullDown(ListView list) {
        // Scrolls up until item 0 is first with its top at 0, again in at most 50 half-height
        // steps, so the pull starts from the top.
        for (int i = 0; i < 50 && (list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < 0); i++) {
            list.scrollListBy(-list.getHeight() / 2);
        }
        // Well past the header (60 dp, pulled at a ratio under 2) of the list.
        float far = 400 * list.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Moves 10 pixels per event from y=100 down to the full distance; at density 1 that is 40
        // moves over 400 pixels, at density 2 it is 80 moves.
        for (int i = 1; i <= far / 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 100 + 10 * i, 0));
        }
        // The up comes 5 s after the down, at the full distance, which releases the pull.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, 100, 100 + far, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds regular products (copies of 1002) so that the regular list has more than one page. */
    private void addRegularProducts(int count) {
        synchronized (server.state()) {
            // Copies get ids from 9100 upward and names numbered from 1; eight give ids 9100 to
            // 9107, which with the seeded regular products makes 15 rows: 12 on the first page and
            // 3 on the next.
            for (int i = 0; i < count; i++) {
                // A LinkedHashMap copy keeps 1002's fields in order, and replacing id and name on
                // it leaves 1002 itself unchanged.
                Map<String, Object> copy = new LinkedHashMap<>(product(1002));
                copy.put("id", 9100 + i);
                copy.put("productName", "车贷宝-加开第" + (i + 1) + "期");
                server.state().products.add(copy);
            }
        }
    }

    private DetailActivity openDetail(int productId) {
        Product product = new Product();
        product.setId(productId);
        // Only the id is set on the Product passed in; the detail loads the rest from the server,
        // so the helper waits until the name shows.
        DetailActivity detail = open(DetailActivity.class, new Intent().putExtra("product", product));
        AppHost.waitUntil("the product", () -> text(detail, R.id.name_tv).length() > 0);
        return detail;
    }

    /** Taps the featured product's tag on the home (its yield is drawn after the tap). */
    private static void pick(RadioGroup tags, int index) {
        // The click selects the tag, and the idle lets the home redraw the featured product before
        // its texts are read.
        tags.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the tags on the home until the featured product with that name shows. */
    private static void pick(MainActivity home, String name) {
        RadioGroup tags = home.findViewById(R.id.tag_rg);
        // Tries tags in order and stops at the first whose shown name contains the given text,
        // failing if none does.
        for (int i = 0; i < tags.getChildCount(); i++) {
            pick(tags, i);
            if (text(home, R.id.name_tv).contains(name)) {
                return;
            }
        }
        throw new AssertionError("no featured product " + name);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void theOldHomeShowsTheBannerTheFeaturedProductsAndOpensTheChosenOne() throws Exception {
        MainActivity home = open(MainActivity.class, new Intent());
        RadioGroup tags = home.findViewById(R.id.tag_rg);
        // Tags are built from the server's answer, so the test waits for them before counting.
        AppHost.waitUntil("the featured products", () -> tags.getChildCount() > 0);

        // The banner pager holds three pages, and the notices' texts are among the shown texts.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.myvp)).getAdapter().getCount());
        List<String> shown = AppHost.shownTexts(home);
        assertTrue(shown.contains("关于春节期间回款安排的公告"));
        assertTrue(shown.contains("新用户首次出借可使用新手现金券"));
        // The regular products on sale or coming (1004 is sold out), those on sale first.
        assertEquals(6, tags.getChildCount());
        // The first tag is selected once loaded and shows its product's yield, term and buy label;
        // tag 1 then shows the 90-day product with its minimum amount.
        assertEquals("8.0%", text(home, R.id.yield_tv));
        assertEquals("期限30天", text(home, R.id.main_show_tv1));
        assertEquals("立即购买", text(home, R.id.buy_tv));

        pick(tags, 1);
        assertEquals("6.8%", text(home, R.id.yield_tv));
        assertEquals("期限90天", text(home, R.id.main_show_tv1));
        assertEquals("1000元起购", text(home, R.id.main_show_tv2));

        AppHost.click(home, "立即购买");
        // follow launches the screen the home started, here the detail of the chosen product,
        // which loads its name from the server.
        Activity detail = AppHost.follow(home);
        assertTrue(detail instanceof DetailActivity);
        AppHost.waitUntil("the product", () -> text(detail, R.id.name_tv).contains("车贷宝-稳健月盈第128期"));
    }

    @Test
    public void theHomeCountsDownTheProductOnShowToItsEndOrSaleAndRefreshesMeanwhile() throws Exception {
        // 128 counts down to the end of its sale; 129 (as seeded) to its sale, minutes away.
        Map<String, Object> onSale = product(1002);
        // Without surplusMoney and with buyExpiredTime an hour ahead, 1002 has no amount to show
        // and counts down to the end of its sale instead.
        onSale.remove("surplusMoney");
        onSale.put("buyExpiredTime", inMillis(3600_000));

        MainActivity home = open(MainActivity.class, new Intent());
        RadioGroup tags = home.findViewById(R.id.tag_rg);
        AppHost.waitUntil("the featured products", () -> tags.getChildCount() == 6);

        // The first product shows what is left to buy, which the countdown leaves alone.
        String amount = text(home, R.id.remaining_tv);
        assertTrue(amount, amount.startsWith("可购金额:"));
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(amount, text(home, R.id.remaining_tv));

        pick(home, "稳健月盈第128期");
        assertEquals("立即购买", text(home, R.id.buy_tv));
        assertEquals("剩余时间:", text(home, R.id.remaining_des_tv));
        String left = text(home, R.id.remaining_tv);
        // Read right after the pick, the time left is an hour minus the seconds elapsed:
        // 0天00时59分5x秒, or 0天01时00分00秒 if no second has passed yet.
        assertTrue(left, left.matches("0天(00时59分5\\d|01时00分00)秒"));
        AppHost.waitUntil("the countdown to tick", () -> !text(home, R.id.remaining_tv).equals(left));

        pick(home, "稳健月盈第129期");
        assertEquals("即将开抢", text(home, R.id.buy_tv));
        assertEquals("距开抢时间:", text(home, R.id.remaining_des_tv));
        String toSale = text(home, R.id.remaining_tv);
        // 129 is seeded to open its sale two to three minutes ahead, so the remaining time reads
        // 02 or 03 minutes.
        assertTrue(toSale, toSale.matches("0天00时0[23]分\\d\\d秒"));
        AppHost.waitUntil("the countdown to the sale to tick", () -> !text(home, R.id.remaining_tv).equals(toSale));

        // The page reloads every 30 seconds while it counts down.
        for (String yield : new String[] {"7.5", "7.0"}) {
            // movePointLeft(2) turns 7.5 into 0.075, the fraction form the yield is kept in, which
            // the home shows back as 7.5%.
            product(1005).put("expAnnualYield", new java.math.BigDecimal(yield).movePointLeft(2));
            // Advancing the looper 30 s fires the home's reload; 1005 is the product on show after
            // the last pick, so its new yield appears only after a reload, and the countdown label
            // is still there afterwards.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
            AppHost.waitUntil("the reloaded page", () -> (yield + "%").equals(text(home, R.id.yield_tv)));
        }
        assertEquals("距开抢时间:", text(home, R.id.remaining_des_tv));
    }

    @Test
    public void theProductListsShowEachCategoryRefreshAndLoadMore() throws Exception {
        // Eight copies make 15 regular products: the first page shows 12 and the footer loads the
        // remaining 3.
        addRegularProducts(8);
        SearchActivity tab = open(SearchActivity.class, new Intent());
        XListView regular = listOf(tab, Search1Activity.class);
        AppHost.waitUntil("the regular products", () -> rows(regular) == 12);
        assertEquals("新手专享30天", names(regular).get(0));

        scrollToEnd(regular);
        // After the last page the footer is hidden, which find's visibility check lets assertNull
        // see.
        tap(regular, "查看更多");
        AppHost.waitUntil("the next page", () -> rows(regular) == 15);
        assertTrue(names(regular).contains("车贷宝-加开第8期"));
        assertNull(find(regular, "查看更多"));

        // Renaming 1001 on the server and pulling down shows that the pull reloads the first page
        // only, back to 12 rows with the new name first.
        product(1001).put("productName", "新手专享30天（第二期）");
        pullDown(regular);
        AppHost.waitUntil("the refreshed first page", () -> rows(regular) == 12
                && names(regular).get(0).equals("新手专享30天（第二期）"));

        // Tapping the second page's title moves the pager to page 1, whose list holds other
        // products than the regular one.
        AppHost.click(tab, "智能理财");
        assertEquals(1, ((ViewPager) tab.findViewById(R.id.vPager)).getCurrentItem());
        XListView smart = listOf(tab, Search2Activity.class);
        AppHost.waitUntil("the smart products", () -> rows(smart) > 0);
        assertTrue(names(smart).contains("月享智投"));
        assertFalse(names(smart).contains("新手专享30天（第二期）"));
    }

    @Test
    public void aProductsDetailShowsItsFiguresAndOpensItsInformationFeaturesAndPage() throws Exception {
        SearchActivity tab = open(SearchActivity.class, new Intent());
        XListView regular = listOf(tab, Search1Activity.class);
        AppHost.waitUntil("the regular products", () -> rows(regular) > 0);
        tap(regular, "新手专享30天");
        Activity opened = AppHost.follow(tab);
        assertTrue(opened instanceof DetailActivity);
        DetailActivity detail = (DetailActivity) opened;
        // The row's product shows at once; the mark of the raised yield only with the detail's answer.
        AppHost.waitUntil("the product", () -> text(detail, R.id.name_tv).contains("新手专享30天")
                && detail.findViewById(R.id.info_img).getVisibility() == View.VISIBLE);

        // tv_num2 shows the yield with two decimals; the info screen below splits this 8.00 into
        // 7.00% and 1.00%.
        assertEquals("8.00", text(detail, R.id.tv_num2));
        assertTrue(text(detail, R.id.des_tv1).contains("30天"));
        assertEquals("R2 中低风险", text(detail, R.id.des_tv2));
        assertEquals("借款人均经过严格审核", text(detail, R.id.item1_tv2));

        // The raised yield: how it is made up.
        detail.findViewById(R.id.info_img).performClick();
        Activity info = AppHost.follow(detail);
        assertTrue(info instanceof DetailInfoActivity);
        assertEquals("7.00%", text(info, R.id.tv1));
        assertEquals("1.00%", text(info, R.id.tv2));

        AppHost.click(detail, "项目介绍");
        Activity page = AppHost.follow(detail);
        assertTrue(page instanceof DetailProductActivity);
        assertEquals("项目介绍", text(page, R.id.title_tv));
        // The summary is loaded as data rather than as a URL, so it is compared with the last
        // loadDataWithBaseURL call.
        assertEquals(product(1001).get("summary"),
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);

        AppHost.click(detail, "产品特色");
        Activity features = AppHost.follow(detail);
        assertTrue(features instanceof DetailTraitActivity);
        assertEquals(product(1001).get("characteristic"),
                shadowOf((WebView) features.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void theEarningsCalculatorWorksOutAProductsEarningsOverItsTerm() throws Exception {
        DetailActivity detail = openDetail(1001);
        AppHost.click(detail, "收益计算器");
        Activity calculator = AppHost.follow(detail);
        assertTrue(calculator instanceof DetailCalculateActivity);
        assertEquals("8.00", text(calculator, R.id.tv1_2));

        AppHost.enter(calculator, "请输入投资金额", "10000");
        // 10000 × 0.08 × 30 / 365 = 65.753…, shown to two places as 65.75.
        AppHost.click(calculator, "计算");
        // 10000 at 8% for 30 days.
        assertEquals("65.75", text(calculator, R.id.tv1));
    }

    @Test
    public void aProductsDocumentsAreListedFromItsDetail() throws Exception {
        // Not signed in, so 1002's list holds only the document open to everyone and the tip says
        // there is no more.
        DetailActivity detail = openDetail(1002);
        AppHost.click(detail, "相关文档");
        Activity docs = AppHost.follow(detail);
        assertTrue(docs instanceof DocListActivity);
        ListView list = docs.findViewById(R.id.doc_list);
        AppHost.waitUntil("the documents", () -> documents(list).size() > 0);
        // Signed out: only the documents for everyone.
        assertEquals(java.util.Arrays.asList("出借协议范本.pdf"), documents(list));
        assertEquals("没有更多了", text(docs, R.id.id_tv_tip));
    }

    @Test
    public void theMoreTabChecksForAnUpdateAndDownloadsIt() throws Exception {
        Tab4Activity more = open(Tab4Activity.class, new Intent());
        AppHost.click(more, "检查更新");
        AppHost.waitUntil("the answer", () -> "当前已是最新版本".equals(toast()));

        @SuppressWarnings("unchecked")
        Map<String, Object> version = (Map<String, Object>) server.state().config.get("version");
        // Raising v_code to 2 makes the next check find a newer version; the dialog's title
        // carries v_name and its message the content.
        version.put("v_code", 2);
        version.put("v_name", "2.0.0");
        version.put("content", "修复了一些问题");
        AppHost.click(more, "检查更新");
        AppHost.waitUntil("the new version", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 v2.0.0", shadowOf(dialog).getTitle().toString());
        assertEquals("修复了一些问题", shadowOf(dialog).getMessage().toString());
        // OK starts the download, and the installer intent arrives later, so the wait below keeps
        // popping started intents until one that is not a permission request turns up.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent[] install = new Intent[1];
        AppHost.waitUntil("the installer", () -> {
            // Screens ask for the phone state on each resume; the system's request is passed over.
            while ((install[0] = shadowOf(more).getNextStartedActivity()) != null
                    && android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(install[0].getAction())) {
            }
            // The wait stops once a started intent other than a permission request was popped.
            return install[0] != null;
        });
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The downloaded file at the install intent's data path must exist and be non-empty.
        assertTrue(new File(install[0].getData().getPath()).length() > 0);
    }

    @Test
    public void theAccountTabShowsTheSignedInUsersFigures() throws Exception {
        AppHost.signIn(server, USER);
        Tab3Activity account = open(Tab3Activity.class, new Intent());
        // The figures fill in after the server answers; the balance is shown rounded half-up to
        // two places, so 1234.5 reads as 可用余额 1234.50, and the coins as a plain string.
        AppHost.waitUntil("the figures", () -> text(account, R.id.yue_price_tv).startsWith("可用余额 "));
        State.User user = server.state().user(USER);
        assertEquals("可用余额 " + user.balance.setScale(2, java.math.RoundingMode.HALF_UP),
                text(account, R.id.yue_price_tv));
        assertEquals(user.coins.toPlainString(), text(account, R.id.duoyingbi_tv));
        assertTrue(AppHost.shownTexts(account).containsAll(java.util.Arrays.asList("资产总额(元)", "定期理财", "多盈币")));
    }

    @Test
    public void theOtherEarlierScreensOpenByIntent() throws Exception {
        // The copy of the products tab has a third page: the high-end products.
        SearchActivityCopy copy = open(SearchActivityCopy.class, new Intent());
        ((ViewPager) copy.findViewById(R.id.vPager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        XListView highEnd = listOf(copy, Search3Activity.class);
        AppHost.waitUntil("the high-end products", () -> rows(highEnd) > 0);
        assertTrue(names(highEnd).contains("前海新兴产业股权投资基金"));

        // The popup page shows its title and page and closes.
        DialogModel model = new DialogModel();
        model.setTitle("新手礼包");
        // The popup shows the model's title and loads its linkUrl as is.
        model.setLinkUrl(server.baseUrl() + "/page/newbie");
        MainDialogActivity popup = open(MainDialogActivity.class, new Intent().putExtra("data", model));
        assertEquals("新手礼包", text(popup, R.id.title_tv));
        assertEquals(server.baseUrl() + "/page/newbie", shadowOf((WebView) popup.findViewById(R.id.webshow)).getLastLoadedUrl());
        AppHost.click(popup, "关闭");
        assertTrue(popup.isFinishing());

        // A link tapped in the popup page opens in the app's web page.
        MainDialogActivity linked = open(MainDialogActivity.class, new Intent().putExtra("data", model));
        WebView web = linked.findViewById(R.id.webshow);
        // Calls the popup's WebViewClient directly as if a link were tapped: the popup finishes
        // and starts a screen with the link as its url extra.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "/page/safe");
        assertTrue(linked.isFinishing());
        assertEquals(server.baseUrl() + "/page/safe", AppHost.follow(linked).getIntent().getStringExtra("url"));

        // The earlier product list screen was left without views; it still opens.
        assertFalse(open(ProductListActivity.class, new Intent()).isFinishing());
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void theHomesTipAndNoticesStayClosedAndAFailedLoadIsSaid() throws Exception {
        MainActivity home = open(MainActivity.class, new Intent());
        RadioGroup tags = home.findViewById(R.id.tag_rg);
        AppHost.waitUntil("the featured products", () -> tags.getChildCount() > 0);

        // Closing the tip and the notice hides them; the tip's closing is kept across starts of
        // the home, as the second home shows.
        home.findViewById(R.id.close_img).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.tips_rl).getVisibility());
        home.findViewById(R.id.id_ll_info_x).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.id_relayout_info).getVisibility());

        // A closed tip stays closed on the next start of the home.
        MainActivity again = open(MainActivity.class, new Intent());
        RadioGroup againTags = again.findViewById(R.id.tag_rg);
        AppHost.waitUntil("the featured products", () -> againTags.getChildCount() > 0);
        assertEquals(View.GONE, again.findViewById(R.id.tips_rl).getVisibility());

        // With the server stopped, a new home's load fails: it toasts the failure and builds no
        // tags.
        server.stop();
        MainActivity offline = open(MainActivity.class, new Intent());
        AppHost.waitUntil("the failure", () -> "加载失败，请检查您的网络或稍后再试".equals(toast()));
        assertEquals(0, ((RadioGroup) offline.findViewById(R.id.tag_rg)).getChildCount());
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() throws Exception {
        addRegularProducts(8);
        SearchActivity tab = open(SearchActivity.class, new Intent());
        XListView regular = listOf(tab, Search1Activity.class);
        AppHost.waitUntil("the regular products", () -> rows(regular) == 12);

        // Stopping the server after the first page makes the footer's load fail while the 12 rows
        // stay.
        server.stop();
        scrollToEnd(regular);
        tap(regular, "查看更多");
        AppHost.waitUntil("the failure", () -> "加载失败，请检查您的网络或稍后再试".equals(toast()));
        assertEquals(12, rows(regular));

        // The port is everything after the last colon of baseUrl, so the new server answers where
        // the app already points; its state is new, so the extra products are added again.
        server = StubServer.start(Integer.parseInt(server.baseUrl().replaceAll(".*:", "")));
        addRegularProducts(8);
        scrollToEnd(regular);
        tap(regular, "查看更多");
        // The same footer, tapped again, now loads page two.
        AppHost.waitUntil("the second page", () -> rows(regular) == 15);
    }

    @Test
    public void aDetailNeedsAProductTheServerKnows() throws Exception {
        Product unknown = new Product();
        unknown.setId(4242);
        // An id the server does not know: the detail asks for it and toasts that the product does
        // not exist.
        open(DetailActivity.class, new Intent().putExtra("product", unknown));
        AppHost.waitUntil("the refusal", () -> "产品不存在".equals(toast()));

        // With no product extra at all the screen toasts at once and finishes.
        DetailActivity none = open(DetailActivity.class, new Intent());
        assertEquals("产品信息有误，请稍后再试", toast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void theCalculatorSaysWhatIsMissingAndCountsMonthsAsThirtyDays() throws Exception {
        // 1004 has a 12-month term, which the calculator counts as 12 × 30 = 360 days.
        DetailActivity detail = openDetail(1004);
        AppHost.click(detail, "收益计算器");
        Activity calculator = AppHost.follow(detail);

        AppHost.click(calculator, "计算");
        assertEquals("请输入投资金额", toast());
        // An empty amount and a malformed number each get their own toast.
        AppHost.enter(calculator, "请输入投资金额", "1.2.3");
        AppHost.click(calculator, "计算");
        assertEquals("请输入正确的投资金额", toast());

        // 12 months at 8%: 360 days.
        AppHost.enter(calculator, "请输入投资金额", "10000");
        // 10000 × 0.08 × 360 / 365 = 789.04.
        AppHost.click(calculator, "计算");
        assertEquals("789.04", text(calculator, R.id.tv1));
    }

    @Test
    public void signedInUsersSeeAllDocumentsAPageAtATime() throws Exception {
        AppHost.signIn(server, USER);
        List<Map<String, Object>> many = new ArrayList<>();
        for (int i = 1; i <= 25; i++) {
            Map<String, Object> doc = new LinkedHashMap<>();
            doc.put("name", "文档" + i + ".pdf");
            doc.put("url", "{base}/files/1003/doc" + i + ".pdf");
            many.add(doc);
        }
        // 25 documents: the first page shows 20 with the load-more tip, the next adds the last 5
        // and shows the no-more tip.
        product(1003).put("docs", many);
        Product product = new Product();
        product.setId(1003);
        DocListActivity docs = open(DocListActivity.class, new Intent().putExtra("product", product));
        ListView list = docs.findViewById(R.id.doc_list);
        AppHost.waitUntil("the first page", () -> documents(list).size() == 20);
        assertEquals("点击加载更多", text(docs, R.id.id_tv_tip));
        scrollToEnd(list);
        AppHost.click(docs, "点击加载更多");
        AppHost.waitUntil("the last page", () -> documents(list).size() == 25);
        assertEquals("文档25.pdf", documents(list).get(24));
        assertEquals("没有更多了", text(docs, R.id.id_tv_tip));

        // Signed in, the documents for signed-in users are listed too.
        Product car = new Product();
        car.setId(1002);
        DocListActivity carDocs = open(DocListActivity.class, new Intent().putExtra("product", car));
        ListView carList = carDocs.findViewById(R.id.doc_list);
        // Signed in, 1002's list also holds the document for signed-in users beside the public
        // one.
        AppHost.waitUntil("the documents", () -> documents(carList).contains("借款人征信报告.pdf"));
    }

    @Test
    public void aFailedUpdateCheckIsSaid() throws Exception {
        Tab4Activity more = open(Tab4Activity.class, new Intent());
        // Stopped after the tab opens, so only the update check itself fails.
        server.stop();
        AppHost.click(more, "检查更新");
        AppHost.waitUntil("the failure", () -> "检查更新失败，请稍后再试".equals(toast()));
    }
}
