/*
 * Per-page state for a set of list pages: identity and source (position, title, type, url), paging
 * progress (page number and three flags), and the views that show the page (a container, a
 * pull-to-refresh frame, a RecyclerView and an empty-state binding). It holds references to live
 * Android views and does not implement Serializable. The class only stores values; the caller must
 * advance pageNumber and flip the flags itself.
 */
package com.prilator.model;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.prilator.android.databinding.EmptyBinding;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class CommonPager {

    private int position;
    private String title;
    private int type;
    private String url;
    /**
     * Starts at 0 until set; nothing here increments it or resets it when hasMore changes.
     */
    private int pageNumber;
    private boolean isLoaded;
    private boolean hasMore;
    /**
     * Kept apart from hasMore and isLoaded; nothing here ties the three flags together, so the
     * caller must clear it when a load finishes.
     */
    private boolean loadingMore;
    private ViewGroup viewGroup;
    private PtrFrameLayout ptrFrameLayout;
    private RecyclerView recyclerView;
    private EmptyBinding emptyBinding;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setIsLoaded(boolean isLoaded) {
        this.isLoaded = isLoaded;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public PtrFrameLayout getPtrFrameLayout() {
        return ptrFrameLayout;
    }

    public void setPtrFrameLayout(PtrFrameLayout ptrFrameLayout) {
        this.ptrFrameLayout = ptrFrameLayout;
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
}
