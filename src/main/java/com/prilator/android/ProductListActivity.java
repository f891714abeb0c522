/*
 * Implements the list refresh and load-more callbacks with empty bodies, so neither gesture starts
 * any work.
 */
package com.prilator.android;

import com.prilator.custom.XListViewListener2;

public class ProductListActivity extends BaseActivity implements XListViewListener2 {
    @Override
    public void onRefresh() {


    }

    @Override
    public void onLoadMore() {

    }
}
