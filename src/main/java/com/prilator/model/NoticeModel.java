/*
 * Carries one notice (id, title, url and the isMore and isClose flags) as Serializable state, so
 * it can be passed whole between components that serialize it. Both flags start at 0, so a freshly
 * built notice has the more link and can be closed until a setter changes them.
 */
package com.prilator.model;

import java.io.Serializable;

public class NoticeModel implements Serializable {

    /**
     * Kept fixed so that serialized notices stay readable across builds as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String title;
    private String url;
    // 0: the title is followed by a "more" link
    private int isMore;
    // 0: the notice can be closed
    private int isClose;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public int getIsClose() {
        return isClose;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }
}
