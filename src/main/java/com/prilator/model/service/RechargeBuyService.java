/*
 * Process-wide singleton that builds and posts payment and purchase requests. Each method gathers
 * form parameters in a TreeMap, picks a URL from ApiUrls, and posts with the application context.
 * Recharge, mobile-pay and order-status calls report through PayCallback; buying reports through
 * ProductBuyCallback and refreshing through RechargeBuyService's RefreshAmountCallback. Optional
 * ids are added only when non-empty, and a category id of 1 selects the product endpoints, with
 * any other value selecting the intellect ones.
 */
package com.prilator.model.service;

import android.content.Context;

import com.prilator.android.DYApplication;
import com.prilator.network.PayCallback;
import com.prilator.network.RefreshAmountCallback;
import com.prilator.network.HttpRequests;
import com.prilator.network.ProductBuyCallback;
import com.prilator.common.ApiUrls;
import com.prilator.util.StringUtils;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

/**
 * 充值购买业务类
 */
public class RechargeBuyService {

    private RechargeBuyService() {}

    /**
     * Lazy, thread-safe singleton through the class-holder idiom, with the private constructor
     * blocking other instances.
     */
    private static class RechargeBuyServiceHolder {
        private static final RechargeBuyService instance = new RechargeBuyService();
    }

    public static RechargeBuyService getInstance() {
        return RechargeBuyServiceHolder.instance;
    }

    /**
     * 充值
     */
    public void recharge(BigDecimal rechargeMoney, Integer extraFreezeOrderId, int requestType) {
        // Formats the amount to text and turns a null or non-positive order id into null, so the
        // String overload leaves freezeOrderId out; for example 0 → null → no freezeOrderId
        // parameter, while 57 → "57".
        recharge(StringUtils.formatMoney(rechargeMoney), extraFreezeOrderId != null && extraFreezeOrderId > 0 ? String.valueOf(extraFreezeOrderId) : null, requestType);
    }

    /**
     * 充值
     */
    public void recharge(String rechargeMoney, String extraFreezeOrderId, int requestType) {
        Context context = DYApplication.getAppContext();
        String url = ApiUrls.getPayRechargeUrl();
        // TreeMap keeps keys sorted, so any code that iterates these parameters, such as building
        // a query string, sees them in a fixed alphabetical order.
        Map<String, String> params = new TreeMap<>();
        params.put("amount", rechargeMoney);
        if (StringUtils.isNotEmpty(extraFreezeOrderId)) {
            params.put("freezeOrderId", extraFreezeOrderId);
        }
        HttpRequests.postWithParams(context, url, params, new PayCallback(requestType));
    }

    /**
     * 查询移动支付充值信息
     */
    public void queryMobilePay(int bankId, String rechargeOrderId, String freezeOrderId, String shouldMoney, int requestType) {
        Context context = DYApplication.getAppContext();
        String url = ApiUrls.getInitLLPayModelUrl();
        Map<String, String> params = new TreeMap<>();
        params.put("bankId", String.valueOf(bankId));
        // shouldMoney is added even when null, unlike the two optional order ids below.
        params.put("shouldMoney", shouldMoney);
        if (StringUtils.isNotEmpty(rechargeOrderId)) {
            params.put("oldRechargeOrderId", rechargeOrderId);
        }
        if (StringUtils.isNotEmpty(freezeOrderId)) {
            params.put("freezeOrderId", freezeOrderId);
        }
        HttpRequests.postWithParams(context, url, params, new PayCallback(requestType));
    }

    /**
     * 查询订单状态
     */
    public void queryOrderInfo(String rechargeOrderNum, String freezeOrderNum, boolean showingLoading, int requestType) {
        Context context = DYApplication.getAppContext();
        String url = ApiUrls.getQueryOrderStatusUrl();
        Map<String, String> params = new TreeMap<>();
        // Either id may be missing; when both are empty the request is posted with no parameters.
        if (StringUtils.isNotEmpty(rechargeOrderNum)) {
            params.put("rechargeOrderId", rechargeOrderNum);
        }
        if (StringUtils.isNotEmpty(freezeOrderNum)) {
            params.put("freezeOrderId", freezeOrderNum);
        }
        // showingLoading goes to the callback, which decides whether a loading indicator shows
        // during this status poll.
        HttpRequests.postWithParams(context, url, params, new PayCallback(showingLoading, requestType));
    }

    /**
     * 确认购买
     */
    public void confirmBuy(String productId, String buyContent, String positionId, int categoryId) {
        Context context = DYApplication.getAppContext();
        String url;
        Map<String,String> params = new TreeMap<>();
        params.put("pid", productId);
        params.put("buyMoney", buyContent);
        if (StringUtils.isNotEmpty(positionId)) {
            params.put("cid", positionId);
        }
        // Only categoryId 1 uses the product endpoint; 0, 2 or any other value goes to the
        // intellect endpoint.
        if (categoryId == 1) {
            url = ApiUrls.getToProductBuyNextUrl();
        } else {
            url = ApiUrls.getToIntellectBuyNextUrl();
        }
        HttpRequests.postWithParams(context, url, params, new ProductBuyCallback());
    }

    /***
     * 刷新购买
     */
    public void refreshAmount(String productId, int categoryId) {
        Context context = DYApplication.getAppContext();
        String url;
        Map<String, String> params = new TreeMap<>();
        params.put("pid", productId);
        // isRefresh is always sent as "0" here; the endpoint again depends on whether categoryId
        // is 1.
        params.put("isRefresh", "0");
        if (categoryId == 1) {
            url = ApiUrls.getProductBuyAuthUrl();
        } else {
            url = ApiUrls.getToIntellectBuyUrl();
        }
        HttpRequests.postWithParams(context, url, params, new RefreshAmountCallback());
    }

}
