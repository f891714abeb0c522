/*
 * Callback for a tapped banner page, given the page's item index.
 */
package com.prilator.view.banner.listener;

/**
 * Receives taps on a banner page, with the index of its item in the banner's image list.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
