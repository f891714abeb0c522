/*
 * Serializable sort tab: a display name and a boxed sort value, which callers must test for null
 * before unboxing.
 */
package com.prilator.model;

import java.io.Serializable;

public class ConditionSort implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    // null: plain tab without a sort order
    private Integer value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
