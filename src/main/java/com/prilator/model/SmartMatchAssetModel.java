/*
 * Holds one matched asset row as a plain mutable bean: each of its thirteen fields has a paired
 * setter and getter that assign or return the value with no check or conversion.
 * SmartMatchDetailModel carries a page of these rows in its matchPage field, so rows are filled
 * and read one at a time.
 */
package com.prilator.model;

import java.math.BigDecimal;

public class SmartMatchAssetModel {
    private BigDecimal assetAmount;
    /**
     * Boxed, so this reads back as null until set; callers that unbox it into an int must check
     * for null first.
     */
    private Integer financingId;
    private BigDecimal loanAmount;
    /**
     * This and expMaturityTimeStr are independent strings; nothing here derives one from the
     * other, so each must be set on its own.
     */
    private String expMaturityTime;
    private String expMaturityTimeStr;
    /**
     * Primitive bytes, like matchType below, read back as 0 when never set, so 0 cannot be told
     * apart from a missing value.
     */
    private byte type;
    private int term;
    private String termType;
    private String title;
    private BigDecimal matchAmount;
    private byte matchType;
    private String statusDesc;
    private String detailUrl;

    public BigDecimal getMatchAmount() {
        return matchAmount;
    }

    public void setMatchAmount(BigDecimal matchAmount) {
        this.matchAmount = matchAmount;
    }

    public BigDecimal getAssetAmount() {
        return assetAmount;
    }

    public void setAssetAmount(BigDecimal assetAmount) {
        this.assetAmount = assetAmount;
    }

    public byte getMatchType() {
        return matchType;
    }

    public void setMatchType(byte matchType) {
        this.matchType = matchType;
    }

    public Integer getFinancingId() {
        return financingId;
    }

    public void setFinancingId(Integer financingId) {
        this.financingId = financingId;
    }

    public BigDecimal getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(BigDecimal loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getExpMaturityTime() {
        return expMaturityTime;
    }

    public void setExpMaturityTime(String expMaturityTime) {
        this.expMaturityTime = expMaturityTime;
    }

    public String getExpMaturityTimeStr() {
        return expMaturityTimeStr;
    }

    public void setExpMaturityTimeStr(String expMaturityTimeStr) {
        this.expMaturityTimeStr = expMaturityTimeStr;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public String getTermType() {
        return termType;
    }

    public void setTermType(String termType) {
        this.termType = termType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
