/*
 * Shows a paged list of balance changes that can be narrowed to one change type. The type comes
 * from the "type" intent extra, default 0 for all, and onReload sends it with the page index. The
 * reply arrives as a JsonDataEvent that either replaces the list or extends it. A SearchFilter
 * event stores a new type, retitles the screen and triggers a refresh.
 */
package com.prilator.android.yuecun;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilator.adapter.list.MoneyDetailAdapter;
import com.prilator.android.R;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.android.databinding.YecMoneyChangeBinding;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.JsonDataEvent;
import com.prilator.model.SearchFilter;
import com.prilator.model.YecMoneyChange;
import com.prilator.network.HttpRequests;
import com.prilator.network.JsonDataCallback;
import com.prilator.util.ScreenUtils;
import com.prilator.view.DyPopup.FilterPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 余额变动(余额明细)
 */
public class YecMoneyChangeActivity extends BaseAuthActivity {

    public YecMoneyChangeBinding binding;

    private FilterPopupWindow filterPopup;

    private MoneyDetailAdapter listAdapter;
    /**
     * 0 for all, 1 earnings, 2 transfer in, 3 transfer out, as titled by getTypeTitle; sent as the
     * type parameter of every page request.
     */
    private int filterType = 0; //筛选的类型

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFilter(SearchFilter searchFilter) {
        // Ignored unless resumed. Otherwise it starts a refresh through the pull-to-refresh
        // layout, so the list reloads under the new type.
        if (resumed) {
            filterType = searchFilter.getValue();

            binding.includeTopBar.titleText.setText(getTypeTitle(filterType));

            binding.pcflContent.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent jsonDataEvent) {
        if (resumed) {
            hideLoading();

            if (jsonDataEvent.getJsonData() != null) {
                // A page index above 1 means a load-more reply: items are appended instead of
                // replacing the list, and the empty state can only show for an empty first page.
                boolean isMore = pageIndex > 1;

                // hasNext decides whether further pages load automatically; a missing key reads as
                // false.
                autoLoadMore = jsonDataEvent.getJsonData().optBoolean("hasNext");
                List<YecMoneyChange> dataModels =
                        new Gson().fromJson(jsonDataEvent.getJsonData().optString("items"),
                                new TypeToken<ArrayList<YecMoneyChange>>() {}.getType());

                listAdapter.refresh(dataModels, isMore);
                showEmptyState(!isMore && dataModels.isEmpty(), binding.rvContent, binding.itemEmpty,
                        -1, getString(R.string.empty_yec_money_change));

                // The footer is redrawn when no more pages exist or the page came back empty.
                if (!autoLoadMore || dataModels.size() == 0) listAdapter.redrawFooterMessage();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        filterType = getIntent().getIntExtra("type", 0);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_yec_money_change);
        applyStatusBarColor();

        onPrepare();

        // The loading state shows before the first request, and handleJsonData clears it when the
        // reply arrives.
        binding.msvContent.showLoading();
        onReload();
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.msvContent);

        binding.includeTopBar.titleText.setText(getTypeTitle(filterType));

        //初始化右侧筛选功能
        binding.includeTopBar.rightText.setText(getString(R.string.right_filter));
        binding.includeTopBar.rightText.setVisibility(View.VISIBLE);

        binding.includeTopBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a new popup on each tap, with the current type preselected and the top
                // bar height passed in.
                filterPopup = new FilterPopupWindow(YecMoneyChangeActivity.this,
                        buildFilters(), filterType, ScreenUtils.getTopBarHeight(YecMoneyChangeActivity.this));
                filterPopup.showPopupWindow();
            }
        });

        //下拉|加载更多
        setupRefresh(binding.pcflContent, binding.rvContent, binding.rlContent);

        listAdapter = new MoneyDetailAdapter(this, new ArrayList<YecMoneyChange>());
        binding.rvContent.setAdapter(listAdapter);
        setupRecyclerView(binding.rvContent, true);
    }

    /**
     * Any value other than 0 to 3 yields an empty title.
     */
    private String getTypeTitle(int i) {
        String result = "";
        switch (i) {
            case 0:
                result = getString(R.string.title_yec_money_change);
                break;
            case 1:
                result = "收益";
                break;
            case 2:
                result = "转入";
                break;
            case 3:
                result = "转出";
                break;
        }

        return result;
    }

    /**
     * Options are listed as all, transfer in, transfer out, earnings. Each value is what
     * handleFilter later stores as the type.
     */
    private List<SearchFilter> buildFilters() {
        List<SearchFilter> filters = new ArrayList<>();

        SearchFilter filter = new SearchFilter();
        filter.setValue(0);
        filter.setFilter("全部");
        filters.add(filter);

        filter = new SearchFilter();
        filter.setValue(2);
        filter.setFilter(getTypeTitle(2));
        filters.add(filter);

        filter = new SearchFilter();
        filter.setValue(3);
        filter.setFilter(getTypeTitle(3));
        filters.add(filter);

        filter = new SearchFilter();
        filter.setValue(1);
        filter.setFilter(getTypeTitle(1));
        filters.add(filter);

        return filters;
    }

    @Override
    protected void onReload() {
        // pageIndex is sent as "pn", and handleJsonData reads it again to decide whether the reply
        // replaces or extends the list.
        Map<String, String> params = new TreeMap<>();
        params.put("type", String.valueOf(filterType));
        params.put("pn", String.valueOf(pageIndex));

        HttpRequests.postWithParams(this, ApiUrls.getYuecunDetailListUrl(), params, new JsonDataCallback());
    }

}
