/*
 * Server rule for a popup image: an id, picture and link addresses, limits on how often it may
 * show, and a tip flag. The limits are only stored here; nothing in this class counts showings or
 * applies them.
 */
package com.prilator.model;

public class Mask {

    private int id;
    private String picUrl;
    private String linkUrl;
    // most times shown in all; null: no limit
    private Integer totalNum;
    // most times shown a day; null: no limit
    private Integer dayNum;
    // hours between two showings; null: no limit
    private Float interval;
    // 0: offer the "do not show again" tip
    private int isTip;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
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

    public Float getInterval() {
        return interval;
    }

    /**
     * A Float of hours, so for example 1.5 means ninety minutes between two showings, and null
     * removes the gap.
     */
    public void setInterval(Float interval) {
        this.interval = interval;
    }

    public int getIsTip() {
        return isTip;
    }

    /**
     * Primitive int, so a tip flag that was never set reads 0, which means the tip is offered.
     */
    public void setIsTip(int isTip) {
        this.isTip = isTip;
    }
}
