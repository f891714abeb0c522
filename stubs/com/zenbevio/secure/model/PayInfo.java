// Stand-in for the payment SDK (billing, not served): one payment's request, basic data and result.
package com.zenbevio.secure.model;

import java.io.Serializable;

public class PayInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private final PayRequest payRequest;
    private final BasicInfo basicInfo;
    private transient PayResult payResult;

    public PayInfo(PayRequest payRequest, BasicInfo basicInfo) {
        this.payRequest = payRequest;
        this.basicInfo = basicInfo;
    }

    public PayRequest getPayRequest() {
        return payRequest;
    }

    public BasicInfo getBasicInfo() {
        return basicInfo;
    }

    public PayResult getPayResult() {
        return payResult;
    }

    public void setPayResult(PayResult payResult) {
        this.payResult = payResult;
    }
}
