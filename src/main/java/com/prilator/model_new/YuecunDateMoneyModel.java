/*
 * Pairs one day's date text with that day's earnings text, both kept unparsed, and adds the row's
 * number for display.
 */
package com.prilator.model_new;

public class YuecunDateMoneyModel {

    private String dtDate;
    private String todayEarnings;
    // row number, from 1
    private int index;

    public String getDtDate() {
        return dtDate;
    }

    public void setDtDate(String dtDate) {
        this.dtDate = dtDate;
    }

    public String getTodayEarnings() {
        return todayEarnings;
    }

    public void setTodayEarnings(String todayEarnings) {
        this.todayEarnings = todayEarnings;
    }

    public int getIndex() {
        return index;
    }

    /**
     * index is only what was last stored here; nothing in this class numbers the rows.
     */
    public void setIndex(int index) {
        this.index = index;
    }
}
