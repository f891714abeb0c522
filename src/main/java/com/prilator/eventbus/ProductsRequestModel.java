/*
 * Groups, under one request key, the views, the adapter, the parameters and the last
 * ProductsRequestEvent used to load one product list, so that code elsewhere can reach all of them
 * through a single object. Each field is written and read only through its own setter and getter.
 * No constructor requires any field, so each starts null, zero or false until it is set. The
 * getters return the stored references themselves, so a change made through one of them, for
 * example to the params map, is seen by everyone holding this model.
 */
package com.prilator.eventbus;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.prilator.adapter.list.ProductListAdapter;
import com.prilator.android.databinding.EmptyBinding;
import com.prilator.view.MultipleStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Map;

public class ProductsRequestModel {

    /**
     * This key is kept apart from the key inside reqEvent, and no code here checks that the two
     * match.
     */
    private String reqKey;

    private int mainCatalogId;
    private RecyclerView recyclerView;
    private EmptyBinding emptyBinding;
    private ProductListAdapter adapter;

    /**
     * Starts false and changes only through setLoaded, because nothing in this class flips it on
     * its own.
     */
    private boolean isLoaded;
    /**
     * The setter stores the caller's map by reference without copying it, so later changes the
     * caller makes to that map appear here too.
     */
    private Map<String, String> params;
    private MultipleStatusView multipleStatusView;
    private PtrFrameLayout ptrFrameLayout;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     * Stays null until setReqEvent is called, so code that reads the model must handle the case
     * where it has no event.
     */
    private ProductsRequestEvent reqEvent;

    public String getReqKey() {
        return reqKey;
    }

    public void setReqKey(String reqKey) {
        this.reqKey = reqKey;
    }

    public int getMainCatalogId() {
        return mainCatalogId;
    }

    public void setMainCatalogId(int mainCatalogId) {
        this.mainCatalogId = mainCatalogId;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public EmptyBinding getEmptyBinding() {
        return emptyBinding;
    }

    public void setEmptyBinding(EmptyBinding emptyBinding) {
        this.emptyBinding = emptyBinding;
    }

    public ProductListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ProductListAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public MultipleStatusView getMultipleStatusView() {
        return multipleStatusView;
    }

    public void setMultipleStatusView(MultipleStatusView multipleStatusView) {
        this.multipleStatusView = multipleStatusView;
    }

    public PtrFrameLayout getPtrFrameLayout() {
        return ptrFrameLayout;
    }

    public void setPtrFrameLayout(PtrFrameLayout ptrFrameLayout) {
        this.ptrFrameLayout = ptrFrameLayout;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return onPageChangeListener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public ProductsRequestEvent getReqEvent() {
        return reqEvent;
    }

    public void setReqEvent(ProductsRequestEvent reqEvent) {
        this.reqEvent = reqEvent;
    }
}
