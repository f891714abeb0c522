/*
 * Both methods parse the text into a JSONObject with fastjson and treat any RuntimeException from
 * it as a failed answer. parseObject then writes the chosen part back to JSON text and binds it to
 * the requested class.
 */
package com.prilator.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Reads the earlier version's answers: {"result": {...}} on success, {"note": "message"} on an
 * error.
 */
public class JSONUtils {

    /** True when the text is a JSON object with a "result" and no "note". */
    public static boolean isSuccess(String json) {
        try {
            JSONObject object = JSON.parseObject(json);
            // A null parse result, an error "note" or a missing "result" all count as failure.
            return object != null && !object.containsKey("note") && object.containsKey("result");
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * The answer's "result" as a clazz (the whole object when it has no "result"); null for a
     * "note" answer or a text that is not JSON.
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            JSONObject object = JSON.parseObject(json);
            if (object == null || object.containsKey("note")) {
                return null;
            }
            Object result = object.containsKey("result") ? object.get("result") : object;
            // The round trip through JSON text lets fastjson bind whatever "result" holds:
            // {"result":{"id":1}} binds {"id":1} to clazz.
            return JSON.parseObject(JSON.toJSONString(result), clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
