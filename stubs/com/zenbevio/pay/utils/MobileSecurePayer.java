// Stand-in for the payment SDK (billing, not served): takes a payment and reports it UNPAID.
package com.zenbevio.pay.utils;

import android.app.Activity;
import android.os.Handler;

import com.zenbevio.PayStandIn;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each payment is answered on the handler, as the SDK does, with a message of the caller's what
 * whose obj is the result JSON text. The result is unpaid (ret_code "9999" / "LE9999", result_pay
 * FAILURE) unless a test set PayStandIn paid; then it is "0000" / "LE0000", SUCCESS, carries the
 * order's fields and is signed for ResultChecker.
 */
public class MobileSecurePayer {
    private static final String[] ORDER_FIELDS = {"oid_partner", "no_order", "dt_order", "money_order", "info_order"};

    public void payAuth(String content, Handler callback, int what, Activity activity, boolean isTestServer) {
        report(content, callback, what, "");
    }

    public void payMobileBank(String content, Handler callback, int what, Activity activity, boolean isTestServer) {
        report(content, callback, what, "LE");
    }

    private void report(String content, Handler callback, int what, String prefix) {
        JSONObject result = PayStandIn.result(prefix);
        if (PayStandIn.isPaid()) {
            JSONObject order = BaseHelper.string2JSON(content);
            try {
                for (String field : ORDER_FIELDS) {
                    if (order.has(field)) {
                        result.put(field, order.optString(field));
                    }
                }
                result.put("sign_type", "MD5");
                result.put("sign", ResultChecker.sign(result));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        callback.obtainMessage(what, result.toString()).sendToTarget();
    }
}
