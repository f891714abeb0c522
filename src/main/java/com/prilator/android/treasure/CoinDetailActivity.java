/*
 * Shows a paged list of coin balance changes that can be filtered by type from a popup in the top
 * bar. onCreate sets the binding, runs onPrepare and then onReload, which posts the current filter
 * type and page number. The answer comes back as a JsonDataEvent on the main thread, where
 * handleJsonData parses the "mcList" items and either replaces or extends the adapter's rows.
 * Picking a filter posts a SearchFilter event, and handleFilter stores it in filterValue. That
 * field is the one piece of state read by the title, the popup selection and the request's "type"
 * parameter.
 */
package com.prilator.android.treasure;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilator.adapter.list.MoneyChangeAdapter;
import com.prilator.android.R;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.android.databinding.ActivityCoinDetailBinding;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.JsonDataEvent;
import com.prilator.model.MoneyChange;
import com.prilator.model.SearchFilter;
import com.prilator.network.HttpRequests;
import com.prilator.network.JsonDataCallback;
import com.prilator.util.ScreenUtils;
import com.prilator.util.StringUtils;
import com.prilator.view.DyPopup.FilterPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 顶部过滤，列表
 */
public class CoinDetailActivity extends BaseAuthActivity {

    public ActivityCoinDetailBinding binding;
    private MoneyChangeAdapter moneyChangeAdapter;
    private FilterPopupWindow filterPopup;
    /**
     * Current filter, where 0 is all, 1 is gained and 2 is spent (matching getFilterTitle). It is
     * sent as the "type" request parameter.
     */
    private int filterValue = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFilter(SearchFilter event) {
        // Only acts while this screen is resumed, so a SearchFilter posted while another screen is
        // in front leaves this filter unchanged.
        if (resumed) {
            filterValue = event.getValue();
            binding.includedTopBar.titleText.setText(getFilterTitle(filterValue));
            // Triggers the list refresh so the next request is sent with the new filterValue.
            binding.pcflContent.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent event) {
        // The same resumed check applies, so a JsonDataEvent that arrives while the screen is
        // paused is dropped, loading indicator included.
        if (resumed) {
            hideLoading();
            if (event.getJsonData() != null) {
                // A page index above 1 means the rows are appended; for example, page 3 adds to
                // the list while page 1 replaces it.
                boolean isLoadMore = pageIndex > 1;
                // hasNext is stored in the inherited autoLoadMore field, and it also decides below
                // whether the end-of-list footer is drawn.
                autoLoadMore = event.getJsonData().optJSONObject("mcList").optBoolean("hasNext");

                List<MoneyChange> list = new Gson().fromJson(event.getJsonData().optJSONObject("mcList").optString("items"),
                        new TypeToken<ArrayList<MoneyChange>>() {
                        }.getType());
                moneyChangeAdapter.refresh(list, isLoadMore);

                // 空状态
                showEmptyState(!isLoadMore && list.isEmpty(), binding.rvProducts, binding.includedEmpty, -1, getString(R.string.empty_coin));
                // 底部
                if (!autoLoadMore || StringUtils.isEmptyList(list)) {
                    // The footer is redrawn when the server reports no next page, or when a page
                    // comes back with no items even if hasNext was true.
                    moneyChangeAdapter.redrawFooterMessage();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coin_detail);
        applyStatusBarColor();
        // onPrepare reads the binding, so it must run after setContentView.
        onPrepare();

        binding.msvContent.showLoading();
        onReload();
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.msvContent);
        binding.includedTopBar.titleText.setText(getFilterTitle(filterValue));
        binding.includedTopBar.rightText.setText(getString(R.string.right_filter));
        binding.includedTopBar.rightText.setVisibility(View.VISIBLE);
        binding.includedTopBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built on each click, with the current filterValue as the
                // preselected option and positioned by the top bar height.
                filterPopup = new FilterPopupWindow(CoinDetailActivity.this, buildFilters(), filterValue, ScreenUtils.getTopBarHeight(CoinDetailActivity.this));
                filterPopup.showPopupWindow();
            }
        });

        setupRefresh(binding.pcflContent, binding.rvProducts, binding.rlContent);
        // The adapter starts empty and is filled only through handleJsonData.
        moneyChangeAdapter = new MoneyChangeAdapter(CoinDetailActivity.this, new ArrayList<MoneyChange>(), true, false);
        binding.rvProducts.setAdapter(moneyChangeAdapter);
        setupRecyclerView(binding.rvProducts, true);
    }

    /**
     * 构建过滤选项
     */
    private List<SearchFilter> buildFilters() {
        List<SearchFilter> list = new ArrayList<>();

        SearchFilter m0 = new SearchFilter();
        m0.setValue(0);
        // Option 0 gets a fixed label here, while getFilterTitle(0) returns the screen title
        // string that is used in the top bar.
        m0.setFilter("全部");
        list.add(m0);

        SearchFilter m1 = new SearchFilter();
        m1.setValue(1);
        m1.setFilter(getFilterTitle(1));
        list.add(m1);

        SearchFilter m2 = new SearchFilter();
        m2.setValue(2);
        m2.setFilter(getFilterTitle(2));
        list.add(m2);

        return list;
    }

    /**
     * 构建标题
     *
     * @param value 0:全部 1:获得多盈币 2:消耗多盈币
     */
    private String getFilterTitle(int value) {
        // Any value outside 0 to 2 falls to default and yields an empty title.
        String result = "";
        switch (value) {
            case 0:
                result = getString(R.string.title_coin_detail);
                break;
            case 1:
                result = "获得多盈币";
                break;
            case 2:
                result = "消耗多盈币";
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    protected void onReload() {
        // The TreeMap orders keys, so "pn" is placed before "type".
        Map<String, String> params = new TreeMap<>();
        params.put("type", String.valueOf(filterValue));
        params.put("pn", String.valueOf(pageIndex));
        HttpRequests.postWithParams(CoinDetailActivity.this, ApiUrls.getDybDetailUrl(), params,
                new JsonDataCallback());
    }
}
