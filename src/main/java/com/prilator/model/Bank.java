/*
 * Describes one bank entry as observable, serializable properties: its id, name, logo URL,
 * recommendation and no-card flags, and its per-transaction and daily quota values, each with a
 * plain getter and setter.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * BaseObservable is not Serializable, so only the fields declared here are written; on
 * deserialization its no-arg constructor runs and the listener registry starts empty.
 */
public class Bank extends BaseObservable implements Serializable {
    /**
     * Fixed so that serialized Bank objects stay readable after field changes; altering this value
     * makes previously written streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -3338127244516585183L;
    private int id;
    private String bankName;
    private String smallLogoUrl;
    private int isRecommend;
    /**
     * Quotas are held as two strings plus a separate BigDecimal for the single-transaction limit;
     * no code here keeps onceQuota and onceQuotaDecimal consistent, so set both together.
     */
    private String dayQuota;
    private String onceQuota;
    private BigDecimal onceQuotaDecimal;
    private int isNeedOpenNocard;

    @Bindable
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Bindable
    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @Bindable
    public String getSmallLogoUrl() {
        return smallLogoUrl;
    }

    public void setSmallLogoUrl(String smallLogoUrl) {
        this.smallLogoUrl = smallLogoUrl;
    }

    @Bindable
    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    @Bindable
    public int getIsNeedOpenNocard() {
        return isNeedOpenNocard;
    }

    public void setIsNeedOpenNocard(int isNeedOpenNocard) {
        this.isNeedOpenNocard = isNeedOpenNocard;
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
}
