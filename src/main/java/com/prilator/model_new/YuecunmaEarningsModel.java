/*
 * Collects an earnings detail view: three lists of YuecunDateMoneyModel entries plus an average
 * annual yield and an average per-ten-thousand income. The averages are set separately and are not
 * derived from the lists here. Unlike the other two models, this class does not implement
 * Serializable.
 */
package com.prilator.model_new;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 月存宝收益详情
 */
public class YuecunmaEarningsModel {


    /**
     * The setters store the caller's ArrayList reference and the getters return that same
     * reference, so changes made through either side show up in the model. Each list stays null
     * until set.
     */
    private ArrayList<YuecunDateMoneyModel> items;

    private ArrayList<YuecunDateMoneyModel> mydmList;

    private ArrayList<YuecunDateMoneyModel> myyList;

    /**
     * 年化收益率
     */
    private BigDecimal avgAnnualYield;

    /**
     * 万元收益
     */
    private BigDecimal avgMillionIncome;


    /**
     * Returns whatever value was last set, or null if none was, because nothing here computes the
     * average from the lists.
     */
    public BigDecimal getAvgAnnualYield() {
        return avgAnnualYield;
    }

    public BigDecimal getAvgMillionIncome() {
        return avgMillionIncome;
    }

    public ArrayList<YuecunDateMoneyModel> getItems() {
        return items;
    }

    public ArrayList<YuecunDateMoneyModel> getMydmList() {
        return mydmList;
    }

    public ArrayList<YuecunDateMoneyModel> getMyyList() {
        return myyList;
    }

    public void setAvgAnnualYield(BigDecimal avgAnnualYield) {
        this.avgAnnualYield = avgAnnualYield;
    }

    public void setAvgMillionIncome(BigDecimal avgMillionIncome) {
        this.avgMillionIncome = avgMillionIncome;
    }

    public void setItems(ArrayList<YuecunDateMoneyModel> items) {
        this.items = items;
    }

    public void setMydmList(ArrayList<YuecunDateMoneyModel> mydmList) {
        this.mydmList = mydmList;
    }

    public void setMyyList(ArrayList<YuecunDateMoneyModel> myyList) {
        this.myyList = myyList;
    }
}
