/*
 * Holds a province name together with its list of City entries, kept in field c.
 */
package com.prilator.model;

import java.util.ArrayList;

public class Province {

    private String name;
    // cities
    private ArrayList<City> c;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<City> getC() {
        return c;
    }

    public void setC(ArrayList<City> c) {
        this.c = c;
    }

    /**
     * Returns the bare name, so any display built on toString shows the name alone; a null name
     * gives null.
     */
    @Override
    public String toString() {
        return name;
    }
}
