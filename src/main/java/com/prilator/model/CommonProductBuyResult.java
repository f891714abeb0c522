/*
 * Holds the values returned for a product purchase as a plain Serializable bean with no data
 * binding. The primitive fields (code, redir, buyType, isAvaBalance, isAuthCard) read as 0 when
 * never set, so 0 cannot be told apart from a missing value. The boxed Integer, BigDecimal and
 * String fields read as null instead. No setter checks or derives another field.
 */
package com.prilator.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class CommonProductBuyResult implements Serializable {

    /**
     * Fixed stream version id; it must stay the same for serialized instances of this class to
     * read back after compatible changes.
     */
    private static final long serialVersionUID = 8166318888832014205L;

    private int code;
    private int redir;
    private String msg;
    private int buyType;

    private byte isAvaBalance;
    private byte isAuthCard;

    private Integer freezeOrderId;
    private BigDecimal buyMoney;
    /**
     * Both times are kept as strings exactly as set. Nothing here parses or orders them, so
     * earnOriginTime is not checked to come before earnMaturityTime.
     */
    private String earnOriginTime;
    private String earnMaturityTime;

    private String payTip;
    private Integer productId;
    private Integer globalType;
    /**
     * isNovice is Integer here, while BuyProductModel and CommonProductModel hold it as Byte.
     * Moving the value between them needs an explicit conversion such as
     * Byte.valueOf(isNovice.byteValue()), which keeps only the low 8 bits: 300 becomes 44.
     */
    private Integer isNovice;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getRedir() {
        return redir;
    }

    public void setRedir(int redir) {
        this.redir = redir;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public byte getIsAvaBalance() {
        return isAvaBalance;
    }

    public void setIsAvaBalance(byte isAvaBalance) {
        this.isAvaBalance = isAvaBalance;
    }

    public byte getIsAuthCard() {
        return isAuthCard;
    }

    public void setIsAuthCard(byte isAuthCard) {
        this.isAuthCard = isAuthCard;
    }

    public Integer getFreezeOrderId() {
        return freezeOrderId;
    }

    public void setFreezeOrderId(Integer freezeOrderId) {
        this.freezeOrderId = freezeOrderId;
    }

    public BigDecimal getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(BigDecimal buyMoney) {
        this.buyMoney = buyMoney;
    }

    public String getEarnOriginTime() {
        return earnOriginTime;
    }

    public void setEarnOriginTime(String earnOriginTime) {
        this.earnOriginTime = earnOriginTime;
    }

    public String getEarnMaturityTime() {
        return earnMaturityTime;
    }

    public void setEarnMaturityTime(String earnMaturityTime) {
        this.earnMaturityTime = earnMaturityTime;
    }

    public String getPayTip() {
        return payTip;
    }

    public void setPayTip(String payTip) {
        this.payTip = payTip;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getGlobalType() {
        return globalType;
    }

    public void setGlobalType(Integer globalType) {
        this.globalType = globalType;
    }

    public Integer getIsNovice() {
        return isNovice;
    }

    public void setIsNovice(Integer isNovice) {
        this.isNovice = isNovice;
    }
}
