/*
 * Observable, Serializable display row: a key label, a value text, a layout flag and an optional
 * list of GDProductYieldItem entries. Getters are @Bindable, so layouts can bind to each property,
 * while the setters only assign.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.util.List;

public class KeyAndValue extends BaseObservable implements Serializable {

    private static final long serialVersionUID = 1L;

    private String key;
    private String value;
    // 0: value shown beside the key, otherwise below it
    private int isHorizontal;
    /**
     * May be null; the row still serialises, because GDProductYieldItem is Serializable too.
     */
    private List<GDProductYieldItem> yieldItemList;

    @Bindable
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Bindable
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Primitive int, so a row whose flag was never set reads 0 and, under the field's rule, is
     * laid out with the value beside the key.
     */
    @Bindable
    public int getIsHorizontal() {
        return isHorizontal;
    }

    public void setIsHorizontal(int isHorizontal) {
        this.isHorizontal = isHorizontal;
    }

    @Bindable
    public List<GDProductYieldItem> getYieldItemList() {
        return yieldItemList;
    }

    public void setYieldItemList(List<GDProductYieldItem> yieldItemList) {
        this.yieldItemList = yieldItemList;
    }
}
