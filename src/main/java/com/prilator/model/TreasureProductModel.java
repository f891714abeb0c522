/*
 * Holds one item of a TreasureDetailFortuneModel list: title, a BigDecimal money amount, content
 * text and an app link. money keeps exact decimals, and callers formatting it for display choose
 * the scale and rounding themselves.
 */
package com.prilator.model;

import java.math.BigDecimal;

public class TreasureProductModel {

    private String title;
    private BigDecimal money;
    private String content;
    private String appUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
}
