/*
 * Shows a paged list of orders that can be narrowed by product type and status and sorted, with
 * one popup tab for each of the three. Starting filter values come from intent extras. Later
 * values arrive as SearchFilter events that handleFilter stores in productType, status or orderBy
 * before asking the refresh layout to reload. onReload posts those values with pageIndex to the
 * order list URL. handleJsonData turns each JSON page into adapter rows and sets the empty and
 * no-more states. currentTab and popupWindow tie the three click handlers together so that
 * clicking a tab again closes its popup. Events for redeem cancellation results, guides and bank
 * cards are also handled here.
 */
package com.prilator.android.product.flexible;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 智能钱包订单列表
 *
 */
public class FlexibleListActivity extends BaseAuthActivity {
    /**
     * Assigned in onCreate before initFilters and onPrepare run, and both of them write into its
     * views.
     */
    public ActivityListSmartBinding binding;
    //================================================================================
    // Properties
    //================================================================================

    private SmartOrderListAdapter adapter;

    // 选择器
    private FilterVerticalPopupWindow popupWindow;
    /**
     * Option lists built once by initFilters. The value of each SearchFilter is what gets stored
     * in productType, status or orderBy when that option is chosen.
     */
    private List<SearchFilter> typeFilters;
    private List<SearchFilter> statusFilters;
    private List<SearchFilter> orderFilters;

    // 偏移值
    private int popupOffset;

    // 切换时联动作用
    private int productType = 0;
    /**
     * Like productType, these start from intent extras. A value of 0 means no filter or the
     * default order. onReload sends them as the productType, status and orderByType parameters.
     */
    private int status = 0;
    private int orderBy = 0;
    /**
     * The tab whose popup was opened last: -1 for none yet, 0 for type, 1 for status, 2 for order.
     * Each click handler compares it with its own tab to decide whether a click toggles the popup
     * closed.
     */
    private int currentTab = -1; // -1 未选择

    /**
     * Stored by setErrorCode and shown by onBankCardReady only when it is greater than zero.
     */
    private int errorCode;

    //================================================================================
    // Activity Lifecycle
    //================================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras must be read before initFilters, which uses any nonzero value to label its
        // tab. A missing extra leaves 0.
        productType = getIntent().getIntExtra("type", 0);
        status = getIntent().getIntExtra("status", 0);
        orderBy = getIntent().getIntExtra("order", 0);

        // The binding has to exist before initFilters writes labels into tvType, tvStatus and
        // tvOrder.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_list_smart);
        applyStatusBarColor();
        initFilters();
        onPrepare();
        // The loading state is shown before the first page is requested with the filters read
        // above.
        binding.statusView.showLoading();
        onReload();
    }

    /**
     * Wires up the status view, title, refresh layout and list. It then converts the dp40
     * dimension to pixels as popupOffset, which showFilterPopup adds to the status bar height.
     */
    @Override
    protected void onPrepare() {
        setupStatusView(binding.statusView);
        binding.topBar.titleText.setText(getString(R.string.title_flexible_list));
        setupRefresh(binding.refreshLayout, binding.recyclerView, binding.contentLayout);
        adapter = new SmartOrderListAdapter(this, new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        setupRecyclerView(binding.recyclerView, true);

        popupOffset = (int) getResources().getDimension(R.dimen.dp40);

        binding.recyclerView.addOnScrollListener(new ScrollShadowListener(binding.divider, (int) getResources().getDimension(R.dimen.dp10)));
    }

    /**
     * 当前默认数据 选择器数据
     */
    private void initFilters() {
        // The one variable is reassigned to a fresh instance before each option is set, so every
        // list entry is a separate object. Option values are not consecutive: type uses 0, 3 and
        // 5, status uses 0 and 2 to 5, and order uses 0 and 3 to 6.
        SearchFilter searchFilter = new SearchFilter();

        typeFilters = new ArrayList<>();
        searchFilter.setValue(0);
        searchFilter.setFilter("全部(周周盈/半月盈)");
        typeFilters.add(searchFilter);

        searchFilter = new SearchFilter();
        searchFilter.setValue(3);
        searchFilter.setFilter("周周盈");
        typeFilters.add(searchFilter);

        searchFilter = new SearchFilter();
        searchFilter.setValue(5);
        searchFilter.setFilter("半月盈");
        typeFilters.add(searchFilter);

        statusFilters = new ArrayList<>();
        searchFilter = new SearchFilter();
        searchFilter.setValue(0);
        searchFilter.setFilter("全部");
        statusFilters.add(searchFilter);

        searchFilter = new SearchFilter();
        searchFilter.setValue(2);
        searchFilter.setFilter("付款成功");
        statusFilters.add(searchFilter);

        searchFilter = new SearchFilter();
        searchFilter.setValue(3);
        searchFilter.setFilter("收益中");
        statusFilters.add(searchFilter);

        searchFilter = new SearchFilter();
        searchFilter.setValue(4);
        searchFilter.setFilter("已回款");
        statusFilters.add(searchFilter);

        searchFilter = new SearchFilter();
        searchFilter.setValue(5);
        searchFilter.setFilter("其他");
        statusFilters.add(searchFilter);

        orderFilters = new ArrayList<>();
        searchFilter = new SearchFilter();
        searchFilter.setValue(0);
        searchFilter.setFilter("默认排序");
        orderFilters.add(searchFilter);

        // Sort options carry a short tab label and an order flag, 1 for high to low and 2 for low
        // to high. handleFilter turns that flag into the order icon.
        searchFilter = new SearchFilter();
        searchFilter.setValue(3);
        searchFilter.setFilter("认购金额(由高到低)");
        searchFilter.setFilterShort("认购金额");
        searchFilter.setOrder(1);
        orderFilters.add(searchFilter);

        searchFilter = new SearchFilter();
        searchFilter.setValue(4);
        searchFilter.setFilter("认购金额(由低到高)");
        searchFilter.setFilterShort("认购金额");
        searchFilter.setOrder(2);
        orderFilters.add(searchFilter);

        searchFilter = new SearchFilter();
        searchFilter.setValue(5);
        searchFilter.setFilter("收益率(由高到低)");
        searchFilter.setFilterShort("收益率");
        searchFilter.setOrder(1);
        orderFilters.add(searchFilter);

        searchFilter = new SearchFilter();
        searchFilter.setValue(6);
        searchFilter.setFilter("收益率(由低到高)");
        searchFilter.setFilterShort("收益率");
        searchFilter.setOrder(2);
        orderFilters.add(searchFilter);

        // 按传入的筛选值显示对应文字
        if (productType != 0) {
            //noinspection Convert2streamapi
            for (SearchFilter filter : typeFilters) {
                // Only the first match is used. A value with no match, such as type 4, leaves the
                // tab label as laid out. Labels here take the full text, while handleFilter
                // prefers the short text when one is set.
                if (filter.getValue() == productType) {
                    binding.tvType.setText(filter.getFilter());
                    break;
                }
            }
        }

        if (status != 0) {
            for (SearchFilter filter : statusFilters) {
                if (filter.getValue() == status) {
                    binding.tvStatus.setText(filter.getFilter());
                    break;
                }
            }
        }

        if (orderBy != 0) {
            for (SearchFilter filter : orderFilters) {
                if (filter.getValue() == orderBy) {
                    binding.tvOrder.setText(filter.getFilter());
                    break;
                }
            }
        }
    }

    /**
     * Called for the first load from onCreate. TreeMap keeps the parameter keys sorted by name.
     * handleJsonData reads the JsonDataEvent that carries list pages.
     */
    @Override
    protected void onReload() {
        Map<String, String> params = new TreeMap<>();
        params.put("productType", String.valueOf(productType));
        params.put("status", String.valueOf(status));
        params.put("orderByType", String.valueOf(orderBy));
        // pageIndex and autoLoadMore are paging state kept in BaseActivity; handleJsonData updates
        // autoLoadMore from each response.
        params.put("pn", String.valueOf(pageIndex));
        HttpRequests.postWithParams(this, ApiUrls.getOrderListUrl(), params, new JsonDataCallback());
    }

    /**
     * Posts the order id to the cancel URL with a GenericCallback typed to SmartOrderListModel.
     * That is the type handleSmartOrderListItem subscribes to, and it hides the loading shown here
     * and updates that row.
     */
    private void cancelRedeem(int orderId) {
        showLoading();
        Map<String, String> params = new TreeMap<>();
        params.put("orderId", String.valueOf(orderId));
        HttpRequests.postWithParams(this, ApiUrls.getAppointCallCancelUrl(), params, new GenericCallback<>(SmartOrderListModel.class));
    }

    //================================================================================
    // Event Handlers
    //================================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFilter(SearchFilter filter) {
        // Selections that arrive while this screen is not resumed are dropped and leave the
        // filters unchanged.
        if (!resumed)
            return;

        // All three tabs lose their highlight after a choice. currentTab is left as it was.
        setTypeHighlight(false);
        setStatusHighlight(false);
        setOrderHighlight(false);

        // Index values 0, 1 and 2 match the positions that clickType, clickStatus and clickOrder
        // pass to showFilterPopup. Each branch stores the value and asks the refresh layout to
        // reload. A value of 0 restores the default tab title; otherwise the short text wins over
        // the full text, so a sort option shows only its short label.
        if (filter.getIndex() == 0) {
            productType = filter.getValue();
            binding.refreshLayout.autoRefresh();
            if (productType == 0) {
                binding.tvType.setText(getString(R.string.list_smart_tab_type));
            } else {
                if (!EmptyCheckUtil.isEmpty(filter.getFilterShort()))
                    binding.tvType.setText(filter.getFilterShort());
                else {
                    binding.tvType.setText(filter.getFilter());
                }
            }
        } else if (filter.getIndex() == 1) {
            status = filter.getValue();
            binding.refreshLayout.autoRefresh();
            if (status == 0) {
                binding.tvStatus.setText(getString(R.string.list_smart_tab_status));
            } else {
                if (!EmptyCheckUtil.isEmpty(filter.getFilterShort()))
                    binding.tvStatus.setText(filter.getFilterShort());
                else {
                    binding.tvStatus.setText(filter.getFilter());
                }
            }
        } else if (filter.getIndex() == 2) {
            orderBy = filter.getValue();
            binding.refreshLayout.autoRefresh();
            if (orderBy == 0) {
                binding.tvOrder.setText(getString(R.string.list_smart_tab_order));
            } else {
                if (!EmptyCheckUtil.isEmpty(filter.getFilterShort()))
                    binding.tvOrder.setText(filter.getFilterShort());
                else {
                    binding.tvOrder.setText(filter.getFilter());
                }
            }
            // The order icon follows the flag: 1 gives the descending icon, 2 the ascending icon,
            // and any other value the default icon.
            if (filter.getOrder() == 1) {
                binding.ivOrder.setImageResource(R.drawable.icon_order_desc);
            } else if (filter.getOrder() == 2) {
                binding.ivOrder.setImageResource(R.drawable.icon_order_asc);
            } else {
                binding.ivOrder.setImageResource(R.drawable.icon_order_default);
            }
        }
    }

    /**
     * Code 1 calls cancelRedeem for the event's order even when the screen is not resumed; the
     * toast appears only when resumed and the type is 2. Any other code hides loading and shows a
     * retry toast under the same resumed and type 2 condition, so other types get no feedback
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSmartRedeemResultEvent(SmartRedeemResultEvent event) {
        if (event.getCode() == 1) {
            if (resumed) {
                if (event.getType() == 2) {
                    ToastUtil.show(this, "您已成功取消赎回");
                }
            }

            cancelRedeem(event.getOrderId());
        } else {
            if (resumed) {
                if (event.getType() == 2) {
                    hideLoading();
                    ToastUtil.show(this, "取消赎回失败，请重试");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSmartOrderListItem(SmartOrderListModel order) {
        hideLoading();
        adapter.updateItem(order);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent event) {
        if (resumed) {
            hideLoading();
            if (event.getJsonData() != null) {
                // A pageIndex above 1 marks a later page. For example, page 1 gives false and page
                // 2 gives true, and this goes to setData as its second argument.
                boolean isLoadMore = pageIndex > 1;
                autoLoadMore = event.getJsonData().optJSONObject("page").optBoolean("hasNext");
                // items is read as a string from the page object, parsed into a list with Gson,
                // and copied into a new ArrayList before it reaches the adapter.
                List<SmartOrderListModel> list = new Gson().fromJson(event.getJsonData().optJSONObject("page").optString("items"), new TypeToken<ArrayList<SmartOrderListModel>>() {
                }.getType());
                List<SmartOrderListModel> smartOrderListModels = new ArrayList<>();
                smartOrderListModels.addAll(list);
                adapter.setData(smartOrderListModels, isLoadMore);

                // The empty view only shows for a first page with no items. The general empty text
                // is used when type and status are both 0, and the no-match text otherwise; the
                // sort order plays no part in the choice.
                if (productType == 0 && status == 0) {
                    showEmptyState(!isLoadMore && smartOrderListModels.isEmpty(), binding.recyclerView, binding.itemEmpty, -1, getString(R.string.empty_flexible_list));
                } else {
                    showEmptyState(!isLoadMore && smartOrderListModels.isEmpty(), binding.recyclerView, binding.itemEmpty, -1, getString(R.string.empty_select_list));
                }

                // The list is marked as having no more pages when hasNext is false or the page
                // came back empty. For example, hasNext true with zero items still stops further
                // loading.
                if (!autoLoadMore || EmptyCheckUtil.isEmpty(smartOrderListModels)) {
                    adapter.setNoMore();
                }
            }
        }
    }

    /**
     * Shows the guide for the event's type and target view, but only while resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGuideEvent(SmartListGuideEvent event) {
        if (resumed) {
            GuideHelper.getInstance().showGuide(this, event.getType(), event.getTargetView());
        }
    }

    /**
     * Hides loading and shows the stored error code through ViewUtil when setErrorCode set a
     * positive one; with 0 nothing more is shown.
     */
    @Override
    protected void onBankCardReady() {
        hideLoading();
        if (errorCode > 0)
            ViewUtil.showErrorCode(this, errorCode);
    }

    /**
     * Hides loading before showing the event's bank card as a toast.
     */
    @Override
    protected void showBankCardDialog(BankCardEvent event) {
        hideLoading();
        ToastUtil.showBankCard(this, event.getBankCard());
    }

    //================================================================================
    // Public Methods
    //================================================================================

    public void setErrorCode(int errorCode) {
        // The code is stored first so that onBankCardReady can read it, and then the base class
        // fetchInitialData runs.
        this.errorCode = errorCode;
        fetchInitialData();
    }

    /**
     * 类型----周期选择弹出层
     */
    public void clickType(View view) {
        // An open popup is closed first without animation, and isDismiss records that. With no tab
        // opened before, type opens. Type again with its popup open only closes it, so two clicks
        // open and then close. Type after another tab clears the other highlights and opens.
        boolean isDismiss = false;
        if (popupWindow != null && popupWindow.isShowing()) {
            // Unlike in clickStatus and clickOrder, this dismissal also clears the type and status
            // highlights right away.
            setStatusHighlight(false);
            setTypeHighlight(false);
            popupWindow.dismissWithOutAnima();
            isDismiss = true;
        }

        if (currentTab == -1) {
            setTypeHighlight(true);
            showFilterPopup(typeFilters, 0);
        } else if (currentTab == 0) {
            // If the popup had already closed after an option was chosen, clicking the same tab
            // opens it again.
            if (isDismiss) {
                setTypeHighlight(false);
            } else {
                setTypeHighlight(true);
                showFilterPopup(typeFilters, 0);
            }
        } else {
            setStatusHighlight(false);
            setOrderHighlight(false);
            setTypeHighlight(true);
            showFilterPopup(typeFilters, 0);
        }
        // Set only after the checks, because they compare against the previous tab.
        currentTab = 0;
    }

    /**
     * 状态选择弹出层
     */
    public void clickStatus(View view) {
        // Same toggle as clickType, for tab 1. Dismissal here keeps the highlights until the
        // branches below reset them.
        boolean isDismiss = false;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismissWithOutAnima();
            isDismiss = true;
        }

        if (currentTab == -1) {
            setStatusHighlight(true);
            showFilterPopup(statusFilters, 1);
        } else if (currentTab == 1) {
            if (isDismiss) {
                setStatusHighlight(false);
            } else {
                setStatusHighlight(true);
                showFilterPopup(statusFilters, 1);
            }
        } else {
            setTypeHighlight(false);
            setOrderHighlight(false);
            setStatusHighlight(true);
            showFilterPopup(statusFilters, 1);
        }
        currentTab = 1;
    }

    /**
     * 排序选择弹出层
     */
    public void clickOrder(View view) {
        // Same toggle as clickStatus, for tab 2.
        boolean isDismiss = false;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismissWithOutAnima();
            isDismiss = true;
        }

        if (currentTab == -1) {
            setOrderHighlight(true);
            showFilterPopup(orderFilters, 2);
        } else if (currentTab == 2) {
            if (isDismiss) {
                setOrderHighlight(false);
            } else {
                setOrderHighlight(true);
                showFilterPopup(orderFilters, 2);
            }
        } else {
            setTypeHighlight(false);
            setStatusHighlight(false);
            setOrderHighlight(true);
            showFilterPopup(orderFilters, 2);
        }
        currentTab = 2;
    }

    /**
     * A new popup replaces the previous reference on every call. It gets the option list, the tab
     * position, that tab's current value, and a vertical offset of the status bar height plus
     * popupOffset. Position 0 passes productType, 1 passes status, and any other position passes
     * orderBy.
     */
    private void showFilterPopup(List<SearchFilter> filters, int position) {
        if (position == 0) {
            popupWindow = new FilterVerticalPopupWindow(this, filters, position, productType, StatusBarUtil.getStatusBarHeight(this) + popupOffset);
        } else if (position == 1) {
            popupWindow = new FilterVerticalPopupWindow(this, filters, position, status, StatusBarUtil.getStatusBarHeight(this) + popupOffset);
        } else {
            popupWindow = new FilterVerticalPopupWindow(this, filters, position, orderBy, StatusBarUtil.getStatusBarHeight(this) + popupOffset);
        }
        popupWindow.showPopupWindow();
    }

    /**
     * Highlighted means red text with an up arrow; normal means dark text with a down arrow.
     */
    private void setTypeHighlight(boolean isHighlight) {
        if (isHighlight) {
            binding.tvType.setTextColor(ContextCompat.getColor(this, R.color.text_dy_red));
            binding.ivType.setImageResource(R.drawable.icon_arrow_up_red);
        } else {
            binding.tvType.setTextColor(ContextCompat.getColor(this, R.color.text_dy_dark_black));
            binding.ivType.setImageResource(R.drawable.icon_arrow_down);
        }
    }

    private void setStatusHighlight(boolean isHighlight) {
        if (isHighlight) {
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.text_dy_red));
            binding.ivStatus.setImageResource(R.drawable.icon_arrow_up_red);
        } else {
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.text_dy_dark_black));
            binding.ivStatus.setImageResource(R.drawable.icon_arrow_down);
        }
    }

    /**
     * Only the text colour changes here. The order icon is set by handleFilter from the sort flag.
     */
    private void setOrderHighlight(boolean isHighlight) {
        if (isHighlight) {
            binding.tvOrder.setTextColor(ContextCompat.getColor(this, R.color.text_dy_red));
        } else {
            binding.tvOrder.setTextColor(ContextCompat.getColor(this, R.color.text_dy_dark_black));
        }
    }
}
