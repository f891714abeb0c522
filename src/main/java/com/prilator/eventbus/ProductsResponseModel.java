/*
 * Immutable pairing of a request key with a JSON product list, both fixed at construction. A
 * receiver can compare reqKey to tell apart responses to different requests.
 */
package com.prilator.eventbus;

import org.json.JSONObject;

/**
 * 返回的产品列表
 * 
 *
 */
public class ProductsResponseModel {
    // 区分不同的key
    private String reqKey;
    
    private JSONObject jsonProductList;
    
    public ProductsResponseModel(String reqKey, JSONObject jsonProductList) {
        this.reqKey = reqKey;
        this.jsonProductList = jsonProductList;
    }
    
    public String getReqKey() {
        return reqKey;
    }

    public JSONObject getJsonProductList() {
        return jsonProductList;
    }
    
}
