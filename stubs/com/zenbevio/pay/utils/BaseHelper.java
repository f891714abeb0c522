// Stand-in for the payment SDK (billing, not served): JSON helpers for orders and results.
package com.zenbevio.pay.utils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseHelper {

    public static String toJSONString(Object order) {
        return new Gson().toJson(order);
    }

    /** A text that is not a JSON object gives an empty object, so optString answers "". */
    public static JSONObject string2JSON(String text) {
        if (text == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
