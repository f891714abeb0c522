/*
 * Base activity that gives each screen shared behaviour: EventBus subscribers that only act while
 * the activity is resumed, a reusable loading dialog, pull-to-refresh and scroll-to-load-more
 * paging, error and empty overlays, a screenshot tip popup, a lock-screen check and a start-up
 * permission request. The lifecycle sets the order: onCreate registers with EventBus and builds
 * the ScreenshotObserver, onStart and onStop attach and detach that observer, onResume and onPause
 * toggle the resumed flag, and onDestroy unregisters and cancels the timer. Subclasses call
 * setupRefresh, setupStatusView or setupPager before loading. They override onReload or loadPage
 * to fetch data, then call hideLoading or finishLoading when a response arrives. Timed work, such
 * as completing the refresh header, delayed reloads and showing or closing the screenshot tip, is
 * routed through messageHandler on the thread that created the activity.
 */
package com.prilator.android;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.qq.gdt.action.GDTAction;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.prilator.adapter.list.LoadMoreAdapter;
import com.prilator.android.databinding.EmptyBinding;
import com.prilator.android.databinding.ItemNetErrorBinding;
import com.prilator.android.databinding.ItemServerErrorBinding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.android.passport.PasswordActivity;
import com.prilator.android.settings.LockActivity;
import com.prilator.network.BankCardCallback;
import com.prilator.network.CheckMobileCallback;
import com.prilator.network.HttpRequests;
import com.prilator.lifecycle.ScreenshotObserver;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.viewmodel.BaseViewModel;
import com.prilator.eventbus.CheckMobileEvent;
import com.prilator.eventbus.CommonDownloadFinishedEvent;
import com.prilator.eventbus.ErrorPasswordEvent;
import com.prilator.eventbus.ScreenshotEvent;
import com.prilator.eventbus.ServerCodeException;
import com.prilator.eventbus.ServerError;
import com.prilator.eventbus.ShareScreenshotEvent;
import com.prilator.eventbus.ShowProgressDialogEvent;
import com.prilator.manager.WrapContentLinearLayoutManager;
import com.prilator.model.CommonPager;
import com.prilator.model.DialogModel;
import com.prilator.util.UiUtils;
import com.prilator.util.AppUtils;
import com.prilator.util.FileUtil;
import com.prilator.util.UrlRouter;
import com.prilator.util.NetworkUtils;
import com.prilator.util.ScreenUtils;
import com.prilator.util.StatusBarUtil;
import com.prilator.util.StringUtils;
import com.prilator.view.DyPopup.BasePopupWindow;
import com.prilator.view.DyPopup.DialogPopupWindow;
import com.prilator.view.DyPopup.SharePopupWindow;
import com.prilator.view.LoadingDialog;
import com.prilator.view.MultipleStatusView;
import com.prilator.view.ptr.DyCommonHeader;
import com.prilator.view.ptr.DySimpleHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * VM only types the viewModel field; nothing in this class assigns or reads it.
 */
public class BaseActivity<VM extends BaseViewModel> extends Activity {
    /**
     * Created lazily by showLoading and reused afterwards; hideLoading, finishLoading and
     * onDestroy dismiss it through UiUtils.
     */
    protected AlertDialog loadingDialog;

    /**
     * Read in onCreate and onDestroy to decide registration and in the error handlers, so a
     * subclass must change it before super.onCreate runs for registration to follow it.
     */
    protected boolean eventBusEnabled = true;
    protected boolean animateFinish = true;

    /**
     * silentErrors mutes the overlay or toast in handleServerError and silentCodeErrors mutes
     * toasts and re-login in handleServerCodeException; loading is still hidden in both cases.
     */
    protected boolean silentErrors = false;
    protected boolean silentCodeErrors = false;

    /**
     * True only between onResume and onPause; every subscriber checks it so that only the
     * foreground activity reacts to events broadcast to all registered activities.
     */
    protected boolean resumed = false;

    protected boolean autoLoadMore; // whether to load more content when list reach bottom
    /**
     * One-based page counter: pull-to-refresh resets it to 1 and loadMore increments it before
     * calling onReload, which subclasses read it in.
     */
    protected int pageIndex = 1;

    protected VM viewModel;
    protected boolean suppressScreenshot;

    /**
     * When true, onResume may open the lock screen and onPause records the lock time.
     */
    protected boolean lockCheckEnabled = true;

    /**
     * Filled from the theme in loadCloseAnimations; stays 0 when the theme defines no close
     * animation.
     */
    private int closeEnterAnim;
    private int closeExitAnim;

    // Using System Screenshot
    protected ScreenshotObserver lifecycleHelper;
    /**
     * Set as soon as a screenshot tip is scheduled and cleared when message 2 closes it, so
     * screenshots taken meanwhile don't stack more tips.
     */
    protected boolean screenshotPending;
    protected Timer timer;
    protected View tipView;
    /**
     * Set in onDestroy before the timer is cancelled; a pending message 3 then skips scheduling,
     * because java.util.Timer throws IllegalStateException when scheduling on a cancelled timer.
     */
    private boolean timerCancelled = false;
    /**
     * Limits the READ_PHONE_STATE request in requestStartPermissions to once per activity
     * instance.
     */
    private boolean startPermissionsRequested = false;

    /**
     * When set through setupStatusView, error, loading and content states go through this view
     * instead of overlays inflated into contentContainer.
     */
    private MultipleStatusView statusView;

    /**
     * Guard for loadMore so repeated scroll callbacks request one page at a time; hideLoading
     * clears it.
     */
    private boolean loadMoreRequested;

    protected PtrFrameLayout refreshLayout;
    protected ViewGroup contentContainer;
    /**
     * Kept in fields so the overlay click listeners can remove their own root view from
     * contentContainer.
     */
    private ItemServerErrorBinding serverErrorBinding;
    private ItemNetErrorBinding netErrorBinding;

    /**
     * Message codes: 0 completes the refresh header, 1 reloads, 2 closes the screenshot tip, 3
     * shows it. The no-argument Handler binds to the looper of the thread constructing the
     * activity, which is the main thread.
     */
    protected Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:

                    // Message 3 arrives 1000 ms after handleScreenshot accepted the event; obj
                    // carries the event data.
                    tipView = ScreenUtils.showScreenshotPopup(BaseActivity.this, String.valueOf(msg.obj));
                    if (timer == null) {
                        timer = new Timer();
                    }
                    if (!timerCancelled) {
                        // The TimerTask runs on the timer's own thread, so it only posts message 2
                        // back to the handler, which removes the tip on the UI thread 4000 ms
                        // later.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                BaseActivity.this.messageHandler.sendEmptyMessage(2);
                            }
                        }, 4000);
                    }

                    break;

                // Sent by hideLoading after its delay, so the header stays visible briefly before
                // collapsing.
                case 0: // finish load
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.refreshComplete();
                    }
                    break;

                case 1: // reload
                    onReload();
                    break;

                case 2: // screenshot close timer
                    if (tipView != null) {
                        // removeView sits in a try block because the tip may already be detached;
                        // the state below is reset either way.
                        try {
                            if (tipView.getVisibility() == View.VISIBLE) {
                                getWindowManager().removeView(tipView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Clearing these lets the next screenshot event show a new tip.
                        screenshotPending = false;
                        tipView = null;
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleServerError(ServerError serverError) {
        // Loading is hidden before the resumed check, and with ignoreStatusView true so
        // hideLoading doesn't swap the status view back to content right before the error state is
        // shown.
        hideLoading(300L, true);
        if (!resumed || shouldSkipServerError() || !eventBusEnabled || silentErrors) return;
        // With neither a container nor a status view there is nowhere to draw an overlay, so only
        // a toast is shown.
        if (contentContainer == null && statusView == null) {
            UiUtils.showToast(this, "加载失败，请检查您的网络或稍后再试");
            return;
        }
        if (statusView == null) {
            // Without a status view, every existing child is hidden first, so the overlay added
            // below fills the container alone.
            for (int i = 0; i < contentContainer.getChildCount(); i++) {
                contentContainer.getChildAt(i).setVisibility(View.GONE);
            }
        }
        // Type 0 selects the server-error layout and type 1 the no-network layout.
        if (serverError.getType() == 0) {
            if (statusView != null) {
                statusView.showError();
            } else {
                serverErrorBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_server_error, null, false);
                contentContainer.addView(serverErrorBinding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                // Tapping the overlay removes it, makes the other children visible again, and
                // shows the dialog before calling onReload to retry.
                serverErrorBinding.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        contentContainer.removeView(serverErrorBinding.getRoot());
                        for (int i = 0; i < contentContainer.getChildCount(); i++) {
                            contentContainer.getChildAt(i).setVisibility(View.VISIBLE);
                        }
                        showLoading();
                        onReload();
                    }
                });
            }
        } else if (serverError.getType() == 1) {
            if (statusView != null) {
                statusView.showNoNetwork();
            } else {
                netErrorBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_net_error, null, false);
                contentContainer.addView(netErrorBinding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                // Retrying from the no-network overlay only proceeds when NetworkUtils reports a
                // connection; otherwise a toast appears and the overlay stays.
                netErrorBinding.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkUtils.isNetworkAvailable(BaseActivity.this)) {
                            contentContainer.removeView(netErrorBinding.getRoot());
                            for (int i = 0; i < contentContainer.getChildCount(); i++) {
                                contentContainer.getChildAt(i).setVisibility(View.VISIBLE);
                            }
                            showLoading();
                            onReload();
                        } else {
                            UiUtils.showToast(BaseActivity.this, "加载失败，请检查您的网络或稍后再试");
                        }
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleServerCodeException(ServerCodeException serverCodeException) {
        // Loading is hidden even when the activity isn't resumed, so a background screen doesn't
        // keep a dialog open.
        hideLoading();

        if (!resumed || !eventBusEnabled || silentCodeErrors) return;

        int code = serverCodeException.getCode();
        // Any code outside the six listed values (40100 to 40105) gets the toast path; those six
        // take the logout and login path below.
        if (code != 40100 && code != 40101 && code != 40102 && code != 40103 && code != 40104 && code != 40105) {
            // The message is toasted only when getRedir returns 0 and the message is non-empty.
            if (serverCodeException.getRedir() == 0) {
                if (StringUtils.isNotEmpty(serverCodeException.getMsg())) {
                    UiUtils.showToast(this, serverCodeException.getMsg());
                }
            }
            // On PasswordActivity, every such code is also posted as an ErrorPasswordEvent.
            if (this instanceof PasswordActivity) {
                EventBus.getDefault().post(new ErrorPasswordEvent());
            }
        } else {
            long lastTime = System.currentTimeMillis();
            // Logout and login run only when now minus AppConstants.pollIntervalMillis exceeds
            // 1000 ms; e.g. a value of 10000 with now at 10800 gives 800 and skips. The current
            // time goes to AppUtils.setTimestamp in both cases.
            if (lastTime - AppConstants.pollIntervalMillis > 1000) {
                AppUtils.logout(this);
                Bundle bundle = new Bundle();
                // The login screen receives the server code and message and is opened for result
                // with request code 0.
                bundle.putInt("code", code);
                bundle.putString("message", serverCodeException.getMsg());
                UrlRouter.openLoginForResult(this, bundle, 0);
            }
            AppUtils.setTimestamp(lastTime);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMiPushMessage(MiPushMessage message) {
        // Push messages are ignored on SplashActivity and GuideActivity, and on any screen that
        // isn't resumed.
        if (this instanceof SplashActivity || this instanceof GuideActivity) {
            return;
        }
        if (resumed) {
            AppUtils.handlePushMessage(this, message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleScreenshot(ScreenshotEvent event) {
        if (resumed && !StringUtils.isEmpty(event.getData())) {
            // screenshotPending is set before the delayed message, so further events within the
            // 1000 ms delay and while the tip is showing are dropped.
            if (!screenshotPending && !suppressScreenshot) {
                screenshotPending = true;
                Message message = new Message();
                message.what = 3;
                message.obj = event.getData();
                messageHandler.sendMessageDelayed(message, 1000);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShareScreenshot(ShareScreenshotEvent event) {
        if (resumed) {
            // share event
            new SharePopupWindow(this, event.getImageUri()).showPopupWindow();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array is ignored; otherwise only the first result decides the
        // outcome.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == 1003) {
                    if (lifecycleHelper != null) {
                        // Code 1003 queries the newest screenshot once the permission is granted.
                        lifecycleHelper.queryLatestScreenshot();
                    }
                } else if (requestCode == 1004) {
                    if (!StringUtils.isEmpty(AppConstants.accountId)) {
                        // Code 1004 downloads the file at AppConstants.accountId;
                        // handleCommonDownloadFinished hides this dialog when its event arrives.
                        showLoading();
                        try {
                            // The file name is accountName when set, otherwise one derived from
                            // the URL; exceptions are only printed.
                            AppUtils.downloadFile(this, AppConstants.accountId, StringUtils.isEmpty(AppConstants.accountName) ? AppUtils.getFileNameFromUrl(AppConstants.accountId) : AppConstants.accountName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (requestCode == 1006) {
                    // Code 1006 calls logAppStart again; with the permission now granted,
                    // requestStartPermissions logs the START_APP action.
                    logAppStart();
                }
            } else {
                // Any denial is passed to AppUtils with the request code.
                AppUtils.onRequestPermissionsResult(this, requestCode);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShowProgressDialog(ShowProgressDialogEvent event) {
        if (resumed) {
            showLoading();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCommonDownloadFinished(CommonDownloadFinishedEvent event) {
        if (resumed) {
            hideLoading();
            // An empty URL means the download produced nothing, so an error toast appears instead
            // of opening a file.
            if (StringUtils.isEmpty(event.getUrl())) {
                UiUtils.showToast(this, "加载失败，请重试");
            } else {
                try {
                    startActivity(FileUtil.getOpenFileIntent(event.getUrl()));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    UiUtils.showToast(this, "请安装可以浏览此文件的应用");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDialog(DialogModel dialog) {
        if (resumed) {
            DialogPopupWindow dialogPopupWindow = new DialogPopupWindow(this, dialog);
            dialogPopupWindow.showPopupWindow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCheckMobile(CheckMobileEvent event) {
        if (resumed) {
            processCheckMobile(event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 14 with RESULT_OK leads to the same onFastUser hook that processCheckMobile
        // uses.
        if (requestCode == 14 && resultCode == Activity.RESULT_OK) {
            onFastUser();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Close animations are read from the theme before anything else, so finish can use them.
        loadCloseAnimations();
        // isRegistered guards the call because EventBus throws when the same subscriber registers
        // twice.
        if (eventBusEnabled && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        lifecycleHelper = new ScreenshotObserver(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (lifecycleHelper != null) {
            // The observer is attached only while the activity is started; onStop detaches it.
            lifecycleHelper.registerObserver();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (lifecycleHelper != null) {
            lifecycleHelper.unregisterObserver();
        }
    }

    protected void applyStatusBarColor() {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bg_status_bar));
    }

    protected void applyWhiteStatusBar() {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bg_white));
    }

    protected void applyStatusBarPadding(View statusBarPlaceHolder) {
        applyStatusBarPadding(statusBarPlaceHolder, true);
    }

    protected void applyStatusBarPadding(View statusBarPlaceHolder, boolean colored) {
        // Below KitKat the placeholder is left unchanged; from KitKat on, its height becomes the
        // status bar height when colored, otherwise 0.
        if (statusBarPlaceHolder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (colored) {
                statusBarPlaceHolder.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(this);
            } else {
                statusBarPlaceHolder.getLayoutParams().height = 0;
            }
        }
    }

    protected void navigateToBindMobile(CheckMobileEvent event) {
        // Default action for a user that isn't a fast user; subclasses may override it.
        UrlRouter.openSetPassword(this, event.getMobile());
    }

    /**
     * do response processing in this method
     *
     * @param event the check mobile result
     */
    protected void processCheckMobile(CheckMobileEvent event) {
        hideLoading();

        // Only a type-0 event with a non-empty mobile acts: getIsFastUser 0 goes to
        // navigateToBindMobile, any other value to onFastUser. Other events only hide loading.
        if (event.getType() == 0 && StringUtils.isNotEmpty(event.getMobile())) {
            if (event.getIsFastUser() == 0) {
                navigateToBindMobile(event);
            } else {
                onFastUser();
            }
        }
    }

    protected void onFastUser() {
        // to be overridden
    }

    protected void onExtraAction() {
        // to be overridden
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate so the finished activity stops receiving events.
        if (eventBusEnabled && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        UiUtils.dismissLoadingDialog(loadingDialog);

        if (timer != null) {
            // The flag is set before cancel so a later message 3 no longer schedules on this
            // timer.
            timerCancelled = true;
            timer.cancel();
            timer.purge();
        }
    }

    private void loadCloseAnimations() {
        // Two-step theme lookup: first the window animation style resource, then the close enter
        // and exit animations inside that style. Each TypedArray is recycled after reading.
        TypedArray a = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
        int attributeResourceId = a.getResourceId(0, 0);
        a.recycle();

        a = getTheme().obtainStyledAttributes(attributeResourceId, new int[]{android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation});
        closeEnterAnim = a.getResourceId(0, 0);
        closeExitAnim = a.getResourceId(1, 0);
        a.recycle();
    }

    @Override
    public void finish() {
        super.finish();
        if (animateFinish) {
            // overridePendingTransition applies to the transition started by super.finish, so it
            // must follow that call.
            overridePendingTransition(closeEnterAnim, closeExitAnim);
        }
    }

    /**
     * finish activity without animation
     */
    public void finishActivity() {
        // Calls super.finish directly, skipping the overridePendingTransition in finish.
        super.finish();
    }

    protected void onBeforeLoad() {
        // to be overridden
    }

    protected void onAfterLoad() {
        // to be overridden
    }

    protected void refresh(boolean delay) {
        if (delay) {
            // Message 1 triggers onReload after 500 ms; pull-to-refresh uses this path.
            messageHandler.sendEmptyMessageDelayed(1, 500);
        } else {
            onReload();
        }
    }

    protected void onReload() {
        // to be overridden
    }

    protected void loadMore() {
        // E.g. pageIndex 1 becomes 2 on the first call; further calls before hideLoading return
        // without changing it.
        if (loadMoreRequested) {
            return;
        }
        loadMoreRequested = true;
        pageIndex++;
        onReload();
    }

    /**
     * Requests the next page unless one is already loading.
     *
     * @param params the params
     */
    protected void loadNextPage(CommonPager params) {
        // CommonPager counterpart of loadMore: its loadingMore flag blocks repeats until
        // finishLoading clears it.
        if (params == null || params.isLoadingMore()) return;
        params.setLoadingMore(true);
        params.setPageNumber(params.getPageNumber() + 1);
        loadPage(params);
    }

    protected void fetchInitialData() {
        fetchData(0);
    }

    protected void fetchData(int type) {
        showLoading();
        // A positive type is passed to BankCardCallback; 0 or a negative type uses its no-argument
        // constructor.
        HttpRequests.post2(this,
                ApiUrls.getQueryBankCardUrl(),
                type > 0 ? new BankCardCallback(type) : new BankCardCallback());
    }

    /**
     * Check mobile
     */
    protected void checkMobile() {
        // A request is sent only for a value StringUtils accepts as a mobile number; otherwise
        // loading is just hidden. The result is handled through handleCheckMobile when a
        // CheckMobileEvent arrives.
        String mobile = AppUtils.getUserMobile(this);
        if (StringUtils.isMobile(mobile)) {
            showLoading();
            // TreeMap keeps the parameters in key order.
            Map<String, String> params = new TreeMap<>();
            params.put("mobile", mobile);
            HttpRequests.postWithParams(this,
                    ApiUrls.getRegCheckMobileUrl(),
                    params,
                    new CheckMobileCallback(0, mobile));
        } else {
            hideLoading();
        }

    }

    /**
     * Determines whether server errors are left unhandled here.
     *
     * @return the boolean
     */
    protected boolean shouldSkipServerError() {
        // Hook for subclasses: returning true makes handleServerError stop right after hiding
        // loading.
        return false;
    }

    /**
     * Sets refresh.
     *
     * @param refreshLayout the refresh layout
     */
    protected void setupRefresh(PtrFrameLayout refreshLayout, ViewGroup contentContainer) {
        setupRefresh(refreshLayout, null, contentContainer, false);
    }

    protected void setupRefresh(PtrFrameLayout refreshLayout, ViewGroup contentContainer, boolean refresh) {
        setupRefresh(refreshLayout, null, contentContainer, false, refresh);
    }

    protected void setupRefresh(PtrFrameLayout refreshLayout, RecyclerView rvPager, ViewGroup contentContainer) {
        setupRefresh(refreshLayout, rvPager, contentContainer, false);
    }

    protected void setupRefresh(PtrFrameLayout refreshLayout, RecyclerView rvPager, ViewGroup contentContainer, boolean refresh) {
        setupRefresh(refreshLayout, rvPager, contentContainer, refresh, false);
    }

    protected void setupRefresh(PtrFrameLayout refreshLayout, RecyclerView rvPager, ViewGroup contentContainer, boolean refresh, boolean simpleHeader) {
        // Stored for hideLoading, message 0 and handleServerError, which all read these fields.
        this.refreshLayout = refreshLayout;
        this.contentContainer = contentContainer;
        if (!simpleHeader) {
            DyCommonHeader header = new DyCommonHeader(this);
            this.refreshLayout.setHeaderView(header);
            this.refreshLayout.addPtrUIHandler(header);
        } else {
            DySimpleHeader header = new DySimpleHeader(this);
            this.refreshLayout.setHeaderView(header);
            this.refreshLayout.addPtrUIHandler(header);
        }
        this.refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // Pulling is allowed when the list is hidden or absent, or when its first item is
                // at position 0 with its top at y 0, and the content's scrollY is at most 0.5 and
                // the library's own check passes.
                boolean headerInTop = false;
                if (rvPager != null && rvPager.getVisibility() == View.VISIBLE) {
                    // The cast assumes a LinearLayoutManager, which setupRecyclerView installs.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rvPager.getLayoutManager();
                    View child = rvPager.getChildAt(0);
                    if (layoutManager.findFirstVisibleItemPosition() == 0 &&
                            child != null && child.getY() == 0) {
                        headerInTop = true;
                    }
                } else {
                    headerInTop = true;
                }
                boolean v = view.getScrollY() <= 0.5f;
                return (headerInTop && v && PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1));
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A refresh restarts paging at page 1 and posts the delayed reload.
                pageIndex = 1;
                refresh(true);
            }
        });
        // Horizontal swipes don't start a pull, so horizontally scrolling children keep working.
        this.refreshLayout.disableWhenHorizontalMove(true);
        this.refreshLayout.setKeepHeaderWhenRefresh(true);
        if (refresh) {
            // autoRefresh runs onRefreshBegin, so the first load comes from the refresh path.
            this.refreshLayout.autoRefresh();
        }
    }

    protected void setupPagerRefresh(CommonPager pager) {
        // Needs both the pager's refresh layout and its RecyclerView; unlike setupRefresh, no
        // header view is set here.
        if (pager == null || pager.getPtrFrameLayout() == null || pager.getRecyclerView() == null) return;
        pager.getPtrFrameLayout().disableWhenHorizontalMove(true);
        pager.getPtrFrameLayout().setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                boolean headerInTop = false;

                if (pager.getRecyclerView().getVisibility() == View.VISIBLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) pager.getRecyclerView().getLayoutManager();
                    View child = pager.getRecyclerView().getChildAt(0);
                    if (layoutManager.findFirstVisibleItemPosition() == 0 &&
                            child != null && child.getY() == 0) {
                        headerInTop = true;
                    }
                } else {
                    headerInTop = true;
                }
                boolean v = view.getScrollY() <= 0.5f;
                return (headerInTop && v && PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1));
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A refresh resets the pager to page 1 and reloads through loadPage instead of
                // onReload.
                pager.setPageNumber(1);
                loadPage(pager);
            }
        });
    }

    protected void loadPage(final CommonPager pager) {
        // The base version only points the status view's retry button at this pager.
        if (statusView != null) {
            statusView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statusView.showLoading();
                    loadPage(pager);
                }
            });
        }
    }

    protected void setupRecyclerView(RecyclerView rvPager, boolean showDivider) {
        setupRecyclerView(rvPager, null, showDivider);
    }

    /**
     * Set list recycler view.
     *
     * @param rvPager    the recycler view
     * @param pager      the params
     * @param showDivide true lays the list out vertically, false horizontally
     */
    protected void setupRecyclerView(RecyclerView rvPager, final CommonPager pager, boolean showDivide) {
        if (rvPager == null || rvPager.getAdapter() == null) {
            return;
        }
        // showDivide picks the orientation: true gives a vertical list, false a horizontal one.
        int orientation = showDivide ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL;
        final LinearLayoutManager layoutManager
                = new WrapContentLinearLayoutManager(this, orientation, false);
        rvPager.setLayoutManager(layoutManager);
        rvPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loading starts when the last visible item is the adapter's last one (e.g. 20
                // items, last visible 19, so 19 + 1 == 20), the first visible item isn't 0, and a
                // LoadMoreAdapter reports canLoadMore. The firstVisibleItem check means lists
                // short enough to show item 0 on screen never trigger it.
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // A pager with more pages takes precedence; the autoLoadMore path with pageIndex
                // applies only when that branch doesn't match.
                if (pager != null && pager.isHasMore()
                        && lastVisibleItem + 1 == recyclerView.getAdapter().getItemCount()
                        && firstVisibleItem != 0
                        && recyclerView.getAdapter() instanceof LoadMoreAdapter
                        && ((LoadMoreAdapter) recyclerView.getAdapter()).canLoadMore()) {
                    loadNextPage(pager);
                } else if (autoLoadMore
                        && lastVisibleItem + 1 == recyclerView.getAdapter().getItemCount()
                        && firstVisibleItem != 0
                        && recyclerView.getAdapter() instanceof LoadMoreAdapter
                        && ((LoadMoreAdapter) recyclerView.getAdapter()).canLoadMore()) {
                    loadMore();
                }
            }
        });
    }

    protected void setupPagerList(CommonPager pager) {
        if (pager != null) {
            setupRecyclerView(pager.getRecyclerView(), pager, true);
        }
    }

    protected void setupStatusView(final MultipleStatusView statusView) {
        setupStatusView(statusView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default retry shows the status view's loading state and calls onReload.
                statusView.showLoading();
                onReload();
            }
        });
    }

    protected void setupStatusView(MultipleStatusView statusView, View.OnClickListener listener) {
        this.statusView = statusView;
        this.statusView.setOnRetryClickListener(listener);
    }

    protected void onPrepare() {
        // to be overridden
    }

    public void showLoading() {
        // Nothing is shown once the activity is finishing; otherwise the dialog is created once
        // and later only re-shown.
        if (!isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = UiUtils.showLoadingDialog(this);
            } else if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    public void showLoading(String content) {
        if (!isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = UiUtils.showLoadingDialog(this);
            }
            // The text is applied only when UiUtils returned a LoadingDialog.
            if (loadingDialog instanceof LoadingDialog) {
                ((LoadingDialog) loadingDialog).setContent(content);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    protected void afterResume() {
        // to be overridden
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!(this instanceof BaseAuthActivity)) {
            // Every activity except BaseAuthActivity subclasses clears the notify flag on resume.
            AppUtils.setNotifyFlag(false);
        }

        if (lockCheckEnabled && !(this instanceof LockActivity)) {
            if (AppUtils.isLocked(this)) {
                // The lock screen opens after the first global layout pass; the listener removes
                // itself first so it runs once per resume. It uses request code 11.
                getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        UrlRouter.openLock(BaseActivity.this, true, false, 11);
                    }
                });
            }
        }

        MobclickAgent.onResume(this);

        // Set after the lock check, so subscribers start acting only from this point.
        resumed = true;

        // This runs on every resume. On API 23+ it asks for READ_PHONE_STATE at most once per
        // activity instance while it is still not granted.
        logAppStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (lockCheckEnabled) {
            // The pause time is recorded for the lock check that AppUtils.isLocked performs on a
            // later resume.
            AppUtils.setLockTime(this);
        }
        MobclickAgent.onPause(this);

        resumed = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super is not called, so no instance state is saved
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Click back to finish current activity
     *
     * @param ignoredView the ignored view
     */
    public void clickBack(View ignoredView) {
        onBackPressed();
    }

    public void clickClose(View ignoredView) {
        finish();
    }

    /**
     * Hide loading dialog or progress if need
     */
    public void hideLoading() {
        hideLoading(300L);
    }

    /**
     * Hide loading dialog with delay or progress if need
     *
     * @param delay delay before the refresh header completes
     */
    public void hideLoading(long delay) {
        hideLoading(delay, false);
    }

    /**
     * Hide loading dialog with delay or progress if need
     *
     * @param delay            delay before the refresh header completes
     * @param ignoreStatusView whether to leave the status view as it is
     */
    public void hideLoading(long delay, boolean ignoreStatusView) {
        // Clearing the flag lets the next scroll to the bottom call loadMore again.
        this.loadMoreRequested = false;
        UiUtils.dismissLoadingDialog(loadingDialog);

        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            if (messageHandler == null) {
                refreshLayout.refreshComplete();
            } else {
                // The refresh header is completed through message 0 after the delay; the direct
                // call covers a null handler.
                messageHandler.sendEmptyMessageDelayed(0, delay);

            }
        }

        // The status view returns to content unless the caller passes ignoreStatusView, as
        // handleServerError does to keep its error state.
        if (!ignoreStatusView && statusView != null) {
            statusView.showContent();
        }
    }

    public void finishLoading(CommonPager pager) {
        UiUtils.dismissLoadingDialog(loadingDialog);
        // Clears the pager's loading flag so loadNextPage can run again; the header completes at
        // once, with no delay. pager must not be null.
        pager.setLoadingMore(false);
        if (pager.getPtrFrameLayout() != null && pager.getPtrFrameLayout().isRefreshing()) {
            pager.getPtrFrameLayout().refreshComplete();
        }
        if (statusView != null) {
            statusView.showContent();
        }
    }

    protected void showEmptyState(boolean empty, View contentView, EmptyBinding emptyBinding) {
        showEmptyState(empty, contentView, emptyBinding, -1, null);
    }

    protected void showEmptyState(boolean empty, View contentView, EmptyBinding emptyBinding, int iconRes, String content) {
        // With empty true but no binding, the content view is shown instead. iconRes at or below 0
        // (the short overload passes -1) and empty text keep the layout's defaults.
        if (empty && emptyBinding != null) {
            contentView.setVisibility(View.GONE);
            emptyBinding.getRoot().setVisibility(View.VISIBLE);
            if (iconRes > 0) {
                emptyBinding.ivEmpty.setImageResource(iconRes);
            }
            if (!StringUtils.isEmpty(content)) {
                emptyBinding.tvEmpty.setText(content);
            }
        } else {
            contentView.setVisibility(View.VISIBLE);
            if (emptyBinding != null) {
                emptyBinding.getRoot().setVisibility(View.GONE);
            }
        }
    }

    public void setupPager(CommonPager pager) {
        // Refresh handling is set before the list and scroll listener are configured.
        setupPagerRefresh(pager);
        setupPagerList(pager);
    }

    protected void showPopup(BasePopupWindow popup) {
        if (popup != null && !popup.isShowing()) {
            popup.showPopupWindow();
        }
    }

    protected void dismissPopup(BasePopupWindow popup) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * 记录启动
     * 申请权限
     */
    private void logAppStart() {
        // Before API 23 runtime permissions don't apply, so the start action is logged directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            this.requestStartPermissions();
        } else {
            GDTAction.logAction("START_APP");
        }
    }

    /**
     * 申请权限
     */
    @TargetApi(android.os.Build.VERSION_CODES.M)
    private void requestStartPermissions() {
        List<String> mPermissionList = new ArrayList<>();

        // Only READ_PHONE_STATE is checked. When granted, START_APP is logged; otherwise it is
        // requested once with code 1006, and onRequestPermissionsResult calls logAppStart again
        // after a grant.
        if (checkSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add("android.permission.READ_PHONE_STATE");
        }
        if (mPermissionList.size() == 0) {
            GDTAction.logAction("START_APP");
        } else if (!startPermissionsRequested) {
            startPermissionsRequested = true;
            String[] permissions = new String[mPermissionList.size()];
            mPermissionList.toArray(permissions);
            requestPermissions(permissions, 1006);
        }
    }
}
