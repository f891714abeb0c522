/*
 * Shows a paged list of the user's smart orders, filtered by product type and status and sorted by
 * a chosen order, with one popup per filter tab. onCreate reads the starting selections from
 * intent extras, builds the filter lists, prepares the views and calls onReload, which posts the
 * selections and pageIndex to the order-list endpoint. The reply arrives on the main thread as a
 * JsonDataEvent and fills the adapter. A popup choice arrives as a SearchFilter event, which
 * updates the matching selection and tab label and starts a refresh. A redeem-result event sends a
 * cancel request, and the returned order comes back as a SmartOrderListModel event for the
 * adapter.
 */
package com.prilator.android.product.smart;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilator.guide.GuideHelper;
import com.prilator.adapter.smart.SmartOrderListAdapter;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityListSmartBinding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.network.GenericCallback;
import com.prilator.network.HttpRequests;
import com.prilator.network.JsonDataCallback;
import com.prilator.listener.ScrollShadowListener;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.BankCardEvent;
import com.prilator.eventbus.JsonDataEvent;
import com.prilator.eventbus.SmartListGuideEvent;
import com.prilator.eventbus.SmartRedeemResultEvent;
import com.prilator.model.SearchFilter;
import com.prilator.model.SmartOrderListModel;
import com.prilator.util.EmptyCheckUtil;
import com.prilator.util.StatusBarUtil;
import com.prilator.util.ToastUtil;
import com.prilator.util.ViewUtil;
import com.prilator.view.DyPopup.FilterVerticalPopupWindow;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartListActivity extends BaseAuthActivity {

    public ActivityListSmartBinding binding;

    /**
     * Built once by initFilters; each entry's value is what gets sent to the server, and value 0
     * is the "all" or default entry of every list.
     */
    private List<SearchFilter> typeFilters;
    private List<SearchFilter> statusFilters;
    private List<SearchFilter> orderFilters;

    /**
     * Sent as productType, status and orderByType; 0 means no filter and keeps the tab's default
     * label.
     */
    private int selectedType = 0;
    private int selectedStatus = 0;
    private int selectedOrder = 0;

    /**
     * Replaced on every showFilterPopup call, so only the most recently opened popup is checked by
     * isShowing in the click handlers.
     */
    private FilterVerticalPopupWindow popupWindow;
    // -1 until a filter tab has been opened
    private int currentTab = -1;

    /**
     * Pixel height of the dp40 filter bar; added to the status bar height to place the popup just
     * below the bar, e.g. a 72 px status bar plus a 120 px bar gives an offset of 192.
     */
    private int filterBarHeight;

    private SmartOrderListAdapter adapter;

    /**
     * String resource shown by onBankCardReady; the default 0 shows nothing because only positive
     * ids are used.
     */
    private int pendingTipRes;

    /**
     * filter.getIndex() picks the tab: 0 type, 1 status, 2 order. All three highlights are reset
     * first so no tab stays red after a choice. A non-zero value shows the short name when it is
     * non-empty, otherwise the full name; value 0 restores the default tab text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFilter(SearchFilter filter) {
        if(resumed){
            setTypeTabHighlight(false);
            setStatusTabHighlight(false);
            setOrderTabHighlight(false);
            if(filter.getIndex() == 0){
                selectedType = filter.getValue();
                binding.refreshLayout.autoRefresh();
                if(selectedType == 0){
                    binding.tvType.setText(getString(R.string.list_smart_tab_type));
                }else{
                    if(!EmptyCheckUtil.isEmpty(filter.getFilterShort())){
                        binding.tvType.setText(filter.getFilterShort());
                    }else {
                        binding.tvType.setText(filter.getFilter());
                    }
                }
            }else if(filter.getIndex() == 1){
                selectedStatus = filter.getValue();
                binding.refreshLayout.autoRefresh();
                if(selectedStatus == 0){
                    binding.tvStatus.setText(getString(R.string.list_smart_tab_status));
                }else{
                    if(!EmptyCheckUtil.isEmpty(filter.getFilterShort())){
                        binding.tvStatus.setText(filter.getFilterShort());
                    }else {
                        binding.tvStatus.setText(filter.getFilter());
                    }
                }
            }else if(filter.getIndex() == 2){
                selectedOrder = filter.getValue();
                binding.refreshLayout.autoRefresh();
                if(selectedOrder == 0){
                    binding.tvOrder.setText(getString(R.string.list_smart_tab_order));
                }else{
                    if(!EmptyCheckUtil.isEmpty(filter.getFilterShort())){
                        binding.tvOrder.setText(filter.getFilterShort());
                    }else {
                        binding.tvOrder.setText(filter.getFilter());
                    }
                }
                // Order 1 gets the descending icon and 2 the ascending one. Any other value, such
                // as the default entry where no order is set, gets the neutral icon.
                if(filter.getOrder() == 1){
                    binding.ivOrder.setImageResource(R.drawable.icon_order_desc);
                }else if(filter.getOrder() == 2){
                    binding.ivOrder.setImageResource(R.drawable.icon_order_asc);
                }else{
                    binding.ivOrder.setImageResource(R.drawable.icon_order_default);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSmartRedeemResultEvent(SmartRedeemResultEvent event){
        int code = event.getCode();
        // Code 1 means success. The cancel request is sent even when the activity is not active;
        // only the toasts, and hiding the loading view on failure, depend on resumed and on event
        // type 2.
        if(code == 1){
            if(resumed){
                if(event.getType() == 2){
                    ToastUtil.show(this, "您已成功取消赎回");
                }
            }
            // cancelRedeem shows the loading view; its response arrives as a SmartOrderListModel
            // event and is handled by handleSmartOrderListItem.
            cancelRedeem(event.getOrderId());
        }else{
            if(resumed){
                if(event.getType() == 2){
                    hideLoading();
                    ToastUtil.show(this, "取消赎回失败，请重试");
                }
            }
        }
    }

    /**
     * Not gated on resumed. It hides the loading view started by cancelRedeem and hands the
     * returned order to adapter.updateItem.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSmartOrderListItem(SmartOrderListModel orderListModel) {
        hideLoading();
        adapter.updateItem(orderListModel);
    }

    /**
     * Reads page.hasNext and page.items from the reply and parses the items with Gson into
     * SmartOrderListModel objects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent event) {
        if(resumed){
            hideLoading();
            JSONObject jsonData = event.getJsonData();
            if (jsonData != null) {
                // pages after the first are appended
                boolean loadMore = pageIndex > 1;
                // autoLoadMore is inherited; it records whether the server reports a further page.
                autoLoadMore = jsonData.optJSONObject("page").optBoolean("hasNext");
                List<SmartOrderListModel> itemList = new Gson().fromJson(jsonData.optJSONObject("page").optString("items"), new TypeToken<ArrayList<SmartOrderListModel>>() {
                }.getType());
                List<SmartOrderListModel> dataList = new ArrayList<>();
                dataList.addAll(itemList);
                adapter.setData(dataList, loadMore);

                // The sort order does not count as a filter here. With no type and no status
                // filter an empty first page shows the plain empty message; otherwise it shows the
                // message for an empty filtered result.
                if(selectedType == 0 && selectedStatus == 0){
                    showEmptyState(!loadMore && dataList.isEmpty(), binding.recyclerView, binding.itemEmpty, -1, getString(R.string.empty_smart_list));
                }else{
                    showEmptyState(!loadMore && dataList.isEmpty(), binding.recyclerView, binding.itemEmpty, -1, getString(R.string.empty_select_list));
                }

                // For example, when hasNext is false, or a page comes back with no items, the
                // adapter is told there is nothing more to load.
                if(!autoLoadMore || EmptyCheckUtil.isEmptyList(dataList)) {
                    adapter.setNoMoreData();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGuideEvent(SmartListGuideEvent event) {
        if(resumed){
            GuideHelper.getInstance().showGuide(this, event.getType(), event.getTargetView());
        }
    }

    /**
     * Order matters: the intent extras must be read before initFilters, which labels the tabs from
     * them, and binding must exist before initFilters writes to it. The adapter is created in
     * onPrepare before onReload sends the request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra defaults to 0, so the list opens unfiltered with default ordering.
        selectedType = getIntent().getIntExtra("type", 0);
        selectedStatus = getIntent().getIntExtra("status", 0);
        selectedOrder = getIntent().getIntExtra("order", 0);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_list_smart);
        applyStatusBarColor();
        initFilters();
        onPrepare();

        binding.statusView.showLoading();
        onReload();
    }

    @Override
    protected void onPrepare(){
        setupStatusView(binding.statusView);

        binding.topBar.titleText.setText(getString(R.string.title_smart_list));

        setupRefresh(binding.refreshLayout, binding.recyclerView, binding.contentLayout);

        adapter = new SmartOrderListAdapter(this, new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        setupRecyclerView(binding.recyclerView, true);

        // getDimension returns pixels, truncated here to an int; the dp10 value passed below is
        // the scroll distance ScrollShadowListener is given for the divider.
        filterBarHeight = (int) getResources().getDimension(R.dimen.dp40);
        binding.recyclerView.addOnScrollListener(new ScrollShadowListener(binding.divider, (int)getResources().getDimension(R.dimen.dp10)));
    }

    /**
     * Values are not list positions: type uses 0, 1 and 4, status 0 and 2 to 5, and order 0 and 3
     * to 6. Lookups therefore match on getValue(). The price and rate entries carry a short name
     * for the tab and an order of 1 or 2 for the arrow.
     */
    private void initFilters(){
        SearchFilter all = new SearchFilter();
        typeFilters = new ArrayList<>();
        all.setValue(0);
        all.setFilter("全部");
        typeFilters.add(all);

        SearchFilter wen = new SearchFilter();
        wen.setValue(1);
        wen.setFilter("稳盈宝");
        typeFilters.add(wen);

        SearchFilter tian = new SearchFilter();
        tian.setValue(4);
        tian.setFilter("添盈宝");
        typeFilters.add(tian);

        statusFilters = new ArrayList<>();
        SearchFilter statusAll = new SearchFilter();
        statusAll.setValue(0);
        statusAll.setFilter("全部");
        statusFilters.add(statusAll);

        SearchFilter statusSuccess = new SearchFilter();
        statusSuccess.setValue(2);
        statusSuccess.setFilter("付款成功");
        statusFilters.add(statusSuccess);

        SearchFilter statusProcessing = new SearchFilter();
        statusProcessing.setValue(3);
        statusProcessing.setFilter("收益中");
        statusFilters.add(statusProcessing);

        SearchFilter statusRedeemed = new SearchFilter();
        statusRedeemed.setValue(4);
        statusRedeemed.setFilter("已回款");
        statusFilters.add(statusRedeemed);

        SearchFilter statusOther = new SearchFilter();
        statusOther.setValue(5);
        statusOther.setFilter("其他");
        statusFilters.add(statusOther);

        orderFilters = new ArrayList<>();
        SearchFilter orderDefault = new SearchFilter();
        orderDefault.setValue(0);
        orderDefault.setFilter("默认排序");
        orderFilters.add(orderDefault);

        SearchFilter priceDesc = new SearchFilter();
        priceDesc.setValue(3);
        priceDesc.setFilter("认购金额(由高到低)");
        priceDesc.setFilterShort("认购金额");
        priceDesc.setOrder(1);
        orderFilters.add(priceDesc);

        SearchFilter priceAsc = new SearchFilter();
        priceAsc.setValue(4);
        priceAsc.setFilter("认购金额(由低到高)");
        priceAsc.setFilterShort("认购金额");
        priceAsc.setOrder(2);
        orderFilters.add(priceAsc);

        SearchFilter rateDesc = new SearchFilter();
        rateDesc.setValue(5);
        rateDesc.setFilter("收益率(由高到低)");
        rateDesc.setFilterShort("收益率");
        rateDesc.setOrder(1);
        orderFilters.add(rateDesc);

        SearchFilter rateAsc = new SearchFilter();
        rateAsc.setValue(6);
        rateAsc.setFilter("收益率(由低到高)");
        rateAsc.setFilterShort("收益率");
        rateAsc.setOrder(2);
        orderFilters.add(rateAsc);

        // Unlike handleFilter, the starting labels use the full name even when a short name
        // exists. An intent value that matches no entry leaves the default label.
        if(selectedType != 0){
            for (SearchFilter filter : typeFilters) {
                if (filter.getValue() == selectedType) {
                    binding.tvType.setText(filter.getFilter());
                    break;
                }
            }
        }

        if(selectedStatus != 0){
            for (SearchFilter filter : statusFilters) {
                if (filter.getValue() == selectedStatus) {
                    binding.tvStatus.setText(filter.getFilter());
                    break;
                }
            }
        }

        if(selectedOrder != 0){
            for (SearchFilter filter : orderFilters) {
                if (filter.getValue() == selectedOrder) {
                    binding.tvOrder.setText(filter.getFilter());
                    break;
                }
            }
        }
    }

    /**
     * The TreeMap keeps the parameters in key order. pageIndex is inherited, so the same call
     * serves the first page and later pages.
     */
    @Override
    protected void onReload(){
        Map<String, String> signData = new TreeMap<>();
        signData.put("productType", String.valueOf(selectedType));
        signData.put("status", String.valueOf(selectedStatus));
        signData.put("orderByType", String.valueOf(selectedOrder));
        signData.put("pn", String.valueOf(pageIndex));
        HttpRequests.postWithParams(this, ApiUrls.getOrderListUrl(), signData, new JsonDataCallback());
    }

    private void cancelRedeem(int orderId){
        showLoading();
        Map<String, String> signData = new TreeMap<>();
        signData.put("orderId", String.valueOf(orderId));
        HttpRequests.postWithParams(this, ApiUrls.getAppointCallCancelUrl(), signData, new GenericCallback<>(SmartOrderListModel.class));
    }

    /**
     * Hides the loading view and, if setPendingTipRes stored a positive resource, shows that tip.
     */
    @Override
    protected void onBankCardReady() {
        hideLoading();
        if(pendingTipRes > 0){
            ViewUtil.showTip(this, pendingTipRes);
        }
    }

    @Override
    protected void showBankCardDialog(BankCardEvent bankCardEvent) {
        hideLoading();
        ToastUtil.showBankCard(this, bankCardEvent.getBankCard());
    }

    /**
     * Stores the tip before calling fetchInitialData so that onBankCardReady can show it.
     */
    public void setPendingTipRes(int tipRes) {
        this.pendingTipRes = tipRes;
        fetchInitialData();
    }

    /**
     * Toggles the type popup. If a popup was open it is dismissed and flag records that. Tapping
     * type while its own popup is open only closes it. Tapping it with no tab opened yet, after
     * another tab, or after its popup was closed by a choice, highlights it and opens a new popup.
     * Example: tap type, pick an entry, tap type again: flag is false and currentTab is 0, so the
     * popup opens again.
     */
    public void clickType(View v){
        boolean flag = false;
        if(popupWindow != null && popupWindow.isShowing()){
            setStatusTabHighlight(false);
            setTypeTabHighlight(false);
            popupWindow.dismissWithOutAnima();
            flag = true;
        }
        if(currentTab == -1){
            setTypeTabHighlight(true);
            showFilterPopup(typeFilters, 0);
        }else if(currentTab == 0){
            if(flag){
                setTypeTabHighlight(false);
            }else {
                setTypeTabHighlight(true);
                showFilterPopup(typeFilters, 0);
            }
        }else {
            setStatusTabHighlight(false);
            setOrderTabHighlight(false);
            setTypeTabHighlight(true);
            showFilterPopup(typeFilters, 0);
        }
        currentTab = 0;
    }

    /**
     * Same toggle pattern as clickType, for the status tab with currentTab 1.
     */
    public void clickStatus(View v){
        boolean flag = false;
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismissWithOutAnima();
            flag = true;
        }
        if(currentTab == -1){
            setStatusTabHighlight(true);
            showFilterPopup(statusFilters, 1);
        }else if(currentTab == 1){
            if(flag){
                setStatusTabHighlight(false);
            }else {
                setStatusTabHighlight(true);
                showFilterPopup(statusFilters, 1);
            }
        }else {
            setTypeTabHighlight(false);
            setOrderTabHighlight(false);
            setStatusTabHighlight(true);
            showFilterPopup(statusFilters, 1);
        }
        currentTab = 1;
    }

    /**
     * Same toggle pattern as clickType, for the order tab with currentTab 2.
     */
    public void clickOrder(View v){
        boolean flag = false;
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismissWithOutAnima();
            flag = true;
        }
        if(currentTab == -1){
            setOrderTabHighlight(true);
            showFilterPopup(orderFilters, 2);
        }else if(currentTab == 2){
            if(flag){
                setOrderTabHighlight(false);
            }else {
                setOrderTabHighlight(true);
                showFilterPopup(orderFilters, 2);
            }
        }else {
            setTypeTabHighlight(false);
            setStatusTabHighlight(false);
            setOrderTabHighlight(true);
            showFilterPopup(orderFilters, 2);
        }
        currentTab = 2;
    }

    /**
     * Passes the current selection for that tab, so the popup receives the chosen value. Index 0
     * uses selectedType, 1 uses selectedStatus, and any other value uses selectedOrder.
     */
    private void showFilterPopup(List<SearchFilter> searchFilterList, int index){
        if(index == 0){
            popupWindow = new FilterVerticalPopupWindow(this, searchFilterList, index, selectedType, StatusBarUtil.getStatusBarHeight(this) + filterBarHeight);
        }else if(index == 1){
            popupWindow = new FilterVerticalPopupWindow(this, searchFilterList, index, selectedStatus, StatusBarUtil.getStatusBarHeight(this) + filterBarHeight);
        }else {
            popupWindow = new FilterVerticalPopupWindow(this, searchFilterList, index, selectedOrder, StatusBarUtil.getStatusBarHeight(this) + filterBarHeight);
        }
        popupWindow.showPopupWindow();
    }

    /**
     * An open tab shows red text with an up arrow; a closed tab shows dark text with a down arrow.
     */
    private void setTypeTabHighlight(boolean isHighlight){
        if(isHighlight){
            binding.tvType.setTextColor(ContextCompat.getColor(this, R.color.text_dy_red));
            binding.ivType.setImageResource(R.drawable.icon_arrow_up_red);
        }else{
            binding.tvType.setTextColor(ContextCompat.getColor(this, R.color.text_dy_dark_black));
            binding.ivType.setImageResource(R.drawable.icon_arrow_down);
        }
    }

    private void setStatusTabHighlight(boolean isHighlight){
        if(isHighlight){
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.text_dy_red));
            binding.ivStatus.setImageResource(R.drawable.icon_arrow_up_red);
        }else{
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.text_dy_dark_black));
            binding.ivStatus.setImageResource(R.drawable.icon_arrow_down);
        }
    }

    /**
     * Only the text colour changes, because ivOrder shows the sort direction set in handleFilter.
     */
    private void setOrderTabHighlight(boolean isHighlight){
        if(isHighlight){
            binding.tvOrder.setTextColor(ContextCompat.getColor(this, R.color.text_dy_red));
        }else{
            binding.tvOrder.setTextColor(ContextCompat.getColor(this, R.color.text_dy_dark_black));
        }
    }
}
