/*
 * Offers redemption dates for one order or for a batch. It requests a SmartRedeemDateModel for the
 * given callType, shows up to three recommended days with their earnings, and lists quick choices
 * through RedeemDateAdapter. Tapping a recommended day returns its index, date, earnings and name
 * at once. A RESULT_OK reply to request code 38 is passed straight back to the caller. The model
 * arrives over EventBus in handleSmartRedeemDate, which renders it and ends loading.
 */
package com.prilator.android.product.smart;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.prilator.format.GuideManager;
import com.prilator.adapter.list.RedeemDateAdapter;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityRedeemDateShortcutBinding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.network.GenericCallback;
import com.prilator.network.HttpRequests;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.OrderBatchRedeemSelectedEvent;
import com.prilator.model.SmartRedeemDateModel;
import com.prilator.util.UrlRouter;
import com.prilator.util.StringUtils;
import com.prilator.view.DyPopup.DialogPopupWindow;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartRedeemDateActivity extends BaseAuthActivity {

    public ActivityRedeemDateShortcutBinding binding;

    /**
     * Defaults to 1 when the extra is missing and is sent as-is in both requests.
     */
    private int callType;
    private int orderId;
    private String rulesUrl;
    private OrderBatchRedeemSelectedEvent batchRedeemEvent;
    private SmartRedeemDateModel dateModel;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSmartRedeemDate(SmartRedeemDateModel event) {
        // Unlike the redeem screen, every model received is applied, with no resumed check.
        dateModel = event;
        refreshViews();
        hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reply intent is forwarded unchanged, so its extras reach the caller as they are. Any
        // other result leaves this screen open.
        if (requestCode == 38 && resultCode == RESULT_OK) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        callType = getIntent().getIntExtra("callType", 1);
        // orderId wins over selectedEvent, and unlike the redeem screen no model extra is needed.
        if (getIntent().getExtras().containsKey("orderId")) {
            orderId = getIntent().getIntExtra("orderId", 0);
        } else
            if (getIntent().getExtras().containsKey("selectedEvent")) {
                batchRedeemEvent = (OrderBatchRedeemSelectedEvent) getIntent().getSerializableExtra("selectedEvent");
            }

        rulesUrl = getIntent().getStringExtra("url");

        // With neither an order nor a batch the screen closes before inflating its layout.
        if (orderId <= 0 && batchRedeemEvent == null) {
            finishActivity();
        } else {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_redeem_date_shortcut);

            applyStatusBarColor();
            onPrepare();
            binding.statusView.showLoading();
            onReload();
        }
    }

    @Override
    protected void onReload() {
        // A single order sends orderId and callType. A batch sends callType plus its order ids,
        // total amount, start date and product type. Both replies are handled by a GenericCallback
        // given SmartRedeemDateModel.class.
        if (orderId > 0) {
            Map<String, String> params = new TreeMap<>();
            params.put("orderId", String.valueOf(orderId));
            params.put("callType", String.valueOf(callType));
            HttpRequests.postWithParams(this, ApiUrls.getToAppointCallTwoUrl(), params, new GenericCallback(SmartRedeemDateModel.class));
        } else if (batchRedeemEvent != null) {
            Map<String, String> params = new TreeMap<>();
            params.put("callType", String.valueOf(callType));
            params.put("orderIds", batchRedeemEvent.getOrderIds());
            params.put("buyMoneyTotal", batchRedeemEvent.getBuyMoneyTotal());
            params.put("callDateStart", batchRedeemEvent.getCallDateStart());
            params.put("globalProductType", String.valueOf(batchRedeemEvent.getGlobalType()));
            HttpRequests.postWithParams(this, ApiUrls.getAppointCallsTwoUrl(), params, new GenericCallback(SmartRedeemDateModel.class));
        }
    }

    @Override
    protected void onAuthFinished() {
        binding.statusView.showLoading();
        onReload();
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.statusView);
        binding.topBar.titleText.setText(getString(R.string.title_smart_redeem_date));
        // The rules link is set up only when a url extra was given.
        if (StringUtils.isNotEmpty(rulesUrl)) {
            binding.topBar.rightText.setText(getString(R.string.right_smart_redeem));
            binding.topBar.rightText.setVisibility(View.VISIBLE);
            binding.topBar.rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.routeUrl(SmartRedeemDateActivity.this, rulesUrl);
                }
            });
        }

        binding.dateRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁用RecyclerView的滑动
                return false;
            }
        });
    }

    protected void refreshViews() {
        if (dateModel != null) {
            binding.setShortcutModel(dateModel);
            // 加载近3日投资收益列表
            if (!StringUtils.isEmptyList(dateModel.getThreeDayList())) {
                if (dateModel.getThreeDayList().size() >= 1) {
                    // The item is held in a final local so the click listener returns this card's
                    // own entry.
                    final Map<String, String> threeDayItem = dateModel.getThreeDayList().get(0);
                    binding.titleLeftText.setText(threeDayItem.get("name"));
                    binding.earningsLeftText.setText(threeDayItem.get("yieldEarnings"));
                    binding.dateLeftText.setText(threeDayItem.get("day"));
                    binding.recommendLeftLayout.setVisibility(View.VISIBLE);
                    binding.recommendLeftLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The index is 1-based: the left card returns "1", the middle "2" and
                            // the right "3".
                            finishWithDate(String.valueOf(1), threeDayItem);
                        }
                    });
                }

                if (dateModel.getThreeDayList().size() >= 2) {
                    final Map<String, String> threeDayItem = dateModel.getThreeDayList().get(1);
                    binding.titleMidText.setText(threeDayItem.get("name"));
                    binding.earningsMidText.setText(threeDayItem.get("yieldEarnings"));
                    binding.dateMidText.setText(threeDayItem.get("day"));
                    binding.recommendMidLayout.setVisibility(View.VISIBLE);
                    binding.recommendMidLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishWithDate(String.valueOf(2), threeDayItem);
                        }
                    });
                }

                if (dateModel.getThreeDayList().size() >= 3) {
                    final Map<String, String> threeDayItem = dateModel.getThreeDayList().get(2);
                    binding.titleRightText.setText(threeDayItem.get("name"));
                    binding.earningsRightText.setText(threeDayItem.get("yieldEarnings"));
                    binding.dateRightText.setText(threeDayItem.get("day"));
                    binding.recommendRightLayout.setVisibility(View.VISIBLE);
                    binding.recommendRightLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishWithDate(String.valueOf(3), threeDayItem);
                        }
                    });
                }
            }

            // Quick choices need both a start date and an end date; otherwise no adapter is set.
            if (StringUtils.isNotEmpty(dateModel.getCallStartDate()) && StringUtils.isNotEmpty(dateModel.getCallEndDate())) {
                // 加载快捷选择列表
                binding.dateRecycler.setAdapter(new RedeemDateAdapter(this, dateModel));
            }

            // A dialog message comes before the guide: the guide shows only when there is no
            // dialog content and the three-day list is not empty.
            if (StringUtils.isNotEmpty(dateModel.getDialogContent())) {
                DialogPopupWindow dialogPopupWindow = new DialogPopupWindow(this, dateModel.getDialogContent(), false, "", "我知道了");
                dialogPopupWindow.showPopupWindow();
            } else if (!StringUtils.isEmptyList(dateModel.getThreeDayList())) {
                GuideManager.getInstance().showRedeemDateGuide(this, binding.userGuideLayout);
            }
        }
    }

    private void finishWithDate(String index, Map<String, String> item) {
        // The redeem screen shows these earnings as given and skips its own earnings request
        // whenever an earnings extra is present.
        Intent data = new Intent();
        data.putExtra("index", index);
        data.putExtra("date", item.get("day"));
        data.putExtra("earnings", item.get("yieldEarnings"));
        data.putExtra("name", item.get("name"));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Reports a cancel, so the caller handles no date.
        setResult(RESULT_CANCELED);
        finish();
    }

}
