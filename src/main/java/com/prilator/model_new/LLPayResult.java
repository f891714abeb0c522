/*
 * Carries the fields of a payment result: merchant and order numbers, the payment bill number,
 * amount, outcome, settlement date, return code and message, and the signature with its type. Each
 * value is a String with a plain getter and setter, and no code here checks the signature or
 * interprets the outcome.
 */
package com.prilator.model_new;

/**
 * @Description  	连连支付结果
 */

public class LLPayResult {
    /**
     * Field and accessor names keep their underscores, so a JavaBean-based mapper sees properties
     * such as oid_partner and no_order rather than camel-case ones; renaming a field or accessor
     * changes which key it binds to.
     */
    private String oid_partner;	    //商户编号
    private String no_order;		//商户唯一订单号
    private String oid_paybill;	    //连连支付单号
    private String dt_order;		//交易时间
    private String money_order;		//交易金额
    private String result_pay;		//支付结果
    private String settle_date;		//清算日期
    private String ret_code;		//返回码
    private String ret_msg;			//返回信息
    private String sign_type;		//签名方式
    /**
     * Stored as received; no code here recomputes it from the other fields or compares it with
     * anything.
     */
    private String sign;			//订单签名
    private String info_order;		//订单描述


    public String getDt_order() {
        return dt_order;
    }
    public String getInfo_order() {
        return info_order;
    }
    public String getMoney_order() {
        return money_order;
    }
    public String getNo_order() {
        return no_order;
    }
    public String getOid_partner() {
        return oid_partner;
    }
    public String getOid_paybill() {
        return oid_paybill;
    }
    public String getResult_pay() {
        return result_pay;
    }
    public String getRet_code() {
        return ret_code;
    }
    public String getRet_msg() {
        return ret_msg;
    }
    public String getSettle_date() {
        return settle_date;
    }
    public String getSign() {
        return sign;
    }
    public String getSign_type() {
        return sign_type;
    }
    public void setDt_order(String dt_order) {
        this.dt_order = dt_order;
    }
    public void setInfo_order(String info_order) {
        this.info_order = info_order;
    }
    public void setMoney_order(String money_order) {
        this.money_order = money_order;
    }
    public void setNo_order(String no_order) {
        this.no_order = no_order;
    }
    public void setOid_partner(String oid_partner) {
        this.oid_partner = oid_partner;
    }
    public void setOid_paybill(String oid_paybill) {
        this.oid_paybill = oid_paybill;
    }
    public void setResult_pay(String result_pay) {
        this.result_pay = result_pay;
    }
    public void setRet_code(String ret_code) {
        this.ret_code = ret_code;
    }
    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }
    public void setSettle_date(String settle_date) {
        this.settle_date = settle_date;
    }
    public void setSign(String sign) {
        this.sign = sign;
    }
    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

}
