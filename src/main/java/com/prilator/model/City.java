/*
 * Named city holding its list of District entries; toString returns only the name, which may be
 * null.
 */
package com.prilator.model;

import java.util.ArrayList;

public class City {

    private String name;
    // districts
    private ArrayList<District> a;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<District> getA() {
        return a;
    }

    public void setA(ArrayList<District> a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return name;
    }
}
