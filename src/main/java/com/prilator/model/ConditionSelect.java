/*
 * Serializable filter group: a name and the list of ConditionSelectItem choices under it, stored
 * as the given reference without copying.
 */
package com.prilator.model;

import java.io.Serializable;
import java.util.List;

public class ConditionSelect implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private List<ConditionSelectItem> value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ConditionSelectItem> getValue() {
        return value;
    }

    public void setValue(List<ConditionSelectItem> value) {
        this.value = value;
    }
}
