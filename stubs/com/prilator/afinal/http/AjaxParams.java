// Stand-in for the afinal library's AjaxParams (not served): the request parameters of one FinalHttp call.
package com.prilator.afinal.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class AjaxParams {

    /**
     * Kept in put order, unlike afinal's AjaxParams, whose ConcurrentHashMap gives no fixed order;
     * afinal also holds file parameters, which this class lacks.
     */
    private final Map<String, String> urlParams = new LinkedHashMap<String, String>();

    public AjaxParams() {
    }

    /** As in afinal, a null key or value is left out. */
    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    /** The parameters in the order they were put (used for the request signature). */
    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    /** key=value pairs, URL-encoded in UTF-8 and joined with '&'. */
    public String getParamString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : urlParams.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return getParamString();
    }
}
