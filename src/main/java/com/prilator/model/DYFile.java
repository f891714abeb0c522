/*
 * Two-field record of a name and an address string, set and read by accessors without any check.
 */
package com.prilator.model;

/**
 * A product document of the earlier document list: its name and address.
 */
public class DYFile {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
