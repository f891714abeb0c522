/*
 * Serializable choice inside a ConditionSelect, with a name, a head index that may be null, and a
 * primitive position that reads 0 until it is set.
 */
package com.prilator.model;

import java.io.Serializable;

public class ConditionSelectItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * Boxed Integer, so null is possible, and unboxing it throws NullPointerException.
     */
    private Integer headIndex;
    // set on the client: index of the chosen item
    private int position;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getHeadIndex() {
        return headIndex;
    }

    public void setHeadIndex(Integer headIndex) {
        this.headIndex = headIndex;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
