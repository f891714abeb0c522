/*
 * Read-only view of a payment result: twelve string fields with getters but no setters or
 * constructor, so values can only arrive through reflection-based filling such as a JSON mapper.
 * Every value, including the amount and the dates, stays a string.
 */
package com.prilator.model;

public class LLPayResult {

    private String oid_partner;
    private String no_order;
    private String oid_paybill;
    private String dt_order;
    /**
     * The amount is kept as text and must be parsed before any arithmetic.
     */
    private String money_order;
    private String result_pay;
    private String settle_date;
    private String ret_code;
    private String ret_msg;
    private String sign_type;
    private String sign;
    private String info_order;

    public String getOid_partner() {
        return oid_partner;
    }

    public String getNo_order() {
        return no_order;
    }

    public String getOid_paybill() {
        return oid_paybill;
    }

    public String getDt_order() {
        return dt_order;
    }

    public String getMoney_order() {
        return money_order;
    }

    public String getResult_pay() {
        return result_pay;
    }

    public String getSettle_date() {
        return settle_date;
    }

    public String getRet_code() {
        return ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getSign() {
        return sign;
    }

    public String getInfo_order() {
        return info_order;
    }
}
