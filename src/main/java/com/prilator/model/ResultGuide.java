/*
 * Holds the content of one guide block: an image URL (image1), a title, desc, a link (href) and
 * text. All are plain strings, stored and returned unchanged and null until set; nothing checks
 * href as a link.
 */
package com.prilator.model;

public class ResultGuide {

    private String image1;
    private String title;
    private String desc;
    private String href;
    private String text;

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
