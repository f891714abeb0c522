/*
 * Observable, Serializable item with an id, a title and an address string; getters are @Bindable
 * for layout binding, while the setters only assign and send no change notice.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;

public class Info extends BaseObservable implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive, so an id that was never set reads 0.
     */
    private int id;
    private String title;
    private String url;

    @Bindable
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Bindable
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
