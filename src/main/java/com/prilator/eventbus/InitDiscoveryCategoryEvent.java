/*
 * Carries the discovery categories; the same List reference is stored and returned, so changes
 * made through one holder show in all.
 */
package com.prilator.eventbus;

import com.prilator.model.Category;

import java.util.List;

/**
 * 初始化发现栏下面的类别
 * 
 *
 */
public class InitDiscoveryCategoryEvent {
    private List<Category> categoryList;
    
    public InitDiscoveryCategoryEvent(List<Category> categoryList) {
        this.categoryList = categoryList;
    }
    
    public List<Category> getCategoryList() {
        return categoryList;
    }
}
