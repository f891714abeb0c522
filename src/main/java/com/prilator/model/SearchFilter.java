package com.prilator.model;

/**
 * Holds one search-filter option: the full label (filter), a short label (filterShort) and three
 * ints, value, index and order, each 0 until set. The class neither sorts nor checks them; callers
 * decide how index and order are used.
 */
public class SearchFilter {

    private String filter;
    private String filterShort;
    private int value;
    private int index;
    private int order;

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getFilterShort() {
        return filterShort;
    }

    public void setFilterShort(String filterShort) {
        this.filterShort = filterShort;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
