/*
 * Forms a tree of catalog entries. Each node holds an id, a type name, a loadMore flag and
 * sonList, a list of child nodes of the same type, so entries can nest to any depth. An unset
 * loadMore is 0, not 2, so a new node counts as paged.
 */
package com.prilator.model;

import java.io.Serializable;
import java.util.List;

public class ProductsCatalog implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String typeName;
    // 2: the list is not paged
    private int loadMore;
    /**
     * sonList is null until set, so a recursive walk must stop on null as well as on an empty
     * list.
     */
    private List<ProductsCatalog> sonList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getLoadMore() {
        return loadMore;
    }

    public void setLoadMore(int loadMore) {
        this.loadMore = loadMore;
    }

    public List<ProductsCatalog> getSonList() {
        return sonList;
    }

    public void setSonList(List<ProductsCatalog> sonList) {
        this.sonList = sonList;
    }
}
