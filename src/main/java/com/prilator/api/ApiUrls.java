/*
 * Builds request and page addresses as static string helpers. old() puts a path under /old on the
 * base address, page() makes a page link carrying an id and the encoded access token, and help()
 * makes a help page link. The methods read common.ApiUrls.baseUrl on every call. The static fields
 * are computed once, when the class is first loaded.
 */
package com.prilator.api;

import android.content.res.Resources;
import android.net.Uri;

import com.prilator.model_new.Coupon;

/**
 * The earlier version's addresses of its account, pay, coupon, message, current-rate and balance
 * account screens. Every address is built from the current app's base address
 * (common.ApiUrls.baseUrl, set from the saved "debug_env" setting); where a current address does
 * the same job, the earlier one is that path under "/old" (its answers have their own shape, see
 * the stand-in server's OldApi). Agreements and help texts are the server's pages.
 */
public class ApiUrls {

    /** The screen's width in pixels; the account tab shows the current-rate row from 320 on. */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    /**
     * Computed at class load like the other fields, so it keeps the base address of that moment
     * even if baseUrl changes later; the methods pick up a change on their next call.
     */
    public static String updateUrl = old("/config/version");
    /** The top-up service agreement page. */
    public static String serviceAgreementUrl = base() + "/page/agreement/quickpay";

    /**
     * This is the single place the base address is read; every address here goes through it,
     * either directly or via old, page or help.
     */
    private static String base() {
        return com.prilator.common.ApiUrls.baseUrl;
    }

    /**
     * Nothing is inserted between /old and path, so callers pass paths that start with a slash;
     * for example, old("/yuecun") gives baseUrl + "/old/yuecun".
     */
    private static String old(String path) {
        return base() + "/old" + path;
    }

    /**
     * For example, page("agreement/yuecun", "orderId", 12, token) gives baseUrl +
     * "/page/agreement/yuecun?orderId=12&accessToken=" + the encoded token. Only the token is
     * encoded; path and idName go in exactly as given.
     */
    private static String page(String path, String idName, int id, String accessToken) {
        return base() + "/page/" + path + "?" + idName + "=" + id + "&accessToken=" + Uri.encode(accessToken);
    }

    /**
     * name is appended without encoding; for example, help("rollin") gives baseUrl +
     * "/page/help/rollin".
     */
    private static String help(String name) {
        return base() + "/page/help/" + name;
    }

    public static String userInfoUrl() {
        return old("/fortune/center/userinfo");
    }

    public static String settingsUrl() {
        return old("/fortune/center/user/set/get");
    }

    public static String accountInfoUrl() {
        return old("/fortune/center/index");
    }

    /** A product's detail; with a coupon its id goes in the query as cid. */
    public static String detailUrl(int productId, Coupon coupon) {
        // Without a coupon the address has no query at all. With one, cid is the first query
        // parameter, which is why it begins with a ?.
        return old("/product/detail/" + productId + (coupon == null ? "" : "?cid=" + coupon.getId()));
    }

    public static String getCouponListUrl() {
        return old("/my/coupon/list");
    }

    /** The products a coupon can be used on, a page of pageSize. */
    public static String getCouponProductsUrl(int page, int pageSize, Coupon coupon) {
        // Here the query already exists, so cid is joined with &. For example, page 2, size 10 and
        // no coupon give "/old/my/coupon/products?pn=2&ps=10".
        return old("/my/coupon/products?pn=" + page + "&ps=" + pageSize
                + (coupon == null ? "" : "&cid=" + coupon.getId()));
    }

    public static String getCashDetailUrl() {
        return old("/my/withdraw/detail");
    }

    public static String bankListUrl() {
        return old("/querybank");
    }

    public static String bindInfoUrl() {
        return old("/my/bindinfo");
    }

    public static String bindBankCardUrl() {
        return old("/my/savebankcard");
    }

    public static String buyConfirmInfoUrl() {
        return old("/basic/licaibuy/toproductbuy");
    }

    public static String payUrl() {
        return old("/basic/licaibuy/toproductbuy/next");
    }

    public static String submitPayUrl() {
        return old("/my/pay/confirmpay");
    }

    public static String yuecunPayUrl() {
        return old("/my/yuecun/into/pay");
    }

    public static String currentRatePayUrl() {
        return old("/currentrate/pay");
    }

    public static String getBalanceUrl() {
        return old("/my/withdraw");
    }

    public static String getCashInfoUrl() {
        return old("/my/withdraw/info");
    }

    public static String getCashUrl() {
        return old("/my/applywithdraw");
    }

    public static String currentRateAccountUrl() {
        return old("/currentrate/account");
    }

    public static String currentRateBalanceUrl() {
        return old("/currentrate/balance");
    }

    public static String currentRateBuyListUrl() {
        return old("/currentrate/buylist");
    }

    public static String rateUrl() {
        return old("/currentrate/rate");
    }

    public static String transferUrl() {
        return old("/currentrate/transfer");
    }

    public static String rollInUrl() {
        return old("/currentrate/rollin");
    }

    /** The current-rate roll-in's agreement text. */
    public static String agreementUrl() {
        return old("/currentrate/agreement");
    }

    /** The balance account's service agreement page of a roll-in order. */
    public static String agreementUrl(int orderId, String accessToken) {
        // This has the same name as the no-argument agreementUrl but returns a different kind of
        // address: a page link for one order that carries the token, not a text request.
        return page("agreement/yuecun", "orderId", orderId, accessToken);
    }

    /** The current-rate service agreement page of a roll-in order. */
    public static String agreementLink(int orderId, String accessToken) {
        return page("agreement/currentrate", "orderId", orderId, accessToken);
    }

    public static String entrustAgreementUrl(int freezeOrderId, String accessToken) {
        // The entrust and dq-service pages key the order by freezeOrderId in the query rather than
        // by orderId.
        return page("agreement/entrust", "freezeOrderId", freezeOrderId, accessToken);
    }

    public static String financeAgreementUrl(int freezeOrderId, String accessToken) {
        return page("agreement/dq-service", "freezeOrderId", freezeOrderId, accessToken);
    }

    public static String getYuecunInfoUrl() {
        return old("/yuecun");
    }

    public static String getRollOutInfoUrl() {
        return old("/my/yuecun/out");
    }

    public static String getRollOutUrl() {
        return old("/my/yuecun/out/sure");
    }

    public static String rollInInfoUrl() {
        return old("/my/yuecun/into");
    }

    public static String rollInOrderUrl() {
        return old("/my/yuecun/into/next");
    }

    public static String rollInPayUrl() {
        return old("/my/yuecun/into/sure");
    }

    public static String agreementInfoUrl() {
        return old("/agreement/yuecuninto");
    }

    public static String yuecunRecordsUrl() {
        return old("/yuecun/records");
    }

    /** A card top-up (PayTask): answers the card payment's order. */
    public static String rechargeUrl() {
        return old("/my/recharge");
    }

    /** What the payment SDK answered for a card payment (PayTask). */
    public static String payResultUrl() {
        return old("/my/pay/recResultLLPay");
    }

    public static String getDyMessageUrl() {
        return old("/my/info/message/dy");
    }

    public static String getSysMessageUrl() {
        return old("/my/info/message/sys");
    }

    /**
     * The help links carry no id or token and are built on each call from the current base
     * address.
     */
    public static String getMillionIncomeHelpUrl() {
        return help("millionincome");
    }

    public static String getTotalEarningsHelpUrl() {
        return help("totalearnings");
    }

    public static String getWeekEarningsHelpUrl() {
        return help("weekearnings");
    }

    public static String getMonthEarningsHelpUrl() {
        return help("monthearnings");
    }

    public static String getSevenDayYieldHelpUrl() {
        return help("sevendayyield");
    }

    public static String getRollInHelpUrl() {
        return help("rollin");
    }

    public static String getArrivalHelpUrl() {
        return help("arrival");
    }

    public static String getWinGainRollOutHelpUrl() {
        return help("wingainrollout");
    }

    public static String getInterestHelpUrl() {
        return help("interest");
    }

    public static String getSmallAmountRollOutHelpUrl() {
        return help("smallamountrollout");
    }

    public static String getServiceFlowHelpUrl() {
        return help("serviceflow");
    }
}
