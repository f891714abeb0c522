/*
 * Holds one tip: a string id, its content text and the text for its button (btText), each null
 * until set.
 */
package com.prilator.model_new;

public class DYTip {

    private String id;
    private String content;
    private String btText;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBtText() {
        return btText;
    }

    public void setBtText(String btText) {
        this.btText = btText;
    }
}
