/*
 * Bundles purchase totals with one page of matched assets as a mutable bean; matchPage nests a
 * BasePageModel whose elements are SmartMatchAssetModel rows, while the other fields are plain
 * values assigned and returned as given.
 */
package com.prilator.model;

import java.math.BigDecimal;

public class SmartMatchDetailModel {
    private BigDecimal buyMoney;
    private BigDecimal alreadyMsMoney;
    private String capitalRate;
    /**
     * Primitive int, so it reads as 0 when never set; nothing here ties it to the number of rows
     * in matchPage.
     */
    private int matchCount;
    private BasePageModel<SmartMatchAssetModel> matchPage;

    public BigDecimal getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(BigDecimal buyMoney) {
        this.buyMoney = buyMoney;
    }

    public BigDecimal getAlreadyMsMoney() {
        return alreadyMsMoney;
    }

    public void setAlreadyMsMoney(BigDecimal alreadyMsMoney) {
        this.alreadyMsMoney = alreadyMsMoney;
    }

    public String getCapitalRate() {
        return capitalRate;
    }

    public void setCapitalRate(String capitalRate) {
        this.capitalRate = capitalRate;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public void setMatchCount(int matchCount) {
        this.matchCount = matchCount;
    }

    public BasePageModel<SmartMatchAssetModel> getMatchPage() {
        return matchPage;
    }

    public void setMatchPage(BasePageModel<SmartMatchAssetModel> matchPage) {
        this.matchPage = matchPage;
    }
}
