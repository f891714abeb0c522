/*
 * Shows a web-based discovery screen in a WebView, below a native row of category tabs and inside
 * a pull-to-refresh frame. Every page load goes through loadData, which sends currentUrl with the
 * header map built by buildWebParams. EventBus subscribers, tab clicks, link clicks and refresh
 * all change currentUrl and then call loadData. The page talks back through the JsBridge object
 * registered as "dyJsApi": it can swap the tab row for a title bar, publish the category list, set
 * the next refresh address and read the user info JSON. Each page start schedules a TimeOutEvent
 * twenty seconds later, which is cancelled if the page finishes first and otherwise switches the
 * screen to the no-network state.
 */
package com.prilator.android.fragment;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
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
import com.prilator.android.BaseFragment;
import com.prilator.android.R;
import com.prilator.android.databinding.FragmentDiscoveryBinding;
import com.prilator.android.databinding.TopProductsItemBinding;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.BackEvent;
import com.prilator.eventbus.ChangeDiscoveryEvent;
import com.prilator.eventbus.InitDiscoveryCategoryEvent;
import com.prilator.eventbus.LogoutEvent;
import com.prilator.eventbus.TimeOutEvent;
import com.prilator.model.Category;
import com.prilator.model.UserInfo;
import com.prilator.model.WebUserInfo;
import com.prilator.util.AnalyticsUtils;
import com.prilator.util.AppUtils;
import com.prilator.util.ChannelUtils;
import com.prilator.util.DensityUtils;
import com.prilator.util.LogUtils;
import com.prilator.util.NotificationUtil;
import com.prilator.util.PrefsUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoveryFragment extends BaseFragment {
    /**
     * Holds every view of the layout and is set in onCreateView; the other methods assume it is
     * non-null, so none of them may run before the view exists.
     */
    private FragmentDiscoveryBinding binding;

    /**
     * Reused object that buildWebParams fills and serializes into webUserInfoJson; buildWebParams
     * recreates it if it is null.
     */
    private WebUserInfo webUserInfo;

    private String appChannel;

    /**
     * Headers sent with loads from loadData and with link clicks whose host matches
     * ApiUrls.findIndexUrl. Each buildWebParams call replaces the whole map.
     */
    private Map<String, String> requestHeaders;

    /**
     * Address that the next loadData loads; tab clicks, events, link clicks and refresh all set
     * it.
     */
    private String currentUrl;

    private List<Category> categories;

    /**
     * Snapshot of webUserInfo that getWebUserInfo hands to the page. It only changes when
     * buildWebParams runs again.
     */
    private String webUserInfoJson;

    /**
     * Category id to select once the categories arrive, with -1 meaning none; renderCategories
     * consumes it and resets it to -1.
     */
    private int pendingCategoryId = -1;

    /**
     * Created lazily by showLoading and shared with hideLoading.
     */
    private AnimationDrawable loadingDrawable;

    /**
     * 选中的Tab
     */
    private int selectedIndex;

    /**
     * 是否显示了风险评估弹窗
     */
    private boolean pgDialogShowing = false;

    /**
     * The timer posts this event from its own thread, but MAIN mode delivers it on the UI thread.
     * It only acts while resumed: it stops the load, ends a running refresh, hides the spinner and
     * shows the no-network view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTimeOut(TimeOutEvent event) {
        if (resumed) {
            binding.wvContent.stopLoading();
            if (binding.pcflContent.isRefreshing()) {
                binding.pcflContent.refreshComplete();
            }
            hideLoading();
            binding.msvContent.showNoNetwork();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleInitDiscoveryCategory(InitDiscoveryCategoryEvent event) {
        // Replaces the whole list and rebuilds the tabs; initDiscoveryTopBar posts this event.
        categories = event.getCategoryList();
        renderCategories();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeDiscovery(ChangeDiscoveryEvent event) {
        // The event index is a category id, not a tab position. For example, id 7 held by the
        // category at position 2, with selectedIndex 0, selects tab 2 and loads its URL. An id
        // whose tab is already selected, or that matches no category, changes nothing. With no
        // categories yet, or an id of 0 or less, the id is stored for renderCategories.
        if (event.getIndex() > 0 && !StringUtils.isEmpty(categories)) {
            for (int i = 0; i < categories.size(); i++) {
                if (event.getIndex() == categories.get(i).getId() && selectedIndex != i) {
                    currentUrl = categories.get(i).getUrl();
                    selectTab(i);
                    loadData();
                    break;
                }
            }
        } else {
            pendingCategoryId = event.getIndex();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserInfo(UserInfo userInfo) {
        // Rebuilds the headers and JSON with the new user's tokens, then reloads currentUrl so the
        // page sees them.
        applyUserInfo(userInfo);
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLogout(LogoutEvent event) {
        // Only code 1 is handled. fillToken false leaves token and secret out of the new headers
        // and nulls them in the JSON before the reload.
        if (event.getCode() == 1) {
            buildWebParams(null, false);
            loadData();
        }
    }

    /**
     * While the page reports an open assessment, back asks for confirmation instead of leaving.
     * Otherwise it steps back through WebView history and only leaves the activity when no history
     * is left.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleInitDiscoveryCategory(BackEvent event) {
        if (pgDialogShowing) {
            if (isActivityAlive()) {
                final DialogPopupWindow window = new DialogPopupWindow(hostActivity, "您还未完成风险能力评估，退出后将不保存当前进度，确定退出吗？", "退出", "继续评估");
                // The cancel listener is the one that leaves, so the cancel button is the exit
                // choice and the ok button keeps the user on the page.
                window.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        hostActivity.onBackPressed();
                    }
                });
                window.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });
                window.showPopupWindow();
            }
        } else {
            if (binding.wvContent.canGoBack()) {
                binding.wvContent.stopLoading();
                binding.wvContent.goBack();
            } else {
                binding.wvContent.stopLoading();
                hostActivity.onBackPressed();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_discovery, container, false);
        if (getArguments() != null) {
            // "index" is a tab position and defaults to -1; "id" is a category id and defaults to
            // 0. Both take effect only when renderCategories builds the tabs.
            selectedIndex = getArguments().getInt("index", -1);
            pendingCategoryId = getArguments().getInt("id");
        }
        webUserInfo = new WebUserInfo();
        // Must run before onVisible, because buildWebParams writes appChannel into the headers and
        // the JSON.
        appChannel = ChannelUtils.getChannel(hostActivity);
        onVisible();
        // The first page is always the index URL, whichever tab the arguments name; loadData uses
        // the headers that onVisible just built.
        currentUrl = ApiUrls.findIndexUrl;
        loadData();
        return binding.getRoot();
    }

    @Override
    protected void onVisible() {
        applyUserInfo((UserInfo) null);
        setStatusView(binding.msvContent);
        setupRefresh();
        setupWebView();
    }

    private void applyUserInfo(UserInfo userInfo) {
        // fillToken true lets a null user fall back to the stored one.
        buildWebParams(userInfo, true);
    }

    /**
     * Rebuilds two forms of the same data: the header map used by native loads and the JSON read
     * by the page. For example, a null user with fillToken true and a UserInfo stored under
     * "user_info" gives token and secret headers from the Des getters and raw tokens in the JSON.
     * fillToken false clears the tokens even when a user is passed.
     */
    private void buildWebParams(UserInfo userInfo, boolean fillToken) {
        if (webUserInfo == null) {
            webUserInfo = new WebUserInfo();
        }
        requestHeaders = new HashMap<>();
        requestHeaders.put("remote", "true");
        requestHeaders.put("isAndroid", "true");
        requestHeaders.put("ver", ApiUrls.versionCode);
        requestHeaders.put("appChannel", appChannel);
        webUserInfo.setVer(ApiUrls.versionCode);
        webUserInfo.setRemote("true");
        webUserInfo.setIsAndroid("true");
        webUserInfo.setAppChannel(appChannel);
        if (fillToken && userInfo == null) {
            Object object = PrefsUtils.getObject(hostActivity, "user_info");
            // The instanceof test ignores a stored value of any other type.
            if (object != null && object instanceof UserInfo) {
                userInfo = (UserInfo) object;
            }
        }
        if (fillToken && userInfo != null) {
            requestHeaders.put("token", userInfo.getDesAccessToken());
            requestHeaders.put("secret", userInfo.getDesTokenSecret());
            webUserInfo.setAccessToken(userInfo.getAccessToken());
            webUserInfo.setTokenSecret(userInfo.getTokenSecret());
        } else {
            webUserInfo.setAccessToken(null);
            webUserInfo.setTokenSecret(null);
        }
        // Serialized once here, so the bridge getter only returns a string.
        webUserInfoJson = new Gson().toJson(webUserInfo);
    }

    /**
     * Compares only the host of url with the host of ApiUrls.findIndexUrl, ignoring case; scheme,
     * port and path are not checked. A null url, or one without a host such as a relative path,
     * gives false.
     */
    private boolean isTrustedUrl(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(ApiUrls.findIndexUrl).getHost());
    }

    private void setupRefresh() {
        DyCommonHeader header = new DyCommonHeader(hostActivity);
        binding.pcflContent.setHeaderView(header);
        // The header is also registered as a UI handler so it animates while the frame is pulled.
        binding.pcflContent.addPtrUIHandler(header);

        binding.pcflContent.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh reloads the page the WebView currently shows, unless the page set a
                // one-shot address through setPtrUrl. That address is used once and then cleared.
                if (StringUtils.isEmpty(pendingPtrUrl)) {
                    currentUrl = binding.wvContent.getUrl();
                } else {
                    currentUrl = pendingPtrUrl;
                    pendingPtrUrl = "";
                }
                loadData();
            }
        });
        // Horizontal swipes never start a refresh. The header stays visible until refreshComplete
        // is called from onPageFinished or from the timeout handler.
        binding.pcflContent.disableWhenHorizontalMove(true);
        binding.pcflContent.setKeepHeaderWhenRefresh(true);
    }

    private void renderCategories() {
        // A null or empty list leaves the current tabs untouched.
        if (StringUtils.isEmpty(categories)) {
            return;
        }
        binding.llTop.removeAllViews();
        for (int i = 0; i < categories.size(); i++) {
            final Category category = categories.get(i);
            TopProductsItemBinding itemBinding = DataBindingUtil.inflate(hostActivity.getLayoutInflater(), R.layout.item_top_products, binding.llTop, true);
            itemBinding.tvTitle.setText(category.getName());
            // Final copy of the loop index for the click listener.
            final int position = i;
            itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                    currentUrl = category.getUrl();
                    loadData();
                }
            });
            // A pending id wins over the isSelect flag: that category is selected and loaded at
            // once, and the reset stops later rebuilds from loading it again. The loop keeps
            // going, so a later category with isSelect 0 can still move selectedIndex.
            if (pendingCategoryId >= 0 && pendingCategoryId == category.getId()) {
                pendingCategoryId = -1;
                selectedIndex = i;
                currentUrl = category.getUrl();
                loadData();
            } else if (category.getIsSelect() != null && category.getIsSelect().byteValue() == 0) {
                selectedIndex = i;
            }
        }
        binding.llTop.setVisibility(View.VISIBLE);
        // An index of -1, or one past the last child, leaves every tab unselected.
        selectTab(selectedIndex);

    }

    /**
     * Records the index and restyles every child. The chosen tab gets 17sp text and a visible
     * underline; the others get 15sp and INVISIBLE, so each item keeps its space. Every child of
     * llTop must be bound with TopProductsItemBinding, or findBinding returns null.
     */
    private void selectTab(int index) {
        selectedIndex = index;
        for (int i = 0; i < binding.llTop.getChildCount(); i++) {
            TopProductsItemBinding itemBinding = DataBindingUtil.findBinding(binding.llTop.getChildAt(i));
            if (i == index) {
                itemBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                itemBinding.viewTitle.setVisibility(View.VISIBLE);
            } else {
                itemBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                itemBinding.viewTitle.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void loadData() {
        // An empty currentUrl makes this do nothing. The spinner it starts is stopped by
        // onPageFinished or by the timeout handler.
        if (!StringUtils.isEmpty(currentUrl)) {
            // Any status other than 0 is switched back to content before the load.
            if (binding.msvContent.getViewStatus() != 0) {
                binding.msvContent.showContent();
            }
            showLoading();
            binding.wvContent.loadUrl(currentUrl, requestHeaders);
        }
    }


    private void showLoading() {
        // The drawable is fetched and attached only once; later calls only restart it.
        if (loadingDrawable == null) {
            loadingDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.spinner_loading);
            binding.ivLoading.setImageDrawable(loadingDrawable);
        }
        try {
            // The start is posted to the view's message queue instead of being called directly.
            binding.ivLoading.post(new Runnable() {
                @Override
                public void run() {
                    loadingDrawable.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.llLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        // Stops the animation only while it runs; hiding is unconditional, so calling this twice
        // has no further effect.
        if (loadingDrawable != null && loadingDrawable.isRunning()) {
            loadingDrawable.stop();
        }
        binding.llLoading.setVisibility(View.GONE);
    }


    /**
     * 超时事件
     */
    private Timer timeoutTimer;
    /**
     * 20 * 1000 ms, the time allowed from page start to the timeout event.
     */
    private long timeoutMillis = 20 * 1000;

    @SuppressLint("JavascriptInterface")
    private void setupWebView() {
        binding.wvContent.getSettings().setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= 11) {
            binding.wvContent.getSettings().setDisplayZoomControls(false);
        }
        binding.wvContent.getSettings().setBuiltInZoomControls(true); // 设置显示缩放按钮

        binding.wvContent.getSettings().setDomStorageEnabled(true);
        binding.wvContent.getSettings().setDatabaseEnabled(true);
        binding.wvContent.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.wvContent.requestFocus();
        binding.wvContent.getSettings().setSavePassword(false);

        binding.wvContent.getSettings().setUseWideViewPort(true);
        binding.wvContent.getSettings().setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets an https page load some http subresources.
            binding.wvContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        binding.wvContent.getSettings().setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= 16) {
            binding.wvContent.getSettings().setAllowFileAccessFromFileURLs(false);
            binding.wvContent.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        binding.wvContent.getSettings().setJavaScriptEnabled(true);
        binding.wvContent.addJavascriptInterface(new JsBridge(), "dyJsApi"); //设置响应js 的Android 方法
        binding.wvContent.setWebViewClient(new PageWebViewClient());
        binding.wvContent.setWebChromeClient(new ProgressChromeClient());
    }

    /**
     * One-shot refresh address that the page sets through setPtrUrl; it is cleared when used or
     * when a link navigates.
     */
    private String pendingPtrUrl;

    /**
     * volatile because onPageStarted writes it on the UI thread and getWebUserInfo reads it on the
     * bridge thread.
     */
    private volatile String pageUrl;

    class PageWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.print(url);
            // Tracks the jump before currentUrl changes, so the old page is recorded as the
            // source.
            AnalyticsUtils.trackWebJump(url, currentUrl);

            // contains rather than startsWith, so the scheme anywhere in the url routes natively.
            if (url.contains("duoying://")) {
                UrlRouter.routeUrlWithTitle(hostActivity, url, null);
            } else if (url.startsWith("tel:")) {
                try {
                    // For example, "tel:400 123 4567" gives "4001234567": substring(4) drops
                    // "tel:" and the spaces are removed.
                    final String phone = url.substring(4).replaceAll(" ", "");
                    final DialogPopupWindow window = new DialogPopupWindow(hostActivity, "是否拨打" + phone);
                    window.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            window.dismiss();
                            UrlRouter.dialPhone(hostActivity, phone);
                        }
                    });
                    window.showPopupWindow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Following a link drops any pending refresh address, so a later pull reloads the
                // new page.
                pendingPtrUrl = "";
                showLoading();
                if (isTrustedUrl(url)) {
                    view.loadUrl(url, requestHeaders);
                } else {
                    view.loadUrl(url);
                }
                currentUrl = url;
            }

            return true;
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // -2 is WebViewClient.ERROR_HOST_LOOKUP; other errors are left to the page.
            if (errorCode == -2) {
                binding.msvContent.showNoNetwork();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Records the loading address that getWebUserInfo checks.
            pageUrl = url;
            // Cancels the previous page's timer so only one timeout can be pending at a time.
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer.purge();
            }
            timeoutTimer = new Timer();
            final TimerTask task = new TimerTask() {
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
            // Nulling the timer stops a finished page from ever getting the timeout event.
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer.purge();
                timeoutTimer = null;
            }
            if (binding.pcflContent.isRefreshing()) {
                binding.pcflContent.refreshComplete();
            }
            hideLoading();
        }
    }

    /**
     * Only forwards progress to the default handler.
     */
    class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            super.onProgressChanged(webView, progress);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
        // one.
        binding.wvContent.onPause();
        binding.wvContent.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.wvContent.onResume();
        binding.wvContent.resumeTimers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the WebView and cancels any pending timeout, so no TimeOutEvent is posted after
        // destruction.
        if (binding.wvContent != null) {
            binding.wvContent.removeAllViews();
            binding.wvContent.destroy();
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer.purge();
            timeoutTimer = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Being hidden, or AppUtils.isLocked being true, pauses the WebView; otherwise it resumes.
        if (hidden || AppUtils.isLocked(hostActivity)) {
            binding.wvContent.onPause();
            binding.wvContent.pauseTimers();
        } else {
            binding.wvContent.onResume();
            binding.wvContent.resumeTimers();
        }
    }


    // JS 交互
    public class JsBridge {

        @JavascriptInterface
        public void setPgDialogShow(final int type) {
            hostActivity.runOnUiThread(new Runnable() {
                public void run() {
                    // 0 means the assessment popup is open and any other value means it is closed;
                    // the back handler reads this flag.
                    if (type == 0) {
                        pgDialogShowing = true;
                    } else {
                        pgDialogShowing = false;
                    }
                }
            });
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void showToast(final String message) {
            hostActivity.runOnUiThread(new Runnable() {
                public void run() {
                    UiUtils.showToast(hostActivity, message);
                }
            });
        }

        /**
         * 隐藏原生tab
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void initTopBar(final String title, final String rightText, final String rightUrl) {
            // Switches to title-bar mode by hiding the tab row and showing topBar. An empty title
            // keeps the old text. The right button is shown and routed only when both rightText
            // and rightUrl are non-empty; otherwise it is hidden and its click is cleared.
            hostActivity.runOnUiThread(new Runnable() {
                public void run() {
                    adjustHeightToScreen(binding.viewStatusBar);
                    binding.topBar.getRoot().setVisibility(View.VISIBLE);
                    binding.llTop.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(title)) {
                        binding.topBar.titleText.setText(title);
                    }
                    if (StringUtils.isEmpty(rightText) || StringUtils.isEmpty(rightUrl)) {
                        binding.topBar.rightText.setVisibility(View.GONE);
                        binding.topBar.rightLayout.setOnClickListener(null);
                    } else {
                        binding.topBar.rightText.setText(rightText);
                        binding.topBar.rightText.setVisibility(View.VISIBLE);
                        binding.topBar.rightLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UrlRouter.routeUrl(hostActivity, rightUrl);
                            }
                        });
                    }
                }
            });
        }

        /**
         * 显示原生Tab
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void initDiscoveryTopBar(final String data) {
            // Switches back to tab mode. The JSON is parsed on the bridge thread and posted as
            // InitDiscoveryCategoryEvent, which renderCategories handles on the main thread. A
            // null or empty list posts nothing, and malformed JSON makes Gson throw into the
            // bridge call.
            hostActivity.runOnUiThread(new Runnable() {
                public void run() {
                    adjustHeightToScreen(binding.viewStatusBar);
                    binding.llTop.setVisibility(View.VISIBLE);
                    binding.topBar.getRoot().setVisibility(View.GONE);
                }
            });
            List<Category> list = new Gson().fromJson(data, new TypeToken<ArrayList<Category>>() {
            }.getType());
            if (!StringUtils.isEmpty(list)) {
                EventBus.getDefault().post(new InitDiscoveryCategoryEvent(list));
            }
        }

        @JavascriptInterface
        public String getAppLaunchTime() {
            // Returns the stored "launch_time" string to the page.
            return PrefsUtils.getString2(getContext(), "launch_time");
        }

        @JavascriptInterface
        public void showDialog() {
        }

        /**
         * 与安卓WebUserInfo一模一样
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public String getWebUserInfo() {
            // Returns the JSON only while pageUrl's host matches the index host; otherwise it
            // returns an empty string. It also returns an empty string before any JSON has been
            // built.
            if (!isTrustedUrl(pageUrl)) {
                return "";
            }
            return webUserInfoJson == null ? "" : webUserInfoJson;
        }

        /**
         * 是否开通通知
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public String isNotificationEnable() {
            // Returns "0" when notifications are enabled and "1" when they are not. In the "1"
            // case it also shows, if the activity is alive, a popup whose ok button opens the
            // notification settings. The result returns at once and does not wait for the popup.
            if (NotificationUtil.areNotificationsEnabled(getContext())) {
                return "0";
            } else {
                if (isActivityAlive()) {
                    hostActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final DialogPopupWindow window = new DialogPopupWindow(hostActivity, "请先在设置-通知中打开通知", "取消", "设置");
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
                                    NotificationUtil.openNotificationSettings(hostActivity);
                                }
                            });
                            window.showPopupWindow();
                        }
                    });
                }
                return "1";
            }
        }

        /**
         * 设置下拉刷新地址
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void setPtrUrl(String url) {
            // Stored without switching threads and read in onRefreshBegin; null or empty means a
            // pull reloads the current page.
            pendingPtrUrl = url;
        }

        @JavascriptInterface
        public void invokeEventStatistics(String eventName, String eventParams) {
            // Passes the page's event name and parameters straight to analytics.
            AnalyticsUtils.trackCustomEvent(eventName, eventParams);
        }

        @JavascriptInterface
        public int invokeGetStatusBarHeight() {
            // Status bar height converted from pixels to dp for the page.
            return DensityUtils.px2dip(hostActivity, StatusBarUtil.getStatusBarHeight(hostActivity));
        }

        @JavascriptInterface
        public void setPtrEnable(final byte code) {
            // 0 enables pull-to-refresh and any other value disables it; the change always runs on
            // the UI thread.
            if (code == 0) {
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.pcflContent.setEnabled(true);
                    }
                });
            } else {
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.pcflContent.setEnabled(false);
                    }
                });
            }
        }
    }

}
