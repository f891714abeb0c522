/*
 * Static helpers that build and start okhttp-utils requests: GET, form or DES-encrypted POST, and
 * multipart upload. Each creates a performance hit builder for the URL host and gives it to the
 * callback when it is a BaseCallback, so the callback can close the hit. Each then sets common
 * headers and an optional Authorization signature from the stored UserInfo, and marks request
 * start and connect finished around execute. The outcome is left to the callback, whose onError
 * reaches handleError, which maps exceptions to EventBus events.
 */
package com.prilator.network;

import android.content.Context;

import com.alibaba.sdk.android.man.network.MANNetworkPerformanceHitBuilder;
import com.google.gson.GsonBuilder;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.eventbus.ServerCodeException;
import com.prilator.eventbus.ServerError;
import com.prilator.model.UserInfo;
import com.prilator.util.ChannelUtils;
import com.prilator.util.Des;
import com.prilator.util.PrefsUtils;
import com.prilator.util.RequestSignUtil;
import com.prilator.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;

public class HttpRequests {

    public static void get(Context context, String url, boolean isNeedSign, Callback callback) {
        getWithParams(context, url, null, isNeedSign, callback);
    }

    /**
     * url must be an absolute http or https URL, because HttpUrl.parse returns null for anything
     * else and host() is called on its result.
     */
    public static void getWithParams(Context context, String url, Map<String, String> params, boolean isNeedSign, Callback callback) {
        // 统计网络性能
        MANNetworkPerformanceHitBuilder performanceBuilder = new MANNetworkPerformanceHitBuilder(HttpUrl.parse(url).host(), "GET");
        // Only BaseCallback subclasses get the builder; other callbacks run without request-end
        // statistics.
        if (callback != null && callback instanceof BaseCallback) {
            ((BaseCallback) callback).setPerformanceBuilder(performanceBuilder);
        }

        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(url);
        getBuilder.addHeader("User-Agent", "Sample_Android");
        getBuilder.addHeader("ver", ApiUrls.versionCode);
        getBuilder.addHeader("emType", "android");
        getBuilder.addHeader("platform", "android");
        getBuilder.addHeader("channel", ChannelUtils.getChannel(context));
        // The signature covers the url and params; it is skipped silently when no UserInfo is
        // stored.
        if (isNeedSign) {
            Object object = PrefsUtils.getObject(context, "user_info");
            if (object != null && object instanceof UserInfo) {
                UserInfo oUser = (UserInfo) object;
                String authKey = RequestSignUtil.signRequest(url, params, oUser.getAccessToken(), oUser.getTokenSecret());
                getBuilder.addHeader("Authorization", authKey);
            }
        }
        getBuilder.params(params);
        // 统计网络性能
        performanceBuilder.hitRequestStart();
        // execute enqueues the call, so the next mark is taken once the call is queued, before any
        // response arrives.
        getBuilder.build().execute(callback);
        // 统计网络性能
        performanceBuilder.hitConnectFinished();
    }

    /**
     * Always signs when a user is stored and uses 30-second timeouts; the builder is not passed to
     * the callback, so no request-end hit is recorded.
     */
    public static void getWithTimeout(Context context, String url, Callback callback) {
        // 统计网络性能
        MANNetworkPerformanceHitBuilder performanceBuilder = new MANNetworkPerformanceHitBuilder(HttpUrl.parse(url).host(), "GET");

        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(url);
        getBuilder.addHeader("User-Agent", "Sample_Android");
        getBuilder.addHeader("ver", ApiUrls.versionCode);
        getBuilder.addHeader("emType", "android");
        getBuilder.addHeader("platform", "android");
        getBuilder.addHeader("channel", ChannelUtils.getChannel(context));
        Object object = PrefsUtils.getObject(context, "user_info");
        if (object != null && object instanceof UserInfo) {
            UserInfo oUser = (UserInfo) object;
            String authKey = RequestSignUtil.signRequest(url, null, oUser.getAccessToken(), oUser.getTokenSecret());
            getBuilder.addHeader("Authorization", authKey);
        }
        // 统计网络性能
        performanceBuilder.hitRequestStart();
        RequestCall requestCall = getBuilder.build();
        // 30000 ms, or 30 s, applies to write, connect and read alike.
        setTimeouts(requestCall, 30000);
        requestCall.execute(callback);
        // 统计网络性能
        performanceBuilder.hitConnectFinished();
    }

    public static void post2(Context context, String url, Callback callback) {
        postRequest(context, url, null, true, callback);
    }

    public static void postWithParams(Context context, String url, Map<String, String> params, Callback callback) {
        postRequest(context, url, params, true, callback);
    }

    public static void postRequest(Context context, String url, Map<String, String> params, boolean isNeedSign, Callback callback) {
        // 统计网络性能
        MANNetworkPerformanceHitBuilder performanceBuilder = new MANNetworkPerformanceHitBuilder(HttpUrl.parse(url).host(), "POST");
        if (callback != null && callback instanceof BaseCallback) {
            ((BaseCallback) callback).setPerformanceBuilder(performanceBuilder);
        }

        OkHttpRequestBuilder builder;
        // 条件满足时参数以 DES 加密后整体提交
        boolean isSaltOk = AppConstants.statusFlag != null && AppConstants.statusFlag == 0
                && params != null && !params.isEmpty()
                && !StringUtils.isEmpty(AppConstants.userPhone)
                && !StringUtils.isEmpty(AppConstants.sessionToken)
                && !StringUtils.isEmpty(AppConstants.userName);
        // Every condition must hold; for example, a logged-in user with an empty params map still
        // gets the plain form post.
        if (isSaltOk) {
            builder = OkHttpUtils.postString();
            // The final true adds the dcKey header carrying userName.
            applyHeaders(context, builder, url, params, isNeedSign, true);
            String jsonStr = "";
            try {
                // Params go out as one JSON string encrypted with userPhone as key; if encryption
                // throws, jsonStr stays "" and an empty body is still posted.
                jsonStr = Des.getinstance().strEnc(toJson2(params), AppConstants.userPhone, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((PostStringBuilder) builder).content(jsonStr);
        } else {
            // The form path sends params unencrypted as form fields.
            builder = OkHttpUtils.post();
            applyHeaders(context, builder, url, params, isNeedSign);
            ((PostFormBuilder) builder).params(params);
        }
        // 统计网络性能
        performanceBuilder.hitRequestStart();
        builder.build().execute(callback);
        // 统计网络性能
        performanceBuilder.hitConnectFinished();
    }

    /**
     * Multipart POST with at most one file under the form field "avatar", always signed and using
     * 30-second timeouts.
     */
    public static void upload(Context context, String url, Map<String, String> params, File uploadFile, Callback callback) {
        // 统计网络性能
        MANNetworkPerformanceHitBuilder performanceBuilder = new MANNetworkPerformanceHitBuilder(HttpUrl.parse(url).host(), "POST");
        if (callback != null && callback instanceof BaseCallback) {
            ((BaseCallback) callback).setPerformanceBuilder(performanceBuilder);
        }

        PostFormBuilder builder = OkHttpUtils.post();
        applyHeaders(context, builder, url, params, true);
        builder.params(params);
        // A null file sends the params alone.
        if (uploadFile != null) {
            builder.addFile("avatar", uploadFile.getName(), uploadFile);
        }
        // 统计网络性能
        performanceBuilder.hitRequestStart();
        RequestCall requestCall = builder.build();
        setTimeouts(requestCall, 30000);
        requestCall.execute(callback);
        // 统计网络性能
        performanceBuilder.hitConnectFinished();
    }

    public static void uploadFiles(Context context, String url, Map<String, String> params, List<File> uploadFiles, Callback callback) {
        // 统计网络性能
        MANNetworkPerformanceHitBuilder performanceBuilder = new MANNetworkPerformanceHitBuilder(HttpUrl.parse(url).host(), "POST");
        if (callback != null && callback instanceof BaseCallback) {
            ((BaseCallback) callback).setPerformanceBuilder(performanceBuilder);
        }

        PostFormBuilder builder = OkHttpUtils.post();
        applyHeaders(context, builder, url, params, true);
        builder.params(params);
        if (!StringUtils.isEmpty(uploadFiles)) {
            for (int i = 0; i < uploadFiles.size(); i++) {
                // Field names count from 1, so three files go as file1, file2 and file3.
                builder.addFile("file" + (i + 1), uploadFiles.get(i).getName(), uploadFiles.get(i));
            }
        }
        // 统计网络性能
        performanceBuilder.hitRequestStart();
        RequestCall requestCall = builder.build();
        setTimeouts(requestCall, 30000);
        requestCall.execute(callback);
        // 统计网络性能
        performanceBuilder.hitConnectFinished();
    }

    private static void applyHeaders(Context context, OkHttpRequestBuilder builder, String url, Map<String, String> params, boolean isNeedSign) {
        applyHeaders(context, builder, url, params, isNeedSign, false);
    }

    /**
     * Shared by the POST paths: url, common headers, an optional cipher header, dcKey for the
     * encrypted body, and the same Authorization signature as the GET path.
     */
    private static void applyHeaders(Context context, OkHttpRequestBuilder builder, String url, Map<String, String> params, boolean isNeedSign, boolean isUseDes) {
        builder.url(url);
        builder.addHeader("User-Agent", "Sample_Android");
        builder.addHeader("ver", ApiUrls.versionCode);
        builder.addHeader("emType", "android");
        builder.addHeader("platform", "android");
        builder.addHeader("channel", ChannelUtils.getChannel(context));
        // Both keys are needed; mobile is encrypted with ts as the key, so a map holding only
        // mobile gets no cipher header.
        if (params != null && params.containsKey("mobile") && params.containsKey("ts")) {
            builder.addHeader("cipher", Des.getinstance().strEnc(params.get("mobile"), params.get("ts"), null, null));
        }
        if (isUseDes) {
            builder.addHeader("dcKey", AppConstants.userName);
        }
        if (isNeedSign) {
            Object object = PrefsUtils.getObject(context, "user_info");
            if (object != null && object instanceof UserInfo) {
                UserInfo oUser = (UserInfo) object;
                String authKey = RequestSignUtil.signRequest(url, params, oUser.getAccessToken(), oUser.getTokenSecret());
                builder.addHeader("Authorization", authKey);
            }
        }
    }

    /**
     * A null or empty map gives "", but postRequest only reaches this with non-empty params.
     */
    private static String toJson2(Map<String, String> mlist) {
        if (mlist != null && !mlist.isEmpty()) {
            return new GsonBuilder().enableComplexMapKeySerialization().create().toJson(mlist);
        }
        return "";
    }

    /**
     * Server exceptions are posted as is; network failures such as an UnknownHostException while
     * offline become ServerError(1); anything else, such as a JSONException, becomes
     * ServerError(0).
     */
    public static void handleError(Exception ex) {
        ex.printStackTrace();
        if (ex instanceof ServerCodeException || ex instanceof ServerError) {
            EventBus.getDefault().post(ex);
        } else if (ex instanceof UnknownHostException || ex instanceof SocketException || ex instanceof SocketTimeoutException) {
            EventBus.getDefault().post(new ServerError(1));
        } else {
            EventBus.getDefault().post(new ServerError(0));
        }
    }

    private static void setTimeouts(RequestCall requestCall, long t) {
        // The same limit t, in milliseconds, applies to write, connect and read.
        requestCall.writeTimeOut(t).connTimeOut(t).readTimeOut(t);
    }
}
