/*
 * Holds one notice's title and url as plain fields with no checks, so each is null until its
 * setter runs.
 */
package com.prilator.model_new;

/**
 * A notice of the earlier home's info bar: its title and the page that tells it.
 */
public class Notice {

    private String title;
    private String url;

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
}
