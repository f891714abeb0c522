/*
 * Holds a product list for paged loading; the constructor starts items as an empty list, so it is
 * non-null after construction.
 */
package com.prilator.model_new;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description   产品实体列表类  用于产品列表页的上拉加载更多(p2p)
 */

public class Products implements Serializable {
    private static final long serialVersionUID = 1L;

    public Products() {
        items=new ArrayList<Product>();
    }

    private ArrayList<Product> items;

}
