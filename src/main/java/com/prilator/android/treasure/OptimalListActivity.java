/*
 * Lists products for a coupon passed in the intent. onCreate closes the screen unless the coupon
 * has a positive id, otherwise builds the list and calls onReload, which posts the coupon id. The
 * JsonDataEvent reply replaces the whole list and sets the description line and the deduction
 * shown by the adapter, either as a text label or as an amount.
 */
package com.prilator.android.treasure;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilator.adapter.list.OptimalCouponAdapter;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityListOptimalBinding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.network.HttpRequests;
import com.prilator.network.JsonDataCallback;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.JsonDataEvent;
import com.prilator.manager.WrapContentLinearLayoutManager;
import com.prilator.model.Coupon;
import com.prilator.model.Product;
import com.prilator.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OptimalListActivity extends BaseAuthActivity {

    public ActivityListOptimalBinding binding;

    /**
     * From the "coupon" intent extra; onPrepare and onReload rely on it being set.
     */
    private Coupon coupon;
    private OptimalCouponAdapter listAdapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent event) {
        if (resumed) {
            hideLoading();
            if (event.getJsonData() != null) {
                Gson gson = new Gson();
                List<Product> items = gson.fromJson(event.getJsonData().optString("pList"), new TypeToken<ArrayList<Product>>() {
                }.getType());
                // Gson gives null for an empty string, which optString returns when "pList" is
                // missing; an empty list keeps the later isEmpty call valid.
                if (items == null) {
                    items = new ArrayList<Product>();
                }
                String desc = event.getJsonData().optString("mocoDesc");
                // The description line is hidden when the reply has no text for it.
                if(StringUtils.isEmpty(desc)) {
                    binding.tvDesc.setVisibility(View.GONE);
                } else {
                    binding.tvDesc.setText(desc);
                    binding.tvDesc.setVisibility(View.VISIBLE);
                }
                String label = event.getJsonData().optString("discountInfo");
                // A text label takes precedence; otherwise the adapter gets "nominalValue", which
                // optInt reads as 0 when absent.
                if(StringUtils.isNotEmpty(label)){
                    listAdapter.setDeductionLabel(label);
                } else {
                    listAdapter.setDeductionAmount(event.getJsonData().optInt("nominalValue"));
                }
                // The list is always replaced, as this screen has no paging, so the footer is
                // redrawn after every reply.
                listAdapter.refresh(items, false);
                showEmptyState(items.isEmpty(), binding.recyclerView, binding.itemEmpty);
                listAdapter.redrawFooterMessage();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        coupon = (Coupon) getIntent().getSerializableExtra("coupon");
        // Without a coupon or with an id of 0 or less nothing is built or requested.
        if(coupon == null || coupon.getId() <= 0){
            finishActivity();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_list_optimal);
        applyStatusBarColor();
        onPrepare();
        // The loading state set here is cleared by hideLoading when the reply arrives.
        binding.statusView.showLoading();
        onReload();
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.statusView);
        binding.topBar.titleText.setText(getString(R.string.title_list_optimal));
        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, 1, false));
        // The adapter starts empty and receives the coupon along with the list.
        listAdapter = new OptimalCouponAdapter(this, new ArrayList<Product>(), coupon);
        binding.recyclerView.setAdapter(listAdapter);
    }

    @Override
    protected void onReload() {
        Map<String, String> params = new TreeMap<>();
        // The coupon id is the only request parameter.
        params.put("cid", String.valueOf(coupon.getId()));
        HttpRequests.postWithParams(this, ApiUrls.getBuyWeightListUrl(), params, new JsonDataCallback());
    }
}
