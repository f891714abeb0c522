/*
 * Lets the user select orders of one product type for a batch redemption appointment. onCreate
 * requires a positive globalType, then onReload posts it and the JsonDataEvent reply fills the
 * list. Each change of selection arrives as an OrderBatchRedeemSelectedEvent that updates the
 * amount and date and enables or disables the next button; tapping it posts the stored selection,
 * and the SmartRedeemModel reply opens the smart redemption screen through UrlRouter. When a
 * screen started with request code 33 returns RESULT_OK, this screen passes the result to its
 * caller and closes.
 */
package com.prilator.android.treasure;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilator.adapter.list.OrderBatchRedeemAdapter;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityOrderBatchRedeemBinding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.network.SmartRedeemCallback;
import com.prilator.network.HttpRequests;
import com.prilator.network.JsonDataCallback;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.JsonDataEvent;
import com.prilator.eventbus.OrderBatchRedeemSelectedEvent;
import com.prilator.model.OrderBatchRedeemModel;
import com.prilator.model.SmartRedeemModel;
import com.prilator.util.UrlRouter;
import com.prilator.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderBatchRedeemActivity extends BaseAuthActivity {

    public ActivityOrderBatchRedeemBinding binding;

    /**
     * From the "globalType" intent extra; 0 or less closes the screen, and the value is sent both
     * when loading and when redeeming.
     */
    private int globalType = 0;

    private OrderBatchRedeemAdapter batchAdapter;
    /**
     * Last selection with amount, date and order ids all present; used by the button and by
     * handleSmartRedeem.
     */
    private OrderBatchRedeemSelectedEvent selectedEvent;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent event) {
        if (resumed) {
            hideLoading();
            if (event.getJsonData() != null) {
                Gson gson = new Gson();
                // A null result from Gson becomes an empty list, so the empty state can still be
                // decided.
                List<OrderBatchRedeemModel> items = gson.fromJson(event.getJsonData().optString("orderList"), new TypeToken<ArrayList<OrderBatchRedeemModel>>() {
                }.getType());
                if (items == null) {
                    items = new ArrayList<>();
                }
                batchAdapter.refresh(items, false);
                showEmptyState(items.isEmpty(), binding.contentList, binding.emptyView, -1, getString(R.string.empty_money_change));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOrderBatchRedeemSelected(OrderBatchRedeemSelectedEvent event) {
        // If any of the three fields is empty, the texts are cleared and the button is disabled
        // and loses its listener; selectedEvent keeps the last complete selection.
        if(!StringUtils.isNotEmpty(event.getBuyMoneyTotal())
                || !StringUtils.isNotEmpty(event.getCallDateStart())
                || !StringUtils.isNotEmpty(event.getOrderIds()) ){
            binding.amountText.setText("");
            binding.dateText.setText("");
            binding.nextLayout.setEnabled(false);
            binding.nextLayout.setOnClickListener(null);
        } else {
            selectedEvent = event;

            // Only the unit character after the amount is colored, e.g. a total of "1000" gives a
            // span from index 4 to 5.
            String fullText = selectedEvent.getBuyMoneyTotal() + "元";
            SpannableStringBuilder spanBuy = new SpannableStringBuilder(selectedEvent.getBuyMoneyTotal() + "元");
            spanBuy.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_dy_dark_black)), fullText.indexOf("元"), fullText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.amountText.setText(spanBuy);

            binding.dateText.setText(selectedEvent.getCallDateStart());
            binding.nextLayout.setEnabled(true);
            binding.nextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field when tapped, so the latest stored selection is sent.
                    requestBatchRedeem(selectedEvent);
                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSmartRedeem(SmartRedeemModel smartRedeemModel) {
        if (resumed) {
            hideLoading();
            // A reply with no stored selection opens nothing.
            if(selectedEvent != null) {
                UrlRouter.openSmartRedeemWithModel(this, selectedEvent, smartRedeemModel);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from request code 33 other than RESULT_OK leaves this screen open.
        if(requestCode == 33 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finishActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        globalType = getIntent().getIntExtra("globalType", 0);
        if(globalType <= 0){
            finishActivity();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_batch_redeem);
        applyStatusBarColor();
        onPrepare();
        binding.statusView.showLoading();
        onReload();
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.statusView);
        binding.topBar.titleText.setText("批量预约赎回");
        binding.topBar.rightText.setText("清除已选");
        binding.topBar.rightText.setVisibility(View.VISIBLE);
        binding.topBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(batchAdapter != null){
                    batchAdapter.clearSelection();
                }
            }
        });
        // The adapter gets the product type and starts empty until the first reply.
        batchAdapter = new OrderBatchRedeemAdapter(this, new ArrayList<OrderBatchRedeemModel>(), globalType);
        binding.contentList.setAdapter(batchAdapter);
        binding.contentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Stays disabled until a complete selection arrives.
        binding.nextLayout.setEnabled(false);
    }

    @Override
    protected void onReload() {
        Map<String, String> params = new TreeMap<>();
        params.put("type", String.valueOf(globalType));
        HttpRequests.postWithParams(this, ApiUrls.getOrderByTypeListUrl(), params, new JsonDataCallback());
    }

    private void requestBatchRedeem(OrderBatchRedeemSelectedEvent selectedEvent) {
        // The loading state set here is cleared when the SmartRedeemModel reply is handled.
        showLoading();
        Map<String, String> params = new TreeMap<>();
        params.put("callDateStart", selectedEvent.getCallDateStart());
        params.put("buyMoneyTotal", selectedEvent.getBuyMoneyTotal());
        params.put("globalProductType", String.valueOf(globalType));
        params.put("orderIds", selectedEvent.getOrderIds());

        // SmartRedeemCallback delivers the reply as a SmartRedeemModel event to handleSmartRedeem.
        HttpRequests.postWithParams(this, ApiUrls.getAppointCallsFirstUrl(), params,
                new SmartRedeemCallback());
    }
}
