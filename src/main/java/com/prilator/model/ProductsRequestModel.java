/*
 * Builds the query for one product-list request. The constructor fixes a cache key and a
 * key-sorted TreeMap of parameters, and setEo or setEs later add an express entry. getParams
 * returns the live map, so callers see later express updates and their own edits reach this
 * object.
 */
package com.prilator.model;

import java.util.Map;
import java.util.TreeMap;

public class ProductsRequestModel {

    private Map<String, String> params;

    private String reqKey; //请求的唯一表示，大类Id_小类Id

    private boolean isSub;

    private int mainId;

    private int subId;

    private String eo = "";

    private String es = "";

    private boolean loading; //是否正在加载

    private boolean loaded; //是否加载过

    public ProductsRequestModel(int mainId, int subId, boolean isSub) {
        this.mainId = mainId;
        this.subId = subId;
        this.isSub = isSub;
        // The key always includes subId, even when isSub is false: new ProductsRequestModel(3,
        // false) gives "3_0" but no type2 parameter.
        this.reqKey = mainId + "_" + subId;
        generateParams();
    }

    public ProductsRequestModel(int mainId, boolean isSub) {
        this(mainId, 0, isSub);
    }

    private void generateParams() {
        params = new TreeMap<>();
        params.put("type1", String.valueOf(mainId));
        if (isSub) {
            params.put("type2", String.valueOf(subId));
        }
        params.put("pn", "1");
    }

    /**
     * Rebuilds express from both parts on every change; express is absent until the first setEo or
     * setEs call, and setEo("a") followed by setEs(null) yields "a".
     */
    private void resetExpress() {
        params.put("express", eo + es);
    }

    public int getMainId() {
        return mainId;
    }

    public int getSubId() {
        return subId;
    }

    public String getReqKey() {
        return reqKey;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public boolean isSub() {
        return isSub;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setEo(String eo) {
        this.eo = (eo == null) ? "" : eo;
        resetExpress();
    }

    public void setEs(String es) {
        this.es = (es == null) ? "" : es;
        resetExpress();
    }
}
