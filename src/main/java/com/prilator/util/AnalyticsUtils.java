/*
 * Reports user actions and page views to the MAN analytics SDK. Each method builds one hit from
 * its arguments and attaches string properties. The hit is either a custom event, named by a fixed
 * or caller-supplied code, or a page hit, named by a page. It is sent at once through the SDK's
 * default tracker. The methods keep no state and need no order among themselves.
 */
package com.prilator.util;

import android.app.Activity;

import com.alibaba.sdk.android.man.MANHitBuilders;
import com.alibaba.sdk.android.man.MANPageHitBuilder;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.google.gson.Gson;
import com.prilator.model.App;
import com.prilator.model.Banner;
import com.prilator.model.Faster;
import com.prilator.model.Mask;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 描述：数据统计的工具封装类
 */
public class AnalyticsUtils {

    /**
     * 描述：记录事件 - 点击banner
     */
    public static void trackClickBanner(Banner banner) {
        // The id goes through String.valueOf because every property value is a String. The event
        // page is fixed to the recommend page, whatever screen the banner was on.
        MANHitBuilders.MANCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder("click_banner");
        builder.setEventPage("page_recommend");
        builder.setProperty("id", String.valueOf(banner.getId()));
        builder.setProperty("title", banner.getTitle());
        builder.setProperty("linkUrl", banner.getLinkUrl());
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 描述：记录事件 - 点击活动
     */
    public static void trackClickActivity(Banner banner) {
        // Same Banner fields and page as trackClickBanner. Only the event name differs, so
        // activity clicks and banner clicks are counted apart.
        MANHitBuilders.MANCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder("click_activity");
        builder.setEventPage("page_recommend");
        builder.setProperty("id", String.valueOf(banner.getId()));
        builder.setProperty("title", banner.getTitle());
        builder.setProperty("linkUrl", banner.getLinkUrl());
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 描述：记录事件 - 点击faster
     */
    public static void trackClickFaster(Faster faster) {
        // Same property set as the banner events, taken from a Faster item under its own event
        // name.
        MANHitBuilders.MANCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder("click_faster");
        builder.setEventPage("page_recommend");
        builder.setProperty("id", String.valueOf(faster.getId()));
        builder.setProperty("title", faster.getTitle());
        builder.setProperty("linkUrl", faster.getLinkUrl());
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 描述：记录页面浏览
     */
    public static void trackPageView(String pageName) {
        // A bare page hit: the given name is the page, with no refer page and no properties.
        MANPageHitBuilder builder = new MANPageHitBuilder(pageName);
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 描述：记录页面内跳转
     */
    public static void trackWebJump(String url, String referPage) {
        // All in-page jumps share one page name, so the target lives only in the url property and
        // the origin only in the refer page.
        MANPageHitBuilder builder = new MANPageHitBuilder("web_jump");
        builder.setReferPage(referPage);
        builder.setProperty("url", url);
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 描述：记录掩膜展示
     */
    public static void trackShowMask(Mask mask) {
        // Mask events set no event page, unlike the banner and faster events. They carry the
        // picture URL instead of a title.
        MANHitBuilders.MANCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder("show_mask");
        builder.setProperty("id", String.valueOf(mask.getId()));
        builder.setProperty("picUrl", mask.getPicUrl());
        builder.setProperty("linkUrl", mask.getLinkUrl());
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 描述：记录掩膜关闭
     */
    public static void trackCloseMask(Mask mask, boolean stopTip) {
        MANHitBuilders.MANCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder("close_mask");
        builder.setProperty("id", String.valueOf(mask.getId()));
        builder.setProperty("picUrl", mask.getPicUrl());
        builder.setProperty("linkUrl", mask.getLinkUrl());
        // Sends the text "true" or "false", depending on whether the user chose to stop further
        // tips when closing.
        builder.setProperty("isStopTip", String.valueOf(stopTip));
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 描述：记录掩膜点击
     */
    public static void trackClickMask(Mask mask) {
        MANHitBuilders.MANCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder("click_mask");
        builder.setProperty("id", String.valueOf(mask.getId()));
        builder.setProperty("picUrl", mask.getPicUrl());
        builder.setProperty("linkUrl", mask.getLinkUrl());
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 描述：记录事件 - 分享
     */
    public static void trackClickShare(Activity activity, App app) {
        MANHitBuilders.MANCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder("click_share");
        // The page is the Activity's simple class name, so renaming that class changes how these
        // events group in reports.
        builder.setEventPage(activity.getClass().getSimpleName());
        builder.setProperty("type", app.getStype());
        builder.setProperty("platformId", app.getPlatform());
        builder.setProperty("platformName", app.getName());
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 描述：记录页面事件
     */
    public static void trackClickEvent(Activity activity, String eventName, String action) {
        // The caller chooses the event name, so any code passed here becomes its own event. Only
        // the action string is attached.
        MANHitBuilders.MANCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder(eventName);
        builder.setEventPage(activity.getClass().getSimpleName());
        builder.setProperty("action", action);
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 描述：记录按推荐的赎回，to为1时赎回到账户余额，否则到银行卡
     */
    public static void trackRedeemByRecommend(String page, int to, String recommendIndex, String recommendName) {
        MANHitBuilders.MANCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder("redeem_by_recommend");
        builder.setEventPage(page);
        // Any value of to other than 1 is labelled as bank card. For example, to=2 sends the
        // bank-card label, and to=1 sends the account-balance label.
        builder.setProperty("to", to == 1 ? "账户余额" : "银行卡");
        // An empty recommendIndex marks the choice as self-selected and a non-empty one as system
        // recommended. The raw index and name are still sent in both cases, even when empty.
        builder.setProperty("dateType", StringUtils.isEmpty(recommendIndex) ? "自选" : "系统推荐");
        builder.setProperty("recommendIndex", recommendIndex);
        builder.setProperty("recommendName", recommendName);
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 描述：记录自定义事件
     */
    public static void trackCustomEvent(String code, String json) {
        // With empty json the event is sent with no properties. Otherwise every top-level key of
        // the JSON object becomes one property.
        MANHitBuilders.MANCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder(code);
        if (StringUtils.isNotEmpty(json)) {
            Gson gson = new Gson();
            // Gson reads JSON numbers into a raw HashMap as Double, so a value 5 is sent as "5.0".
            // Nested objects are sent as their Map toString text. Malformed JSON makes fromJson
            // throw, which is not caught here, so no event is sent.
            Map<String, Object> props = gson.fromJson(json, HashMap.class);
            Set<String> keys = props.keySet();
            for (String key : keys) {
                builder.setProperty(key, String.valueOf(props.get(key)));
            }
        }
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    /**
     * 描述：记录页面浏览带属性
     */
    public static void trackPageViewWithProps(String page, String url, String json) {
        // The page name is the hit itself and the url is recorded as its refer page. Properties
        // from json follow the same rules as in trackCustomEvent.
        MANPageHitBuilder builder = new MANPageHitBuilder(page);
        builder.setReferPage(url);
        if (StringUtils.isNotEmpty(json)) {
            Gson gson = new Gson();
            Map<String, Object> props = gson.fromJson(json, HashMap.class);
            Set<String> keys = props.keySet();
            for (String key : keys) {
                builder.setProperty(key, String.valueOf(props.get(key)));
            }
        }
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }
}
