/*
 * Holds the dates for choosing an early-redemption day: the allowed start and end, a string of the
 * days in that range, a list of upcoming days as string maps, the non-working days, the year-month
 * being shown and a dialog message. All dates are strings, so any parsing or range check happens
 * in the caller. It has no @Bindable getters, so data binding gets no per-property ids from it.
 */
package com.prilator.model;

import android.databinding.BaseObservable;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 智能理财赎回日期model类
 *
 *
 */
public class SmartRedeemDateModel extends BaseObservable implements Serializable{

    private static final long serialVersionUID = 5252065656833606858L;

    /**
     * 提前赎回期限，开始时间
     */
    private String callStartDate;

    /**
     * 提前赎回期限，结束时间
     */
    private String callEndDate;

    /**
     * 提前赎回期限内的每天
     */
    private String callDayStr;

    /**
     * 从清算日期算起未来三天
     */
    private List<Map<String, String>> threeDayList;

    /**
     * 节假日
     */
    private List<String> notWorkDayList;

    /**
     * 当前选中的年-月
     */
    private String chosenYearMonth;

    /**
     * 对话提示内容
     */
    private String dialogContent;

    public String getCallStartDate() {
        return callStartDate;
    }

    public void setCallStartDate(String callStartDate) {
        this.callStartDate = callStartDate;
    }

    public String getCallEndDate() {
        return callEndDate;
    }

    public void setCallEndDate(String callEndDate) {
        this.callEndDate = callEndDate;
    }

    public String getCallDayStr() {
        return callDayStr;
    }

    public void setCallDayStr(String callDayStr) {
        this.callDayStr = callDayStr;
    }

    /**
     * Each element maps string keys to string values, and serialization needs the list and every
     * map to be serializable implementations. The list returned is the stored one, not a copy.
     */
    public List<Map<String, String>> getThreeDayList() {
        return threeDayList;
    }

    public void setThreeDayList(List<Map<String, String>> threeDayList) {
        this.threeDayList = threeDayList;
    }

    public List<String> getNotWorkDayList() {
        return notWorkDayList;
    }

    public void setNotWorkDayList(List<String> notWorkDayList) {
        this.notWorkDayList = notWorkDayList;
    }

    public String getChosenYearMonth() {
        return chosenYearMonth;
    }

    public void setChosenYearMonth(String chosenYearMonth) {
        this.chosenYearMonth = chosenYearMonth;
    }

    public String getDialogContent() {
        return dialogContent;
    }

    public void setDialogContent(String dialogContent) {
        this.dialogContent = dialogContent;
    }
}
