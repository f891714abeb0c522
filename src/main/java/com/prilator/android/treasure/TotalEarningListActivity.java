/*
 * Shows a paged list of earnings with their total, filterable by earning type. onReload posts the
 * type and the inherited page index; each JsonDataEvent reply updates the total and replaces or
 * appends rows, and the first reply also loads the filter list once and sets up the filter button.
 * A chosen filter arrives as a SearchFilter event, changes earningType and starts a refresh. When
 * showToday is set, the first earning of the first page opens with its detail rows placed under
 * it; choosing a filter clears that flag.
 */
package com.prilator.android.treasure;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilator.adapter.list.EarningAdapter;
import com.prilator.android.R;
import com.prilator.android.databinding.EarningTotalBinding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.network.HttpRequests;
import com.prilator.network.JsonDataCallback;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.JsonDataEvent;
import com.prilator.model.Earning;
import com.prilator.model.SearchFilter;
import com.prilator.util.ScreenUtils;
import com.prilator.util.StringUtils;
import com.prilator.view.DyPopup.DialogPopupWindow;
import com.prilator.view.DyPopup.FilterPopupWindow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TotalEarningListActivity extends BaseAuthActivity {

    public EarningTotalBinding binding;

    /**
     * Earning type sent to the server; with 0, filterTitle gives the default title.
     */
    private int earningType = 0;
    /**
     * From the "showToday" intent extra; only affects first-page replies until a filter is chosen.
     */
    private boolean showToday;
    private EarningAdapter earningAdapter;

    /**
     * Parsed once from the first page reply; null until then, which keeps the filter button
     * hidden.
     */
    private List<SearchFilter> filterList;
    private FilterPopupWindow filterPopup;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFilter(SearchFilter filter) {
        if (resumed) {
            showToday = false;
            earningType = filter.getValue();
            // A type of 0 gets the default title, any other type the chosen filter's name.
            binding.includeTopBar.titleText.setText(earningType == 0 ? filterTitle() : filter.getFilter());
            // onReload reads earningType, so the request after this refresh uses the new filter.
            binding.ptrLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent event) {
        if (resumed) {
            hideLoading();
            if (event.getJsonData() != null) {
                // The filter list is parsed only on the first page and only while it is still
                // null.
                if (pageIndex == 1 && filterList == null) {
                    Gson gson = new Gson();
                    filterList = gson.fromJson(event.getJsonData().optString("filterList"), new TypeToken<ArrayList<SearchFilter>>() {
                    }.getType());
                    setupFilter();
                }

                String sumMoney = event.getJsonData().optString("amount");
                if (!StringUtils.isEmpty(sumMoney)) {
                    // The amount string is parsed as BigDecimal before formatting; an empty amount
                    // shows "0.00".
                    binding.totalText.setText(StringUtils.formatMoney(new BigDecimal(sumMoney)));
                } else {
                    binding.totalText.setText("0.00");
                }

                boolean loadMore = pageIndex > 1;
                // The inherited autoLoadMore flag follows the page's "hasNext".
                autoLoadMore = event.getJsonData().optJSONObject("page").optBoolean("hasNext");

                Gson gson = new Gson();
                List<Earning> items = gson.fromJson(event.getJsonData().optJSONObject("page").optString("items"), new TypeToken<ArrayList<Earning>>() {
                }.getType());
                // Mixed list of earnings and detail rows, since the adapter takes plain objects.
                List<Object> result = new ArrayList<>();
                result.addAll(items);
                // E.g. a first page of three earnings whose first has two details gives earning 0,
                // detail 0, detail 1, earning 1, earning 2.
                if (!loadMore && showToday && items.size() > 0) {
                    items.get(0).setIsOpen(true);
                    result.addAll(1, items.get(0).getDetailList());
                }

                earningAdapter.refresh(result, loadMore);
                // The empty state is shown only for an empty first page.
                showEmptyState(!loadMore && result.isEmpty(), binding.recyclerView, binding.itemEmptyBinding);
                // The footer is redrawn when there is no next page or the page came back empty.
                if (!autoLoadMore || items.size() == 0) {
                    earningAdapter.redrawFooterMessage();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        earningType = getIntent().getIntExtra("type", 0);
        showToday = getIntent().getBooleanExtra("showToday", false);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_list_earning_total);
        applyStatusBarColor();
        onPrepare();
        binding.statusView.showLoading();
        onReload();
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.statusView);
        setupRefresh(binding.ptrLayout, binding.recyclerView, binding.contentLayout);
        earningAdapter = new EarningAdapter(this, new ArrayList<Object>());
        binding.recyclerView.setAdapter(earningAdapter);
        // The pull-to-refresh wiring and the adapter must be set up before the first reply
        // arrives.
        setupRecyclerView(binding.recyclerView, true);
    }

    /**
     * Returns the name of the filter whose value equals earningType, or the default title when the
     * type is 0, the filters are not loaded yet or none matches.
     */
    private String filterTitle() {
        if (earningType == 0 || filterList == null) {
            return getResources().getString(R.string.title_list_earning_total);
        }
        for (SearchFilter filter : filterList) {
            if (filter.getValue() == earningType) {
                return filter.getFilter();
            }
        }
        return getResources().getString(R.string.title_list_earning_total);
    }

    @Override
    protected void onReload() {
        Map<String, String> params = new TreeMap<>();
        params.put("type", String.valueOf(earningType));
        params.put("pn", String.valueOf(pageIndex));
        HttpRequests.postWithParams(this, ApiUrls.getCumTotalIncomeUrl(), params, new JsonDataCallback());
    }

    private void setupFilter() {
        if (filterList != null) {
            binding.includeTopBar.titleText.setText(filterTitle());
            binding.includeTopBar.rightText.setText(getString(R.string.right_filter));
            binding.includeTopBar.rightText.setVisibility(View.VISIBLE);
            binding.includeTopBar.rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built again on each tap with the current earningType and placed using the
                    // top bar height.
                    filterPopup = new FilterPopupWindow(TotalEarningListActivity.this, filterList, earningType, ScreenUtils.getTopBarHeight(TotalEarningListActivity.this));
                    filterPopup.showPopupWindow();
                }
            });
        }
    }

    /**
     * Builds two numbered items from two string resources and shows them in a one-button dialog
     * whose button only dismisses it.
     */
    public void clickTip(View view) {
        StringBuffer sb = new StringBuffer();
        sb.append("1、累计收益：\n      ").append(getString(R.string.dialog_earnings_total))
                .append("\n2、在途收益：\n      ").append(getString(R.string.dialog_earnings_underway));
        final DialogPopupWindow dialog = new DialogPopupWindow(this, sb.toString(), false, "", "我知道了");
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.showPopupWindow();
    }
}
