/*
 * Groups one set of filter options and one set of sort options under an int id; the id defaults to
 * 0 and both lists stay null until set.
 */
package com.prilator.model;

import java.io.Serializable;
import java.util.List;

/**
 * 产品列表排序和筛选条件
 */
public class ProductsCondition implements Serializable
{

    private static final long serialVersionUID = -8198623338086804349L;

    private int id;

    /**
     * Setters keep the caller's list references, so changes made to those lists later are visible
     * through the getters.
     */
    private List<ConditionSelect> selectList;

    private List<ConditionSort> sortList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<ConditionSelect> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<ConditionSelect> selectList) {
        this.selectList = selectList;
    }

    public List<ConditionSort> getSortList() {
        return sortList;
    }

    public void setSortList(List<ConditionSort> sortList) {
        this.sortList = sortList;
    }
}
