/*
 * Named leaf of a City's list; toString returns only the name, which may be null.
 */
package com.prilator.model;

public class District {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
