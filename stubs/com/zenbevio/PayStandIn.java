// Stand-in for the payment SDK (billing, not served): the switch and the result every payment of the stand-in reports.
package com.zenbevio;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stand-in never pays: every payment, card check and SMS pay reports {@link #UNPAID_CODE}
 * with {@link #UNPAID_MSG}. Only a test's own call to {@link #setPaidForTest(boolean)} makes it
 * report paid; nothing in src/main or stubs sets it.
 */
public final class PayStandIn {
    public static final String UNPAID_CODE = "9999";
    public static final String UNPAID_MSG = "支付服务不可用，未支付";

    private static boolean paid;

    private PayStandIn() {
    }

    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    public static boolean isPaid() {
        return paid;
    }

    /**
     * {ret_code, ret_msg, result_pay} in the SDK's shape; prefix is "" for card pay ("0000" paid)
     * and "LE" for mobile bank ("LE0000" paid).
     */
    public static JSONObject result(String prefix) {
        JSONObject json = new JSONObject();
        try {
            json.put("ret_code", prefix + (paid ? "0000" : UNPAID_CODE));
            json.put("ret_msg", paid ? "交易成功" : UNPAID_MSG);
            json.put("result_pay", paid ? "SUCCESS" : "FAILURE");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
