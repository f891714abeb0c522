/*
 * Opens the share panel for the product on show, in the detail-share mode, with the product id as
 * its only parameter.
 */
package com.prilator.android;

import android.view.View;

import com.prilator.view.DyPopup.SharePopupWindow;

import java.util.TreeMap;

/**
 * The product detail's share button: the share panel for this product (pid).
 */
class ShareListener implements View.OnClickListener {

    private final DetailActivity activity;

    ShareListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Before the product has loaded there is nothing to share, so taps do nothing.
        if (activity.product == null) {
            return;
        }
        // The parameters go in a sorted map; the id is passed as text.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("pid", String.valueOf(activity.product.getId()));
        new SharePopupWindow(activity, SharePopupWindow.TYPE_SHARE, SharePopupWindow.TYPE_SHARE_DETAIL, params)
                .showPopupWindow();
    }
}
