/*
 * Turns a crash report into a flat parameter map and posts it to the server's log endpoint. Fixed
 * device and app identifiers are added first. Selected report fields are then copied under the
 * server's own key names, and the response is ignored.
 */
package com.prilator.crash;

import android.content.Context;

import com.prilator.common.ApiUrls;
import com.prilator.network.BaseCallback;
import com.prilator.network.HttpRequests;
import com.prilator.util.AppUtils;
import com.prilator.util.ChannelUtils;

import java.util.Map;
import java.util.TreeMap;

import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;

public class CrashLogSender implements ReportSender {

    /**
     * Built from ApiUrls.baseUrl when each sender is constructed, so it uses whatever base URL is
     * set at that moment.
     */
    private String logUrl = ApiUrls.baseUrl + "/basic/log/add";

    @Override
    public void send(final Context context, CrashReportData crashReportData) {
        // A TreeMap sends the parameters sorted by key name.
        Map<String, String> params = new TreeMap<>();
        params.put("userId", AppUtils.getUserId2(context));
        params.put("source", ChannelUtils.getChannel(context));
        params.put("platformId", "2");
        params.put("systemType", "1");
        params.put("deviceId", AppUtils.getEquipmentNo(context));
        params.put("packageName", "com.prilator.android");
        // Only seven ReportField names are forwarded, each under a new key; for example
        // ANDROID_VERSION goes out as systemVersion and STACK_TRACE as stackTrace. Every other
        // collected field is dropped.
        for (Map.Entry<ReportField, String> entry : crashReportData.entrySet()) {
            String key = entry.getKey().name();
            if (key.equals("ANDROID_VERSION")) {
                params.put("systemVersion", entry.getValue());
            }
            else if (key.equals("APP_VERSION_CODE")) {
                params.put("appVersionCode", entry.getValue());
            }
            else if (key.equals("APP_VERSION_NAME")) {
                params.put("appVersionName", entry.getValue());
            }
            else if (key.equals("PHONE_MODEL")) {
                params.put("model", entry.getValue());
            }
            else if (key.equals("BRAND")) {
                params.put("brand", entry.getValue());
            }
            else if (key.equals("PRODUCT")) {
                params.put("product", entry.getValue());
            }
            else if (key.equals("STACK_TRACE")) {
                params.put("stackTrace", entry.getValue());
            }
        }
        // onResponse is empty, so nothing the server returns reaches the app.
        HttpRequests.postRequest(context, logUrl, params, false, new BaseCallback(false) {

            @Override
            public void onResponse(Object o, int i) {
                // 崩溃日志不做任何处理
            }
        });
    }
}
