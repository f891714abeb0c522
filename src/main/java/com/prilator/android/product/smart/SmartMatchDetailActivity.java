/*
 * Shows the match details for one order, using a string order id from the launching intent, and
 * pages through results from the match success list endpoint. onCreate checks the id and binds the
 * layout. It then runs onPrepare to build the adapter, refresh view and scroll listener, and calls
 * onReload for the current pageIndex. handleSmartMatchDetail receives SmartMatchDetailModel events
 * on the main thread and hands each page to the adapter. Scrolling to the end can call loadMore
 * for the next page.
 */
package com.prilator.android.product.smart;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.prilator.adapter.list.LoadMoreAdapter;
import com.prilator.adapter.list.MatchOverviewAdapter;
import com.prilator.android.R;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.android.databinding.ActivitySmartMatchDetailBinding;
import com.prilator.common.ApiUrls;
import com.prilator.manager.WrapContentLinearLayoutManager;
import com.prilator.model.SmartMatchDetailModel;
import com.prilator.network.HttpRequests;
import com.prilator.network.SmartMatchDetailCallback;
import com.prilator.util.PrefsUtils;
import com.prilator.util.StringUtils;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartMatchDetailActivity extends BaseAuthActivity {

    public ActivitySmartMatchDetailBinding binding;

    private String orderId;

    private MatchOverviewAdapter adapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSmartMatchDetail(SmartMatchDetailModel smartMatchDetailModel) {
        hideLoading();
        // autoLoadMore is false when the match page is missing, so a null page stops further
        // paging instead of throwing.
        autoLoadMore = (smartMatchDetailModel.getMatchPage() != null) && smartMatchDetailModel.getMatchPage().isHasNext();
        // The second argument is true from page 2 onward, so page 1 is passed with false and each
        // later page with true.
        adapter.updateDetail(smartMatchDetailModel, pageIndex > 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("orderId");
        // Without an id there is nothing to request, so the activity finishes before the layout is
        // bound, and binding and adapter stay null.
        if (StringUtils.isEmpty(orderId)) {
            finishActivity();
        } else {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_smart_match_detail);
            applyStatusBarColor();
            onPrepare();
            binding.statusView.showLoading();
            onReload();
        }
    }

    @Override
    protected void onPrepare() {
        // Status View
        setupStatusView(binding.statusView);
        // Top Bar
        binding.topBar.titleText.setText(getResources().getString(R.string.title_smart_match_detail));
        adapter = new MatchOverviewAdapter(this,PrefsUtils.getBoolean2(this, "shown_smart_match_desc", false));
        binding.recyclerView.setAdapter(adapter);
        PrefsUtils.putBoolean(this, "shown_smart_match_desc", true);
        // Refresh View
        setupRefresh(binding.refreshLayout, binding.recyclerView, binding.contentLayout);
        setupLayoutManager();
    }

    @Override
    protected void onReload() {
        // TreeMap iterates keys in sorted order, so orderId always comes before pn.
        Map<String, String> params = new TreeMap<>();
        params.put("orderId", orderId);
        params.put("pn", String.valueOf(pageIndex));
        HttpRequests.postWithParams(this, ApiUrls.getMatchSuccessListUrl(), params, new SmartMatchDetailCallback());
    }

    /**
     * Sets the layout manager and loads the next page when scrolled to the end.
     */
    private void setupLayoutManager() {
        final LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstItem = layoutManager.findFirstVisibleItemPosition();
                int lastItem = layoutManager.findLastVisibleItemPosition();
                // Any scroll that leaves the first row off screen switches the adapter to tab 1.
                // Scrolling back to the top does not switch it back here.
                if (firstItem != 0){
                    adapter.setSelectedTab(1);
                }
                // The next page loads only when three things hold: the last reply reported more
                // pages, the last visible row is the adapter's last item (with 20 items, position
                // 19 gives 19 + 1 == 20), and the top row is off screen.
                if (autoLoadMore && ((lastItem + 1 == recyclerView.getAdapter().getItemCount()) && firstItem != 0)) {
                    // The cast is guarded by instanceof, and canLoadMore lets the adapter block
                    // the request as well.
                    if (recyclerView.getAdapter() instanceof LoadMoreAdapter) {
                        LoadMoreAdapter loadMoreAdapter = (LoadMoreAdapter) recyclerView.getAdapter();
                        if (loadMoreAdapter.canLoadMore()) {
                            loadMore();
                        }
                    }
                }
            }
        });
    }

}
