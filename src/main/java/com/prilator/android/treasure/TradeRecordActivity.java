/*
 * Shows a paged list of money-change records fetched from the records endpoint, with an optional
 * type filter chosen from a popup. onCreate prepares the list and calls onReload, which posts the
 * current filterValue and pageIndex. Each JSON reply arrives as a JsonDataEvent in handleJsonData,
 * which builds the filter menu once and feeds the page to the adapter. Picking a filter delivers a
 * SearchFilter event to handleFilter, which stores the value and triggers a refresh, so the next
 * onReload request carries the new type.
 */
package com.prilator.android.treasure;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilator.adapter.list.MoneyChangeAdapter;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityTradeRecordBinding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.network.HttpRequests;
import com.prilator.network.JsonDataCallback;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.JsonDataEvent;
import com.prilator.model.MoneyChange;
import com.prilator.model.SearchFilter;
import com.prilator.util.ScreenUtils;
import com.prilator.util.StringUtils;
import com.prilator.view.DyPopup.FilterPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradeRecordActivity extends BaseAuthActivity {
    public ActivityTradeRecordBinding binding;

    private List<SearchFilter> filters;
    private FilterPopupWindow filterPopup;
    private MoneyChangeAdapter moneyChangeAdapter;

    /**
     * Sent as the "type" request parameter; 0 means no filter and keeps the default title.
     */
    private int filterValue = 0; // 筛选项, 默认0

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFilter(SearchFilter searchFilter) {
        // Events that arrive while the inherited resumed flag is false are dropped, so this screen
        // only reacts while it is in the foreground.
        if (resumed) {
            filterValue = searchFilter.getValue();
            // With value 0 the title falls back to the default string, because resolveFilterTitle
            // skips its search for 0; any other value shows the picked filter's label directly.
            binding.topBar.titleText.setText(filterValue == 0 ? resolveFilterTitle() : searchFilter.getFilter());
            binding.refreshLayout.autoRefresh(); // 自动刷新
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent jde) {
        if (resumed) {
            hideLoading();
            if (jde.getJsonData() != null) {
                // 筛选列表
                if (pageIndex == 1 && filters == null) {
                    filters = new Gson().fromJson(jde.getJsonData().optString("filterList"), new TypeToken<ArrayList<SearchFilter>>() {
                    }.getType());
                    initFilter();
                }
                // 列表
                boolean loadMore = pageIndex > 1;
                autoLoadMore = jde.getJsonData().optJSONObject("lcList").optBoolean("hasNext");
                List<MoneyChange> moneyChanges = new Gson().fromJson(jde.getJsonData().optJSONObject("lcList").optString("items"), new TypeToken<ArrayList<MoneyChange>>() {
                }.getType());
                moneyChangeAdapter.refresh(moneyChanges, loadMore);

                // The empty view shows only when the first page has no items; an empty later page
                // does not hide the rows already loaded.
                showEmptyState(!loadMore && moneyChanges.isEmpty(), binding.recyclerView, binding.itemEmpty, -1, getString(R.string.empty_trade));

                // When the server reports no next page, or the page came back empty, the adapter
                // redraws its footer message.
                if (!autoLoadMore || StringUtils.isEmpty(moneyChanges)) {
                    moneyChangeAdapter.redrawFooterMessage();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trade_record);
        applyStatusBarColor();
        onPrepare();
        binding.statusView.showLoading();
        onReload();
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.statusView);
        setupRefresh(binding.refreshLayout, binding.recyclerView, binding.contentLayout);
        moneyChangeAdapter = new MoneyChangeAdapter(this, new ArrayList<MoneyChange>(), false);
        binding.recyclerView.setAdapter(moneyChangeAdapter);
        setupRecyclerView(binding.recyclerView, true);
    }

    /**
     * Returns the label whose value equals filterValue, e.g. value 2 with filters
     * [{1,"A"},{2,"B"}] gives "B"; with value 0, no filters loaded yet, or no match, the default
     * title string is returned.
     */
    private String resolveFilterTitle() {
        String title = getResources().getString(R.string.title_trade_record);
        if (filterValue != 0 && filters != null) {
            for (SearchFilter filter : filters) {
                if (filter.getValue() == filterValue) {
                    title = filter.getFilter();
                    break;
                }
            }
        }
        return title;
    }

    private void initFilter() {
        if (filters != null) {
            binding.topBar.titleText.setText(resolveFilterTitle());
            binding.topBar.rightText.setText(getString(R.string.right_filter));
            binding.topBar.rightText.setVisibility(View.VISIBLE);
            binding.topBar.rightLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // A new popup is built on each tap so it is given the current filterValue as
                    // the selected entry.
                    filterPopup = new FilterPopupWindow(TradeRecordActivity.this, filters, filterValue, ScreenUtils.getTopBarHeight(TradeRecordActivity.this));
                    filterPopup.showPopupWindow();
                }
            });
        }
    }

    @Override
    protected void onReload() {
        // TreeMap orders the parameters by key, so "pn" is placed before "type".
        Map<String, String> params = new TreeMap<>();
        params.put("type", String.valueOf(filterValue));
        params.put("pn", String.valueOf(pageIndex));
        HttpRequests.postWithParams(this, ApiUrls.getLcRecordsListUrl(), params, new JsonDataCallback());
    }
}
