/*
 * Holds one group for a detail screen: an icon, a title, a money total, an app link and items, a
 * list of TreasureProductModel rows that each carry their own title, money, content and link.
 * Nothing sums the items into money, so the two amounts agree only if the data that fills them
 * agrees.
 */
package com.prilator.model;

import java.math.BigDecimal;
import java.util.List;

public class TreasureDetailFortuneModel {

    private String icon;
    private String title;
    private BigDecimal money;
    private String appUrl;
    private List<TreasureProductModel> items;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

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

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public List<TreasureProductModel> getItems() {
        return items;
    }

    public void setItems(List<TreasureProductModel> items) {
        this.items = items;
    }
}
