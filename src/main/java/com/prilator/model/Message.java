/*
 * Observable message entry: an id, a type, a title, a body, the creation time as a string, link
 * and picture addresses, a read status and a raw payload string. Getters are @Bindable, so layouts
 * can reference each property. The setters only assign fields, so a change such as marking a
 * message read shows on screen only after the item is bound again.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class Message extends BaseObservable {

    private int id;
    private int type;
    private String title;
    private String description;
    private String createTime;
    private String url;
    private String picUrl;
    // 1: unread, 2: read
    private int status;
    /**
     * Kept as an unparsed string.
     */
    private String messagePayload;

    @Bindable
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Bindable
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Bindable
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Bindable
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Bindable
    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    @Bindable
    public int getStatus() {
        return status;
    }

    /**
     * Only 1 and 2 have meanings; nothing here rejects any other value, and an unset status reads
     * 0, which is neither.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Bindable
    public String getMessagePayload() {
        return messagePayload;
    }

    public void setMessagePayload(String messagePayload) {
        this.messagePayload = messagePayload;
    }
}
