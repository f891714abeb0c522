/*
 * Serializable document entry with a name, an address string and an int access flag.
 */
package com.prilator.model;

import java.io.Serializable;

public class DyDoc implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String url;
    // 0: the file may be opened without logging in
    private int isLook;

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

    /**
     * Primitive int, so an unset flag reads 0, which under the field's rule means no login is
     * needed.
     */
    public int getIsLook() {
        return isLook;
    }

    public void setIsLook(int isLook) {
        this.isLook = isLook;
    }
}
