/*
 * Holds a current-account summary: an id, the balance, yesterday's earnings as text,
 * per-ten-thousand income, cumulative earnings, seven-day and thirty-day earnings, a YecYield
 * list, two descriptive texts, two int flags, a DialogModel and an Info. Values are stored and
 * returned without any calculation. Most getters are @Bindable, but the two flags, markImage and
 * info have only plain getters, so they get no BR id.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * When the object is serialized, every non-null field is written. The YecYield elements, the
 * DialogModel and the Info it refers to must be serializable, or writing throws
 * NotSerializableException.
 */
public class YecAccount extends BaseObservable  implements Serializable {
    private static final long serialVersionUID = 4348212768800221564L;
    /**
     * id is a primitive int, so it reads 0 rather than null before it is set.
     */
    private int id;
    /**
     * 活期类余额
     */
    private BigDecimal avaBalance;
    /**
     * 昨日收益
     */
    private String yestEarnings;
    /**
     * 万份收益
     */
    private BigDecimal millionIncome;
    /**
     * 累计收益
     */
    private BigDecimal cumTotalEarnings;

    /**
     * These two values are kept apart from cumTotalEarnings. None of the three is summed from the
     * others.
     */
    private BigDecimal sevenDayEarnings;
    private BigDecimal thirtyDayEarnings;
    /**
     * 虚拟的活期列表
     */
    private List<YecYield> myyModelList;
    /**
     * 七日年化文案
     */
    private String sevendayAnnualYieldDesc;
    /**
     * 万份收益文案
     */
    private String millionIncomeDesc;

    /**
     * Both flags are plain ints and read 0 until they are set. No particular value is given a
     * meaning in this class.
     */
    private int isShowIn;
    private int isUseAutoInto;

    private DialogModel markImage;


    private Info info;//提示信息

    @Bindable
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Bindable
    public BigDecimal getAvaBalance() {
        return avaBalance;
    }

    public void setAvaBalance(BigDecimal avaBalance) {
        this.avaBalance = avaBalance;
    }

    /**
     * yestEarnings is a String, while the other earnings are BigDecimal. It is shown exactly as
     * given and cannot enter arithmetic without parsing first.
     */
    @Bindable
    public String getYestEarnings() {
        return yestEarnings;
    }

    public void setYestEarnings(String yestEarnings) {
        this.yestEarnings = yestEarnings;
    }

    @Bindable
    public BigDecimal getMillionIncome() {
        return millionIncome;
    }

    public void setMillionIncome(BigDecimal millionIncome) {
        this.millionIncome = millionIncome;
    }

    @Bindable
    public BigDecimal getCumTotalEarnings() {
        return cumTotalEarnings;
    }

    public void setCumTotalEarnings(BigDecimal cumTotalEarnings) {
        this.cumTotalEarnings = cumTotalEarnings;
    }

    @Bindable
    public BigDecimal getSevenDayEarnings() {
        return sevenDayEarnings;
    }

    public void setSevenDayEarnings(BigDecimal sevenDayEarnings) {
        this.sevenDayEarnings = sevenDayEarnings;
    }

    @Bindable
    public BigDecimal getThirtyDayEarnings() {
        return thirtyDayEarnings;
    }

    public void setThirtyDayEarnings(BigDecimal thirtyDayEarnings) {
        this.thirtyDayEarnings = thirtyDayEarnings;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list alter this
     * object's list. The result is null until setMyyModelList runs.
     */
    @Bindable
    public List<YecYield> getMyyModelList() {
        return myyModelList;
    }

    public void setMyyModelList(List<YecYield> myyModelList) {
        this.myyModelList = myyModelList;
    }

    @Bindable
    public String getSevendayAnnualYieldDesc() {
        return sevendayAnnualYieldDesc;
    }

    public void setSevendayAnnualYieldDesc(String sevendayAnnualYieldDesc) {
        this.sevendayAnnualYieldDesc = sevendayAnnualYieldDesc;
    }

    @Bindable
    public String getMillionIncomeDesc() {
        return millionIncomeDesc;
    }

    public void setMillionIncomeDesc(String millionIncomeDesc) {
        this.millionIncomeDesc = millionIncomeDesc;
    }

    public int getIsShowIn() {
        return isShowIn;
    }

    public void setIsShowIn(int isShowIn) {
        this.isShowIn = isShowIn;
    }

    public int getIsUseAutoInto() {
        return isUseAutoInto;
    }

    public void setIsUseAutoInto(int isUseAutoInto) {
        this.isUseAutoInto = isUseAutoInto;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public DialogModel getMarkImage() {
        return markImage;
    }

    public void setMarkImage(DialogModel markImage) {
        this.markImage = markImage;
    }
}
