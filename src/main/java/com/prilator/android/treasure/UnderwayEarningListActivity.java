/*
 * Shows a paged list of earnings still in progress together with their total amount, plus a type
 * filter and a help popup. The starting filter comes from the launching intent, so the first
 * request from onCreate already carries it. Each JSON reply reaches handleJsonData as a
 * JsonDataEvent: it builds the filter menu once, shows the amount and passes the page items to the
 * adapter. Choosing a filter delivers a SearchFilter event to handleFilter, which stores it and
 * starts a refresh that re-runs onReload with the new type.
 */
package com.prilator.android.treasure;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilator.adapter.list.EarningUnderwayAdapter;
import com.prilator.android.R;
import com.prilator.android.databinding.EarningUnderwayBinding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.network.HttpRequests;
import com.prilator.network.JsonDataCallback;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.JsonDataEvent;
import com.prilator.model.EarningUnderway;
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

public class UnderwayEarningListActivity extends BaseAuthActivity {

    public EarningUnderwayBinding binding;
    private EarningUnderwayAdapter earningAdapter;

    private List<SearchFilter> filters;
    private FilterPopupWindow filterPopup;

    /**
     * Sent as "type" on every request; 0 means no filter and leaves the default title.
     */
    private int filterValue = 0; // 筛选项, 默认0

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFilter(SearchFilter searchFilter) {
        // Events are dropped while the inherited resumed flag is false.
        if (resumed) {
            filterValue = searchFilter.getValue();
            // Value 0 maps to the default title because resolveFilterTitle skips its search for 0;
            // other values show the chosen filter's label.
            binding.includeTopBar.titleText.setText(filterValue == 0 ? resolveFilterTitle() : searchFilter.getFilter());
            binding.ptrLayout.autoRefresh(); // 自动刷新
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
                // 金额
                String amount = jde.getJsonData().optString("amount");
                // An empty amount shows "0.00"; otherwise the string is parsed as a BigDecimal, so
                // a value such as "12.5" goes through formatMoney rather than being shown raw.
                if (!StringUtils.isEmpty(amount)) {
                    binding.totalText.setText(StringUtils.formatMoney(new BigDecimal(amount)));
                } else {
                    binding.totalText.setText("0.00");
                }

                // 列表
                boolean loadMore = pageIndex > 1;
                autoLoadMore = jde.getJsonData().optJSONObject("page").optBoolean("hasNext");
                List<EarningUnderway> earningUnderways = new Gson().fromJson(jde.getJsonData().optJSONObject("page").optString("items"), new TypeToken<ArrayList<EarningUnderway>>() {
                }.getType());
                earningAdapter.refresh(earningUnderways, loadMore);

                // The empty view appears only when the first page has no items.
                showEmptyState(!loadMore && earningUnderways.isEmpty(), binding.recyclerView, binding.itemEmptyBinding);

                // No next page, or a page with no items, makes the adapter redraw its footer
                // message.
                if (!autoLoadMore || earningUnderways.size() == 0) {
                    earningAdapter.redrawFooterMessage();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_list_earning_underway);
        applyStatusBarColor();

        Intent intent = getIntent();
        // The caller may preselect a filter with the "type" extra; without it the value stays 0,
        // meaning no filter. The title is matched to this value once the filter list arrives and
        // initFilter runs.
        filterValue = intent.getIntExtra("type", 0);

        onPrepare();
        binding.statusView.showLoading();
        onReload();
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.statusView);
        setupRefresh(binding.ptrLayout, binding.recyclerView, binding.contentLayout);
        earningAdapter = new EarningUnderwayAdapter(this, new ArrayList<EarningUnderway>());
        binding.recyclerView.setAdapter(earningAdapter);
        setupRecyclerView(binding.recyclerView, true);
    }

    /**
     * Returns the label of the filter whose value equals filterValue, or the default title when
     * the value is 0, filters are not loaded yet, or nothing matches; e.g. value 3 with filters
     * [{3,"C"}] yields "C".
     */
    private String resolveFilterTitle() {
        String title = getResources().getString(R.string.title_list_earning_underway);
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

    @Override
    protected void onReload() {
        // TreeMap sorts the keys, so the request lists "pn" before "type".
        Map<String, String> params = new TreeMap<>();
        params.put("type", String.valueOf(filterValue));
        params.put("pn", String.valueOf(pageIndex));
        HttpRequests.postWithParams(this, ApiUrls.getComingTotalIncomeUrl(), params, new JsonDataCallback());
    }

    private void initFilter() {
        if (filters != null) {
            binding.includeTopBar.titleText.setText(resolveFilterTitle());
            binding.includeTopBar.rightText.setText(getString(R.string.right_filter));
            binding.includeTopBar.rightText.setVisibility(View.VISIBLE);
            binding.includeTopBar.rightLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Built fresh on each tap so the popup is handed the current filterValue as
                    // its selection.
                    filterPopup = new FilterPopupWindow(UnderwayEarningListActivity.this, filters, filterValue, ScreenUtils.getTopBarHeight(UnderwayEarningListActivity.this));
                    filterPopup.showPopupWindow();
                }
            });
        }
    }

    /**
     * Shows a popup with two numbered explanations, total earnings and in-progress earnings, whose
     * texts come from string resources; its single button only dismisses the popup.
     */
    public void clickTip(View view) {
        final StringBuffer sb = new StringBuffer();
        sb.append("1、累计收益：\n      ").append(getString(R.string.dialog_earnings_total))
                .append("\n2、在途收益：\n      ").append(getString(R.string.dialog_earnings_underway));
        final DialogPopupWindow dialog = new DialogPopupWindow(this, sb.toString(), false, "", "我知道了");
        dialog.setOkListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.showPopupWindow();
    }
}
