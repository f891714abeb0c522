/*
 * Serializable record keyed by an int id, holding a tip flag, two boxed counts and a long
 * last-show time.
 */
package com.prilator.model;

import java.io.Serializable;

public class MaskSp implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    // 0: the user chose not to see this mask again
    private int isTip;
    /**
     * Boxed, so null stays distinct from a count of zero.
     */
    private Integer totalNum;
    private Integer dayNum;
    /**
     * A long, so it can hold a millisecond epoch value; it reads 0 when never set.
     */
    private long lastShowTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsTip() {
        return isTip;
    }

    public void setIsTip(int isTip) {
        this.isTip = isTip;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public Integer getDayNum() {
        return dayNum;
    }

    public void setDayNum(Integer dayNum) {
        this.dayNum = dayNum;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }
}
