/*
 * Singleton with order helpers. submitOrder posts an order id and a check flag to the URL from
 * ApiUrls.getAppointCallCancelUrl, showing a loading view on BaseActivity screens and handing the
 * result to SmartRedeemResultCallback. The other methods turn type codes into display labels and
 * day counts.
 */
package com.prilator.format;

import android.app.Activity;

import com.prilator.android.BaseActivity;
import com.prilator.common.ApiUrls;
import com.prilator.network.HttpRequests;
import com.prilator.network.SmartRedeemResultCallback;

import java.util.Map;
import java.util.TreeMap;

/**
 * 订单相关工具类
 */
public final class OrderHelper {

    private static OrderHelper sInstance;

    public static OrderHelper getInstance() {
        if (sInstance == null) {
            sInstance = new OrderHelper();
        }

        return sInstance;
    }

    private OrderHelper() {
    }

    /**
     * 提交订单请求
     */
    public void submitOrder(Activity activity, int orderId) {
        // Uses isCheck 0 as the default.
        submitOrderWithCheck(activity, orderId, 0);
    }

    /**
     * 提交订单请求（带检查参数）
     */
    public void submitOrderWithCheck(Activity activity, int orderId, int isCheck) {
        // TreeMap keeps the parameters sorted by key, so "isCheck" comes before "orderId".
        Map<String, String> params = new TreeMap<>();
        params.put("orderId", String.valueOf(orderId));
        params.put("isCheck", String.valueOf(isCheck));

        // Only BaseActivity screens show a loading view; other activities send the request without
        // one.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
        }

        String url = ApiUrls.getAppointCallCancelUrl();
        HttpRequests.postWithParams(activity, url, params, new SmartRedeemResultCallback(orderId, isCheck));
    }

    /**
     * 获取期望年化方式文本
     */
    public String getExpectTypeName(int expectType) {
        // Any value other than 0 gives the compound label.
        return expectType == 0 ? "期望年化" : "期望复合年化";
    }

    /**
     * 获取周期类型文本
     */
    public String getPeriodTypeName(int typeId) {
        return typeId == 0 ? "周期" : "锁定期";
    }

    /**
     * 格式化天数显示（根据类型取对应字段）
     */
    public String formatDays(int typeId, Integer period, Integer lockPeriod) {
        return formatDaysWithUnit(typeId, period, lockPeriod, true);
    }

    /**
     * 格式化天数显示（带可选单位后缀）
     */
    public String formatDaysWithUnit(int typeId, Integer period, Integer lockPeriod, boolean withUnit) {
        // typeId 0 reads period and typeId 1 reads lockPeriod. For example, (0, 30, null) gives
        // "30天". A null field or any other typeId leaves the number empty, so the result is just
        // "天" when withUnit is true.
        String number = "";

        if (typeId == 0 && period != null) {
            number = String.valueOf(period);
        } else if (typeId == 1 && lockPeriod != null) {
            number = String.valueOf(lockPeriod);
        }

        return withUnit ? number + "天" : number;
    }
}
