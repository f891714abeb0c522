/*
 * Describes one round: a title, an amount and the TreasureProductModel items in it.
 */
package com.prilator.model;

import java.math.BigDecimal;
import java.util.List;

public class TreasureDetailRoundModel {

    private String roundTitle ;
    /**
     * roundMoney is stored as given and is not summed from roundItems. For example, two items of
     * 100 each do not make it 200 unless it is set to 200.
     */
    private BigDecimal roundMoney;
    private List<TreasureProductModel> roundItems;
    public String getRoundTitle() {
        return roundTitle;
    }
    public void setRoundTitle(String roundTitle) {
        this.roundTitle = roundTitle;
    }
    public BigDecimal getRoundMoney() {
        return roundMoney;
    }
    public void setRoundMoney(BigDecimal roundMoney) {
        this.roundMoney = roundMoney;
    }
    public List<TreasureProductModel> getRoundItems() {
        return roundItems;
    }
    public void setRoundItems(List<TreasureProductModel> roundItems) {
        this.roundItems = roundItems;
    }
}
