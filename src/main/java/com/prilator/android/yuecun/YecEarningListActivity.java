/*
 * Lists yuecun earnings in one of three views chosen by filterType: 0 for cumulative earnings,
 * which is paged, 1 for per-ten-thousand income and 2 for seven-day annualized yield. onReload
 * posts the request for the current type with a CommonPager whose position carries that type.
 * handleJsonData branches on the position to parse the matching JSON array into date and value
 * rows for TimeMoneyAdapter, and fills the header total. A SearchFilter from the filter popup
 * changes the type, relabels the header and triggers a refresh.
 */
package com.prilator.android.yuecun;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilator.adapter.list.TimeMoneyAdapter;
import com.prilator.android.R;
import com.prilator.android.databinding.YecListEarningBinding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.network.HttpRequests;
import com.prilator.network.JsonDataCallback;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.eventbus.JsonDataEvent;
import com.prilator.model.CommonPager;
import com.prilator.model.KeyAndValue;
import com.prilator.model.SearchFilter;
import com.prilator.model.YecMoneyChange;
import com.prilator.util.ScreenUtils;
import com.prilator.util.StringUtils;
import com.prilator.view.DyPopup.FilterPopupWindow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YecEarningListActivity extends BaseAuthActivity {
    public YecListEarningBinding binding;
    /**
     * Read once from the intent and shown only in the type 0 header; this screen never refetches
     * it.
     */
    private String totalEarnings;
    private TimeMoneyAdapter adapter;
    /**
     * Starts from the intent's type extra, or 0 if absent. onReload, updateFilterLabels and the
     * filter popup all read it.
     */
    private int filterType = 0;
    private FilterPopupWindow filterPopup;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFilter(SearchFilter filter) {
        filterType = filter.getValue();
        // The header is relabeled before the refresh, so titles match the new type while it loads.
        updateFilterLabels(filterType);
        binding.pcflContent.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent event) {
        // Responses that arrive while the screen is not resumed are dropped entirely.
        if (resumed) {
            hideLoading();

            if (event.getJsonData() != null && event.getPager() != null) {
                // The position echoes the filterType at request time, so each response is rendered
                // by the branch for the type that requested it.
                if (event.getPager().getPosition() == 0) {
                    adapter.setPositive(true);
                    // A page index above 1 marks a later page. An empty later page then does not
                    // switch the list to its empty state.
                    final boolean isLoadedMore = pageIndex > 1;
                    autoLoadMore = event.getJsonData().optBoolean("hasNext");
                    final List<YecMoneyChange> result = new Gson().fromJson(event.getJsonData().optString("items")
                            , new TypeToken<ArrayList<YecMoneyChange>>() {
                            }.getType());
                    List<KeyAndValue> list = new LinkedList<>();
                    // A null or unparsable items value is treated as an empty page.
                    for (YecMoneyChange change : result != null ? result : new ArrayList<YecMoneyChange>()) {
                        if (change.getCreateTime() != null && change.getMoney() != null) {
                            KeyAndValue keyAndValue = new KeyAndValue();
                            // Only the text before the first space is kept as the key, so any time
                            // part after the date is dropped.
                            keyAndValue.setKey(change.getCreateTime().split(" ")[0]);
                            keyAndValue.setValue(StringUtils.formatMoney(change.getMoney()));
                            list.add(keyAndValue);
                        }
                    }
                    adapter.refresh(list, isLoadedMore);
                    showEmptyState((isLoadedMore || !list.isEmpty()) ? false : true, binding.rvContent, binding.itemEmpty);
                    // The footer is redrawn when the server reports no next page or the page
                    // produced no rows.
                    if (!autoLoadMore || list.size() == 0) {
                        adapter.redrawFooterMessage();
                    }
                } else if (event.getPager().getPosition() == 1) {
                    adapter.setPositive(false);
                    // Without avgMillionIncome the header shows the dash placeholder; otherwise it
                    // shows the raw string.
                    String lastMonthIncome = event.getJsonData().has("avgMillionIncome") ? event.getJsonData().optString("avgMillionIncome") : AppConstants.dashPlaceholder;
                    binding.tvTotal.setText(lastMonthIncome);
                    final List<YecMoneyChange> result = new Gson().fromJson(event.getJsonData().optString("mydmList")
                            , new TypeToken<ArrayList<YecMoneyChange>>() {
                            }.getType());
                    List<KeyAndValue> list = new LinkedList<>();
                    for (YecMoneyChange change : result) {
                        if (change.getDate() != null && change.getMillionIncome() != null) {
                            KeyAndValue keyAndValue = new KeyAndValue();
                            keyAndValue.setKey(change.getDate().split(" ")[0]);
                            keyAndValue.setValue(StringUtils.formatScale(change.getMillionIncome(), 4));
                            list.add(keyAndValue);
                        }
                    }
                    // Types 1 and 2 are single, unpaged lists. They always replace the rows and
                    // always redraw the footer.
                    adapter.refresh(list, false);
                    showEmptyState(list.isEmpty(), binding.rvContent, binding.itemEmpty);
                    adapter.redrawFooterMessage();
                } else if (event.getPager().getPosition() == 2) {
                    adapter.setPositive(false);
                    if (event.getJsonData().has("avgAnnualYield")) {
                        String lastMonthAvgAnn = event.getJsonData().optString("avgAnnualYield");
                        // The average yield is scaled by hundredDivisor to four decimals, to match
                        // the percent label. A missing or non-numeric value shows the dash.
                        if (StringUtils.isValidNumber(lastMonthAvgAnn)) {
                            binding.tvTotal.setText(StringUtils.formatScale(new BigDecimal(lastMonthAvgAnn).multiply(AppConstants.hundredDivisor), 4));
                        } else {
                            binding.tvTotal.setText(AppConstants.dashPlaceholder);
                        }
                    } else {
                        binding.tvTotal.setText(AppConstants.dashPlaceholder);
                    }
                    final List<YecMoneyChange> result = new Gson().fromJson(event.getJsonData().optString("myyList")
                            , new TypeToken<ArrayList<YecMoneyChange>>() {
                            }.getType());
                    List<KeyAndValue> list = new LinkedList<>();
                    for (YecMoneyChange change : result) {
                        if (change.getDate() != null && change.getSevendayAnnualYield() != null) {
                            KeyAndValue keyAndValue = new KeyAndValue();
                            keyAndValue.setKey(change.getDate().split(" ")[0]);
                            keyAndValue.setValue(StringUtils.formatScale(change.getSevendayAnnualYield().multiply(AppConstants.hundredDivisor), 4));
                            list.add(keyAndValue);
                        }
                    }
                    adapter.refresh(list, false);
                    // Only the yield view passes its own empty-state message.
                    showEmptyState(list.isEmpty(), binding.rvContent, binding.itemEmpty, -1, getString(R.string.empty_yec_earning));
                    adapter.redrawFooterMessage();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        totalEarnings = getIntent().getStringExtra("totalEarnings");
        filterType = getIntent().getIntExtra("type", 0);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_yec_list_earning);
        applyStatusBarColor();

        onPrepare();
        binding.msvContent.showLoading();
        onReload();
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.msvContent);
        updateFilterLabels(filterType);

        binding.includeTopBar.rightText.setText(getString(R.string.right_filter));
        binding.includeTopBar.rightText.setVisibility(View.VISIBLE);
        binding.includeTopBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is rebuilt on each tap so it marks the current filterType. It is
                // positioned using the top bar height.
                filterPopup = new FilterPopupWindow(YecEarningListActivity.this, buildFilters(), filterType, ScreenUtils.getTopBarHeight(YecEarningListActivity.this));
                filterPopup.showPopupWindow();
            }
        });

        setupRefresh(binding.pcflContent, binding.rvContent, binding.rlContent);
        adapter = new TimeMoneyAdapter(this, new ArrayList<KeyAndValue>());
        binding.rvContent.setAdapter(adapter);
        setupRecyclerView(binding.rvContent, true);
    }

    /**
     * The values 0, 1 and 2 must match the cases in onReload, handleJsonData and
     * updateFilterLabels.
     */
    private List<SearchFilter> buildFilters() {
        List<SearchFilter> list = new ArrayList<>();

        SearchFilter filter1 = new SearchFilter();
        filter1.setValue(0);
        filter1.setFilter("累计收益");
        list.add(filter1);

        SearchFilter filter2 = new SearchFilter();
        filter2.setValue(1);
        filter2.setFilter("万份收益");
        list.add(filter2);

        SearchFilter filter3 = new SearchFilter();
        filter3.setValue(2);
        filter3.setFilter("七日年化");
        list.add(filter3);

        return list;
    }

    /**
     * Only type 0 sets the total here, from the intent. Types 1 and 2 keep their old total until
     * handleJsonData fills it from the response.
     */
    private void updateFilterLabels(int type) {
        switch (type) {
            case 0:
                binding.includeTopBar.titleText.setText("累计收益");
                binding.tvTotalDesc.setText("累计收益(元)");
                if (totalEarnings != null) {
                    binding.tvTotal.setText(totalEarnings);
                } else {
                    binding.tvTotal.setText(AppConstants.dashPlaceholder);
                }
                break;
            case 1:
                binding.includeTopBar.titleText.setText("万份收益");
                binding.tvTotalDesc.setText("近一月平均万份收益(元)");
                break;
            case 2:
                binding.includeTopBar.titleText.setText("七日年化");
                binding.tvTotalDesc.setText("近一月平均收益率(%)");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onReload() {
        Map<String, String> params = new TreeMap<>();
        CommonPager pager = new CommonPager();
        pager.setPosition(filterType);
        // Only type 0 sends paging fields, a fixed type of "1" and the current page index. Types 1
        // and 2 post empty params, and an unknown type sends no request.
        switch (filterType) {

            case 0:
                params.put("type", "1");
                params.put("pn", String.valueOf(pageIndex));
                HttpRequests.postWithParams(this, ApiUrls.getYuecunDetailListUrl(), params, new JsonDataCallback(pager));
                break;

            case 1:
                HttpRequests.postWithParams(this, ApiUrls.getYuecunLmAvgListUrl(), params, new JsonDataCallback(pager));
                break;

            case 2:
                HttpRequests.postWithParams(this, ApiUrls.getYuecunYieldListUrl(), params, new JsonDataCallback(pager));
                break;
            default:
                break;
        }
    }
}
