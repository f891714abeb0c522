/*
 * Serializable shortcut tile with an id, a title, image and link addresses, plus a local drawable
 * id as an alternative to the image address.
 */
package com.prilator.model;

import java.io.Serializable;

public class Faster implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String title;
    private String imgUrl;
    private String linkUrl;
    // local drawable id; 0 when imgUrl is used
    private int imageResource;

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * An unset value reads 0, and 0 is never a valid Android resource id, so a reader can test for
     * non-zero to pick the local drawable over imgUrl.
     */
    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }
}
