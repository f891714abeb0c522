/*
 * Holds one card payment order as plain text fields: merchant and order identity, amount, goods
 * description, callback address, signing settings and the payer's card and identity data. Every
 * field is a String with a getter and setter and no checks, so formats such as the amount or the
 * order time are whatever the caller or the parsed JSON supplies. The static factory builds an
 * instance from an org.json object by turning it into text and handing that text to fastjson,
 * which fills the fields through the setters whose names match the JSON keys.
 */
package com.prilator.model_new;

/**
 * @Description     连连支付订单实体类
 */

public class LLPayOrder {
    private String busiPartner;		//商户业务类型
    private String noOrder;			//商户唯一订单号
    private String dtOrder;			//商户订单时间
    private String nameGoods;		//商品名称
    private String infoOrder;		//订单描述
    /**
     * Kept as text and never parsed here, so no rounding or scale rule applies inside this class;
     * any numeric check happens wherever the value is produced or read.
     */
    private String moneyOrder;		//交易金额
    private String notifyUrl;		//服务器异步通知地址
    private String userId;			//商户用户唯一编号
    private String oidPartner;		//连连支付支付编号
    private String signType;		//签名方式
    /**
     * The signing key sits in the same object as the order fields, so fromJson sets it too when
     * the incoming data carries a matching key.
     */
    private String llpayMd5Key;		//连连支付Md5Key
    private String validOrder;		//连连支付支付订单有效期
    private String riskItem;		//商户风险控制参数
    private String payType;			//支付方式（快捷，银行卡）
    private String acctName;		//持卡人姓名
    private String idNo;			//身份证号
    private String idType;			//证件类型
    private String cardNo;			//卡号
    /**
     * Like the card and identity fields above, it stays null unless a setter or fromJson supplies
     * it.
     */
    private String noAgree;			//签约协议号
    public String getAcctName() {
        return acctName;
    }
    public String getBusiPartner() {
        return busiPartner;
    }
    public String getCardNo() {
        return cardNo;
    }
    public String getDtOrder() {
        return dtOrder;
    }
    public String getIdNo() {
        return idNo;
    }
    public String getIdType() {
        return idType;
    }
    public String getInfoOrder() {
        return infoOrder;
    }
    public String getLlpayMd5Key() {
        return llpayMd5Key;
    }
    public String getMoneyOrder() {
        return moneyOrder;
    }
    public String getNameGoods() {
        return nameGoods;
    }
    public String getNoAgree() {
        return noAgree;
    }
    public String getNoOrder() {
        return noOrder;
    }
    public String getNotifyUrl() {
        return notifyUrl;
    }
    public String getOidPartner() {
        return oidPartner;
    }
    public String getPayType() {
        return payType;
    }
    public String getRiskItem() {
        return riskItem;
    }
    public String getSignType() {
        return signType;
    }
    public String getUserId() {
        return userId;
    }
    public String getValidOrder() {
        return validOrder;
    }
    public void setAcctName(String acctName) {
        this.acctName = acctName;
    }
    public void setBusiPartner(String busiPartner) {
        this.busiPartner = busiPartner;
    }
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
    public void setDtOrder(String dtOrder) {
        this.dtOrder = dtOrder;
    }
    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }
    public void setIdType(String idType) {
        this.idType = idType;
    }
    public void setInfoOrder(String infoOrder) {
        this.infoOrder = infoOrder;
    }
    public void setLlpayMd5Key(String llpayMd5Key) {
        this.llpayMd5Key = llpayMd5Key;
    }
    public void setMoneyOrder(String moneyOrder) {
        this.moneyOrder = moneyOrder;
    }
    public void setNameGoods(String nameGoods) {
        this.nameGoods = nameGoods;
    }
    public void setNoAgree(String noAgree) {
        this.noAgree = noAgree;
    }
    public void setNoOrder(String noOrder) {
        this.noOrder = noOrder;
    }
    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }
    public void setOidPartner(String oidPartner) {
        this.oidPartner = oidPartner;
    }
    public void setPayType(String payType) {
        this.payType = payType;
    }
    public void setRiskItem(String riskItem) {
        this.riskItem = riskItem;
    }
    public void setSignType(String signType) {
        this.signType = signType;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public void setValidOrder(String validOrder) {
        this.validOrder = validOrder;
    }

    /** The card payment order of an answer's data object (its keys as the fields are named). */
    public static LLPayOrder fromJson(org.json.JSONObject data) {
        // Bridges the two JSON libraries by going through a string; a null argument throws
        // NullPointerException at toString, and keys absent from the data leave their fields null.
        return com.alibaba.fastjson.JSON.parseObject(data.toString(), LLPayOrder.class);
    }
}
