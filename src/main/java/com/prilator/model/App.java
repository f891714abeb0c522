/*
 * Mutable bean describing one launchable entry: a display name, an icon given as an int or a
 * Drawable, an Intent, three string tags and a parameter map. Nothing checks that the fields agree
 * with one another, and every field is null or zero until a setter runs. Unlike several of its
 * neighbours, the class does not implement Serializable.
 */
package com.prilator.model;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import java.util.TreeMap;

public class App {

    private String name;
    private int icon;
    /**
     * Both icon forms can be set at once; the class keeps them apart and leaves the choice of
     * which one to use to the reader.
     */
    private Drawable iconDrawable;
    private Intent intent;
    private String platform;
    private String stype;
    private String shareKey;
    /**
     * A TreeMap keeps its entries sorted by key, so iterating it always yields the parameters in
     * natural string order, whatever order they were put in.
     */
    private TreeMap<String, String> params;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public String getShareKey() {
        return shareKey;
    }

    public void setShareKey(String shareKey) {
        this.shareKey = shareKey;
    }

    public TreeMap<String, String> getParams() {
        return params;
    }

    /**
     * The map reference is stored as passed, so later changes the caller makes to it are seen
     * through getParams.
     */
    public void setParams(TreeMap<String, String> params) {
        this.params = params;
    }
}
