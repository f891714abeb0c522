// Stand-in for the payment SDK (billing, not served): checks the MD5 signature of a payment result.
package com.zenbevio.pay.utils;

import com.zenbevio.secure.demo.env.EnvConstants;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * checkSign answers 0 when the result carries no signature, 1 when the signature is wrong and 2
 * when it is verified.
 */
public class ResultChecker {
    private final String content;

    public ResultChecker(String content) {
        this.content = content;
    }

    public int checkSign() {
        JSONObject json = BaseHelper.string2JSON(content);
        String sign = json.optString("sign");
        if (sign.length() == 0) {
            return 0;
        }
        return sign.equals(sign(json)) ? 2 : 1;
    }

    /** MD5 (hex) of the non-empty fields but "sign", sorted as key=value&..., then "&key=" MD5_KEY. */
    static String sign(JSONObject json) {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!"sign".equals(key) && json.optString(key).length() > 0) {
                keys.add(key);
            }
        }
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            text.append(key).append('=').append(json.optString(key)).append('&');
        }
        text.append("key=").append(EnvConstants.MD5_KEY == null ? "" : EnvConstants.MD5_KEY);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
