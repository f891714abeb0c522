/*
 * Summarises a user's monthly deposit account: earnings figures, available balance and a list of
 * per-entry yield records. All fields are plain with getters and setters and no computed values,
 * so totals are not checked against the list.
 */
package com.prilator.model_new;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * @Description  映利月存（普通用户）
 */

public class Yuecun implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;                         //id
    /**
     * Separate from sevenDayEarnings and thirtyDayEarnings; none of them is derived from another
     * here.
     */
    private BigDecimal millionIncome;       //百万周收益
    private BigDecimal cumTotalEarnings;    //累计总收益 单位：元
    private BigDecimal avaBalance;          //账户可用余额
    /**
     * A String while the other earnings are BigDecimal, so it cannot be summed with
     * cumTotalEarnings without parsing first.
     */
    private String yestEarnings;            //昨日收益 单位：元
    private BigDecimal sevenDayEarnings;    //七日年化收益
    private BigDecimal thirtyDayEarnings;   //30日年化收益
    /**
     * Null until set, since no constructor creates it; callers iterating it need a null check.
     */
    private ArrayList<YuecunYield> myyModelList;   //映利月存详情表集合

    public BigDecimal getAvaBalance() {
        return avaBalance;
    }
    public BigDecimal getCumTotalEarnings() {
        return cumTotalEarnings;
    }
    public int getId() {
        return id;
    }
    public BigDecimal getMillionIncome() {
        return millionIncome;
    }
    /**
     * Returns the list held by this object, so changes a caller makes to it show here as well.
     */
    public ArrayList<YuecunYield> getMyyModelList() {
        return myyModelList;
    }
    public BigDecimal getSevenDayEarnings() {
        return sevenDayEarnings;
    }
    public BigDecimal getThirtyDayEarnings() {
        return thirtyDayEarnings;
    }
    public String getYestEarnings() {
        return yestEarnings;
    }
    public void setAvaBalance(BigDecimal avaBalance) {
        this.avaBalance = avaBalance;
    }
    public void setCumTotalEarnings(BigDecimal cumTotalEarnings) {
        this.cumTotalEarnings = cumTotalEarnings;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setMillionIncome(BigDecimal millionIncome) {
        this.millionIncome = millionIncome;
    }
    public void setMyyModelList(ArrayList<YuecunYield> myyModelList) {
        this.myyModelList = myyModelList;
    }
    public void setSevenDayEarnings(BigDecimal sevenDayEarnings) {
        this.sevenDayEarnings = sevenDayEarnings;
    }
    public void setThirtyDayEarnings(BigDecimal thirtyDayEarnings) {
        this.thirtyDayEarnings = thirtyDayEarnings;
    }
    public void setYestEarnings(String yestEarnings) {
        this.yestEarnings = yestEarnings;
    }


}
