/*
 * Serializable pair of a section label and its yield, both kept as strings, so no numeric parsing
 * or range check happens here.
 */
package com.prilator.model;

import java.io.Serializable;

public class GDProductYieldItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String section;
    private String yield;

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getYield() {
        return yield;
    }

    public void setYield(String yield) {
        this.yield = yield;
    }
}
