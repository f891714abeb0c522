/*
 * Drives the coupon screens under Robolectric against a StubServer that each test starts fresh and
 * switches with AppHost.rebaseOldAddresses. Tests sign in and change server state through
 * coupon(id) before opening a screen. They then wait for the lists to fill, since the lists load
 * asynchronously, and read them through page, titles and productNames. Screens opened by a tap are
 * checked either with AppHost.follow or with started, which reads the recorded intents. The
 * payment-choice test needs no server data: it builds its coupons with couponOf and passes them in
 * the intent.
 */
package com.prilator.android.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.prilator.AppHost;
import com.prilator.adapter.CouponAdapter;
import com.prilator.adapter.CouponProductAdapter;
import com.prilator.android.CouponListActivity;
import com.prilator.android.CouponListPayTypeActivity;
import com.prilator.android.CouponListSub1Activity;
import com.prilator.android.CouponListSub2Activity;
import com.prilator.android.CouponProductActivity;
import com.prilator.android.DetailActivity;
import com.prilator.android.LoginActivity;
import com.prilator.android.R;
import com.prilator.android.WebBrowser;
import com.prilator.model_new.Coupon;
import com.prilator.model_new.PayTypeModel;
import com.prilator.model_new.Product;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StubServer;

/**
 * The earlier version's coupons: my coupons by state, the products a coupon fits, and choosing a
 * coupon when paying, on the stand-in server's old addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class OldCouponJobsTest {

    /**
     * Used both to sign in and to look the user up in the server state, so the two always refer to
     * the same account.
     */
    private static final String USER = "13800000001";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server must exist before its addresses can be rebased, and both steps run before
        // every test.
        server = AppHost.startServer();
        AppHost.rebaseOldAddresses(server);
        // page() finds each tab by the screen class that is its list's context, which relies on
        // the coupon list hosting whole screens inside its pager.
        AppHost.allowScreensInScreens();
    }

    @After
    public void tearDown() {
        // Screens close before the server stops, the reverse of the order in setUp.
        AppHost.closeScreens();
        server.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass sets the target on the caller's own intent, so extras the caller already put
        // stay on the intent handed to AppHost.launch.
        return AppHost.launch(type, intent.setClass(app(), type));
    }

    /** The coupon list of the page of that screen class in the coupon list's pager. */
    private static ListView page(Activity list, Class<? extends Activity> screen) {
        ViewPager pager = list.findViewById(R.id.vPager);
        // Only the pager's existing children are searched. A page the pager has not built yet is
        // not found, and the lookup fails with an AssertionError instead of returning null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView coupons = pager.getChildAt(i).findViewById(R.id.coupon_list);
            if (coupons != null && screen.isInstance(coupons.getContext())) {
                return coupons;
            }
        }
        throw new AssertionError("no page " + screen.getSimpleName());
    }

    /** The titles of the coupons the list shows (none while it shows the empty list). */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Rows that are not Coupon objects are skipped, so a list showing its empty
            // placeholder yields an empty list rather than a placeholder title.
            if (item instanceof Coupon) {
                titles.add(((Coupon) item).getTitle());
            }
        }
        return titles;
    }

    private static List<String> productNames(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Non-Product rows such as headers are skipped, so an empty result means no product
            // rows were loaded.
            if (item instanceof Product) {
                names.add(((Product) item).getTitle());
            }
        }
        return names;
    }

    /** The next screen the activity started, passing over the system's permission requests. */
    private static Intent started(Activity activity) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            // Intents with no component, such as the permission requests, are consumed and passed
            // over. The loop stops at the first intent naming a screen and leaves later ones
            // queued.
            if (intent.getComponent() != null) {
                return intent;
            }
        }
        throw new AssertionError("no screen started by " + activity.getClass().getSimpleName());
    }

    private Map<String, Object> coupon(int id) {
        for (Map<String, Object> c : server.state().user(USER).coupons) {
            // The id is compared through Number.intValue, so it matches however the state stored
            // the number. Tests put into the returned map to change what the server answers later.
            if (((Number) c.get("id")).intValue() == id) {
                return c;
            }
        }
        throw new AssertionError("no coupon " + id);
    }

    private static Coupon couponOf(int id, String title, boolean usable) {
        Coupon coupon = new Coupon();
        coupon.setId(id);
        coupon.setTitle(title);
        // Status is always 1 here, so the built coupons differ only in id, title and the usable
        // flag.
        coupon.setStatus(1);
        coupon.setIsUsableForPayType(usable);
        return coupon;
    }

    @Test
    public void myCouponsShowByStateInTheirTabs() throws Exception {
        AppHost.signIn(server, USER);
        // With coupon 9004 at status 2, the usable tab shows three coupons instead of the four
        // seen in aUsableCouponOpensTheProductsItFits, and the used tab shows that one.
        coupon(9004).put("status", 2);
        CouponListActivity list = open(CouponListActivity.class, new Intent());

        ListView usable = page(list, CouponListSub1Activity.class);
        // The list fills asynchronously, so titles is read only after the wait; reading earlier
        // would see the empty list.
        AppHost.waitUntil("the usable coupons", () -> titles(usable).size() == 3);
        assertEquals(List.of("新手现金券", "加息券", "体验金券"), titles(usable));

        AppHost.click(list, "已使用");
        // Tapping the tab's text moves the pager to index 1, its second page.
        assertEquals(1, ((ViewPager) list.findViewById(R.id.vPager)).getCurrentItem());
        ListView used = page(list, CouponListSub2Activity.class);
        AppHost.waitUntil("the used coupons", () -> titles(used).size() == 1);
        assertEquals("现金券", titles(used).get(0));

        AppHost.click(list, "使用说明");
        Activity rules = AppHost.follow(list);
        assertEquals(WebBrowser.class, rules.getClass());
        // The rules page address is built on the server's base URL, so WebBrowser receives the
        // rebased address.
        assertEquals(server.baseUrl() + "/coupon/explain", rules.getIntent().getStringExtra("url"));
    }

    @Test
    public void aUsableCouponOpensTheProductsItFits() throws Exception {
        AppHost.signIn(server, USER);
        CouponListActivity list = open(CouponListActivity.class, new Intent());
        ListView usable = page(list, CouponListSub1Activity.class);
        AppHost.waitUntil("the usable coupons", () -> titles(usable).size() == 4);

        // getView builds row 1, coupon 9001 as the extra checked below confirms, and performClick
        // fires the listener on the row view itself rather than the ListView's item click.
        usable.getAdapter().getView(1, null, usable).performClick();
        // The coupon page is a screen inside the pager, so the new screen is followed from the
        // row's context, not from the list screen.
        CouponProductActivity products = (CouponProductActivity) AppHost.follow((Activity) usable.getContext());
        assertEquals(9001, ((Coupon) products.getIntent().getSerializableExtra("coupon")).getId());
        ListView rows = products.findViewById(R.id.product_list);
        AppHost.waitUntil("the products the coupon fits", () -> !productNames(rows).isEmpty());
        assertTrue(productNames(rows).toString(), productNames(rows).contains("车贷宝-稳健月盈第128期"));

        // Product rows begin after the header views, so the first product sits at the header
        // count.
        int first = rows.getHeaderViewsCount();
        rows.getAdapter().getView(first, null, rows).performClick();
        DetailActivity detail = (DetailActivity) AppHost.follow(products);
        // The coupon chosen on the list is carried through the product page into the detail
        // screen's intent.
        assertEquals(9001, ((Coupon) detail.getIntent().getSerializableExtra("coupon")).getId());
        assertNotNull(detail.getIntent().getSerializableExtra("product"));
        // Its detail answer lands before the screens close, so it cannot reach the next test.
        AppHost.waitUntil("the product's detail", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCouponIsChosenForThePaymentFromItsUsableOnes() {
        PayTypeModel payType = new PayTypeModel();
        payType.setAvailableMoneyCouponList(new ArrayList<>(List.of(couponOf(9001, "新手现金券", true))));
        payType.setUnavailableMoneyCouponList(new ArrayList<>(List.of(couponOf(9004, "现金券", false))));
        // No sign-in or server data is involved; the PayTypeModel under "data" supplies both the
        // usable and the unusable list.
        CouponListPayTypeActivity choice = open(CouponListPayTypeActivity.class, new Intent().putExtra("data", payType));
        assertTrue(AppHost.shownTexts(choice).containsAll(List.of("可用", "不可用")));

        AppHost.click(choice, "现金券");
        // Tapping the unusable coupon leaves the screen open with no result.
        assertFalse(choice.isFinishing());

        AppHost.click(choice, "新手现金券");
        // Tapping the usable one finishes the screen with RESULT_OK and returns coupon 9001 under
        // "coupon".
        assertTrue(choice.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        assertEquals(9001, ((Coupon) shadowOf(choice).getResultIntent().getSerializableExtra("coupon")).getId());
    }

    @Test
    public void couponsNeedTheLoginAndOnlyTheUsableOnesOpenProducts() throws Exception {
        // Signed out, the usable coupons' page sends the user to the login instead.
        CouponListSub1Activity signedOut = open(CouponListSub1Activity.class, new Intent());
        // Nothing was signed in, so the page starts LoginActivity; started skips any permission
        // intents queued before it.
        assertEquals(LoginActivity.class.getName(), started(signedOut).getComponent().getClassName());

        // An expired or used coupon can't be tapped.
        AppHost.signIn(server, USER);
        // Moves coupon 9004 to the used page, which then holds exactly one coupon.
        coupon(9004).put("status", 2);
        CouponListSub2Activity used = open(CouponListSub2Activity.class, new Intent());
        ListView list = used.findViewById(R.id.coupon_list);
        AppHost.waitUntil("the used coupons", () -> titles(list).size() == 1);
        // The row at the header count is the first used coupon, and its view is not clickable.
        assertFalse(list.getAdapter().getView(list.getHeaderViewsCount(), null, list).isClickable());

        // A coupon the server doesn't know has no products.
        CouponProductActivity unknown = open(CouponProductActivity.class,
                new Intent().putExtra("coupon", couponOf(4242, "现金券", true)));
        // Coupon 4242 is absent from the server state, so the server refuses it with the toast,
        // and the product list stays empty.
        AppHost.waitUntil("the refusal", () -> "优惠券不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(productNames(unknown.findViewById(R.id.product_list)).isEmpty());
    }
}
