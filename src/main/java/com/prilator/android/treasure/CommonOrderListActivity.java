/*
 * Shows a user's orders in two tabs, held and repaid, with a summary header, for the parent and
 * product types passed in the intent. Each tab is a CommonPager that loads lazily: selecting an
 * unloaded tab sends it to refreshHandler after 300 ms, which marks it loaded and calls loadPage,
 * and a posted CommonPager event does the same. loadPage tags its JsonDataCallback with 6, and
 * handleJsonData accepts only that tag and parses items as RegFinance or SmartOrderListModel
 * depending on orderType. Redeem clicks call fetchData with 34 or 35, and onBankCardRequestCode
 * saves that code for onFastUser, which opens the single or batch redeem screen.
 */
package com.prilator.android.treasure;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilator.adapter.list.LoadMoreAdapter;
import com.prilator.adapter.list.SmartOrderAdapter;
import com.prilator.adapter.viewpager.CommonOrderListPagerAdapter;
import com.prilator.android.R;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.android.databinding.ActivityListCommonOrderBinding;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.JsonDataEvent;
import com.prilator.eventbus.SmartRedeemResultEvent;
import com.prilator.model.CommonPager;
import com.prilator.model.RegFinance;
import com.prilator.model.SmartOrderListModel;
import com.prilator.network.HttpRequests;
import com.prilator.network.JsonDataCallback;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CommonOrderListActivity extends BaseAuthActivity {

    /**
     * The parent type from the "globalParentType" extra, or -1 if absent. Values 1, 2 and 8 pick
     * how list items are parsed.
     */
    private int orderType;
    /**
     * The product type from the "globalType" extra, or -1 if absent. It must be above 0 for batch
     * mode.
     */
    private int productType;
    /**
     * The last code given to onBankCardRequestCode. onFastUser reads it to choose between single
     * redeem (34) and batch redeem (35).
     */
    private int pendingAction;
    public ActivityListCommonOrderBinding binding;
    private CommonOrderListPagerAdapter pagerAdapter;
    /**
     * Created as an activity field, so it is bound to the main thread's looper. It lets tab loads
     * be delayed after a swipe.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages carrying a CommonPager are handled; other messages are ignored.
            if (msg.obj != null && msg.obj instanceof CommonPager) {
                binding.statusView.showLoading();
                ((CommonPager) msg.obj).setIsLoaded(true);
                // The pager is flagged loaded before the request is made, so a later selection of
                // the same tab does not load it again.
                loadPage(((CommonPager) msg.obj));
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCommonPager(CommonPager event) {
        // The isLoaded check stops a pager already started by tab selection from being requested
        // twice.
        if (resumed && !event.isLoaded()) {
            binding.statusView.showLoading();
            event.setIsLoaded(true);
            loadPage(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSmartRedeemResultEvent(SmartRedeemResultEvent event) {
        // Only result code 1 is handled. An isCheck of 0 while resumed just hides loading.
        // Otherwise, a positive orderId refreshes the held tab at index 0, and a type of 2 also
        // shows a cancel-redeem toast.
        if (event.getCode() == 1) {
            if (event.getIsCheck() == 0 && resumed) {
                hideLoading();
            } else {
                if (event.getOrderId() > 0) {
                    refreshPager(0);

                    if (resumed && event.getType() == 2) {
                        UiUtils.showToast(this, "您已成功取消赎回");
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSmartOrderListItem(SmartOrderListModel event) {
        hideLoading();
        // The updated order is passed on only when the first tab's adapter is a SmartOrderAdapter;
        // otherwise only the loading indicator is hidden.
        if (pagerAdapter.getFirstAdapter() != null && pagerAdapter.getFirstAdapter() instanceof SmartOrderAdapter) {
            SmartOrderAdapter smartOrderAdapter = (SmartOrderAdapter) pagerAdapter.getFirstAdapter();
            smartOrderAdapter.updateOrder(event);
        }
    }

    /**
     * True only for orderType 2 or 8 with one product type; it is set in onPrepare.
     */
    private boolean isBatchMode = false;
    /**
     * The order chosen by startRedeem, used by onFastUser when pendingAction is 34.
     */
    private int orderId;
    //批量赎回用到
    private Integer batchCallFlag;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent event) {
        // Source 6 is the tag set in loadPage, so JsonDataEvents from other requests are ignored.
        // A pager without a refresh layout is skipped as well.
        if (event.getSourcePage() == 6 && event.getJsonData() != null && event.getPager() != null && event.getPager().getPtrFrameLayout() != null) {
            finishLoading(event.getPager());

            // The GONE check means the batch button's listener is attached only on the first
            // response received in batch mode.
            if (isBatchMode && binding.includeTopBar.rightText.getVisibility() == View.GONE) {
                binding.includeTopBar.rightText.setVisibility(View.VISIBLE);
                binding.includeTopBar.rightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // batchCallFlag stays null until the first page of tab type 1 arrives, so
                        // earlier clicks do nothing. A value of 0 starts batch redeem, and any
                        // other value shows a toast instead.
                        if (batchCallFlag != null) {
                            if (batchCallFlag == 0) {
                                fetchData(35);
                            } else {
                                UiUtils.showToast(CommonOrderListActivity.this, "没有可预约赎回的订单");
                            }
                        }
                    }
                });
            }

            // The title and totals come only from the held tab's first page, not from later pages
            // or from the repaid tab.
            if (event.getPager().getType() == 1 && event.getPager().getPageNumber() == 1) {//顶部概要
                binding.includeTopBar.titleText.setText(event.getJsonData().optString("typeName"));
                binding.principalText.setText(StringUtils.formatAmount(event.getJsonData().optString("buyMoneyTotal")));
                binding.underwayEarningsText.setText(StringUtils.formatAmount(event.getJsonData().optString("theWayEarnngsTotal")));
                // optInt returns 0 when "isBatchCall" is missing, which enables batch redeem.
                batchCallFlag = event.getJsonData().optInt("isBatchCall");
            }

            JSONObject jsonPage = event.getJsonData().optJSONObject("page");
            // For example, page 2 of a tab appends its items to that tab's adapter, while page 1
            // replaces them.
            boolean isLoadMore = event.getPager().getPageNumber() > 1;
            event.getPager().setHasMore(jsonPage.optBoolean("hasNext"));

            List<?> list = null;
            // For any orderType other than 1, 2 or 8, list stays null. The loading is still
            // finished, but the adapter, empty state and footer are left unchanged.
            if (orderType == 1) {
                //理财
                list = new Gson().fromJson(jsonPage.optString("items"), new TypeToken<ArrayList<RegFinance>>() {
                }.getType());
            } else if (orderType == 2 || orderType == 8) {
                list = new Gson().fromJson(jsonPage.optString("items"), new TypeToken<ArrayList<SmartOrderListModel>>() {
                }.getType());
            }

            if (list != null) {
                // Rows are pushed only into a LoadMoreAdapter, and the empty state and footer use
                // that tab's own recycler and empty view.
                if (event.getPager().getRecyclerView().getAdapter() instanceof LoadMoreAdapter) {
                    ((LoadMoreAdapter) event.getPager().getRecyclerView().getAdapter()).refresh(list, isLoadMore);

                    // 空状态
                    showEmptyState(!isLoadMore && list.isEmpty(), event.getPager().getRecyclerView(), event.getPager().getEmptyBinding(), R.drawable.empty_common, getString(R.string.empty_order_list));
                    // 底部
                    if (!event.getPager().isHasMore() || StringUtils.isEmptyList(list)) {
                        ((LoadMoreAdapter) event.getPager().getRecyclerView().getAdapter()).redrawFooterMessage();
                    }
                }

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 32 with RESULT_OK reloads the held tab.
        if (requestCode == 32 && resultCode == RESULT_OK) {
            refreshPager(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before onPrepare, which passes them to the pager adapter and uses
        // them to decide on batch mode.
        orderType = getIntent().getIntExtra("globalParentType", -1);
        productType = getIntent().getIntExtra("globalType", -1);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_list_common_order);
        applyStatusBarColor();
        onPrepare();
    }

    @Override
    protected void loadPage(CommonPager pager) {
        // A null pager is ignored and no request is sent.
        if (pager != null) {
            super.loadPage(pager);
            // Sends the page number, the parent and product type (-1: all of the parent), and
            // the tab's type as "status".
            Map<String, String> params = new TreeMap<>();
            params.put("pn", String.valueOf(pager.getPageNumber()));
            params.put("globalParentType", String.valueOf(orderType));
            params.put("globalProductType", String.valueOf(productType));
            params.put("status", String.valueOf(pager.getType()));
            HttpRequests.postRequest(CommonOrderListActivity.this, pager.getUrl(), params, true,
                    new JsonDataCallback(pager, 6));
        }
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.statusView);
        // Batch redeem is offered only for orderType 2 or 8 with a positive productType. The
        // button text is set here, but it is made visible only after data arrives.
        if ((orderType == 2 || orderType == 8) && productType > 0) {
            binding.includeTopBar.rightText.setText("批量预约赎回");
            isBatchMode = true;
        }
        pagerAdapter = new CommonOrderListPagerAdapter(CommonOrderListActivity.this, orderType, productType, buildPagers());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                CommonPager commonPager = pagerAdapter.getPager(position);
                if (commonPager != null) {
                    // An unloaded tab is loaded after 300 ms through refreshHandler. For an
                    // already loaded tab, the status view is switched back to content when it
                    // reports status 1.
                    if (!commonPager.isLoaded()) {
                        Message m = new Message();
                        m.obj = commonPager;
                        refreshHandler.sendMessageDelayed(m, 300);
                    } else {
                        if (binding.statusView.getViewStatus() == 1) {
                            binding.statusView.showContent();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.tabStrip.setShouldExpand(true);
        binding.tabStrip.setIndicatorPadding((int) getResources().getDimension(R.dimen.dp22));
        binding.tabStrip.setViewPager(binding.viewPager);
    }

    /**
     * Both tabs use the same URL and start at page 1. They differ only in type, 1 or 2, which
     * loadPage sends as "status".
     */
    private List<CommonPager> buildPagers() {
        List<CommonPager> list = new ArrayList<>();
        CommonPager pagerOne = new CommonPager();
        pagerOne.setTitle("持有中");
        pagerOne.setType(1);
        pagerOne.setUrl(ApiUrls.getOrderListUrl());
        pagerOne.setPageNumber(1);
        list.add(pagerOne);

        CommonPager pagerTwo = new CommonPager();
        pagerTwo.setTitle("已回款");
        pagerTwo.setType(2);
        pagerTwo.setUrl(ApiUrls.getOrderListUrl());
        pagerTwo.setPageNumber(1);
        list.add(pagerTwo);
        return list;
    }

    @Override
    protected void onBankCardRequestCode(int requestCode) {
        // The code is kept so that onFastUser can act on it after checkMobile.
        pendingAction = requestCode;
        checkMobile();
    }

    @Override
    protected void onFastUser() {
        if (pendingAction == 34) {
            // Single redeem opens only when startRedeem has stored a positive order id.
            if (orderId > 0) {
                UrlRouter.openSmartRedeem(this, orderId);
            }
        } else if (pendingAction == 35) {
            UrlRouter.openOrderBatchRedeem(this, productType);
        }
    }

    /**
     * 点击赎回按钮
     */
    public void startRedeem(int id) {
        // The id is stored before fetchData(34) so that onFastUser can use it later.
        orderId = id;
        fetchData(34);
    }

    private void refreshPager(int index) {
        // Index 0 is the held tab, and its refresh layout must already be set, which happens once
        // its page has been created.
        pagerAdapter.getPager(index).getPtrFrameLayout().autoRefresh();
    }
}
