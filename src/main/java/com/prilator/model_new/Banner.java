/*
 * Holds a title, an image URL and a link URL as strings, each null until set. Banner does not
 * implement Serializable, so it cannot go through Java serialization on its own.
 */
package com.prilator.model_new;

/**
 * A picture of the earlier home's banner: its image and the page a tap on it opens.
 */
public class Banner {

    private String title;
    private String imgUrl;
    private String linkUrl;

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
}
