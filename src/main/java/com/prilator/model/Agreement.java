/*
 * Serializable holder of a name and one address string, both stored and returned by plain
 * accessors without checks, so either stays null until its setter runs.
 */
package com.prilator.model;

import java.io.Serializable;

public class Agreement implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String url1;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }
}
