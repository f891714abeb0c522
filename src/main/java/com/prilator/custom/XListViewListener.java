/*
 * Adds one scroll-at-rest callback to the refresh and load-more callbacks.
 */
package com.prilator.custom;

/**
 * The listener of an {@link XListViewWithTag}: besides refresh and load-more it is told when a
 * scroll of the list has come to rest, so the rows now on screen can be looked at.
 */
public interface XListViewListener extends XListViewListener2 {

    void onScrollEnd();
}
