/*
 * Covers the account-and-security screen, the profile and the delivery addresses against a stub
 * server. Screens are opened through the app's router from a blank caller, then driven by taps,
 * popups and fed results, while the server's record for the signed-in user is read to confirm
 * saves and edited to set up cases. Camera, gallery, crop and permission steps are played by
 * writing image files where the app's intents point and returning results to the screen. Pickers
 * are turned by reflection and the address list is paused and resumed to make it show new data.
 */
package com.prilator.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.prilator.AppHost;
import com.prilator.android.R;
import com.prilator.android.passport.FindActivity;
import com.prilator.android.passport.SetPasswordActivity;
import com.prilator.android.web.WebBrowser;
import com.prilator.common.ApiUrls;
import com.prilator.util.UrlRouter;
import com.prilator.view.SwitchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import server.State;
import server.StubServer;

/** Account and security, the profile and the delivery addresses (settings/). */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private static final String MOBILE = "13800000001";

    private StubServer server;
    /**
     * The server's live record for the signed-in user; tests read it after saves and change it to
     * set up cases such as a missing password or a stale address.
     */
    private State.User user;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppHost.signIn(server, MOBILE);
        user = server.state().user(MOBILE);
    }

    @After
    public void tearDown() {
        AppHost.closeScreens();
        server.stop();
    }

    /** Opens the screen that the UrlRouter call starts, as the screen that calls it would. */
    private static Activity open(Consumer<Activity> router) throws Exception {
        // The blank activity is only the caller the router starts from; follow returns the screen
        // it started.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        router.accept(caller);
        return AppHost.follow(caller);
    }

    private static ShadowActivity.IntentForResult nextForResult(Activity activity) {
        // Permission requests show up here as started activities for a result, so they are skipped
        // to reach the next real screen; null means nothing else was started.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        while (next != null && next.intent.getAction() != null
                && next.intent.getAction().contains("REQUEST_PERMISSIONS")) {
            next = shadowOf(activity).getNextStartedActivityForResult();
        }
        return next;
    }

    private static void writePicture(Uri uri) throws Exception {
        // Takes the uri's path as a file, so it expects file uris; a 64 by 64 JPEG is written so
        // the following crop or upload finds a real image there.
        File file = new File(uri.getPath());
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    @Test
    public void theAccountScreenShowsTheAccountAndLeadsToItsSettings() throws Exception {
        AccountSettingActivity account = (AccountSettingActivity) open(a -> UrlRouter.openAccountSetting(a, false));
        // The masked mobile appears only once the account data has loaded.
        AppHost.waitUntil("the account", () -> AppHost.viewWithText(account, "138****0001") != null);
        assertTrue(AppHost.shownTexts(account).containsAll(Arrays.asList("手机号码", "138****0001",
                "真实姓名", "*三", "身份证号", "1101**********1234", "招商银行", "**** **** **** 1239",
                "风险测评", "稳健型", "重置密码", "手势密码")));

        AppHost.click(account, "风险测评");
        Activity risk = AppHost.follow(account);
        assertTrue(risk instanceof WebBrowser);
        assertEquals(ApiUrls.riskEvaluationUrl, risk.getIntent().getStringExtra("url"));

        AppHost.click(account, "重置密码");
        // Resetting the password opens the find screen for a result, passing the signed-in mobile.
        ShadowActivity.IntentForResult find = nextForResult(account);
        assertEquals(FindActivity.class.getName(), find.intent.getComponent().getClassName());
        assertEquals(MOBILE, find.intent.getStringExtra("mobile"));

        ((SwitchView) account.findViewById(R.id.id_sv_lock)).performClick();
        // With no pattern stored, the lock screen is started with isSet false; feeding back
        // RESULT_OK makes the account screen show the success toast and turn the switch on.
        ShadowActivity.IntentForResult lock = nextForResult(account);
        assertEquals(LockActivity.class.getName(), lock.intent.getComponent().getClassName());
        assertFalse(lock.intent.getBooleanExtra("isSet", true));
        shadowOf(account).receiveResult(lock.intent, Activity.RESULT_OK, null);
        assertEquals("手势密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(((SwitchView) account.findViewById(R.id.id_sv_lock)).isOpened());
    }

    @Test
    public void theProfileSavesTheNickAndSexAndUploadsACroppedAvatar() throws Exception {
        AccountSettingActivity account = (AccountSettingActivity) open(a -> UrlRouter.openAccountSetting(a, false));
        AppHost.waitUntil("the account", () -> AppHost.viewWithText(account, "个人设置") != null);
        AppHost.click(account, "个人设置");
        Activity profile = AppHost.follow(account);
        // The address count of 1 is the last value to load, so waiting for it means the whole
        // profile is shown.
        AppHost.waitUntil("the profile", () -> AppHost.viewWithText(profile, "1个") != null);
        assertTrue(AppHost.shownTexts(profile).containsAll(Arrays.asList("昵称", "张三", "性别", "男", "收货地址", "1个")));

        AppHost.click(profile, "昵称");
        ((EditText) AppHost.shownPopup().findViewById(R.id.id_et_nick)).setText("小张");
        // The nick shows on screen only after the server has saved it, which the record then
        // confirms.
        AppHost.clickInPopup("保存");
        AppHost.waitUntil("the nick saved", () -> AppHost.viewWithText(profile, "小张") != null);
        assertEquals("小张", user.nickName);

        AppHost.click(profile, "性别");
        AppHost.clickInPopup("女");
        AppHost.waitUntil("the sex saved", () -> AppHost.viewWithText(profile, "女") != null);
        // Choosing female is stored on the server as sex 0.
        assertEquals(0, user.sex);

        // Granting the camera permission first means tapping the avatar goes straight to the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        profile.findViewById(R.id.id_civ_avatar).performClick();
        AppHost.clickInPopup("拍照");
        ShadowActivity.IntentForResult camera = nextForResult(profile);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera intent carries the file it expects the photo in; the picture is written there
        // before RESULT_OK is returned, as a camera app would.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(photo);
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // The crop reads the photo's uri as its data and writes to its own output, which is what
        // gets uploaded; one upload leaves one portrait on the server.
        ShadowActivity.IntentForResult crop = nextForResult(profile);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(photo, crop.intent.getData());
        writePicture((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, null);
        AppHost.waitUntil("the avatar uploaded", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(user.portraitUrl);
        assertEquals(1, server.state().portraits.size());

        // From the gallery: the picked picture is cropped, then uploaded.
        ShadowToast.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        profile.findViewById(R.id.id_civ_avatar).performClick();
        AppHost.clickInPopup("相册");
        ShadowActivity.IntentForResult gallery = nextForResult(profile);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.jpg");
        writePicture(Uri.fromFile(picked));
        // The gallery's result carries the picked file's uri as data, and that uri is what the
        // crop step is given.
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult cropPicked = nextForResult(profile);
        assertEquals(Uri.fromFile(picked), cropPicked.intent.getData());
        writePicture((Uri) cropPicked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(profile).receiveResult(cropPicked.intent, Activity.RESULT_OK, null);
        AppHost.waitUntil("the second avatar uploaded", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The second upload brings the server's portraits to 2.
        assertEquals(2, server.state().portraits.size());
    }

    @Test
    public void addressesAreAddedWithTheRegionPickerMadeDefaultEditedAndDeleted() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.routeUrl(caller, "duoying://jp/settings/list/consignee");
        // The controller is kept so the list can be paused and resumed later to make it show
        // changes.
        ActivityController<ConsigneeListActivity> listScreen = followController(caller, ConsigneeListActivity.class);
        ConsigneeListActivity list = listScreen.get();
        AppHost.waitUntil("the list", () -> AppHost.viewWithText(list, "北京市北京市东城区东长安街1号") != null);
        assertTrue(AppHost.shownTexts(list).containsAll(Arrays.asList("张三", "13800000001", "默认地址", "编辑", "删除")));

        list.binding.includeTopBar.rightLayout.performClick();
        ConsigneeDetailActivity detail = (ConsigneeDetailActivity) AppHost.follow(list);
        detail.binding.etName.setText("李四");
        detail.binding.etMobile.setText("13900000009");
        detail.binding.etAddress.setText("科技园1号");
        AppHost.click(detail, "选择所在地区");
        // Each value is the item index for the wheel at the same position; the assertion after
        // confirming shows which region they select.
        turnWheels(detail, 22, 0, 3);
        AppHost.click(detail, "确定");
        assertEquals("四川省 成都市 武侯区", detail.binding.tvPro.getText().toString());
        // The new address is saved as default; it becomes index 1 after the one already there, and
        // an isDefault of 0 marks it as the default.
        detail.findViewById(R.id.id_iv_default).performClick();
        detail.binding.includeTopBar.rightLayout.performClick();
        AppHost.waitUntil("the address saved", detail::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> added = user.consignees.get(1);
        assertEquals(Arrays.asList("李四", "13900000009", "四川省", "成都市", "武侯区", "科技园1号", 0),
                Arrays.asList(added.get("consigneeName"), added.get("consigneeMobile"), added.get("province"),
                        added.get("city"), added.get("district"), added.get("consigneeAddress"),
                        ((Number) added.get("isDefault")).intValue()));

        // After the pause and resume the list shows fresh data, and the new default is expected
        // above the older address.
        listScreen.pause().resume();
        AppHost.waitUntil("the new default first", () -> AppHost.shownTexts(list).indexOf("李四") == 0
                || AppHost.shownTexts(list).indexOf("李四") < AppHost.shownTexts(list).indexOf("张三"));
        AppHost.click(list, "编辑");
        ConsigneeDetailActivity edit = (ConsigneeDetailActivity) AppHost.follow(list);
        AppHost.waitUntil("the address to edit", () -> "李四".equals(edit.binding.etName.getText().toString()));
        assertEquals("四川省 成都市 武侯区", edit.binding.tvPro.getText().toString());
        edit.binding.etAddress.setText("科技园2号");
        AppHost.click(edit, "四川省 成都市 武侯区");
        // Editing changes the same server map held in added, so the assertions read its updated
        // region and street.
        turnWheels(edit, 7, 0, 1);
        AppHost.click(edit, "确定");
        edit.binding.includeTopBar.rightLayout.performClick();
        AppHost.waitUntil("the edit saved", edit::isFinishing);
        assertEquals(Arrays.asList("黑龙江省", "哈尔滨市", "南岗区", "科技园2号"), Arrays.asList(added.get("province"),
                added.get("city"), added.get("district"), added.get("consigneeAddress")));

        listScreen.pause().resume();
        // The older address now offers to be made default; choosing it sets index 0 back to 0 and
        // the new one to 1.
        AppHost.waitUntil("the list again", () -> AppHost.shownTexts(list).contains("设为默认"));
        AppHost.click(list, "设为默认");
        AppHost.waitUntil("the default moved", () -> ((Number) user.consignees.get(0).get("isDefault")).intValue() == 0);
        assertEquals(1, ((Number) added.get("isDefault")).intValue());

        AppHost.click(list, "删除");
        // Delete asks for confirmation in a popup; afterwards the server keeps one address and the
        // list shows one edit button.
        assertTrue(AppHost.popupTexts().contains("确认删除该地址吗？"));
        AppHost.clickInPopup("删除");
        AppHost.waitUntil("the address deleted", () -> user.consignees.size() == 1);
        AppHost.waitUntil("the row gone", () -> AppHost.viewWithText(list, "编辑") != null
                && AppHost.shownTexts(list).stream().filter("编辑"::equals).count() == 1);
    }

    @Test
    public void aCodeOnlyAccountSetsItsPasswordAndTheNickMustBeOneToEightCharacters() throws Exception {
        // With no password, the account screen offers to set one instead of resetting it.
        user.password = null;
        AccountSettingActivity account = (AccountSettingActivity) open(a -> UrlRouter.openAccountSetting(a, false));
        AppHost.waitUntil("the account", () -> AppHost.viewWithText(account, "设置密码") != null);
        AppHost.click(account, "设置密码");
        ShadowActivity.IntentForResult set = nextForResult(account);
        assertEquals(SetPasswordActivity.class.getName(), set.intent.getComponent().getClassName());
        shadowOf(account).receiveResult(set.intent, Activity.RESULT_OK, null);
        // After the set-password screen returns RESULT_OK, the row switches to password reset.
        assertNotNull(AppHost.viewWithText(account, "重置密码"));

        Activity profile = open(UrlRouter::openProfileSetting);
        AppHost.waitUntil("the profile", () -> AppHost.viewWithText(profile, "张三") != null);
        AppHost.click(profile, "昵称");
        EditText nick = AppHost.shownPopup().findViewById(R.id.id_et_nick);
        // Blanks count as an empty nick, and nine characters exceed the limit of eight; neither
        // reaches the server, so the nick stays as before.
        nick.setText("  ");
        AppHost.clickInPopup("保存");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        nick.setText("一二三四五六七八九");
        AppHost.clickInPopup("保存");
        assertEquals("昵称不得超过8位", ShadowToast.getTextOfLatestToast());
        assertEquals("张三", user.nickName);

        // The system refuses the camera: the app says why nothing happens.
        AppHost.shownPopup();
        profile.findViewById(R.id.id_civ_avatar).performClick();
        AppHost.clickInPopup("拍照");
        // The permission callback is called directly with a denial for the camera under request
        // code 1001, and the toast explains that the camera permission is off.
        profile.onRequestPermissionsResult(1001, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("相机权限未开启，无法拍照，请在系统设置中开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAddressNeedsEachFieldInTurnAndThereAreAtMostFive() throws Exception {
        // Id -1 opens the screen for a new address.
        ConsigneeDetailActivity detail = (ConsigneeDetailActivity) open(a -> UrlRouter.openConsigneeDetail(a, -1));
        // Each save shows the first check that fails; each step then fills what it asked for.
        String[] messages = {"请输入收件人姓名", "请输入正确的手机号码", "请输入正确的手机号码", "请选择省、市、区",
            "请输入您的详细收货地址"};
        Runnable[] fills = {
            () -> detail.binding.etName.setText("王五"),
            () -> detail.binding.etMobile.setText("1390000"),
            () -> detail.binding.etMobile.setText("13900000005"),
            () -> {
                AppHost.click(detail, "选择所在地区");
                AppHost.click(detail, "确定");
            },
            () -> { },
        };
        // Trace: no name, then a seven-digit mobile that fails the same check as no mobile, then
        // no region, with the picker confirmed on its untouched wheels, then no street; the last
        // fill does nothing, so no save succeeds and the server still holds one address.
        for (int i = 0; i < messages.length; i++) {
            detail.binding.includeTopBar.rightLayout.performClick();
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            fills[i].run();
        }
        assertEquals("北京市 市辖区 东城区", detail.binding.tvPro.getText().toString());
        assertEquals(1, user.consignees.size());

        // An address deleted elsewhere meanwhile: the server's message shows.
        ConsigneeDetailActivity stale = (ConsigneeDetailActivity) open(a -> UrlRouter.openConsigneeDetail(a, 1));
        AppHost.waitUntil("the address", () -> "张三".equals(stale.binding.etName.getText().toString()));
        // The server's list is emptied after the screen has loaded the address, so the save is
        // refused by the server and the screen stays open.
        user.consignees.clear();
        stale.binding.includeTopBar.rightLayout.performClick();
        AppHost.waitUntil("the server's answer", () -> "该地址不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stale.isFinishing());

        for (int i = 0; i < 5; i++) {
            // Five addresses, the first marked default with 0 and the rest with 1.
            Map<String, Object> c = new java.util.LinkedHashMap<>();
            c.put("id", 100 + i);
            c.put("consigneeName", "收件人" + i);
            c.put("consigneeMobile", "1390000000" + i);
            c.put("province", "上海市");
            c.put("consigneeAddress", "路" + i + "号");
            c.put("isDefault", i == 0 ? 0 : 1);
            user.consignees.add(c);
        }
        ConsigneeListActivity list = (ConsigneeListActivity) open(UrlRouter::openConsigneeList);
        AppHost.waitUntil("five addresses", () -> AppHost.viewWithText(list, "收件人0") != null);
        list.binding.includeTopBar.rightLayout.performClick();
        // At five addresses the add button only shows a toast; draining every started intent and
        // finding none with a component proves no screen was opened.
        assertEquals("最多保存5个地址", ShadowToast.getTextOfLatestToast());
        Intent started;
        while ((started = shadowOf(list).getNextStartedActivity()) != null) {
            assertNull(started.getComponent());
        }
    }

    /** Follows the screen the caller started, keeping its controller to pause and resume it. */
    private static <T extends Activity> ActivityController<T> followController(Activity from, Class<T> type) {
        // Implicit intents, which have no component, are skipped until the intent for the expected
        // screen is reached.
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The screen is built from the captured intent, so it gets the extras the caller set.
        return Robolectric.buildActivity(type, next).setup();
    }

    /** Turns the region picker's wheels to the given items, as the user's swipes would. */
    private static void turnWheels(Activity activity, int... values) throws Exception {
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(activity.getWindow().getDecorView(), wheels);
        // setValueInternal is private; passing true for its second argument makes the change
        // listeners run as a user's scroll would, so the picker's other wheels update. Values go
        // to the wheels in the depth-first order they are found.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        for (int i = 0; i < values.length; i++) {
            turn.invoke(wheels.get(i), values[i], true);
        }
    }

    private static void collectWheels(View view, List<NumberPicker> wheels) {
        // A NumberPicker's own child views are not searched, so each wheel is counted once.
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }
}
