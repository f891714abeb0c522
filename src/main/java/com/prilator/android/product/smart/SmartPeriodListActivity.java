/*
 * Lists the periods of one order, page by page, from the order period list endpoint, using an int
 * order id from the launching intent. onCreate binds the layout and finishes when the id is zero
 * or negative. Otherwise it prepares the adapter and refresh view and requests the current
 * pageIndex. handleJsonData reads the JSON reply on the main thread. The cyclePage object supplies
 * the paging flag and the item list, and isCycleAuto sets both the adapter's display mode and the
 * column headers, so the two change together.
 */
package com.prilator.android.product.smart;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilator.adapter.list.SmartPeriodAdapter;
import com.prilator.android.R;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.android.databinding.ActivityListSmartPeriodBinding;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.JsonDataEvent;
import com.prilator.model.SmartPeriodListModel;
import com.prilator.network.HttpRequests;
import com.prilator.network.JsonDataCallback;
import com.prilator.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartPeriodListActivity extends BaseAuthActivity {

    public ActivityListSmartPeriodBinding binding;
    private SmartPeriodAdapter adapter;
    private int orderId;

    /**
     * Holds the isCycleAuto value of the last reply. 0 selects the combined-date header layout and
     * any other value selects separate columns.
     */
    private int cycleAutoMode;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent jsonDataEvent) {
        // Events that arrive while the activity is not resumed are dropped, and the loading
        // indicator is left as it is.
        if (!resumed) {
            return;
        }
        hideLoading();
        if (jsonDataEvent.getJsonData() == null) {
            return;
        }
        // Computed before parsing, so page 2 and later are appended while page 1 replaces the
        // list.
        boolean loadMore = pageIndex > 1;
        autoLoadMore = jsonDataEvent.getJsonData().optJSONObject("cyclePage").optBoolean("hasNext");
        // A reply without isCycleAuto defaults to 1, the separate-column layout.
        cycleAutoMode = jsonDataEvent.getJsonData().optInt("isCycleAuto",1);
        adapter.setDisplayMode(cycleAutoMode);
        updateHeaderLabels();
        // Gson parses the items string into SmartPeriodListModel objects. The TypeToken supplies
        // the generic list type, which is erased at runtime.
        List<SmartPeriodListModel> smartPeriodListModels = new Gson().fromJson(jsonDataEvent.getJsonData().optJSONObject("cyclePage").optString("items"), new TypeToken<ArrayList<SmartPeriodListModel>>() {
                }.getType());
        adapter.refresh(smartPeriodListModels, loadMore);
        // The empty view appears only for an empty first page. An empty later page keeps the rows
        // already shown.
        showEmptyState(!loadMore && smartPeriodListModels.isEmpty(), binding.recyclerView, binding.itemEmpty, -1, getString(R.string.empty_common));
        // The footer is redrawn when the reply reports no next page or the page came back empty.
        if (!autoLoadMore || StringUtils.isListEmpty(smartPeriodListModels)) {
            adapter.redrawFooterMessage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_list_smart_period);
        applyStatusBarColor();
        // A missing extra yields 0, which the next check treats as an invalid id and finishes.
        orderId = getIntent().getIntExtra("orderId",0);
        if (orderId <= 0) {
            finishActivity();
        } else {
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
        binding.topBar.titleText.setText(getString(R.string.title_smart_period_list));
        // Refresh View
        setupRefresh(binding.refreshLayout, binding.recyclerView, binding.contentLayout);
        adapter = new SmartPeriodAdapter(this, new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);

        setupRecyclerView(binding.recyclerView, true);
    }

    @Override
    protected void onReload() {
        Map<String, String> params = new TreeMap<>();
        params.put("orderId", String.valueOf(orderId));
        params.put("pn", String.valueOf(pageIndex));
        HttpRequests.postWithParams(this, ApiUrls.getOrderPeriodListUrl(), params, new JsonDataCallback());
    }

    /**
     * Sets the column headers according to the cycle mode.
     */
    private void updateHeaderLabels() {
        binding.tvNum.setText("期号");
        if(cycleAutoMode == 0){
            binding.tvDateStart.setText("开始日期\n结束日期");
            binding.tvDateEnd.setText("期望年化");
            binding.tvYield.setText("收益(元)\n收益回款日期");
        }else {
            binding.tvDateStart.setText("开始日期");
            binding.tvDateEnd.setText("结束日期");
            binding.tvYield.setText("期望年化");
        }
    }


}
