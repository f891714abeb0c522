/*
 * Models one user's bank card record as observable, serializable properties: owner ids and names,
 * bank id and name, card number, logo, status codes and quota limits. Each getter is @Bindable and
 * each setter only assigns, so bound views pick up changes only on notification or rebinding.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;

public class BankCard extends BaseObservable implements Serializable {

    /**
     * Changing this value stops existing serialized BankCard data from deserializing; keep it
     * fixed when adding fields, since new fields read as defaults from old streams.
     */
    private static final long serialVersionUID = -7695355337904947435L;
    /**
     * id, userId and bankId are primitive ints that read 0 when never set, so 0 cannot be told
     * apart from a missing value.
     */
    private int id;
    private int userId;
    private String userRealName;
    private String userIdNo;
    private int bankId;
    private String bankName;
    private String bankCardNumber;
    private String logoUrl;
    /**
     * status and isIdEdit are opaque int codes; nothing here limits their range.
     */
    private int status;
    private String llpayId;
    private int isIdEdit;
    /**
     * Both limits are BigDecimal and null until set; compare them with compareTo rather than
     * equals, since equals also checks scale (new BigDecimal("5.0").equals(new BigDecimal("5")) is
     * false).
     */
    private BigDecimal onceQuotaDecimal;
    private BigDecimal dayQuotaDecimal;
    private String bankTipInfo;

    @Bindable
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Bindable
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Bindable
    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    @Bindable
    public String getUserIdNo() {
        return userIdNo;
    }

    public void setUserIdNo(String userIdNo) {
        this.userIdNo = userIdNo;
    }

    @Bindable
    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    @Bindable
    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @Bindable
    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    @Bindable
    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Bindable
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Bindable
    public String getLlpayId() {
        return llpayId;
    }

    public void setLlpayId(String llpayId) {
        this.llpayId = llpayId;
    }

    @Bindable
    public int getIsIdEdit() {
        return isIdEdit;
    }

    public void setIsIdEdit(int isIdEdit) {
        this.isIdEdit = isIdEdit;
    }

    @Bindable
    public BigDecimal getOnceQuotaDecimal() {
        return onceQuotaDecimal;
    }

    public void setOnceQuotaDecimal(BigDecimal onceQuotaDecimal) {
        this.onceQuotaDecimal = onceQuotaDecimal;
    }

    @Bindable
    public BigDecimal getDayQuotaDecimal() {
        return dayQuotaDecimal;
    }

    public void setDayQuotaDecimal(BigDecimal dayQuotaDecimal) {
        this.dayQuotaDecimal = dayQuotaDecimal;
    }

    @Bindable
    public String getBankTipInfo() {
        return bankTipInfo;
    }

    public void setBankTipInfo(String bankTipInfo) {
        this.bankTipInfo = bankTipInfo;
    }
}
