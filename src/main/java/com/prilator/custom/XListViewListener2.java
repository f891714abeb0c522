/*
 * Declares the two callbacks an XListView makes when a refresh or a load starts; each comes at
 * most once until the matching stop call.
 */
package com.prilator.custom;

/**
 * Told by an {@link XListView} when the user pulls the list down far enough to refresh it, or up
 * (or taps the footer) to load the next page. The list keeps showing its refresh or loading state
 * until {@link XListView#stopRefresh()} / {@link XListView#stopLoadMore()}.
 */
public interface XListViewListener2 {

    void onRefresh();

    void onLoadMore();
}
