/*
 * Turns server data into user prompts: it chooses between a silent background download and an
 * update popup for a newer version, starts APK installs, posts share requests, and binds clickable
 * agreement names and a dismissible notice banner onto views the caller supplies. Each
 * version-check branch posts a VersionCheckFinishedEvent on the default EventBus, either at once
 * or from the popup's dismiss listener, so subscribers can continue after the check. The helper
 * keeps no fields of its own. A dismissed notice is remembered through PrefsUtils under a key the
 * caller gives, and bindNotice reads that key on every call.
 */
package com.prilator.format;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.ApkDownloadFinishedEvent;
import com.prilator.eventbus.ShareEvent;
import com.prilator.eventbus.VersionCheckFinishedEvent;
import com.prilator.model.Agreement;
import com.prilator.model.DyVersion;
import com.prilator.model.NoticeModel;
import com.prilator.network.HttpRequests;
import com.prilator.network.ShareCallback;
import com.prilator.util.AnalyticsUtils;
import com.prilator.util.AppUtils;
import com.prilator.util.FileUtil;
import com.prilator.util.NetworkUtils;
import com.prilator.util.PrefsUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;
import com.prilator.view.DyPopup.BasePopupWindow;
import com.prilator.view.DyPopup.NewVersionPopupWindow;
import com.prilator.view.textdecorator.TextDecorator;
import com.prilator.view.textdecorator.callback.OnTextClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 主要用于版本更新判断，分享，协议及公告文字跳转等
 */
public final class AppPromptHelper {
    private AppPromptHelper() {
    }

    /**
     * The JVM initialises InstanceHolder on first access, so the single instance is built once
     * without explicit locking.
     */
    public static AppPromptHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 比较版本，如不是前台请求且为wifi 静默下载安装 否则弹出版本升级对话框
     */
    public NewVersionPopupWindow showNewVersionPopup(Activity activity, final DyVersion version) {
        // Stays null unless the popup branch runs, so callers get null both for a silent download
        // and for the already-latest case.
        NewVersionPopupWindow newVersion = null;
        // An update is offered only when versionCode parses as a number and the server's v_code is
        // strictly greater. Otherwise this falls through to the "already latest" branch.
        if (StringUtils.isNumeric(ApiUrls.versionCode)
                && version.getV_code() > Integer.parseInt(ApiUrls.versionCode)) {// 新版本
            // A silent download needs every condition to hold: a background check, isForce null or
            // nonzero, no APK already downloaded for this v_name, Wi-Fi, the auto_update
            // preference (default true) and granted storage write permission. If any one fails,
            // the popup is shown instead. Example: v_code 12 against versionCode "11", on Wi-Fi
            // with everything else met, downloads quietly; the same case with isCheckActive true
            // shows the popup.
            if (!version.isCheckActive() && // 非前台请求
                    (version.getIsForce() == null || version.getIsForce() != 0) &&
                    !FileUtil.isApkDownloaded(version.getV_name()) && // 本地无相同版本
                    NetworkUtils.isWifi(activity) && // 联网
                    PrefsUtils.getBoolean2(activity, "auto_update", true) && // 打开静默升级
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                // Clears installOnReady before the download starts. The finished event is posted
                // right away and does not wait for the download to complete.
                version.setInstallOnReady(false);
                AppUtils.downloadUpdate(activity, version);
                EventBus.getDefault().post(new VersionCheckFinishedEvent(version));
            } else {
                newVersion = new NewVersionPopupWindow(activity, version);
                newVersion.showPopupWindow();
                // The event is posted only on dismissal, so listeners of VersionCheckFinishedEvent
                // wait until the user closes the update prompt.
                newVersion.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        EventBus.getDefault().post(new VersionCheckFinishedEvent(version));
                    }
                });
            }
        } else {// 当前为最新版本
            // Only a user-started check gets the toast; a background check ends silently, but the
            // event is posted in both cases.
            if (version != null && version.isCheckActive())// 前台请求时提示
                UiUtils.showToast(activity, "当前已是最新版本");
            EventBus.getDefault().post(new VersionCheckFinishedEvent(version));
        }
        return newVersion;
    }

    /**
     * Launches the install intent built from event.url, and does nothing when the url is empty.
     * Any exception from building or starting the intent is caught and shown as a toast that names
     * the url for a manual install.
     */
    public void installApk(Activity activity, ApkDownloadFinishedEvent event) {
        try {
            if (!StringUtils.isEmpty(event.url))
                activity.startActivity(FileUtil.getInstallIntent(event.url));
        } catch (Exception e) {
            e.printStackTrace();
            UiUtils.showToast(activity,
                    "安装失败，您可至" + event.url + "进行手动安装");
        }
    }

    /**
     * 分享
     */
    public void share(Activity activity, ShareEvent event) {
        // Creates the params map when it is absent so the type and platform entries can be added.
        // The map lives on the event's app object, so those entries remain on it after the call.
        // The share click is tracked right after the request is posted, without waiting for the
        // ShareCallback response.
        if (event.getApp().getParams() == null)
            event.getApp().setParams(new TreeMap<String, String>());
        event.getApp().getParams().put("type", event.getApp().getStype());
        event.getApp().getParams().put("platform", event.getApp().getPlatform());
        HttpRequests.postWithParams(activity, ApiUrls.getShareContentUrl(),
                event.getApp().getParams(), new ShareCallback(event));
        AnalyticsUtils.trackClickShare(activity, event.getApp());
    }

    /**
     * agreementsLayout 产品协议绑定
     */
    public void bindAgreements(final Activity activity, ViewGroup agreementsLayout, TextView agreements, final List<Agreement> agreementItems) {
        // Uses the common_agree string as the prefix and an empty suffix.
        bindAgreementsWithText(activity, agreementsLayout, agreements, agreementItems, activity.getString(R.string.common_agree), "");
    }

    /**
     * agreementsLayout 合同集合绑定
     * prefix Before the agreement, suffix After the agreement
     */
    public void bindAgreementsWithText(final Activity activity, ViewGroup tvAgreements, TextView agreements, final List<Agreement> agreementItems, String prefix, String suffix) {
        // When StringUtils.isListEmpty reports the list empty, the container is hidden. Otherwise
        // it is shown, even if no item passes the name and url1 check below.
        if (!StringUtils.isListEmpty(agreementItems)) {
            tvAgreements.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer(prefix);
            final List<String> agreementList = new ArrayList<>();
            for (int i = 0; i < agreementItems.size(); i++) {
                Agreement agreement = agreementItems.get(i);
                // Skips items that lack a name or url1. Each kept name is wrapped in 《》, appended
                // to the text, and collected as a clickable target. Example: prefix P, items A and
                // B, suffix S gives P《A》、《B》S, with 《A》 and 《B》 clickable. The separator test uses
                // the item's index in the full list.
                if (!StringUtils.isEmpty(agreement.getName()) && !StringUtils.isEmpty(agreement.getUrl1())) {
                    String bracketedName = "《" + agreement.getName() + "》";
                    agreementList.add(bracketedName);
                    sb.append(bracketedName);
                    if (i < (agreementItems.size() - 1))
                        sb.append("、");
                }
            }
            TextDecorator.decorate(agreements, sb.append(suffix).toString())
                    .makeTextClickable(new OnTextClickListener() {
                        @Override
                        public void onClick(final View view, String clickString) {
                            // Matches the clicked text back to an agreement by rebuilding its
                            // bracketed name. The first match wins, so two agreements with the
                            // same name both open the first one.
                            if (clickString != null) {
                                for (final Agreement agreement : agreementItems) {
                                    if (clickString.equals("《" + agreement.getName() + "》")) {
                                        ProductViewBinder.getInstance().openAgreement(activity, agreement);
                                        break;
                                    }
                                }
                            }
                        }
                    }, false, agreementList)
                    .build();
            // A transparent highlight keeps a coloured background from showing while a link is
            // pressed.
            agreements.setHighlightColor(ContextCompat.getColor(activity, R.color.bg_transparent));
        } else {
            tvAgreements.setVisibility(View.GONE);
        }
    }

    /**
     * 公告绑定
     */
    public void bindNotice(final Activity activity, final NoticeModel notice, final String key,
                           final ViewGroup llNotice, TextView tvNotice, ViewGroup layoutNoticeClose) {
        // Hiding the banner first means every early return leaves it hidden. A notice whose id
        // equals the int cached under key was closed earlier and is not shown again.
        llNotice.setVisibility(View.GONE);
        if (notice == null || !StringUtils.isNotEmpty(notice.getTitle())
                || notice.getId() == PrefsUtils.getCacheInt(activity, key))
            return;
        // isMore equal to 0 appends the 查看更多 link. Span ranges come from the title length: a
        // three-character title gives the title, two spaces and four characters, nine in all. The
        // url span covers 0 to 3, and the more span and blue colour cover 3 to 9, spaces included.
        final boolean more = notice.getIsMore() == 0;
        StringBuffer sb = new StringBuffer();
        sb.append(notice.getTitle());
        if (more) {
            sb.append("  查看更多");
        }
        SpannableString s = new SpannableString(sb);
        // The title is clickable only when url is non-empty. Both spans turn underlining off.
        if (StringUtils.isNotEmpty(notice.getUrl()))
            s.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    UrlRouter.routeUrl(activity, notice.getUrl());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, notice.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (more) {
            s.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    UrlRouter.openMsg(activity);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, notice.getTitle().length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity,
                    R.color.text_dy_blue)), notice.getTitle().length(), sb.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvNotice.setText(s);
        tvNotice.setHighlightColor(ContextCompat.getColor(activity, R.color.bg_transparent));
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        tvNotice.setMovementMethod(LinkMovementMethod.getInstance());
        // isClose 0 shows the close control. Tapping it hides the banner and stores the notice id
        // under key, so the check at the top skips this notice on later calls.
        if (notice.getIsClose() == 0) {
            layoutNoticeClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llNotice.setVisibility(View.GONE);
                    PrefsUtils.putCacheInt(activity, key, notice.getId());
                }
            });
            layoutNoticeClose.setVisibility(View.VISIBLE);
        } else {
            layoutNoticeClose.setVisibility(View.GONE);
        }
        llNotice.setVisibility(View.VISIBLE);
    }

    /**
     * Holds the sole instance; the private constructor prevents any other from being created.
     */
    private static class InstanceHolder {
        private static final AppPromptHelper INSTANCE = new AppPromptHelper();
    }
}
