/*
 * Groups one round block with a list of fortune entries. Both references are only stored and
 * returned, and each stays null until its setter runs.
 */
package com.prilator.model;

import java.util.List;

public class TreasureDetailModel {

    private TreasureDetailRoundModel roundInfo;
    private List<TreasureDetailFortuneModel> fortuneInfo;
    public TreasureDetailRoundModel getRoundInfo() {
        return roundInfo;
    }
    public void setRoundInfo(TreasureDetailRoundModel roundInfo) {
        this.roundInfo = roundInfo;
    }
    public List<TreasureDetailFortuneModel> getFortuneInfo() {
        return fortuneInfo;
    }
    public void setFortuneInfo(List<TreasureDetailFortuneModel> fortuneInfo) {
        this.fortuneInfo = fortuneInfo;
    }
}
