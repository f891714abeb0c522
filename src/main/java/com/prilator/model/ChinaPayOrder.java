/*
 * Serializable carrier for one card payment step: order number, amount, mobile number, card and
 * bank display data, plus two values that steer the code-entry screen. Money and identifiers are
 * all kept as strings, so no arithmetic or format check happens here. Accessors store and return
 * fields unchanged.
 */
package com.prilator.model;

import java.io.Serializable;

public class ChinaPayOrder implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderNum;
    private String money;
    private String mobile;
    private String bankCardId;
    private String bankName;
    private String bankCodeTail;
    private String bankIcon;
    // 0: a voice code can be requested
    private byte isCanVoice;
    // seconds before the SMS code can be sent again
    private Integer msgSendAgainTime;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCodeTail() {
        return bankCodeTail;
    }

    public void setBankCodeTail(String bankCodeTail) {
        this.bankCodeTail = bankCodeTail;
    }

    public String getBankIcon() {
        return bankIcon;
    }

    public void setBankIcon(String bankIcon) {
        this.bankIcon = bankIcon;
    }

    /**
     * A primitive byte defaults to 0 when unset, which under the field's rule already means a
     * voice code may be requested.
     */
    public byte getIsCanVoice() {
        return isCanVoice;
    }

    public void setIsCanVoice(byte isCanVoice) {
        this.isCanVoice = isCanVoice;
    }

    /**
     * Boxed, so it is null when the value was never supplied; unboxing null to an int throws
     * NullPointerException.
     */
    public Integer getMsgSendAgainTime() {
        return msgSendAgainTime;
    }

    public void setMsgSendAgainTime(Integer msgSendAgainTime) {
        this.msgSendAgainTime = msgSendAgainTime;
    }
}
