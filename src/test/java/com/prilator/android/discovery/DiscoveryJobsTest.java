/*
 * Checks the discovery tab and sharing an order with a comment and photos, against a stub server
 * with one user signed in before every test. The discovery test drives the web page's JavaScript
 * bridge directly, since Robolectric's web view loads nothing, and checks which address each tap,
 * pull or link loads. The share tests reach the comment screen through a page link caught by the
 * browser's WebViewClient. Photos arrive by answering the gallery or camera request with a real
 * JPEG file. The server state is then read back to see what was posted or refused.
 */
package com.prilator.android.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.google.gson.JsonParser;
import com.prilator.AppHost;
import com.prilator.android.HomeActivity;
import com.prilator.android.R;
import com.prilator.android.fragment.DiscoveryFragment;
import com.prilator.android.web.WebBrowser;
import com.prilator.common.ApiUrls;
import com.prilator.util.AppUtils;
import com.prilator.util.PrefsUtils;
import com.prilator.util.UrlRouter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import server.State;
import server.StubServer;

/**
 * The discovery tab, and sharing an order with a comment and photos (real picture decoding: the
 * photos are compressed and shown as the device would).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscoveryJobsTest {

    /**
     * Every test signs in this mobile number and reads its server-side user through the field
     * below.
     */
    private static final String MOBILE = "13800000001";

    private StubServer server;
    private Application app;
    private State.User user;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        app = RuntimeEnvironment.getApplication();
        AppHost.signIn(server, MOBILE);
        user = server.state().user(MOBILE);
    }

    @After
    public void tearDown() {
        AppHost.closeScreens();
        server.stop();
    }

    /** The home screen of a later start: the splash has fetched the app's set-up. */
    private HomeActivity home() {
        // Dropping the stored set-up and uploading the device number makes the app fetch it again,
        // as the splash screen does. The wait ends once it is stored again, and only then is home
        // launched.
        PrefsUtils.removePref(app, "condition");
        AppUtils.uploadEquipmentNo(app);
        AppHost.waitUntil("the app's set-up", () -> PrefsUtils.getCondition(app) != null);
        return AppHost.launch(HomeActivity.class, new Intent(app, HomeActivity.class));
    }

    /** What the page's script hands to the app's category bar (dyJsApi.initDiscoveryTopBar). */
    private String categoriesOfPage(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The categories are the text between "initDiscoveryTopBar('" and the next "');",
            // which the page passes as one string.
            int start = html.indexOf("initDiscoveryTopBar('") + "initDiscoveryTopBar('".length();
            return html.substring(start, html.indexOf("');", start));
        }
    }

    @Test
    public void discoveryShowsThePageWithItsCategoryBarAndRefreshes() throws Exception {
        HomeActivity home = home();
        AppHost.click(home, "发现");
        WebView web = home.findViewById(R.id.id_wv_content);
        ShadowWebView page = shadowOf(web);
        String find = server.baseUrl() + "/page/find";
        // The app's discovery address must point at the stub server for the rest of the test to
        // see its loads.
        assertEquals(ApiUrls.findIndexUrl, find);
        AppHost.waitUntil("the discovery page", () -> find.equals(page.getLastLoadedUrl()));
        // The page is loaded with extra headers carrying the app's version code and an isAndroid
        // flag.
        assertEquals(ApiUrls.versionCode, page.getLastAdditionalHttpHeaders().get("ver"));
        assertEquals("true", page.getLastAdditionalHttpHeaders().get("isAndroid"));

        DiscoveryFragment.JsBridge bridge = (DiscoveryFragment.JsBridge) page.getJavascriptInterface("dyJsApi");
        // The page's own script never runs under Robolectric, so the test feeds its categories to
        // the bridge as the page would.
        bridge.initDiscoveryTopBar(categoriesOfPage(find));
        AppHost.waitUntil("the category bar", () -> AppHost.viewWithText(home, "理财课堂") != null);
        assertTrue(AppHost.shownTexts(home).containsAll(Arrays.asList("精选", "理财课堂", "平台动态", "晒单")));

        AppHost.click(home, "理财课堂");
        // Tapping a category reloads the same page with that category's ?c= parameter; 理财课堂 is
        // expected to be category 2.
        assertEquals(find + "?c=2", page.getLastLoadedUrl());

        // Pulling down reloads the page, or the address the page gave for it.
        bridge.setPtrUrl(find + "?c=3");
        PtrFrameLayout pull = home.findViewById(R.id.id_pcfl_content);
        // Starting the refresh from code runs the same path a pull does, without faking touches.
        pull.autoRefresh(false);
        // The header slides down frame by frame: let the main thread's clock run through it.
        for (int i = 0; i < 1000 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The address set through setPtrUrl wins over the page's own address on refresh.
        assertEquals(find + "?c=3", page.getLastLoadedUrl());

        // A link to a category (jp/discovery/<id>) opens it on the tab.
        UrlRouter.routeUrl(home, "duoying://jp/discovery/4");
        AppHost.waitUntil("the linked category", () -> (find + "?c=4").equals(page.getLastLoadedUrl()));

        // The bridge answers the page the web view shows (Robolectric's loads start no page).
        page.getWebViewClient().onPageStarted(web, find + "?c=4", null);
        page.getWebViewClient().onPageFinished(web, find + "?c=4");
        // The bridge hands the page the signed-in user's access token as JSON.
        assertEquals(user.accessToken, JsonParser.parseString(bridge.getWebUserInfo()).getAsJsonObject()
                .get("accessToken").getAsString());
    }

    /** A paid order of the user, as buying one leaves it. */
    private void paidOrder(int orderId) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderId", orderId);
        // Both id keys and both status keys are set, so whichever key the server looks up finds
        // the order paid.
        order.put("id", orderId);
        order.put("productName", "车贷宝-稳健月盈第128期");
        order.put("status", 2);
        order.put("orderStatus", 2);
        user.orders.add(order);
    }

    /** Opens the comment screen from a page's link (jp/share/order/<order>/<award>). */
    private CommentShareActivity openCommentShare(int orderId) throws Exception {
        // A bare activity is enough to start the router, which opens the in-app browser on the
        // discovery page.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.routeUrl(caller, server.baseUrl() + "/page/find?c=4");
        WebBrowser page = (WebBrowser) AppHost.follow(caller);
        WebView view = page.findViewById(R.id.id_wv_content);
        // The page's link is handed to the browser's WebViewClient as if the page had navigated to
        // it. The award text is URL-encoded as the last path segment and is shown on the comment
        // screen.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "duoying://jp/share/order/" + orderId + "/"
                + URLEncoder.encode("晒单奖励10多盈币", "utf-8"));
        return (CommentShareActivity) AppHost.follow(page);
    }

    /** The next screen or app the activity started, passing over the system's permission requests. */
    private static ShadowActivity.IntentForResult nextForResult(Activity activity) {
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        while (next != null && next.intent.getAction() != null
                && next.intent.getAction().contains("REQUEST_PERMISSIONS")) {
            next = shadowOf(activity).getNextStartedActivityForResult();
        }
        return next;
    }

    private static void writePicture(File file) throws Exception {
        file.getParentFile().mkdirs();
        // A 64 × 64 RGB image written as a real JPEG, so the app's decoding and compression run on
        // real data.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    /** Taps the grid's add slot and brings a photo from the gallery (or the camera). */
    private void addPhoto(CommentShareActivity share, boolean camera) throws Exception {
        RecyclerView grid = share.binding.rvPhotos;
        AppHost.waitUntil("the grid", () -> grid.getChildCount() > 0);
        // The grid's last child is the add slot; tapping its icon opens the choice between camera
        // and gallery.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.id_iv_icon).performClick();
        AppHost.clickInPopup(camera ? "拍照" : "相册");
        ShadowActivity.IntentForResult request = nextForResult(share);
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent result = null;
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
            // The camera writes to the address the app gave in EXTRA_OUTPUT and returns no data,
            // so the result intent stays null.
            writePicture(new File(output.getPath()));
        } else {
            assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
            // The nanoTime suffix gives each picked photo its own file, so several gallery picks
            // do not overwrite each other.
            File picked = new File(app.getFilesDir(), "gallery-" + System.nanoTime() + ".jpg");
            writePicture(picked);
            result = new Intent().setData(Uri.fromFile(picked));
        }
        shadowOf(share).receiveResult(request.intent, Activity.RESULT_OK, result);
        // An always-true wait only lets queued work run, so the photo is added before the caller
        // goes on.
        AppHost.waitUntil("the photo", () -> true);
    }

    @Test
    public void anOrderIsSharedWithACommentAndPhotosPreviewedAndDeleted() throws Exception {
        paidOrder(880001);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        CommentShareActivity share = openCommentShare(880001);
        assertTrue(AppHost.shownTexts(share).containsAll(Arrays.asList("评论晒单", "发布", "晒单奖励10多盈币")));
        share.binding.etComment.setText("收益稳定，到期准时回款");
        // The counter shows the comment's 11 characters out of the 200 allowed.
        assertEquals("11/200", share.binding.tvCount.getText().toString());

        addPhoto(share, false);
        addPhoto(share, true);
        // The adapter's own list is kept, so the deletion made from the preview below can be seen
        // here.
        List<File> photos = ((com.prilator.adapter.list.CommentImageAdapter) share.binding.rvPhotos.getAdapter()).getPhotos();
        assertEquals(2, photos.size());

        share.binding.rvPhotos.getChildAt(0).findViewById(R.id.id_iv_icon).performClick();
        // The system hands the next screen a copy of the intent's photo list.
        Intent intent = shadowOf(share).getNextStartedActivity();
        // Entries without a component are skipped to reach the preview screen's intent.
        while (intent.getComponent() == null) {
            intent = shadowOf(share).getNextStartedActivity();
        }
        // Writing the intent to a parcel and reading it back gives the preview a copy, as the
        // system would, instead of the share screen's own objects.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PhotoViewActivity preview = AppHost.launch(PhotoViewActivity.class, Intent.CREATOR.createFromParcel(parcel));
        parcel.recycle();
        assertEquals("1/2", preview.binding.tvTitle.getText().toString());
        AppHost.click(preview, "删除");
        assertTrue(AppHost.popupTexts().contains("确认删除图片？"));
        AppHost.clickInPopup("确认");
        assertEquals("1/1", preview.binding.tvTitle.getText().toString());
        // Deleting in the preview still shrinks the share screen's list from 2 to 1, so the
        // deletion reaches it even though the preview got a copy.
        assertEquals(1, photos.size());

        AppHost.click(share, "发布");
        AppHost.waitUntil("the share posted", () -> !server.state().orderShares.isEmpty());
        Map<String, Object> posted = server.state().orderShares.get(0);
        assertEquals("收益稳定，到期准时回款", posted.get("content"));
        assertEquals(1, ((List<?>) posted.get("photos")).size());
        Activity shown = AppHost.follow(share);
        // After posting, the app opens the posted share's page and closes the comment screen.
        assertEquals(server.baseUrl() + "/discover/ordershare/1", shown.getIntent().getStringExtra("url"));
        assertTrue(share.isFinishing());
    }

    @Test
    public void aShareNeedsTextAndPhotosAtMostFiveAndAPaidOrderSharedOnce() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        CommentShareActivity share = openCommentShare(880002);
        // With an empty comment and no photos, the text is checked first.
        AppHost.click(share, "发布");
        assertEquals("请填写文字评论", ShadowToast.getTextOfLatestToast());
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 21; i++) {
            longText.append("一二三四五六七八九十");
        }
        // 21 × 10 = 210 characters; the field keeps the first 200 and warns.
        share.binding.etComment.setText(longText);
        assertEquals("不能超过200个字", ShadowToast.getTextOfLatestToast());
        assertEquals(200, share.binding.etComment.getText().length());
        AppHost.click(share, "发布");
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < 5; i++) {
            // Even steps use the camera and odd ones the gallery, so both paths add photos; three
            // come from the camera and two from the gallery.
            addPhoto(share, i % 2 == 0);
        }
        RecyclerView grid = share.binding.rvPhotos;
        // Five items and no add slot: the grid stops offering more once it holds five photos.
        assertEquals(5, grid.getAdapter().getItemCount());

        // The order is not the user's paid one: the server's message shows.
        share.binding.etComment.setText("不错");
        AppHost.click(share, "发布");
        // Order 880002 is not on the user's paid orders yet, so the server refuses the post and
        // the app shows its message.
        AppHost.waitUntil("the server's answer", () -> "该订单不存在或尚未支付".equals(ShadowToast.getTextOfLatestToast()));
        paidOrder(880002);
        AppHost.click(share, "发布");
        AppHost.waitUntil("the share posted", () -> server.state().orderShares.size() == 1);
        assertEquals(5, ((List<?>) server.state().orderShares.get(0).get("photos")).size());
        // The screen closes itself after the post; the system then destroys it.
        AppHost.waitUntil("the screen closed", share::isFinishing);
        // Destroying the finished screen by hand clears it before a second comment screen is
        // opened for the same order.
        org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(share);

        CommentShareActivity again = openCommentShare(880002);
        again.binding.etComment.setText("再晒一次");
        addPhoto(again, true);
        AppHost.click(again, "发布");
        // The server allows one share per order, so the second post of 880002 is refused.
        AppHost.waitUntil("the server's answer", () -> "该订单已晒单".equals(ShadowToast.getTextOfLatestToast()));
    }
}
