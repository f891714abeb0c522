/*
 * Builds the address strings the app uses for its server requests. Most getters append a fixed
 * path to the shared static baseUrl; a few also append a numeric product code, or an order id and
 * an encoded token as query parameters. All state lives in public static fields, so any code can
 * read or reassign it, and each getter reads baseUrl when it is called rather than caching a
 * result. baseUrl must therefore be assigned before the first getter runs, because the
 * StringBuffer-based getters throw NullPointerException while it is null. A few complete page
 * addresses are kept as fixed fields or built from a fixed host, and these never follow baseUrl.
 */
package com.prilator.common;

/**
 * Holds no instance state. Each getter builds a new String on every call from the current baseUrl,
 * so a later change to baseUrl takes effect on the next call with nothing stale to clear.
 */
public class ApiUrls
{
    /**
     * Prefix of nearly every address below. It needs no trailing slash because each appended path
     * already begins with one; a baseUrl "B/" would give "B//config/version". It must be non-null
     * before any StringBuffer-based getter runs, since new StringBuffer(null) throws
     * NullPointerException.
     */
    public static String baseUrl;
    /**
     * These four fields are public, static and mutable like baseUrl, but no address builder in
     * this class reads them, so changing them never alters a returned address.
     */
    public static String versionCode;
    public static String channelCode;
    public static String deviceId;
    public static String appVersion;

    /**
     * A fixed alternative prefix. The getters read baseUrl, not this field, so it affects the
     * built addresses only if its value is copied into baseUrl.
     */
    public static String devBaseUrl = "http://192.168.1.114:8010/platform-api-web";

    /**
     * Joins baseUrl and one literal path, as most builders here do. With baseUrl "B" this returns
     * "B/config/version".
     */
    public static String getConfigVersionUrl()
    {
        return new StringBuffer(baseUrl).append("/config/version").toString();
    }

    /**
     * The "/v2" segment is part of the literal path, so using another route version means editing
     * this string. getHomeRefreshUrl embeds "/v1" the same way.
     */
    public static String getHomeRecommendUrl()
    {
        return new StringBuffer(baseUrl).append("/recomd/home/v2").toString();
    }

    public static String getHomeMaskUrl()
    {
        return new StringBuffer(baseUrl).append("/recomd/home/mask").toString();
    }

    public static String getHomeRefreshUrl()
    {
        return new StringBuffer(baseUrl).append("/recomd/home/refresh/v1").toString();
    }

    public static String getBasicInitUrl()
    {
        return new StringBuffer(baseUrl).append("/basic/init").toString();
    }

    /**
     * Complete addresses that don't depend on baseUrl, so reassigning baseUrl leaves them
     * unchanged. They are static but not final, so any code can overwrite them.
     */
    public static String aboutUrl = "https://m.platform.example/more/about";
    public static String riskEvaluationUrl = "https://m.platform.example/my/risk/evaluation/get";
    public static String newbieGuideUrl = "https://m.platform.example/my/newbie/guide";
    public static String newbieGuideIndexUrl = "https://m.platform.example/my/newbie/guide/index";
    public static String findIndexUrl = "https://m2.platform.example/find/index";
    public static String limitExplainUrl = "https://m.platform.example/limit/explain";
    /**
     * The same address as aboutUrl with the query "?t=1" added. A change to one isn't carried to
     * the other.
     */
    public static String aboutTabUrl = "https://m.platform.example/more/about?t=1";

    public static String getIndexAdvertUrl()
    {
        return new StringBuffer(baseUrl).append("/index/advert").toString();
    }

    public static String getRegCheckMobileUrl()
    {
        return new StringBuffer(baseUrl).append("/reg/checkmobile").toString();
    }

    /**
     * productCode is appended as its decimal text. For example, 42 gives "B/product/detail/42",
     * and a negative code puts a "-" into the path.
     */
    public static String getProductDetailUrl(int productCode)
    {
        return new StringBuffer(baseUrl).append("/product/detail/").append(productCode).toString();
    }

    /**
     * Reuses the "/product/detail/<code>" prefix and adds "/doc", so 42 gives
     * "B/product/detail/42/doc". The summary, feature and security builders below follow the same
     * pattern with their own final segment.
     */
    public static String getProductDocUrl(int productCode)
    {
        return new StringBuffer(baseUrl).append("/product/detail/").append(productCode).append("/doc").toString();
    }

    public static String getGoodsDownloadAuthUrl()
    {
        return new StringBuffer(baseUrl).append("/goods/download/auth").toString();
    }

    public static String getProductSummaryUrl(int productCode)
    {
        return new StringBuffer(baseUrl).append("/product/detail/").append(productCode).append("/summary").toString();
    }

    public static String getProductFeatureUrl(int productCode)
    {
        return new StringBuffer(baseUrl).append("/product/detail/").append(productCode).append("/tedian").toString();
    }

    public static String getProductSecurityUrl(int productCode)
    {
        return new StringBuffer(baseUrl).append("/product/detail/").append(productCode).append("/security").toString();
    }

    /**
     * Unlike the product detail builders, this one takes no product code; its whole path is fixed.
     */
    public static String getProductBuyAuthUrl()
    {
        return new StringBuffer(baseUrl).append("/basic/licaibuy/toproductbuy/auth").toString();
    }

    public static String getGoodsProductDetailUrl()
    {
        return new StringBuffer(baseUrl).append("/goods/product/detail").toString();
    }

    public static String getGoodsProductCopyUrl()
    {
        return new StringBuffer(baseUrl).append("/goods/product/copy").toString();
    }

    public static String getGoodsQueryIsAgreeUrl()
    {
        return new StringBuffer(baseUrl).append("/goods/queryIsAgree").toString();
    }

    public static String getGoodsSaveIsAgreeUrl()
    {
        return new StringBuffer(baseUrl).append("/goods/saveIsAgree").toString();
    }

    /**
     * getUserLoginUrl and getNewUserLoginUrl return different fixed paths, and nothing here
     * chooses between them; the caller picks which one to use.
     */
    public static String getUserLoginUrl()
    {
        return new StringBuffer(baseUrl).append("/userlogin").toString();
    }

    public static String getNewUserLoginUrl()
    {
        return new StringBuffer(baseUrl).append("/newUserLogin").toString();
    }

    public static String getLogoutUrl()
    {
        return new StringBuffer(baseUrl).append("/my/loginout").toString();
    }

    public static String getRegUserMobileUrl()
    {
        return new StringBuffer(baseUrl).append("/reg/usermobile").toString();
    }

    public static String getPassportFirstStepUrl()
    {
        return new StringBuffer(baseUrl).append("/basic/passport/firststep").toString();
    }

    public static String getSetNewPasswordAuthUrl()
    {
        return new StringBuffer(baseUrl).append("/basic/setUp/newPassword/auth").toString();
    }

    public static String getUpdatePasswordUrl()
    {
        return new StringBuffer(baseUrl).append("/basic/passport/updatepwd").toString();
    }

    /**
     * The bank card, recharge and withdraw builders from here on sit under "/my".
     * getPayRechargeUrl inserts an extra "/pay" segment after "/my", so it and getRechargeUrl
     * produce distinct paths.
     */
    public static String getQueryBankCardUrl()
    {
        return new StringBuffer(baseUrl).append("/my/querybankcard").toString();
    }

    public static String getSaveBankCardUrl()
    {
        return new StringBuffer(baseUrl).append("/my/savebankcard").toString();
    }

    public static String getRechargeUrl()
    {
        return new StringBuffer(baseUrl).append("/my/recharge").toString();
    }

    public static String getPayRechargeUrl()
    {
        return new StringBuffer(baseUrl).append("/my/pay/recharge").toString();
    }

    public static String getWithdrawUrl()
    {
        return new StringBuffer(baseUrl).append("/my/withdraw").toString();
    }

    public static String getApplyWithdrawUrl()
    {
        return new StringBuffer(baseUrl).append("/my/applywithdraw").toString();
    }

    public static String getRecResultLLPayUrl()
    {
        return new StringBuffer(baseUrl).append("/my/pay/recResultLLPay").toString();
    }

    public static String getConfirmPayUrl()
    {
        return new StringBuffer(baseUrl).append("/my/pay/confirmpay").toString();
    }

    public static String getFortuneCenterIndexUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/center/index/v2/auth").toString();
    }

    public static String getDailyInfoUrl()
    {
        return new StringBuffer(baseUrl).append("/my/info/daily").toString();
    }

    public static String getMessageListUrl()
    {
        return new StringBuffer(baseUrl).append("/my/info/message").toString();
    }

    /**
     * The message builders extend "/my/info/message" with "/detail", "/haveread" or "/check". Each
     * is a separate literal, so changing the shared prefix means editing every one of them.
     */
    public static String getMessageDetailUrl()
    {
        return new StringBuffer(baseUrl).append("/my/info/message/detail").toString();
    }

    /**
     * getCodeUrl and getVCodeUrl sit directly under baseUrl. The pay variants getPayMobileCodeUrl
     * and getPayMobileVCodeUrl use the "/my/pay" prefix instead.
     */
    public static String getCodeUrl()
    {
        return new StringBuffer(baseUrl).append("/getcode").toString();
    }

    public static String getVCodeUrl()
    {
        return new StringBuffer(baseUrl).append("/getvcode").toString();
    }

    public static String getPayMobileCodeUrl()
    {
        return new StringBuffer(baseUrl).append("/my/pay/getmobilecode").toString();
    }

    public static String getPayMobileVCodeUrl()
    {
        return new StringBuffer(baseUrl).append("/my/pay/getmobilevcode").toString();
    }

    public static String getQueryBankUrl()
    {
        return new StringBuffer(baseUrl).append("/querybank").toString();
    }

    public static String getGoodsListUrl()
    {
        return new StringBuffer(baseUrl).append("/goods/list").toString();
    }

    /**
     * The fortune center builders share the "/fortune/center" prefix and end in "/auth".
     * getFortuneCenterIndexUrl also carries "/v2" before "/auth".
     */
    public static String getFortuneUserInfoUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/center/userinfo/auth").toString();
    }

    public static String getDybTotalUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/dyb/total/auth").toString();
    }

    public static String getDybDetailUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/dyb/detail/auth").toString();
    }

    public static String getLcRecordsListUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/lcrecords/list/v1/auth").toString();
    }

    public static String getMessageHaveReadUrl()
    {
        return new StringBuffer(baseUrl).append("/my/info/message/haveread").toString();
    }

    public static String getMessageCheckUrl()
    {
        return new StringBuffer(baseUrl).append("/my/info/message/check").toString();
    }

    public static String getRegularMoneyListUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/regularmoney/list/auth").toString();
    }

    public static String getRegularMoneyDetailUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/regularmoney/detail/auth").toString();
    }

    public static String getGoodsAgreeUrl()
    {
        return new StringBuffer(baseUrl).append("/goods/agree").toString();
    }

    public static String getHighendAgreeUrl()
    {
        return new StringBuffer(baseUrl).append("/my/highend/agree").toString();
    }

    public static String getHighendCollectionUrl()
    {
        return new StringBuffer(baseUrl).append("/my/highend/collection").toString();
    }

    public static String getHighendCollectionCancelUrl()
    {
        return new StringBuffer(baseUrl).append("/my/highend/collection/cancel").toString();
    }

    public static String getGoodsCollectionUrl()
    {
        return new StringBuffer(baseUrl).append("/goods/collcetion/auth").toString();
    }

    public static String getNewerProductUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/newer/product").toString();
    }

    public static String getCapitalCouponUrl()
    {
        return new StringBuffer(baseUrl).append("/my/coupon/capital").toString();
    }

    public static String getBuyWeightListUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/buy/wight/list/auth").toString();
    }

    public static String getAmountUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/center/amount/auth").toString();
    }

    public static String getMoneyChangeUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/center/moneychange/auth").toString();
    }

    public static String getCumTotalIncomeUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/center/cumtotalincome/auth").toString();
    }

    public static String getComingTotalIncomeUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/center/comingtotalincome/auth").toString();
    }

    public static String getCallbackUrl()
    {
        return new StringBuffer(baseUrl).append("/basic/every/callback/auth").toString();
    }

    public static String getYuecunUrl()
    {
        return new StringBuffer(baseUrl).append("/yuecun").toString();
    }

    /**
     * The only builder that starts from an empty StringBuffer and a fixed host. It never throws on
     * a null baseUrl, and it doesn't follow a change of baseUrl.
     */
    public static String getYuecunDescUrl()
    {
        return new StringBuffer().append("https://m.platform.example").append("/yuecun/desc").toString();
    }

    /**
     * The three auto-into builders under "/fortune/yuecun" differ only in the final segment before
     * "/auth", so that segment is the sole thing telling their addresses apart.
     */
    public static String getYuecunAutoIntoDetailUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/yuecun/autointodetail/auth").toString();
    }

    public static String getYuecunAutoIntoYUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/yuecun/autointoy/auth").toString();
    }

    public static String getYuecunAutoIntoNUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/yuecun/autointon/auth").toString();
    }

    /**
     * From here the yuecun builders use the "/my/yuecun" prefix. The auto-into ones above use
     * "/fortune/yuecun", and getYuecunUrl uses "/yuecun" alone.
     */
    public static String getYuecunDetailListUrl()
    {
        return new StringBuffer(baseUrl).append("/my/yuecun/detail/list").toString();
    }

    public static String getYuecunLmAvgListUrl()
    {
        return new StringBuffer(baseUrl).append("/my/yuecun/lmavg/list").toString();
    }

    public static String getYuecunYieldListUrl()
    {
        return new StringBuffer(baseUrl).append("/my/yuecun/yield/list").toString();
    }

    public static String getYuecunOutUrl()
    {
        return new StringBuffer(baseUrl).append("/my/yuecun/out").toString();
    }

    public static String getYuecunOutSureUrl()
    {
        return new StringBuffer(baseUrl).append("/my/yuecun/out/sure").toString();
    }

    public static String getYuecunIntoUrl()
    {
        return new StringBuffer(baseUrl).append("/my/yuecun/into").toString();
    }

    public static String getYuecunIntoNextUrl()
    {
        return new StringBuffer(baseUrl).append("/my/yuecun/into/next").toString();
    }

    public static String getYuecunIntoSureUrl()
    {
        return new StringBuffer(baseUrl).append("/my/yuecun/into/sure").toString();
    }

    /**
     * Uses plain string concatenation instead of StringBuffer. With baseUrl null it returns the
     * text "null/my/sendMessage" rather than throwing, and the next three getters behave the same
     * way.
     */
    public static String getSendMessageUrl()
    {
        return baseUrl + "/my/sendMessage";
    }

    public static String getCancelMessageUrl()
    {
        return baseUrl + "/my/cancelMessage";
    }

    public static String getHelpCenterUrl()
    {
        return baseUrl + "/app4/help/helpCenter";
    }

    public static String getSuggestionUrl()
    {
        return baseUrl + "/basic/more/suggestion";
    }

    public static String getShareContentUrl()
    {
        return new StringBuffer(baseUrl).append("/share/content").toString();
    }

    /**
     * The user setting builders append "get", "save" or "portrait/save" after
     * "/fortune/center/user/set", each followed by "/auth".
     */
    public static String getUserSetGetUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/center/user/set/get/auth").toString();
    }

    public static String getUserSetSaveUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/center/user/set/save/auth").toString();
    }

    public static String getUserPortraitSaveUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/center/user/set/portrait/save/auth").toString();
    }

    /**
     * The five consignee builders share "/fortune/center/consignee" and differ only in the verb
     * before "/auth": list, update, delete, default or get.
     */
    public static String getConsigneeListUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/center/consignee/list/auth").toString();
    }

    public static String getConsigneeUpdateUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/center/consignee/update/auth").toString();
    }

    public static String getConsigneeDeleteUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/center/consignee/delete/auth").toString();
    }

    public static String getConsigneeDefaultUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/center/consignee/default/auth").toString();
    }

    public static String getConsigneeGetUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/center/consignee/get/auth").toString();
    }

    public static String getOrderShareUrl()
    {
        return new StringBuffer(baseUrl).append("/discover/snatch/product/ordershare/auth").toString();
    }

    public static String getIntellectOrderDetailUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/intellect/order/detail/auth").toString();
    }

    /**
     * The appointment call builders under "/fortune/intellect" mix "/v2/auth" endings with plain
     * "/auth" ones. The first and two steps of toappointcall and appointcalls use "/v2/auth",
     * while the save and cancel builders use "/auth", so each getter's version segment has to be
     * kept exactly as written.
     */
    public static String getToAppointCallFirstUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/intellect/toappointcall/first/v2/auth").toString();
    }

    public static String getIntellectCountUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/intellect/count/auth").toString();
    }

    public static String getIntellectOrdersCountUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/intellect/orders/count/auth").toString();
    }

    public static String getToAppointCallTwoUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/intellect/toappointcall/two/v2/auth").toString();
    }

    public static String getAppointCallsTwoUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/intellect/appointcalls/two/v2/auth").toString();
    }

    public static String getAppointCallSaveUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/intellect/appointcall/save/auth").toString();
    }

    public static String getOrdersAppointCallSaveUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/intellect/orders/appointcall/save/auth").toString();
    }

    public static String getAppointCallCancelUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/intellect/appointcall/cancel/auth").toString();
    }

    public static String getOrderPeriodListUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/intellect/order/period/list/auth").toString();
    }

    public static String getCycleRemindUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/intellect/cycle/remind/auth").toString();
    }

    /**
     * Under "/basic/licaibuy", the next step for both product and intellect buys adds
     * "/next/v1/auth". getProductBuyAuthUrl uses the same prefix without a next step.
     */
    public static String getToIntellectBuyUrl()
    {
        return new StringBuffer(baseUrl).append("/basic/licaibuy/tointellectbuy/auth").toString();
    }

    public static String getToProductBuyNextUrl()
    {
        return new StringBuffer(baseUrl).append("/basic/licaibuy/toproductbuy/next/v1/auth").toString();
    }

    public static String getToIntellectBuyNextUrl()
    {
        return new StringBuffer(baseUrl).append("/basic/licaibuy/tointellectbuy/next/v1/auth").toString();
    }

    public static String getIntellectDetailUrl()
    {
        return new StringBuffer(baseUrl).append("/goods/intellect/detail").toString();
    }

    public static String getIntellectDocsUrl()
    {
        return new StringBuffer(baseUrl).append("/goods/intellect/docs").toString();
    }

    public static String getMessageSaveUrl()
    {
        return new StringBuffer(baseUrl).append("/message/save").toString();
    }

    public static String getOrderListUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/order/list/v2/auth").toString();
    }

    public static String getOrderByTypeListUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/intellect/orderByType/list/auth").toString();
    }

    public static String getAppointCallsFirstUrl()
    {
        return new StringBuffer(baseUrl).append("/fortune/intellect/appointcalls/first/v2/auth").toString();
    }

    public static String getHighendHotUrl()
    {
        return new StringBuffer(baseUrl).append("/goods/highend/hot").toString();
    }

    public static String getMatchSuccessListUrl()
    {
        // Starts with "/intellect" directly rather than "/fortune/intellect", so it doesn't share
        // the prefix of the other intellect order builders.
        return new StringBuffer(baseUrl).append("/intellect/order/matchSuccess/list/auth").toString();
    }

    public static String getIntellectStandardDetailUrl()
    {
        return new StringBuffer(baseUrl).append("/goods/intellect/standard/detail").toString();
    }

    public static String getYuecunIntoAgreementUrl()
    {
        return new StringBuffer(baseUrl).append("/agreement/yuecuninto").toString();
    }

    /**
     * The agreement pages of a frozen order (DQPayTypeOrderActivity): the entrust agreement for
     * product type 3, the service agreement for the others. The order id and the URL-encoded
     * access token go in the query string.
     */
    public static String getEntrustAgreementUrl(Integer freezeOrderId, String accessToken)
    {
        // append(Integer) writes the id's decimal text, so 7 gives "freezeOrderId=7". Uri.encode
        // percent-encodes characters such as "&", "=" and "+" so the token can't end its parameter
        // early; for example, "a+b" becomes "a%2Bb".
        return new StringBuffer(baseUrl).append("/page/agreement/entrust?freezeOrderId=").append(freezeOrderId)
                .append("&accessToken=").append(android.net.Uri.encode(accessToken)).toString();
    }

    /**
     * Builds the same query string with the same encoding as getEntrustAgreementUrl; only the path
     * differs.
     */
    public static String getServiceAgreementUrl(Integer freezeOrderId, String accessToken)
    {
        return new StringBuffer(baseUrl).append("/page/agreement/dq-service?freezeOrderId=").append(freezeOrderId)
                .append("&accessToken=").append(android.net.Uri.encode(accessToken)).toString();
    }

    /**
     * The explain pages from here are built from baseUrl, unlike the fixed page addresses near the
     * top, so they follow a change of baseUrl.
     */
    public static String getCoinExplainUrl()
    {
        return new StringBuffer(baseUrl).append("/coin/explain").toString();
    }

    public static String getCouponExplainUrl()
    {
        return new StringBuffer(baseUrl).append("/coupon/explain").toString();
    }

    public static String getTakeMoneyExplainUrl()
    {
        return new StringBuffer(baseUrl).append("/explain/takemoney").toString();
    }

    public static String getYuecunRuleOutUrl()
    {
        return new StringBuffer(baseUrl).append("/yuecun/detail/rule/out").toString();
    }

    public static String getYuecunBenefitUrl()
    {
        return new StringBuffer(baseUrl).append("/yuecun/detail/benefit/that").toString();
    }

    public static String getTiedCardExplainUrl()
    {
        return new StringBuffer(baseUrl).append("/explain/tiedcard").toString();
    }

    public static String getUntiedCardExplainUrl()
    {
        return new StringBuffer(baseUrl).append("/explain/untiedcard").toString();
    }

    /**
     * The two yuecun plus builders share the "/yuecun/plus" prefix and differ only in "tobuy"
     * versus "buy" before "/auth".
     */
    public static String getYuecunPlusToBuyUrl()
    {
        return new StringBuffer(baseUrl).append("/yuecun/plus/tobuy/auth").toString();
    }

    public static String getYuecunPlusBuyUrl()
    {
        return new StringBuffer(baseUrl).append("/yuecun/plus/buy/auth").toString();
    }

    /**
     * The path is appended verbatim, and URL paths are case-sensitive, so the mixed case of
     * "doInitLLpayModel" must be kept as written.
     */
    public static String getInitLLPayModelUrl()
    {
        return new StringBuffer(baseUrl).append("/my/pay/doInitLLpayModel").toString();
    }

    /**
     * Like the other "/my/pay" builders (recharge, result, confirm and the mobile code pair), this
     * one needs a non-null baseUrl and returns a new String on each call.
     */
    public static String getQueryOrderStatusUrl()
    {
        return new StringBuffer(baseUrl).append("/my/pay/queryOrderStatus").toString();
    }
}
