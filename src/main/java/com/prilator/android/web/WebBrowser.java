/*
 * Hosts a WebView that shows either a page loaded from a URL or an HTML string from the launching
 * intent, and links that page to native features. onCreate reads the intent extras, configures the
 * WebView through onPrepare and setupWebView, builds the request headers and a user-info JSON
 * string in refreshUserInfo, then lets onReload decide what to load. Link clicks go through
 * WebClient.shouldOverrideUrlLoading, which loads http(s) pages in place through loadPage, so
 * token headers go only to hosts that isTrustedUrl accepts. Page scripts call JsBridge to set
 * fields such as backUrl, pendingPtrUrl and pendingToast. onBackPressed, the pull-to-refresh
 * handler and onResume read those fields, and resetPageState clears them on each load. EventBus
 * handlers receive page timeouts, web-login results and share results on the main thread.
 */
package com.prilator.android.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.databinding.BaseStatusBinding;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.InitDiscoveryCategoryEvent;
import com.prilator.eventbus.ShareEvent;
import com.prilator.eventbus.ShareResponseEvent;
import com.prilator.eventbus.ShareResultEvent;
import com.prilator.eventbus.TimeOutEvent;
import com.prilator.eventbus.WebGoBackEvent;
import com.prilator.eventbus.WebLoginEvent;
import com.prilator.format.AppPromptHelper;
import com.prilator.model.Category;
import com.prilator.model.UserInfo;
import com.prilator.model.WebUserInfo;
import com.prilator.network.HttpRequests;
import com.prilator.network.WebLoginCallback;
import com.prilator.util.AnalyticsUtils;
import com.prilator.util.AppUtils;
import com.prilator.util.ChannelUtils;
import com.prilator.util.DensityUtils;
import com.prilator.util.LogUtils;
import com.prilator.util.NotificationUtil;
import com.prilator.util.PrefsUtils;
import com.prilator.util.ShareUtils;
import com.prilator.util.StatusBarUtil;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;
import com.prilator.view.DyPopup.DialogPopupWindow;
import com.prilator.view.ptr.DyCommonHeader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Web展示页面
 */
public class WebBrowser extends BaseActivity {

    /**
     * Binding for the layout that holds the WebView, refresh layout, status view, loading overlay
     * and top bar; all view access goes through it.
     */
    private BaseStatusBinding binding;

    /**
     * Title from the intent, shown by onPrepare.
     */
    private String title;
    /**
     * HTML from the intent; when non-empty, onReload loads it in place of currentUrl unless
     * currentUrl starts with "javascript".
     */
    private String content;

    /**
     * Target of onReload. It is replaced by the intent, a login result, backUrl, pull-to-refresh
     * and in-page http(s) link clicks.
     */
    private String currentUrl;

    /**
     * Set by page script through setBackUrl; when non-empty a back press reloads it instead of
     * walking history. resetPageState clears it, so it only applies to the page that set it.
     */
    private String backUrl;

    /**
     * Rebuilt as a new map on every refreshUserInfo call, never merged; loadPage sends it only to
     * hosts that isTrustedUrl accepts.
     */
    private Map<String, String> extraHeaders;

    /**
     * Intent extra; the value 1 makes back, close and closeWeb go to the home screen through
     * exitToHome instead of just finishing.
     */
    private int backPage;
    /**
     * Global name under which page scripts reach the JsBridge methods.
     */
    private String jsInterfaceName = "dyJsApi";

    /**
     * Recreated on every onPageStarted; it fires a TimeOutEvent unless onPageFinished or onDestroy
     * cancels it first.
     */
    private Timer timeoutTimer;
    /**
     * 30 * 1000 = 30,000 ms, so a page has 30 seconds from its start to finish loading.
     */
    private long timeoutMillis = 30 * 1000;
    /**
     * Set only by exitToHome, so that onPause writes lock_time when the activity leaves for the
     * home screen.
     */
    private boolean exitRequested = false;

    /**
     * Created on the first call to showLoading2 and reused after that.
     */
    private AnimationDrawable loadingAnimation;

    /**
     * Set by the page through setPgDialogShow(0); while it is true, a back press asks for
     * confirmation first.
     */
    private boolean pgDialogShowing = false;
    /**
     * Set by invokeHideActionBar; resetPageState reads it to know whether the bar must be shown
     * again.
     */
    private boolean topBarHidden = false;
    /**
     * Gson output of webUserInfo, produced by refreshUserInfo and handed to page scripts by
     * getWebUserInfo.
     */
    private String webUserInfoJson;

    /**
     * Written on the UI thread in onPageStarted and read by getWebUserInfo on the thread the
     * WebView uses for bridge calls, so it is volatile.
     */
    private volatile String pageUrl;

    /**
     * Read once in onCreate and put into both the headers and the JSON user info.
     */
    private String appChannel;

    private WebUserInfo webUserInfo;

    /**
     * Stored by showToastOnResume and shown on the next onResume; type 1 shows a dialog, and any
     * other value shows a toast.
     */
    private int toastType;
    private String pendingToast;
    /**
     * A share result held back until onResume re-posts it.
     */
    private ShareResultEvent pendingShareResult;
    /**
     * Set when the share platform is "3"; the next onPause and onResume then leave the WebView
     * running, and onResume clears the flag.
     */
    private boolean skipResume = false;

    /**
     * One-shot URL from setPtrUrl that the next pull-to-refresh loads in place of the WebView's
     * current URL.
     */
    private String pendingPtrUrl;

    // 页面加载超时
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTimeOut(TimeOutEvent event) {
        // The timer task posts this event from its own thread, and MAIN delivery brings it here on
        // the UI thread. The event goes to the default bus, so the resumed check keeps a
        // background instance from acting. The handler stops the load, closes a running refresh
        // header, hides the spinner and shows the no-network state.
        if (resumed) {
            binding.webView.stopLoading();

            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.refreshComplete();
            }

            hideLoading();
            binding.statusView.showNoNetwork();
        }
    }

    // 处理Web登录返回的登录信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWebLogin(WebLoginEvent event) {
        // The spinner that invokeWebLogin started is hidden whatever the outcome. Only a session
        // with a non-empty user id is saved; it then rebuilds the headers and JSON and routes the
        // callback URL.
        hideLoading();
        if (event.getUserSession() != null && StringUtils.isNotEmpty(event.getUserSession().getUserId())) {
            AppUtils.saveLogin(this, event.getUserSession());
            // 刷新用户信息
            refreshUserInfo(event.getUserSession());
            UrlRouter.routeUrl(this, event.getCallBackUrl());
        }
    }

    // 用户信息更新后刷新Web用户信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserInfo(UserInfo event) {
        // The new headers and JSON take effect from the next load; the page already shown is not
        // reloaded.
        refreshUserInfo(event);
    }

    // 处理分享功能
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShare(ShareEvent event) {
        // Ignored unless resumed and the event carries an app. Types 1, 3 and 5 show the spinner,
        // which handleShareResponse hides, and pass the event to the share helper. Type 2 calls
        // finishComment() in the page. Any other type does nothing.
        if (resumed && event.getApp() != null) {
            switch (event.getType()) {
                case 1:
                    showLoading();
                    AppPromptHelper.getInstance().share(this, event);
                    break;
                case 3:
                case 5:
                    showLoading();
                    AppPromptHelper.getInstance().share(this, event);
                    break;
                case 2:
                    binding.webView.loadUrl("javascript:finishComment()");
                    break;
            }
        }
    }

    // 处理分享回调数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShareResponse(ShareResponseEvent event) {
        if (resumed && event.getApp() != null) {
            hideLoading();

            // In mode 1, platforms "7" and "8" notify the page right away with the app's stype.
            // Other platforms store a ShareResultEvent instead, so the page gets shareComplete
            // once onResume re-posts it after the activity is back in front.
            if (event.getMode() == 1) {
                if (event.getApp().getPlatform().equals("7")
                        || event.getApp().getPlatform().equals("8")) {
                    binding.webView.loadUrl("javascript:shareComplete('" + event.getApp().getStype() + "')");
                } else {
                    // 保存数据,等到onResume触发事件
                    pendingShareResult = new ShareResultEvent(1, event);
                }
            }

            if (event.getApp().getPlatform().equals("3")) {
                skipResume = true;
            }
            ShareUtils.handleShareResponse(this, event);
        }
    }

    // 处理分享回调结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShareResult(ShareResultEvent event) {
        // Only result 1 with a full event chain reaches the page. The deferred event that onResume
        // re-posts also arrives here.
        if (event.getResult() == 1 && event.getEvent() != null && event.getEvent().getApp() != null) {
            binding.webView.loadUrl("javascript:shareComplete('" + event.getEvent().getApp().getStype() + "')");
        }
    }

    // 触发返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGoBack(WebGoBackEvent event) {
        // A bus-requested back is ignored when this activity is not in front.
        if (resumed) {
            onBackPressed();
        }
    }

    // 登录页面返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is handled. On success, an optional "url" extra replaces currentUrl.
        // The headers are rebuilt from stored prefs (null argument) before reloading so the load
        // carries the new token. URLs with the custom scheme are routed natively instead of
        // loaded. On failure the stored user_info is removed and the activity closes.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) { // 登陆成功
                if (data != null && data.getExtras() != null && data.getExtras().containsKey("url")) {
                    currentUrl = data.getExtras().getString("url");
                }

                refreshUserInfo(null);

                if (currentUrl != null && currentUrl.contains("duoying://")) {
                    UrlRouter.routeUrl(this, currentUrl);
                } else {
                    onReload();
                }
            } else { // 登陆不成功
                PrefsUtils.removePref(this, "user_info");
                finishActivity();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: onPrepare needs the title from the intent, and refreshUserInfo needs
        // appChannel and must run before onReload so the first load already has its headers.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_browser);
        StatusBarUtil.setTranslucent(this);
        applyStatusBarPadding(binding.statusBarView);

        webUserInfo = new WebUserInfo();

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        backPage = intent.getIntExtra("backPage", 0);
        content = intent.getStringExtra("content");
        currentUrl = intent.getStringExtra("url");
        appChannel = ChannelUtils.getChannel(this);
        onPrepare();
        initPullToRefresh();

        // 刷新用户信息 用作和Web端交互
        refreshUserInfo(null);
        onReload();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the load-related fields are replaced before onReload; onPrepare is not run again.
        Intent mIntent = intent;
        title = mIntent.getStringExtra("title");
        backPage = mIntent.getIntExtra("backPage", 0);
        content = mIntent.getStringExtra("content");
        currentUrl = mIntent.getStringExtra("url");
        onReload();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The message is cleared after it is shown, so each showToastOnResume call shows at most
        // once.
        if (StringUtils.isNotEmpty(pendingToast)) {
            if (toastType == 1) {
                DialogPopupWindow popupWindow = new DialogPopupWindow(this, pendingToast, false, "", "我知道了");
                popupWindow.showPopupWindow();
            } else {
                UiUtils.showToast(this, pendingToast);
            }
            pendingToast = "";
        }

        if (pendingShareResult != null) {
            // handleShareResult picks this up on the main thread and calls shareComplete in the
            // page.
            EventBus.getDefault().post(pendingShareResult);
            pendingShareResult = null;
        }
        // Skipped once after a platform "3" share, matching the skip in onPause; the flag resets
        // at the end.
        if (!skipResume) {
            binding.webView.onResume();
            binding.webView.resumeTimers();
        }

        skipResume = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!skipResume) {
            binding.webView.onPause();
            binding.webView.pauseTimers();
        }

        if (exitRequested) {
            // Stores the current time minus 1000 ms under lock_time.
            PrefsUtils.putLong(this, "lock_time", System.currentTimeMillis() - 1000);
        }
    }

    @Override
    public void clickClose(View view) {
        // With backPage 1, the close button leaves to the home screen just like the back key does.
        if (backPage == 1) {
            exitToHome();
        } else {
            super.clickClose(view);
        }
    }

    /**
     * Web界面初始化处理
     */
    @Override
    protected void onPrepare() {
        // A missing title clears any text left in the layout.
        if (title != null) {
            binding.topBar.titleText.setText(title);
        } else {
            binding.topBar.titleText.setText("");
        }
        setupStatusView(binding.statusView);
        setupWebView();
    }

    // 下拉刷新默认刷新当前Url
    private void initPullToRefresh() {
        // Pull-to-refresh setup; the header view is also registered as the UI handler so it
        // animates with the pull.
        DyCommonHeader header = new DyCommonHeader(this);
        binding.refreshLayout.setHeaderView(header);
        binding.refreshLayout.addPtrUIHandler(header);
        binding.refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the WebView instead of the passed content view, so a pull starts only
                // when the web page is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, binding.webView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A URL from setPtrUrl is used once and then cleared; otherwise the page is
                // reloaded from the WebView's current URL.
                if (StringUtils.isEmpty(pendingPtrUrl)) {
                    currentUrl = binding.webView.getUrl();
                } else {
                    currentUrl = pendingPtrUrl;
                    pendingPtrUrl = "";
                }
                onReload();
            }
        });
        binding.refreshLayout.disableWhenHorizontalMove(true);
        binding.refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    /**
     * 刷新用户信息
     * 生成请求头以及供js读取的用户信息
     */
    private void refreshUserInfo(UserInfo userInfo) {
        // The header map is replaced on each call. A null argument falls back to the stored
        // user_info object, and if none is stored the token and secret headers are left out. The
        // headers take values from getDesAccessToken and getDesTokenSecret, while the JSON takes
        // values from getAccessToken and getTokenSecret.
        if (webUserInfo == null) {
            webUserInfo = new WebUserInfo();
        }

        // extra header
        extraHeaders = new HashMap<String, String>();
        extraHeaders.put("remote", "true");
        extraHeaders.put("isAndroid", "true");
        extraHeaders.put("ver", ApiUrls.versionCode);
        extraHeaders.put("appChannel", appChannel);
        // extra header for js
        webUserInfo.setVer(ApiUrls.versionCode);
        webUserInfo.setRemote("true");
        webUserInfo.setIsAndroid("true");
        webUserInfo.setAppChannel(appChannel);

        if (userInfo == null) {
            Object obj = PrefsUtils.getObject(this, "user_info");
            if (obj != null && obj instanceof UserInfo) {
                userInfo = (UserInfo) obj;
            }
        }

        if (userInfo != null) {
            extraHeaders.put("token", userInfo.getDesAccessToken());
            extraHeaders.put("secret", userInfo.getDesTokenSecret());

            webUserInfo.setAccessToken(userInfo.getAccessToken());
            webUserInfo.setTokenSecret(userInfo.getTokenSecret());
        }

        webUserInfoJson = new Gson().toJson(webUserInfo);
    }

    /** The app's own pages: on the server's host or the host of its fixed page addresses. */
    private boolean isTrustedUrl(String url) {
        // Compares only the host, ignoring case, against the hosts of three configured URLs;
        // scheme, port and path play no part. A null URL, or one without a host such as a
        // javascript: URL, gives false.
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(ApiUrls.baseUrl).getHost())
                || host.equalsIgnoreCase(Uri.parse(ApiUrls.aboutUrl).getHost())
                || host.equalsIgnoreCase(Uri.parse(ApiUrls.findIndexUrl).getHost()));
    }

    /** Loads the page, with the user's token headers only on the app's own pages. */
    private void loadPage(WebView view, String url) {
        // Pages on other hosts are loaded without any of the extra headers.
        if (isTrustedUrl(url)) {
            view.loadUrl(url, extraHeaders);
        } else {
            view.loadUrl(url);
        }
    }

    @Override
    public void hideLoading() {
        // Stops the spinner and hides the overlay.
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }

        binding.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Priority is the confirmation dialog, then backUrl, then WebView history, then backPage
        // 1, then a normal finish. In the dialog, the cancel listener clears pgDialogShowing and
        // calls onBackPressed again, which then falls through to the later branches; the OK
        // listener only dismisses.
        if (pgDialogShowing) {
            final DialogPopupWindow window = new DialogPopupWindow(this, "您还未完成风险能力评估，退出后将不保存当前进度，确定退出吗？", "退出", "继续评估");
            window.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pgDialogShowing = false;
                    window.dismiss();
                    onBackPressed();
                }
            });
            window.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    window.dismiss();
                }
            });
            window.showPopupWindow();
        } else if (!StringUtils.isEmpty(backUrl)) {
            // onReload's resetPageState clears backUrl, so a second press goes further unless the
            // page sets it again.
            currentUrl = backUrl;
            onReload();
        } else if (binding.webView.canGoBack()) {
            // Clearing the title lets onPageFinished fill it from the previous page, because it
            // only fills an empty title.
            resetPageState(true);
            binding.webView.stopLoading();
            binding.webView.goBack();
        } else if (1 == backPage) {
            exitToHome();
        } else {
            binding.webView.stopLoading();
            super.onBackPressed();
        }
    }

    private void exitToHome() {
        // The flag is read by onPause, which runs as the activity finishes.
        exitRequested = true;
        binding.webView.stopLoading();
        UrlRouter.openHome(this);
        finishActivity();
    }

    @Override
    protected void onReload() {
        // Clears the per-page overrides from the last page first. javascript URLs run in the
        // current page without the spinner. Non-empty content wins over the URL, and when both are
        // empty nothing is loaded.
        resetPageState(false);

        if (currentUrl != null && currentUrl.startsWith("javascript")) {
            binding.webView.loadUrl(currentUrl);
        } else if (StringUtils.isEmpty(content) && !StringUtils.isEmpty(currentUrl)) {
            showLoading2();
            loadPage(binding.webView, currentUrl);
        } else if (!StringUtils.isEmpty(content)) {
            binding.webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    @SuppressLint("JavascriptInterface")
    private void setupWebView() {
        // Zoom is supported, but the on-screen zoom buttons are hidden on API 11+.
        binding.webView.getSettings().setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= 11) {
            binding.webView.getSettings().setDisplayZoomControls(false);
        }
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setDatabaseEnabled(true);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.requestFocus();
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setSavePassword(false);
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 不允许webview访问本地文件
        binding.webView.getSettings().setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
            binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

        // The bridge is added before onCreate's first onReload, so scripts find it from the first
        // page.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        JsBridge jsBridge = new JsBridge();
        binding.webView.addJavascriptInterface(jsBridge, jsInterfaceName);
        binding.webView.setWebViewClient(new WebClient());
        binding.webView.setWebChromeClient(new ChromeClient());
    }

    private void showLoading2() {
        // The drawable is created once. Starting it is posted to the image view so it runs after
        // the view has taken the drawable. The overlay stays until hideLoading is called by
        // onPageFinished, the timeout or the login and share handlers.
        if (loadingAnimation == null) {
            loadingAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.spinner_loading);
            binding.loadingImage.setImageDrawable(loadingAnimation);
        }
        try {
            binding.loadingImage.post(new Runnable() {
                @Override
                public void run() {
                    loadingAnimation.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Loads a blank page and clears history, then detaches the view from its parent before
        // destroying it.
        if (binding.webView != null) {
            binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            binding.webView.clearHistory();
            ViewGroup parent = (ViewGroup) binding.webView.getParent();
            if (parent != null) {
                parent.removeView(binding.webView);
            }
            binding.webView.removeAllViews();
            binding.webView.destroy();
        }

        // Cancelling the timer keeps a pending timeout from firing after the activity is gone.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer.purge();
            timeoutTimer = null;
        }

        super.onDestroy();
    }

    // 恢复默认的界面样式
    private void resetPageState(boolean resetTitle) {
        // Called with true for navigations and false for reloads. The top bar and status-bar
        // padding are restored only if they were hidden. Pull-to-refresh is enabled again, the
        // right and close elements are hidden, and the three one-shot page values are cleared.
        if (resetTitle) {
            binding.topBar.titleText.setText("");
        }

        if (topBarHidden) {
            topBarHidden = false;
            binding.topBar.getRoot().setVisibility(View.VISIBLE);
            applyStatusBarPadding(binding.statusBarView);
        }

        binding.refreshLayout.setEnabled(true);

        binding.topBar.rightLayout.setVisibility(View.GONE);
        binding.topBar.rightText.setVisibility(View.GONE);
        binding.topBar.closeLayout.setVisibility(View.GONE);

        pendingPtrUrl = "";
        backUrl = "";
        pendingToast = "";
    }

    private void sendWebLogin(final Context ctx, TreeMap<String, String> params, final String callBackUrl) {
        // Adds device fields to the page-supplied params, with osType fixed at "1". The sorted
        // TreeMap sets the key order of the posted params. The "mobile" value and the callback URL
        // go to WebLoginCallback.
        params.put("equipmentNo", AppUtils.getEquipmentNo(ctx)); // 添加设备号
        params.put("appVersion", String.valueOf(ApiUrls.versionCode));
        params.put("osType", "1");

        String osVersion = Build.VERSION.RELEASE;
        params.put("osVersion", osVersion);
        params.put("brand", Build.BRAND);
        params.put("product", Build.PRODUCT);
        params.put("model", Build.MODEL);
        params.put("deviceInfo", Build.DEVICE);

        HttpRequests.postWithParams(ctx, ApiUrls.getNewUserLoginUrl(), params, new WebLoginCallback(params.get("mobile"), callBackUrl));
    }

    /**
     * js交互接口
     */
    public class JsBridge {

        @JavascriptInterface
        public void setPgDialogShow(final int state) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // State 0 sets the flag; any other value clears it.
                    if (state == 0) {
                        pgDialogShowing = true;
                    } else {
                        pgDialogShowing = false;
                    }
                }
            });
        }

        @JavascriptInterface
        public void showToast(final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UiUtils.showToast(WebBrowser.this, message);
                }
            });
        }

        @JavascriptInterface
        public void showToastOnResume(final int type, final String message) {
            // Nothing shows until the next onResume; an empty message shows nothing there.
            toastType = type;
            pendingToast = message;
        }

        @JavascriptInterface
        public void initTopBar(final String title, final String imageUrl, final String actionUrl) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty title keeps the current text. The imageUrl value is shown as the
                    // right-side text, and the tap handler is set only when both it and actionUrl
                    // are non-empty. rightLayout becomes visible in either case.
                    if (!StringUtils.isEmpty(title)) {
                        binding.topBar.titleText.setText(title);
                    }

                    if (!StringUtils.isEmpty(imageUrl) && !StringUtils.isEmpty(actionUrl)) {
                        binding.topBar.rightText.setText(imageUrl);
                        binding.topBar.rightText.setVisibility(View.VISIBLE);
                        binding.topBar.rightLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UrlRouter.routeUrl(WebBrowser.this, actionUrl);
                            }
                        });
                    } else {
                        binding.topBar.rightText.setVisibility(View.GONE);
                        binding.topBar.rightLayout.setOnClickListener(null);
                    }

                    binding.topBar.rightLayout.setVisibility(View.VISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void initDiscoveryTopBar(final String categoriesJson) {
            // Parses a JSON array into categories and posts them only when the list is non-empty;
            // no views are touched, so it stays on the calling thread.
            Gson gson = new Gson();
            List<Category> categories = gson.fromJson(categoriesJson, new TypeToken<ArrayList<Category>>() {
            }.getType());
            if (!StringUtils.isEmpty(categories)) {
                EventBus.getDefault().post(new InitDiscoveryCategoryEvent(categories));
            }
        }

        @JavascriptInterface
        public String getAppLaunchTime() {
            // Returns the launch_time preference string.
            return PrefsUtils.getString2(WebBrowser.this, "launch_time");
        }

        @JavascriptInterface
        public void showDialog() {

        }

        @JavascriptInterface
        public String getWebUserInfo() {
            // Pages whose host isTrustedUrl rejects get "". pageUrl reflects the page most
            // recently started.
            if (!isTrustedUrl(pageUrl)) {
                return "";
            }
            return webUserInfoJson == null ? "" : webUserInfoJson;
        }

        @JavascriptInterface
        public String isNotificationEnable() {
            String returnVal;

            // Returns "0" when notifications are enabled and "1" when they are not. In the second
            // case it also shows a dialog whose OK button opens the notification settings.
            if (NotificationUtil.isEnabled(WebBrowser.this)) {
                returnVal = "0";
            } else {
                returnVal = "1";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final DialogPopupWindow window = new DialogPopupWindow(WebBrowser.this, "请先在设置-通知中打开通知", "取消", "设置");
                        window.setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                window.dismiss();
                            }
                        });
                        window.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                window.dismiss();
                                NotificationUtil.openNotificationSettings(WebBrowser.this);
                            }
                        });
                        window.showPopupWindow();
                    }
                });
            }

            return returnVal;
        }

        @JavascriptInterface
        public void setPtrUrl(String ptrUrl) {
            // Used once by the next pull-to-refresh; resetPageState clears it.
            pendingPtrUrl = ptrUrl;
        }

        @JavascriptInterface
        public void setBackUrl(String actionUrl) {
            // Read by the next back press; resetPageState clears it.
            backUrl = actionUrl;
        }

        @JavascriptInterface
        public void setPtrEnable(byte enable) {
            // 0 enables pull-to-refresh; any other value disables it until resetPageState turns it
            // back on.
            if (enable == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.refreshLayout.setEnabled(true);
                    }
                });

            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.refreshLayout.setEnabled(false);
                    }
                });
            }
        }

        /**
         * 调用该接口，打开文件。
         */
        @JavascriptInterface
        public void callShowFile(final String filePath) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Passes the page-supplied path straight to AppUtils.openFile.
                    AppUtils.openFile(WebBrowser.this, filePath);
                }
            });
        }

        /**
         * 调用该接口，页面隐藏标题栏。
         */
        @JavascriptInterface
        public void invokeHideActionBar() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The bar stays hidden until resetPageState sees the flag and shows it again.
                    topBarHidden = true;

                    applyStatusBarPadding(binding.statusBarView, false);
                    binding.topBar.getRoot().setVisibility(View.GONE);
                }
            });
        }

        /**
         * 调用该接口，进行数据统计。
         *
         * @param code 注册的事件代码
         * @param msg  事件说明信息
         */
        @JavascriptInterface
        public void invokeEventStatistics(String code, String msg) {
            AnalyticsUtils.trackCustomEvent(code, msg);
        }

        /**
         * 调用该接口，进行页面访问数据统计。
         *
         * @param pageId       页面ID
         * @param pageSection  页面所属版块
         * @param pageLocation 页面位置
         */
        @JavascriptInterface
        public void invokePageStatistics(String pageId, String pageSection, String pageLocation) {
            AnalyticsUtils.trackPageViewWithProps(pageId, pageSection, pageLocation);
        }

        /**
         * 调用该接口，获取状态栏高度。
         */
        @JavascriptInterface
        public int invokeGetStatusBarHeight() {
            // The status-bar height is converted from pixels to dp so the page can use it in CSS
            // units.
            return DensityUtils.px2dp(WebBrowser.this, StatusBarUtil.getStatusBarHeight(WebBrowser.this));
        }

        /**
         * 调用后关闭WebView
         */
        @JavascriptInterface
        public void closeWeb() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same rule as back and close: backPage 1 goes home, otherwise the activity
                    // finishes.
                    if (1 == backPage) {
                        exitToHome();
                    } else {
                        finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void invokeWebLogin(String loginParams, final String callBackUrl) {
            // Gson parses the JSON object into a TreeMap; a null argument yields null and nothing
            // happens. The spinner and the request start on the UI thread.
            final TreeMap<String, String> params = new Gson().fromJson(loginParams, TreeMap.class);
            if (params != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoading2();
                        sendWebLogin(WebBrowser.this, params, callBackUrl);
                    }
                });
            }
        }
    }

    class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Web界面回调处理
     */
    class WebClient extends WebViewClient {

        /**
         * 重写webClient中该方法，所有的点击链接会在webView中打开，并且不会跳到系统浏览器
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Always returns true, so the WebView never navigates by itself; each branch decides.
            // Checks run in order: the custom scheme (contains, so it matches anywhere in the
            // URL), tel:, .pdf, http(s), javascript:. A URL that matches none, such as mailto:, is
            // dropped.
            LogUtils.logInfo("WebBrowser", url);
            AnalyticsUtils.trackWebJump(url, currentUrl);
            // 转向
            if (url.contains("duoying://")) {
                UrlRouter.routeUrlWithTitle(WebBrowser.this, url, null);
            }
            //处理拨打电话点击事件
            else if (url.startsWith("tel:")) {
                try {
                    // substring(4) drops the "tel:" prefix and spaces are removed, so "tel:400 123
                    // 456" becomes "400123456"; dialling starts only after the dialog's OK.
                    final String phone = url.substring(4).replaceAll(" ", "");
                    final DialogPopupWindow window = new DialogPopupWindow(WebBrowser.this, "是否拨打" + phone);
                    window.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            window.dismiss();
                            UrlRouter.dialPhone(WebBrowser.this, phone);
                        }
                    });
                    window.showPopupWindow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //处理PDF文件
            else if (url.endsWith(".pdf") && StringUtils.isNotEmpty(ApiUrls.appVersion)) {
                // 打开PDF
                UrlRouter.routeUrl(WebBrowser.this, ApiUrls.appVersion + "?" + url);
            }
            // 重新加载Url
            else if (url.startsWith("http:") || url.startsWith("https:")) {
                // The title is cleared so onPageFinished can set the new page's title. currentUrl
                // is updated after the load call.
                resetPageState(true);
                showLoading2();
                loadPage(view, url);
                currentUrl = url;
            }
            // js回调接口
            else if (url.startsWith("javascript:")) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Other error codes leave the status view as it is.
            if (errorCode == -2) { // 无法解析主机时显示无网络
                binding.statusView.showNoNetwork();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Records the starting page for getWebUserInfo and replaces an error view with the
            // content. Each start, including each step of a redirect chain, restarts the full
            // 30-second timeout.
            pageUrl = url;

            // 恢复显示页面内容
            if (binding.statusView.getViewStatus() != 0) {
                binding.statusView.showContent();
            }

            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer.purge();
            }
            timeoutTimer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new TimeOutEvent());
                }
            };
            timeoutTimer.schedule(task, timeoutMillis);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The timer is cancelled and nulled, so no timeout follows a finished page.
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer.purge();
                timeoutTimer = null;
            }

            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.refreshComplete();
            }

            hideLoading();

            // The page title is used only while the top bar is empty, so a title from the intent
            // or initTopBar wins.
            if (binding.topBar.titleText.getText() != null && StringUtils.isEmpty(binding.topBar.titleText.getText().toString()) && !StringUtils.isEmpty(view.getTitle())) {
                binding.topBar.titleText.setText(view.getTitle());
            }
        }
    }
}
