/*
 * Hosts the app's five bottom tabs as fragments in one container and reacts to EventBus messages
 * sent from elsewhere in the app. Every tab switch goes through showFragment, which hides each
 * visible fragment, then shows or lazily adds the chosen one under its fixed tag and updates the
 * BottomNavigation model. currentIndex records the shown tab, and -1 means none. Tab 3 needs a
 * login: when logged out, the login screen opens with request code 100, and a successful result
 * rebuilds that tab. onCreate records the version marker, restores or picks the first tab, applies
 * the cached product config, then requests the remote config.
 */
package com.prilator.android;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Toast;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.prilator.android.databinding.ActivityHomeBinding;
import com.prilator.android.fragment.DiscoveryFragment;
import com.prilator.android.fragment.MoreFragment;
import com.prilator.android.fragment.ProductsFragment;
import com.prilator.android.fragment.RecommendFragment;
import com.prilator.android.fragment.TreasureFragment;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.eventbus.ApkDownloadFinishedEvent;
import com.prilator.eventbus.BackEvent;
import com.prilator.eventbus.ChangeFragEvent;
import com.prilator.eventbus.ChangeProductsEvent;
import com.prilator.eventbus.CommonDownloadFinishedEvent;
import com.prilator.eventbus.VersionCheckFinishedEvent;
import com.prilator.format.AppPromptHelper;
import com.prilator.format.GuideManager;
import com.prilator.model.BottomNavigation;
import com.prilator.model.DialogModel;
import com.prilator.model.DyVersion;
import com.prilator.model.Mask;
import com.prilator.model.ProductsInit;
import com.prilator.model.UserInfo;
import com.prilator.network.DyVersionCallback;
import com.prilator.network.HttpRequests;
import com.prilator.network.MaskCallback;
import com.prilator.util.AppUtils;
import com.prilator.util.FileUtil;
import com.prilator.util.PrefsUtils;
import com.prilator.util.StatusBarUtil;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;
import com.prilator.view.DyPopup.DialogPopupWindow;
import com.prilator.view.DyPopup.NewVersionPopupWindow;
import com.prilator.view.MaskView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseFragmentActivity {

    private ActivityHomeBinding binding;                                    // View基础Binding类

    private BottomNavigation bottomNavigation;                              // 底部标签View模型

    private FragmentManager fragmentManager;                                // Fragment管理器

    private RecommendFragment recommendFragment;                            // Fragment

    private ProductsFragment productsFragment;                              // Fragment

    private DiscoveryFragment discoveryFragment;                            // Fragment

    private TreasureFragment treasureFragment;                              // Fragment

    private MoreFragment moreFragment;                                      // Fragment

    private ChangeProductsEvent productsEvent;                              // 更多切换产品EventBus

    private NewVersionPopupWindow versionPopup;                             // 新版本弹出框

    private MaskView maskView;                                              // 更新蒙版

    /**
     * Tags indexed by tab number 0 to 4. onCreate uses them to find fragments the FragmentManager
     * kept, so their order must match the cases in showFragment.
     */
    private final String[] fragmentTags = {"fragRecommend", "fragProducts", "fragDiscovery", "fragTreasure", "fragMore"};

    /**
     * -1 means no tab is shown. removeTreasureFragment resets it to -1 so that the next
     * selectFragment call is not skipped as a repeat of the current tab.
     */
    private int currentIndex = -1;                                          // 当前Frag下标

    private boolean versionChanged = false;                                 // 版本是否变化

    /**
     * Set when user info changes while tab 3 is shown. handlePendingIntent consumes it in onResume
     * and reselects tab 3, and any ChangeFragEvent clears it.
     */
    private boolean treasureRequested = false;                              // 用户信息变化后是否重新选中宝藏页

    /**
     * Blocks re-entry into showFragment. It is cleared both on the login branch and after the
     * commit.
     */
    private boolean switching = false;                                      // 正在切换分页

    private boolean pendingLogin = false;

    /**
     * Starts at 0, so the first back press always falls outside the 2000 ms window and only shows
     * the toast.
     */
    private long lastBackPressTime = 0L;                                    // 上一次点击返回键的时间

    /**
     * 动态权限申请结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Android delivers empty result arrays when the request is interrupted, and then nothing
        // happens. Only the first entry is checked.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Request code 1004 with a non-empty accountId downloads that URL as a file. The
                // file is named by accountName, or else by the name taken from the URL. Any other
                // granted request resumes the update download if the version popup exists.
                if (requestCode == 1004 && !StringUtils.isEmpty(AppConstants.accountId)) {
                    showLoadingDialog();
                    try {
                        AppUtils.downloadFile(this, AppConstants.accountId, StringUtils.isEmpty(AppConstants.accountName) ?
                                AppUtils.getFileNameFromUrl(AppConstants.accountId) : AppConstants.accountName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (versionPopup != null) {
                        versionPopup.startDownload();
                    }
                }
            } else {
                // On denial the update popup closes, and AppUtils decides how to react for that
                // request code.
                if (versionPopup != null) {
                    versionPopup.dismiss();
                }
                AppUtils.onRequestPermissionsResult(this, requestCode);
            }
        }
    }

    /**
     * 通用文件下载完毕
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCommonDownloadFinished(CommonDownloadFinishedEvent event) {
        if (eventBusEnabled) {
            UiUtils.dismissLoadingDialog(loadingDialog);
            // An empty url is treated as a failure and shows a retry toast. Otherwise the file is
            // opened with a matching app, and a toast asks the user to install one when none
            // exists.
            if (StringUtils.isEmpty(event.getUrl())) {
                UiUtils.showToast(this, "加载失败，请重试");
            } else {
                try {
                    startActivity(FileUtil.getFileIntent(event.getUrl()));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    UiUtils.showToast(this, "请安装可以浏览此文件的应用");
                }
            }
        }
    }

    /**
     * 提示版本更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDyVersion(DyVersion dyVersion) {
        // Only versions not marked as an active check show the popup. The returned window is kept
        // so that permission results, apk completion and back presses can reach it.
        if (!dyVersion.isCheckActive()) {
            versionPopup = AppPromptHelper.getInstance().showNewVersionPopup(this, dyVersion);
        }
    }

    /**
     * （非active调用）版本更新检查完毕，上报设备信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleVersionCheckFinished(VersionCheckFinishedEvent event) {
        // A null version or an active check skips the device report.
        if (event.getDyVersion() != null && !event.getDyVersion().isCheckActive()) {
            reportDeviceInfo();
        }
    }

    /**
     * 处理蒙版
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMask(Mask mask) {
        // Ids of zero or below show nothing. A shown mask is kept in maskView.
        if (mask.getId() > 0) {
            maskView = new MaskView(this, R.style.VersionDialog, mask);
            maskView.show();
        }
    }

    /**
     * 处理推送消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMiPushMessage(MiPushMessage miPushMessage) {
        if (eventBusEnabled) {
            AppUtils.handlePushMessage(this, miPushMessage);
        }
    }

    /**
     * 切换Frag监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeFrag(ChangeFragEvent changeFragEvent) {
        // Clearing the flag stops onResume from jumping back to tab 3 after an explicit switch.
        // When the requested tab is already current nothing happens, and no login screen opens
        // even when isLoginNow is set.
        treasureRequested = false;
        if (currentIndex != changeFragEvent.getFragIndex()) {
            showFragment(changeFragEvent.getFragIndex(), changeFragEvent.getBundle());
            if (changeFragEvent.isLoginNow()) {
                UrlRouter.openLoginForResult(this, 100);
            }
        }
    }

    /**
     * 更多切换产品监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeProducts(ChangeProductsEvent changeProductsEvent) {
        // The event is stored before switching because showFragment reads its main and sub ids
        // only when it creates a new ProductsFragment. An existing fragment keeps its old
        // arguments, and if tab 1 is already current nothing changes.
        productsEvent = changeProductsEvent;
        selectFragment(1);
    }

    /**
     * 用户信息变化，移除TreasureFragment
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserInfo(UserInfo userInfo) {
        // Remembers that tab 3 was visible so that onResume can reselect it after the fragment is
        // dropped.
        if (currentIndex == 3) {
            treasureRequested = true;
        }
        removeTreasureFragment();
    }

    /**
     * 处理apk下载完毕
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDownloadFinished(ApkDownloadFinishedEvent apkDownloadFinishedEvent) {
        // The popup is told only while it is still showing, but installation starts either way.
        if (versionPopup != null && versionPopup.isShowing()) {
            versionPopup.finishDownload();
        }
        AppPromptHelper.getInstance().installApk(this, apkDownloadFinishedEvent);
    }

    /**
     * 显示对话框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDialog(DialogModel dialogModel) {
        if (eventBusEnabled) {
            new DialogPopupWindow(this, dialogModel).showPopupWindow();
        }
    }

    /**
     * 处理产品界面配置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleProductsCondition(ProductsInit init) {
        // Takes the same path onCreate uses for the cached config, so a fresh ProductsInit
        // overwrites the URL fields it carries.
        applyProductsInit(init);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancel from any request except 2 and 14 while tab 3 is current falls back to tab 0.
        // For example, cancelling request 13 while on tab 3 selects tab 0.
        if (resultCode == RESULT_CANCELED) {
            if (requestCode != 2 && requestCode != 14 &&
                    currentIndex == 3) {
                selectFragment(0);
            }
        } else if (resultCode == RESULT_OK) {
            // Code 100 is the login request. The old treasure fragment is removed first, which
            // also sets currentIndex to -1, so selectFragment(3) is not skipped and builds a new
            // fragment after login.
            if (requestCode == 100) {
                removeTreasureFragment();
                selectFragment(3);
            } else if (requestCode == 14) {
                UrlRouter.openWithdraw(this);
            } else if (requestCode == 13) {
                // Feedback request 13 ending with RESULT_OK shows a thank-you dialog whose only
                // button closes it.
                final DialogPopupWindow dialog = new DialogPopupWindow(this, "感谢您对示例理财的意见反馈与支持！", false, "", "关闭");
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.showPopupWindow();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT != 15) {
            // 除4.0.3（API 15）外开启硬件加速
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        String currentVersion = PrefsUtils.getString2(this, "app_version");
        // The version code serves as the version marker. A mismatch stores the new value, which
        // SplashActivity compares to choose home or guide.
        if (StringUtils.isEmpty(currentVersion) || !currentVersion.equals(ApiUrls.versionCode)) {
            versionChanged = true;
            PrefsUtils.putString(this, "app_version", ApiUrls.versionCode);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        StatusBarUtil.setStatusBar(this);

        bottomNavigation = new BottomNavigation();
        binding.setNavigation(bottomNavigation);

        initViews();

        // The manager must be set before selectFragment runs, because selectFragment begins a
        // transaction on it.
        fragmentManager = getSupportFragmentManager();

        // Fragments are looked up by their tags so that any the FragmentManager kept are reused
        // rather than created again. tabIndex is 0 when "index" is absent.
        if (savedInstanceState != null) {
            int tabIndex = savedInstanceState.getInt("index");

            recommendFragment = (RecommendFragment) fragmentManager.findFragmentByTag(fragmentTags[0]);
            productsFragment = (ProductsFragment) fragmentManager.findFragmentByTag(fragmentTags[1]);
            discoveryFragment = (DiscoveryFragment) fragmentManager.findFragmentByTag(fragmentTags[2]);
            treasureFragment = (TreasureFragment) fragmentManager.findFragmentByTag(fragmentTags[3]);
            moreFragment = (MoreFragment) fragmentManager.findFragmentByTag(fragmentTags[4]);

            savedInstanceState.remove("index");

            selectFragment(tabIndex);
        } else {
            selectFragment(0);
        }

        // The config cached in preferences is applied before the fetch, so the URLs are set before
        // the network answers. A null cache uploads the equipment number instead.
        applyProductsInit(PrefsUtils.getCondition(this));

        initConfig();
    }

    public void initConfig() {
        fetchAppConfig();
    }

    /**
     * 基于产品初始化配置设置
     */
    private void applyProductsInit(ProductsInit init) {
        // Each non-empty URL overwrites its static field in ApiUrls, so an empty value keeps
        // whatever was set before. typeFlag is always overwritten, while hundredAmount changes
        // only when the value is present.
        if (init != null) {
            // The encryption type check runs only on API 18 and above.
            if (Build.VERSION.SDK_INT >= 18) {
                AppUtils.isSupportedType(init.getIsEncrypt());
            }

            if (StringUtils.isNotEmpty(init.getRiskEvaluateUrl())) {
                ApiUrls.riskEvaluationUrl = init.getRiskEvaluateUrl();
            }

            if (StringUtils.isNotEmpty(init.getNewerPackageUrl())) {
                ApiUrls.newbieGuideUrl = init.getNewerPackageUrl();
            }

            if (StringUtils.isNotEmpty(init.getInviteFriendUrl())) {
                ApiUrls.newbieGuideIndexUrl = init.getInviteFriendUrl();
            }

            if (StringUtils.isNotEmpty(init.getAboutUsUrl())) {
                ApiUrls.aboutUrl = init.getAboutUsUrl();
            }

            if (StringUtils.isNotEmpty(init.getDiscoverHomeUrl())) {
                ApiUrls.findIndexUrl = init.getDiscoverHomeUrl();
            }

            if (StringUtils.isNotEmpty(init.getLimitExplainUrl())) {
                ApiUrls.limitExplainUrl = init.getLimitExplainUrl();
            }

            if (StringUtils.isNotEmpty(init.getSafeLinkUrl())) {
                ApiUrls.aboutTabUrl = init.getSafeLinkUrl();
            }

            if (StringUtils.isNotEmpty(init.getQrCodeUrl())) {
                ApiUrls.channelCode = init.getQrCodeUrl();
            }

            if (StringUtils.isNotEmpty(init.getPdfUrl())) {
                ApiUrls.appVersion = init.getPdfUrl();
            }

            AppConstants.typeFlag = init.getIsMatch();

            if (init.getYuecunPlus() != null) {
                AppConstants.hundredAmount = init.getYuecunPlus();
            }
        } else {
            // 无配置时上报设备号
            AppUtils.uploadEquipmentNo(this);
        }
    }

    private void fetchAppConfig() {
        // Requests the config version endpoint with versionCode in the "ver" header. The response
        // goes to a DyVersionCallback constructed with false.
        OkHttpUtils.get().url(ApiUrls.getConfigVersionUrl())
                .addHeader("ver", ApiUrls.versionCode)
                .build()
                .execute(new DyVersionCallback(false));
    }

    private void reportDeviceInfo() {
        // A TreeMap keeps the parameters sorted by key, so they are passed in a fixed alphabetical
        // order.
        Map<String, String> params = new TreeMap<>();
        params.put("equipmentNo", AppUtils.getEquipmentNo(this));
        params.put("appVersion", ApiUrls.versionCode);
        params.put("osType", String.valueOf(1));
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("brand", Build.BRAND);
        params.put("product", Build.PRODUCT);
        params.put("model", Build.MODEL);
        params.put("deviceInfo", Build.DEVICE);
        HttpRequests.postRequest(this, ApiUrls.getHomeMaskUrl(), params, true, new MaskCallback());
    }

    public void changeBottom(View v) {
        // Maps the five tab views to indexes 0 to 4 in tag order. Other view ids are ignored.
        switch (v.getId()) {
            case R.id.id_rl_a:
                selectFragment(0);
                break;
            case R.id.id_rl_b:
                selectFragment(1);
                break;
            case R.id.id_rl_c:
                selectFragment(2);
                break;
            case R.id.id_rl_d:
                selectFragment(3);
                break;
            case R.id.id_rl_e:
                selectFragment(4);
                break;
        }
    }

    /**
     * 选择Frag
     */
    private void selectFragment(int index) {
        // Switches without arguments, so only ChangeFragEvent can hand a Bundle to
        // DiscoveryFragment.
        showFragment(index, null);
    }

    /**
     * 选择Frag
     */
    private void showFragment(int index, Bundle bundle) {

        // Skips the current tab, any re-entrant call, and any call while GuideManager reports a
        // cover.
        if (currentIndex == index || switching || GuideManager.getInstance().hasCover()) {
            return;
        }

        switching = true;

        // For tab 3 while logged out, this only opens login with code 100, and currentIndex and
        // the visible tab stay unchanged. switching is reset here because this branch skips the
        // commit below.
        if (index == 3 && !AppUtils.isLoggedIn(this)) {
            switching = false;
            UrlRouter.openLoginForResult(this, 100);
        } else {
            currentIndex = index;
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Clears the selected flag of each visible fragment before the chosen tab's flag is
            // set.
            hideAllFragments(transaction);

            switch (index) {
                case 0:
                    bottomNavigation.setIsRecommendSelected(true);

                    if (recommendFragment == null) {
                        recommendFragment = new RecommendFragment();
                    }

                    // A fragment already in the container is shown again and keeps its state.
                    // Otherwise it is added under its tag, so a later onCreate can find it.
                    if (recommendFragment.isAdded()) {
                        transaction.show(recommendFragment);
                    } else {
                        transaction.add(R.id.id_fl_content, recommendFragment, fragmentTags[0]);
                    }

                    break;
                case 1:
                    bottomNavigation.setIsProductsSelected(true);
                    if (productsFragment == null) {
                        productsFragment = new ProductsFragment();

                        // For example, an event with mainId 2 and subId 5 becomes the arguments of
                        // the new fragment.
                        if (productsEvent != null) {
                            Bundle data = new Bundle();
                            data.putInt("mainId", productsEvent.getMainId());
                            data.putInt("subId", productsEvent.getSubId());
                            productsFragment.setArguments(data);
                        }
                    }

                    if (productsFragment.isAdded()) {
                        transaction.show(productsFragment);
                    } else {
                        transaction.add(R.id.id_fl_content, productsFragment, fragmentTags[1]);
                    }
                    break;
                case 2:
                    bottomNavigation.setIsDiscoverySelected(true);
                    if (discoveryFragment == null) {
                        discoveryFragment = new DiscoveryFragment();
                        // The Bundle is only used when DiscoveryFragment is first created.
                        if (bundle != null) {
                            discoveryFragment.setArguments(bundle);
                        }
                    }

                    if (discoveryFragment.isAdded()) {
                        transaction.show(discoveryFragment);
                    } else {
                        transaction.add(R.id.id_fl_content, discoveryFragment, fragmentTags[2]);
                    }
                    break;
                case 3:
                    bottomNavigation.setIsTreasureSelected(true);
                    if (treasureFragment == null) {
                        treasureFragment = new TreasureFragment();
                    }

                    if (treasureFragment.isAdded()) {
                        transaction.show(treasureFragment);
                    } else {
                        transaction.add(R.id.id_fl_content, treasureFragment, fragmentTags[3]);
                    }
                    break;
                case 4:
                    bottomNavigation.setIsMoreSelected(true);
                    if (moreFragment == null) {
                        moreFragment = new MoreFragment();
                    }

                    if (moreFragment.isAdded()) {
                        transaction.show(moreFragment);
                    } else {
                        transaction.add(R.id.id_fl_content, moreFragment, fragmentTags[4]);
                    }
                    break;
            }

            // One notifyChange refreshes the data-bound tabs for all flag changes.
            // commitAllowingStateLoss lets the switch happen even after state was saved, but such
            // a transaction is not kept in the saved state.
            bottomNavigation.notifyChange();
            transaction.commitAllowingStateLoss();
            switching = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * 隐藏所有Fragment
     */
    private void hideAllFragments(FragmentTransaction ft) {
        // Only fragments that exist and are visible are hidden, and each of them also loses its
        // selected flag.
        if (recommendFragment != null && !recommendFragment.isHidden()) {
            bottomNavigation.setIsRecommendSelected(false);
            ft.hide(recommendFragment);
        }

        if (productsFragment != null && !productsFragment.isHidden()) {
            bottomNavigation.setIsProductsSelected(false);
            ft.hide(productsFragment);
        }

        if (discoveryFragment != null && !discoveryFragment.isHidden()) {
            bottomNavigation.setIsDiscoverySelected(false);
            ft.hide(discoveryFragment);
        }

        if (treasureFragment != null && !treasureFragment.isHidden()) {
            bottomNavigation.setIsTreasureSelected(false);
            ft.hide(treasureFragment);
        }

        if (moreFragment != null && !moreFragment.isHidden()) {
            bottomNavigation.setIsMoreSelected(false);
            ft.hide(moreFragment);
        }
    }

    private void initViews() {

    }

    private void removeTreasureFragment() {
        // Nothing happens before onCreate has set the manager or when no treasure fragment exists.
        // Setting currentIndex to -1 makes a later selectFragment(3) build and show a new fragment
        // instead of being skipped.
        if (fragmentManager != null && treasureFragment != null) {
            currentIndex = -1;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(treasureFragment);
            transaction.commitAllowingStateLoss();
            treasureFragment = null;

            if (bottomNavigation != null) {
                bottomNavigation.setIsTreasureSelected(false);
            }
        }
    }

    public void removeProductsFragment() {
        // Unlike removeTreasureFragment, this leaves currentIndex as it is, so selecting tab 1
        // while it is current is still skipped.
        if (fragmentManager != null && productsFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(productsFragment);
            transaction.commitAllowingStateLoss();
            // Clearing the reference makes the next visit build a new ProductsFragment, which
            // picks up the stored productsEvent.
            productsFragment = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When AppUtils reports the app as locked, the lock screen opens with code 11 after the
        // first layout pass. The listener removes itself first so it fires only once.
        if (AppUtils.isLocked(this)) {
            binding.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    UrlRouter.openLock(HomeActivity.this, true, false, 11);
                }
            });
        }

        // The push and tab checks run on every resume.
        handlePendingIntent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records a lock time whenever the activity leaves the foreground.
        AppUtils.setLockTime(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets handlePendingIntent, in the following onResume, see a push
        // message delivered to the running activity.
        setIntent(intent);
    }

    /**
     * 处理推送消息
     */
    private void handlePendingIntent() {
        // The extra is removed before handling, so each message is processed once even though this
        // runs on every resume. When AppUtils reports the message as handled, the checks below are
        // skipped.
        if (getIntent().hasExtra("message")) {
            MiPushMessage miPushMessage = (MiPushMessage) getIntent().getSerializableExtra("message");
            getIntent().removeExtra("message");
            if (AppUtils.handlePushMessage(this, miPushMessage)) {
                return;
            }
        }

        // If tab 3 is still open after logout, the view falls back to tab 0, and login opens
        // unless debugMode is set.
        if (currentIndex == 3 && !AppUtils.isLoggedIn(this)) {
            selectFragment(0);
            if (!AppConstants.debugMode) {
                UrlRouter.openLoginForResult(this, 100);
            }
        }

        AppUtils.setNotifyFlag(false);

        // Consumes the flag set by handleUserInfo.
        if (treasureRequested) {
            treasureRequested = false;
            selectFragment(3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the update popup is showing. Otherwise two presses within 2000 ms
        // exit: presses at 10000 and 11500 ms exit, while presses at 10000 and 12500 ms show the
        // toast again and restart the window. super is never called, so back never simply finishes
        // this activity.
        if (versionPopup == null || !versionPopup.isShowing()) {

            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                UiUtils.showToast(this, "再按一次退出程序", Toast.LENGTH_SHORT, false);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                UiUtils.cancelToast();

                AppUtils.exitApp();
            }

        }
    }

    public void clickBack(View v) {
        // Only tab 2 reacts, by posting a BackEvent for its listeners.
        if (currentIndex == 2) {
            EventBus.getDefault().post(new BackEvent());
        }
    }

}
