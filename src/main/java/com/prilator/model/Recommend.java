/*
 * Bundles everything one recommendation page shows: page type, server time, the banner and
 * activitor lists, the info and faster lists, two product lists and two description strings. It
 * extends BaseObservable and marks every getter @Bindable, so data-binding layouts can read each
 * property by name. The setters only store values and never call notifyPropertyChanged, so bound
 * views pick up a change when the object is bound again or notifyChange is called. Because the
 * class is Serializable, every list element type must also be serializable before the object is
 * written out.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.util.List;

public class Recommend extends BaseObservable implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * nowTime is kept as text, so comparing it with other times needs parsing.
     */
    private int pageType;
    private String nowTime;
    // set by the caller: the whole page was requested
    private boolean loadAll;
    private List<Banner> banner;
    private List<Banner> activitor;
    private List<Info> infoList;
    private List<Faster> faster;
    private List<CommonProductModel> productList;
    private List<CommonProductModel> hotRecommendList;
    private String newProductDesc;
    private String insDesc;

    @Bindable
    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    @Bindable
    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    /**
     * loadAll stays false until the caller sets it, so a page counts as partial by default.
     */
    @Bindable
    public boolean isLoadAll() {
        return loadAll;
    }

    public void setLoadAll(boolean loadAll) {
        this.loadAll = loadAll;
    }

    @Bindable
    public List<Banner> getBanner() {
        return banner;
    }

    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    @Bindable
    public List<Banner> getActivitor() {
        return activitor;
    }

    public void setActivitor(List<Banner> activitor) {
        this.activitor = activitor;
    }

    @Bindable
    public List<Info> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<Info> infoList) {
        this.infoList = infoList;
    }

    @Bindable
    public List<Faster> getFaster() {
        return faster;
    }

    public void setFaster(List<Faster> faster) {
        this.faster = faster;
    }

    @Bindable
    public List<CommonProductModel> getProductList() {
        return productList;
    }

    public void setProductList(List<CommonProductModel> productList) {
        this.productList = productList;
    }

    @Bindable
    public List<CommonProductModel> getHotRecommendList() {
        return hotRecommendList;
    }

    public void setHotRecommendList(List<CommonProductModel> hotRecommendList) {
        this.hotRecommendList = hotRecommendList;
    }

    @Bindable
    public String getNewProductDesc() {
        return newProductDesc;
    }

    public void setNewProductDesc(String newProductDesc) {
        this.newProductDesc = newProductDesc;
    }

    @Bindable
    public String getInsDesc() {
        return insDesc;
    }

    public void setInsDesc(String insDesc) {
        this.insDesc = insDesc;
    }
}
