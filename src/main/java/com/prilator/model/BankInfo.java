/*
 * Groups the card, balance, quota, notice, agreement and failure-message data for one bank card as
 * observable, serializable properties. The scalar getters are @Bindable; getNoticeModel,
 * getAgreementList and getFailMessage are not, so layouts get no change tracking for those.
 * Setters only assign.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class BankInfo extends BaseObservable implements Serializable {
    /**
     * Serializing a BankInfo also writes noticeModel and every element of agreementList, so those
     * classes and the list implementation must be Serializable or writeObject throws
     * NotSerializableException.
     */
    private static final long serialVersionUID = -9026703279388731080L;
    private int bankCardId;
    private String bankName;
    /**
     * The card is identified by bankCardId plus bankCodeTail as given; nothing here derives the
     * tail from a full card number.
     */
    private String bankCodeTail;
    private String bankIcon;
    /**
     * dayQuota and onceQuota are kept as strings beside onceQuotaDecimal, with no conversion
     * between them.
     */
    private String dayQuota;
    private String onceQuota;
    private BigDecimal onceQuotaDecimal;
    /**
     * avaBalance and onceQuotaDecimal are separate BigDecimals, both null until set, so a check
     * such as amount.compareTo(getAvaBalance()) needs them filled first.
     */
    private BigDecimal avaBalance;
    private NoticeModel noticeModel;
    private List<Agreement> agreementList;
    private String failMessage;

    @Bindable
    public BigDecimal getAvaBalance() {
        return avaBalance;
    }

    public void setAvaBalance(BigDecimal avaBalance) {
        this.avaBalance = avaBalance;
    }

    @Bindable
    public int getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(int bankCardId) {
        this.bankCardId = bankCardId;
    }

    @Bindable
    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @Bindable
    public String getBankCodeTail() {
        return bankCodeTail;
    }

    public void setBankCodeTail(String bankCodeTail) {
        this.bankCodeTail = bankCodeTail;
    }

    @Bindable
    public String getBankIcon() {
        return bankIcon;
    }

    public void setBankIcon(String bankIcon) {
        this.bankIcon = bankIcon;
    }

    @Bindable
    public String getDayQuota() {
        return dayQuota;
    }

    public void setDayQuota(String dayQuota) {
        this.dayQuota = dayQuota;
    }

    @Bindable
    public String getOnceQuota() {
        return onceQuota;
    }

    public void setOnceQuota(String onceQuota) {
        this.onceQuota = onceQuota;
    }

    @Bindable
    public BigDecimal getOnceQuotaDecimal() {
        return onceQuotaDecimal;
    }

    public void setOnceQuotaDecimal(BigDecimal onceQuotaDecimal) {
        this.onceQuotaDecimal = onceQuotaDecimal;
    }

    public NoticeModel getNoticeModel() {
        return noticeModel;
    }

    public void setNoticeModel(NoticeModel noticeModel) {
        this.noticeModel = noticeModel;
    }

    public List<Agreement> getAgreementList() {
        return agreementList;
    }

    public void setAgreementList(List<Agreement> agreementList) {
        this.agreementList = agreementList;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }
}
