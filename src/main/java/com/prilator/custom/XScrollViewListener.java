/*
 * Callback interface with two events, refresh and load more, each taking no arguments and
 * returning nothing.
 */
package com.prilator.custom;

/**
 * Told by an {@link XScrollView} when its content is pulled down far enough to refresh, or up at
 * the bottom (or scrolled there with auto-load on) to load more.
 */
public interface XScrollViewListener {

    void onRefresh();

    void onLoadMore();
}
