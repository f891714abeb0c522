/*
 * Adapts FinalHttp's AjaxParams to RequestSignUtil by reading their URL parameter map. It offers
 * the same two signatures under several method names. Every request signature ends in sign(url,
 * params, ...), with or without a time from the caller, and every password signature ends in
 * signPassword.
 */
package com.prilator.util;

import com.prilator.afinal.http.AjaxParams;

import java.util.Map;

/**
 * The earlier version's request signing, for its FinalHttp screens. It does the same as
 * RequestSignUtil, which it hands on to: the Authorization value "accessToken::sign" over the URL
 * and the params in the order they were put (AppUtils.addAuthHeader and its siblings send it), and
 * the password sign xorEncode(ts, password) that goes out as "sign" beside "ts". Without a token
 * (nobody signed in) the Authorization value is "".
 */
public class RequestSigner {

    /**
     * Hands on the params map as it is, so the header covers only what was put before the call.
     */
    public static String sign(String url, AjaxParams params, String accessToken, String tokenSecret) {
        return RequestSignUtil.signRequest(url, paramsOf(params), accessToken, tokenSecret);
    }

    /** Signed at the given Unix time (the screens pass the ts they also send). */
    public static String sign(String url, AjaxParams params, String accessToken, String tokenSecret, int time) {
        return RequestSignUtil.signRequestAt(url, paramsOf(params), accessToken, tokenSecret, time);
    }

    /** The password sign: the same as signPassword. */
    public static String sign(int ts, String password) {
        return signPassword(ts, password);
    }

    /**
     * The aliases below only forward, so a change to signing belongs in RequestSignUtil or in sign
     * itself.
     */
    public static String signRequest(String url, AjaxParams params, String accessToken, String tokenSecret) {
        return sign(url, params, accessToken, tokenSecret);
    }

    public static String signRequest(String url, AjaxParams params, String accessToken, String tokenSecret, int time) {
        return sign(url, params, accessToken, tokenSecret, time);
    }

    public static String signWithTimestamp(String url, AjaxParams params, String accessToken, String tokenSecret, int time) {
        return sign(url, params, accessToken, tokenSecret, time);
    }

    public static String buildAuthHeader(String url, AjaxParams params, String accessToken, String tokenSecret) {
        return sign(url, params, accessToken, tokenSecret);
    }

    /** The password, XOR'ed with MD5(ts) and Base64'd (RequestSignUtil.xorEncode). */
    public static String signPassword(int ts, String password) {
        // The timestamp is encoded as its decimal text, so it must be the same ts value that is
        // sent beside the sign.
        return RequestSignUtil.xorEncode(String.valueOf(ts), password);
    }

    public static String createSign(int ts, String password) {
        return signPassword(ts, password);
    }

    private static Map<String, String> paramsOf(AjaxParams params) {
        // Null params become a null map rather than an empty one; RequestSignUtil decides how that
        // is signed.
        return params == null ? null : params.getUrlParams();
    }
}
