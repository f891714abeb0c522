/*
 * Paged list of money changes that can be narrowed by a filter type. Each onReload posts the
 * current filterType and pageIndex. handleJsonData feeds rows from mcList to the adapter and, on
 * the first page, reads filterList once and then enables the filter button. Picking a filter in
 * the popup arrives as a SearchFilter event, which sets filterType, updates the title and triggers
 * a pull-to-refresh, so the next request uses the new type.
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
import com.prilator.android.databinding.MoneyChangeListBinding;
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

public class MoneyChangeListActivity extends BaseAuthActivity {

    private MoneyChangeAdapter adapter;
    /**
     * Filter choices from the first response's filterList; null until then, and filled only once.
     */
    private List<SearchFilter> filters;
    private FilterPopupWindow filterPopup;
    /**
     * Current filter value, sent as "type" and starting from the "type" intent extra; 0 gives the
     * default title.
     */
    private int filterType = 0;
    public MoneyChangeListBinding binding;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFilter(SearchFilter filter) {
        if (resumed) {
            // A chosen value of 0 shows the default title; any other value shows that filter's own
            // name.
            filterType = filter.getValue();
            binding.includeTopBar.titleText.setText(filterType == 0 ? getFilterTitle() : filter.getFilter());
            binding.ptrLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent event) {
        if (resumed) {
            hideLoading();
            if (event.getJsonData() != null) {
                // filters is read once, from a page-1 response while it is still null; later pages
                // and refreshes keep the first list.
                if (pageIndex == 1 && filters == null) {
                    filters = new Gson().fromJson(event.getJsonData().optString("filterList"), new TypeToken<ArrayList<SearchFilter>>() {
                    }.getType());
                    setupFilterButton();
                }
                // Page 2 or later counts as loading more, so the empty view can only appear for an
                // empty first page.
                boolean loadMore = pageIndex > 1;
                autoLoadMore = event.getJsonData().optJSONObject("mcList").optBoolean("hasNext");
                List<MoneyChange> moneyChangeList = new Gson().fromJson(event.getJsonData()
                        .optJSONObject("mcList").optString("items"), new TypeToken<ArrayList<MoneyChange>>() {
                }.getType());
                adapter.refresh(moneyChangeList, loadMore);
                showEmptyState(!loadMore && moneyChangeList.isEmpty(), binding.recyclerView,
                        binding.itemEmptyBinding, -1, getString(R.string.empty_money_change));
                // The footer is redrawn when hasNext is false or the batch is empty.
                if (!autoLoadMore || StringUtils.isEmpty(moneyChangeList)) {
                    adapter.redrawFooterMessage();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filterType = getIntent().getIntExtra("type", 0);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_list_money_change);
        applyStatusBarColor();
        onPrepare();
        binding.statusView.showLoading();
        onReload();
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.statusView);
        setupRefresh(binding.ptrLayout, binding.recyclerView, binding.contentLayout);
        adapter = new MoneyChangeAdapter(this, new ArrayList<MoneyChange>());
        binding.recyclerView.setAdapter(adapter);
        setupRecyclerView(binding.recyclerView, true);
    }

    // Name of the selected filter, or the default title when none matches
    private String getFilterTitle() {
        // Example: with filterType 3 and a filter of value 3 named X, the title is X. With no
        // match, a value of 0 or no filters yet, the default title is used.
        if (filterType == 0 || filters == null) {
            return getResources().getString(R.string.title_list_money_change);
        }
        for (SearchFilter filter : filters) {
            if (filter.getValue() == filterType) {
                return filter.getFilter();
            }
        }
        return getResources().getString(R.string.title_list_money_change);
    }

    private void setupFilterButton() {
        if (filters != null) {
            // Setting the title here lets a filterType taken from the intent show its name once
            // filters are known.
            binding.includeTopBar.titleText.setText(getFilterTitle());
            binding.includeTopBar.rightText.setText(getString(R.string.right_filter));
            binding.includeTopBar.rightText.setVisibility(View.VISIBLE);
            binding.includeTopBar.rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new popup is built on each tap, given the current filterType and the top
                    // bar height.
                    filterPopup = new FilterPopupWindow(MoneyChangeListActivity.this, filters,
                            filterType, ScreenUtils.getTopBarHeight(MoneyChangeListActivity.this));
                    filterPopup.showPopupWindow();
                }
            });
        }
    }

    @Override
    protected void onReload() {
        Map<String, String> params = new TreeMap<>();
        // type and pn together select the page for the current filter.
        params.put("type", String.valueOf(filterType));
        params.put("pn", String.valueOf(pageIndex));
        HttpRequests.postWithParams(this, ApiUrls.getMoneyChangeUrl(), params, new JsonDataCallback());
    }
}
