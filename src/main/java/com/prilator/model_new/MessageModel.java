/*
 * Stores one message as plain fields; the getters return exactly what the setters stored.
 * createTime is never parsed, and nothing checks that status holds 1 or 2. An unset status reads
 * 0, which is neither unread nor read.
 */
package com.prilator.model_new;

import java.io.Serializable;

/**
 * A message of the earlier message tabs (多盈动态 and 系统消息): title, short description,
 * createTime ("yyyy-MM-dd HH:mm:ss"), the full text (messagePayload), a link (url) and status
 * (1 unread, 2 read).
 */
public class MessageModel implements Serializable {

    /**
     * Kept fixed so that serialized messages stay readable as long as the fields remain
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private int type;
    private String title;
    private String description;
    /**
     * Sorting these strings as text matches time order, because the yyyy-MM-dd HH:mm:ss pattern is
     * zero-padded and runs from year down to second.
     */
    private String createTime;
    private int status;
    /**
     * url and picUrl are independent, so either may be null on its own.
     */
    private String url;
    private String picUrl;
    private String messagePayload;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getMessagePayload() {
        return messagePayload;
    }

    public void setMessagePayload(String messagePayload) {
        this.messagePayload = messagePayload;
    }
}
