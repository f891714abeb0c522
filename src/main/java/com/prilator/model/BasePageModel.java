/*
 * Generic page of results: a list of items of type T plus a flag telling whether another page
 * follows, both plain fields.
 */
package com.prilator.model;

import java.util.List;

public class BasePageModel<T> {

    private List<T> items;
    private boolean hasNext;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
