/*
 * Bundles a PayOrder with two key strings that go with it; the class only stores and returns them,
 * with no check or conversion.
 */
package com.prilator.model;

import com.zenbevio.pay.utils.PayOrder;

public class LLPayOrder {

    private PayOrder paymentInfo;
    private String llpayMd5Key;
    private String llpayRSAPubKey;

    public PayOrder getPaymentInfo() {
        return paymentInfo;
    }

    /**
     * Stored by reference, so changes made to the PayOrder after this call show through
     * getPaymentInfo.
     */
    public void setPaymentInfo(PayOrder paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public String getLlpayMd5Key() {
        return llpayMd5Key;
    }

    public void setLlpayMd5Key(String llpayMd5Key) {
        this.llpayMd5Key = llpayMd5Key;
    }

    public String getLlpayRSAPubKey() {
        return llpayRSAPubKey;
    }

    public void setLlpayRSAPubKey(String llpayRSAPubKey) {
        this.llpayRSAPubKey = llpayRSAPubKey;
    }
}
