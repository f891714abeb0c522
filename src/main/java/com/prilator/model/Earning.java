/*
 * One dated group of earnings: a date string, a BigDecimal total and the EarningDetail rows behind
 * it, plus a client-side flag for showing those rows.
 */
package com.prilator.model;

import java.math.BigDecimal;
import java.util.List;

public class Earning {

    private String date;
    /**
     * BigDecimal keeps money exact; nothing here checks that the total equals the sum of the
     * detail rows' moneyChange.
     */
    private BigDecimal amount;
    private List<EarningDetail> detailList;
    // set on the client: detail rows shown
    private boolean isOpen;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public List<EarningDetail> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<EarningDetail> detailList) {
        this.detailList = detailList;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
