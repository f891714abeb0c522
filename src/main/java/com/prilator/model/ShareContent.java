/*
 * Holds what one share action needs: title, content text, the link to share, a picture URL and a
 * QR-code image URL. All are plain strings, stored unchanged and null until set. None is checked
 * as a URL, so a caller must handle null or malformed links before using them.
 */
package com.prilator.model;

public class ShareContent {

    private String title;
    private String content;
    private String shareUrl;
    private String picUrl;
    private String qrcodeUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }
}
