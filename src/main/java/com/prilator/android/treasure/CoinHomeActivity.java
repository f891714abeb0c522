/*
 * Shows the user's coin totals and links to the detail list, an explanation page and a way to earn
 * coins. onReload shows the loading state and posts to the totals URL with a CoinInfoCallback. The
 * resulting CoinInfo event reaches handleCoinInfo on the main thread, which binds it into the
 * layout. The right top-bar link opens the explanation URL, and clickCoinDetail and clickGetCoin
 * take a View, the signature used by layout click bindings.
 */
package com.prilator.android.treasure;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.prilator.android.R;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.android.databinding.ActivityCoinHomeBinding;
import com.prilator.common.ApiUrls;
import com.prilator.model.CoinInfo;
import com.prilator.network.CoinInfoCallback;
import com.prilator.network.HttpRequests;
import com.prilator.util.UrlRouter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoinHomeActivity extends BaseAuthActivity {

    public ActivityCoinHomeBinding binding;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCoinInfo(CoinInfo event) {
        // Unlike the detail screen, there is no resumed check here, so every CoinInfo event
        // updates the binding even when the screen is paused.
        hideLoading();
        binding.setCoinInfo(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coin_home);
        applyStatusBarColor();
        // onPrepare must run before onReload so the status view is set up before showLoading is
        // called on it.
        onPrepare();
        onReload();
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.msvContent);
        binding.includeTopBar.titleText.setText(getString(R.string.title_coin_home));
        binding.includeTopBar.rightText.setText(getString(R.string.right_coin_home));
        binding.includeTopBar.rightText.setVisibility(View.VISIBLE);
        binding.includeTopBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlRouter.routeUrlWithTitle(CoinHomeActivity.this, ApiUrls.getCoinExplainUrl(), getString(R.string.right_coin_home));
            }
        });
    }

    @Override
    protected void onReload() {
        binding.msvContent.showLoading();
        HttpRequests.post2(CoinHomeActivity.this, ApiUrls.getDybTotalUrl(),
                new CoinInfoCallback());
    }

    /**
     * Opens the filtered coin change list.
     */
    public void clickCoinDetail(View view) {
        startActivity(new Intent(this, CoinDetailActivity.class));
    }

    /**
     * 点击"获取多盈币"
     */
    public void clickGetCoin(View view) {
        UrlRouter.showDiscoveryItem(this, 2);
    }
}
