/*
 * Holds what a redemption screen needs before it submits: the redeemable balance, the user's real
 * name, bank card data (number, name, tail, icon), the fee, the coupon fee, the coupon free
 * amount, several texts, an SMS phone number, a service agreement address and a notice model.
 * Every value is stored and returned as given, and the fee figures are never combined here. YecOut
 * embeds one of these objects, so a serialized YecOut carries it along.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * BaseObservable is not Serializable, so listeners are not written and a deserialized copy has
 * none. A non-null noticeModel is written too, so NoticeModel must be serializable or writing
 * throws NotSerializableException.
 */
public class Withdraw extends BaseObservable implements Serializable {
    private static final long serialVersionUID = 6392010532814589712L;

    private BigDecimal avaBalance;  //可赎回金额
    private String userRealName; //当前登录用户姓名
    private String bankCardNumber;//  "银行卡号"
    private String bankCodeTail;//银行尾号
    private String bankName;//银行名称
    private BigDecimal procFee; //  "手续费金额"
    private String avaBalanceDec;
    /**
     * saleProcFee and freeProcFeeAmount sit beside procFee, but no method here subtracts or
     * compares them. A procFee of 5.00 with a saleProcFee of 3.00 reads back as 5.00 and 3.00.
     */
    private BigDecimal saleProcFee; // 优惠券的手续费用
    private BigDecimal freeProcFeeAmount; //优惠劵的免额度
    private String procFeeDec; //优惠券费用说明
    private String paymentsTimeDec;//预计到账日文案
    private String mobile; //短信通知预留手机号
    private String expectDateStr;
    private String serviceUrl;//服务协议地址
    private NoticeModel noticeModel;//智能赎回提示文案
    private String bankIcon;

    @Bindable
    public BigDecimal getAvaBalance() {
        return avaBalance;
    }
    public void setAvaBalance(BigDecimal avaBalance) {
        this.avaBalance = avaBalance;
    }

    @Bindable
    public String getUserRealName() {
        return userRealName;
    }
    /**
     * The parameter is named useRealName, but it is assigned to userRealName, so the bean property
     * stays userRealName.
     */
    public void setUserRealName(String useRealName) {
        this.userRealName = useRealName;
    }

    @Bindable
    public String getBankCardNumber() {
        return bankCardNumber;
    }
    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    @Bindable
    public String getBankCodeTail() {
        return bankCodeTail;
    }
    public void setBankCodeTail(String bankCodeTail) {
        this.bankCodeTail = bankCodeTail;
    }

    @Bindable
    public String getBankName() {
        return bankName;
    }
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @Bindable
    public String getAvaBalanceDec() {
        return this.avaBalanceDec;
    }

    public void setAvaBalanceDec(String avaBalanceDec) {
        this.avaBalanceDec = avaBalanceDec;
    }

    @Bindable
    public BigDecimal getProcFee() {
        return procFee;
    }

    public void setProcFee(BigDecimal procFee) {
        this.procFee = procFee;
    }

    @Bindable
    public BigDecimal getSaleProcFee() {
        return saleProcFee;
    }

    public void setSaleProcFee(BigDecimal saleProcFee) {
        this.saleProcFee = saleProcFee;
    }

    @Bindable
    public BigDecimal getFreeProcFeeAmount() {
        return freeProcFeeAmount;
    }

    public void setFreeProcFeeAmount(BigDecimal freeProcFeeAmount) {
        this.freeProcFeeAmount = freeProcFeeAmount;
    }

    @Bindable
    public String getProcFeeDec() {
        return procFeeDec;
    }

    public void setProcFeeDec(String procFeeDec) {
        this.procFeeDec = procFeeDec;
    }

    @Bindable
    public String getPaymentsTimeDec() {
        return paymentsTimeDec;
    }

    public void setPaymentsTimeDec(String paymentsTimeDec) {
        this.paymentsTimeDec = paymentsTimeDec;
    }

    @Bindable
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Bindable
    public String getExpectDateStr() {
        return expectDateStr;
    }

    public void setExpectDateStr(String expectDateStr) {
        this.expectDateStr = expectDateStr;
    }

    @Bindable
    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    @Bindable
    public String getBankIcon() {return bankIcon;}

    public void setBankIcon(String bankIcon) {this.bankIcon = bankIcon;}

    public NoticeModel getNoticeModel() {
        return noticeModel;
    }

    public void setNoticeModel(NoticeModel noticeModel) {
        this.noticeModel = noticeModel;
    }
}
