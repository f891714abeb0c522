/*
 * Lists the user's regular finance orders with two filters, product type and status, where 0 means
 * all. Initial filter values come from the intent; initFilters builds the option lists and labels,
 * and onReload posts type, status and the inherited page index. The JSON response fills a
 * RegFinanceAdapter, with a different empty message when a filter is active. clickType and
 * clickStatus share one popup and use popupState to decide whether a tap opens, switches or only
 * closes it. The chosen option comes back as a SearchFilter event that stores the value and starts
 * a refresh.
 */
package com.prilator.android.treasure;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilator.adapter.list.RegFinanceAdapter;
import com.prilator.android.R;
import com.prilator.android.databinding.DqListBinding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.network.HttpRequests;
import com.prilator.network.JsonDataCallback;
import com.prilator.lifecycle.ScrollVisibilityListener;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.JsonDataEvent;
import com.prilator.model.RegFinance;
import com.prilator.model.SearchFilter;
import com.prilator.util.ScreenUtils;
import com.prilator.util.StringUtils;
import com.prilator.view.DyPopup.FilterVerticalPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 定期理财列表
 */
public class DQListActivity extends BaseAuthActivity {
    public DqListBinding binding;
    private RegFinanceAdapter adapter;
    private FilterVerticalPopupWindow filterPopup;

    private List<SearchFilter> typeFilters;
    private List<SearchFilter> statusFilters;

    /**
     * Current filter values sent with each request; 0 is the 全部 option in both lists.
     */
    private int type = 0;
    private int status = 0;

    // 弹窗的遮罩对齐位置
    private int popupOffset;

    /**
     * 最近一次打开的筛选框：-1无，0类型，1状态
     */
    private int popupState = -1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFilter(SearchFilter filter) {
        if (resumed) {
            // Any choice first clears the highlight on both tabs.
            setTypeTabHighlight(false);
            setStatusTabHighlight(false);
            // Index 0 carries a type value and index 1 a status value; other indices change
            // nothing further. The refresh starts before the label changes, and value 0 restores
            // the default tab label rather than showing 全部.
            if (filter.getIndex() == 0) {
                this.type = filter.getValue();
                binding.ptrLayout.autoRefresh();
                if (this.type == 0) {
                    binding.typeText.setText(getString(R.string.list_dq_tab_type));
                } else {
                    binding.typeText.setText(filter.getFilter());
                }
            } else if (filter.getIndex() == 1) {
                this.status = filter.getValue();
                binding.ptrLayout.autoRefresh();
                if (this.status == 0) {
                    binding.statusText.setText(getString(R.string.list_dq_tab_status));
                } else {
                    binding.statusText.setText(filter.getFilter());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent event) {
        if (resumed) {
            hideLoading();

            if (event.getJsonData() != null) {
                // loadMore follows the inherited pageIndex at response time: page 1 gives false
                // and any later page gives true when passed to refresh.
                boolean loadMore = pageIndex > 1;
                // The inherited autoLoadMore takes the server's hasNext flag.
                autoLoadMore = event.getJsonData().optJSONObject("regFinanceList").optBoolean("hasNext");

                List<RegFinance> resultList =
                        new Gson().fromJson(event.getJsonData().optJSONObject("regFinanceList").optString("items"),
                                new TypeToken<ArrayList<RegFinance>>() {
                                }.getType());

                // The parsed items are copied into a new list before they reach the adapter.
                List<RegFinance> jsonList = new ArrayList<>();
                jsonList.addAll(resultList);
                adapter.refresh(jsonList, loadMore);
                // With no filter set, the generic empty_dq message is used; with any filter set,
                // empty_select_list is used. The empty view is considered only for the first page.
                if (type == 0 && status == 0) {
                    showEmptyState(!loadMore && jsonList.isEmpty(), binding.recyclerView, binding.itemEmptyBinding, -1, getString(R.string.empty_dq));
                } else {
                    showEmptyState(!loadMore && jsonList.isEmpty(), binding.recyclerView, binding.itemEmptyBinding, -1, getString(R.string.empty_select_list));
                }

                // 加载完毕
                if (!autoLoadMore || StringUtils.isEmpty(jsonList)) {
                    adapter.redrawFooterMessage();
                }
            }
        }
    }

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras mean no filter. They are read before initFilters, which uses them to
        // label the tabs. initFilters runs after setContentView because it writes into the
        // binding.
        type = this.getIntent().getIntExtra("type", 0);
        status = this.getIntent().getIntExtra("status", 0);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_list_dq);
        applyStatusBarColor();
        initFilters();
        onPrepare();
        binding.statusView.showLoading();
        onReload();
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.statusView);

        binding.includeTopBar.titleText.setText(getString(R.string.title_list_dq));
        setupRefresh(binding.ptrLayout, binding.recyclerView, binding.contentLayout);

        adapter = new RegFinanceAdapter(this, new ArrayList<RegFinance>());
        binding.recyclerView.setAdapter(adapter);
        setupRecyclerView(binding.recyclerView, true);

        // dp40 is converted to pixels and truncated; it is added to the top bar height to place
        // each popup.
        popupOffset = (int) getResources().getDimension(R.dimen.dp40);
        binding.recyclerView.addOnScrollListener(new ScrollVisibilityListener(binding.dividerView, (int) getResources().getDimension(R.dimen.dp10)));
    }

    /**
     * 初始化类型和状态筛选项
     */
    private void initFilters() {
        // Status options appear in the order 全部, 付款成功, 收益中, 已兑付, 其他 with values 0, 3, 1, 2, 4, so
        // list position and value differ.
        statusFilters = new ArrayList<>();
        SearchFilter filterStatus = new SearchFilter();
        filterStatus.setValue(0);
        filterStatus.setFilter("全部");
        statusFilters.add(filterStatus);

        filterStatus = new SearchFilter();
        filterStatus.setValue(3);
        filterStatus.setFilter("付款成功");
        statusFilters.add(filterStatus);

        filterStatus = new SearchFilter();
        filterStatus.setValue(1);
        filterStatus.setFilter("收益中");
        statusFilters.add(filterStatus);

        filterStatus = new SearchFilter();
        filterStatus.setValue(2);
        filterStatus.setFilter("已兑付");
        statusFilters.add(filterStatus);

        filterStatus = new SearchFilter();
        filterStatus.setValue(4);
        filterStatus.setFilter("其他");
        statusFilters.add(filterStatus);

        typeFilters = new ArrayList<>();

        SearchFilter filterType = new SearchFilter();
        filterType.setValue(0);
        filterType.setFilter("全部");
        typeFilters.add(filterType);

        filterType = new SearchFilter();
        filterType.setValue(1);
        filterType.setFilter("银行理财通");
        typeFilters.add(filterType);

        filterType = new SearchFilter();
        filterType.setValue(2);
        filterType.setFilter("信托理财通");
        typeFilters.add(filterType);

        filterType = new SearchFilter();
        filterType.setValue(3);
        filterType.setFilter("固收理财");
        typeFilters.add(filterType);

        // 针对传递过来的筛选项进行名称定位
        if (type != 0) {
            for (SearchFilter filter : typeFilters) {
                if (filter.getValue() == type) {
                    binding.typeText.setText(filter.getFilter());
                    break;
                }
            }
        }
        if (status != 0) {
            for (SearchFilter filter : statusFilters) {
                if (filter.getValue() == status) {
                    binding.statusText.setText(filter.getFilter());
                    break;
                }
            }
        }
    }

    @Override
    protected void onReload() {
        // pn is the inherited pageIndex, so refreshes and load-more requests both go through this
        // method.
        Map<String, String> map = new TreeMap<>();
        map.put("type", String.valueOf(type));
        map.put("status", String.valueOf(status));
        map.put("pn", String.valueOf(pageIndex));
        HttpRequests.postWithParams(this, ApiUrls.getRegularMoneyListUrl(), map, new JsonDataCallback());
    }

    /**
     * 点击收益类型筛选项
     */
    public void clickType(View view) {
        // 如果弹窗展示中先立马关闭
        boolean isShowing = false;
        // An open popup, whichever tab it belongs to, is closed without animation and both
        // highlights are cleared, so a new popup can open at once.
        if (filterPopup != null && filterPopup.isShowing()) {
            isShowing = true;
            setStatusTabHighlight(false);
            setTypeTabHighlight(false);
            filterPopup.dismissWithOutAnima();
        }

        // 处于中性状态：直接打开当前点击筛选框
        if (popupState == -1) {
            // Example trace: with the type popup open (state 0), a tap only closes it. With the
            // status popup open (state 1), a tap switches to the type popup.
            setTypeTabHighlight(true);
            showFilterPopup(typeFilters, 0);
        } else if (popupState == 0) {
            // 处于当前状态
            if (isShowing) {
                // 显示中：关闭后仅取消高亮
                setTypeTabHighlight(false);
            } else {
                // 未显示：高亮并打开弹窗
                setTypeTabHighlight(true);
                showFilterPopup(typeFilters, 0);
            }
        } else if (popupState == 1) {
            // 处于状态筛选：取消其高亮，打开当前筛选项
            setStatusTabHighlight(false);
            setTypeTabHighlight(true);
            showFilterPopup(typeFilters, 0);
        }
        // Set after every tap, whether the popup ended open or closed. Choosing an option does not
        // reset it, so the next tap finds the popup closed and opens it again.
        popupState = 0;
    }

    /**
     * 点击状态筛选项
     */
    public void clickStatus(View view) {
        // 如果弹窗展示中先立马关闭
        boolean isShowing = false;
        // Unlike clickType, this does not clear the highlights here; each branch below sets them
        // itself.
        if (filterPopup != null && filterPopup.isShowing()) {
            isShowing = true;
            filterPopup.dismissWithOutAnima();
        }
        if (popupState == -1) {
            setStatusTabHighlight(true);
            showFilterPopup(statusFilters, 1);
        } else if (popupState == 1) {
            if (isShowing) {
                setStatusTabHighlight(false);
            } else {
                setStatusTabHighlight(true);
                showFilterPopup(statusFilters, 1);
            }
        } else if (popupState == 0) {
            // Coming from the type popup, the type tab loses its highlight and the status popup
            // opens.
            setTypeTabHighlight(false);
            setStatusTabHighlight(true);
            showFilterPopup(statusFilters, 1);
        }
        popupState = 1;
    }

    /**
     * 展示弹出框
     */
    private void showFilterPopup(List<SearchFilter> searchFilters, int index) {
        // A new popup is built on every call and given the current value of the dimension it
        // edits: status for index 1, type otherwise. Its vertical offset is the top bar height
        // plus popupOffset.
        if (index == 1) {
            filterPopup = new FilterVerticalPopupWindow(this, searchFilters, index, status, ScreenUtils.getTopBarHeight(this) + popupOffset);
        } else {
            filterPopup = new FilterVerticalPopupWindow(this, searchFilters, index, type, ScreenUtils.getTopBarHeight(this) + popupOffset);
        }
        filterPopup.showPopupWindow();
    }

    /**
     * 以下两个方法只负责UI显示层的操作
     */
    private void setTypeTabHighlight(boolean highlight) {
        // A highlighted tab shows red text with an upward red arrow; otherwise it shows dark text
        // with a downward arrow.
        if (highlight) {
            binding.typeText.setTextColor(ContextCompat.getColor(this, R.color.text_dy_red));
            binding.typeIcon.setImageResource(R.drawable.icon_arrow_up_red);
        } else {
            binding.typeText.setTextColor(ContextCompat.getColor(this, R.color.text_dy_dark_black));
            binding.typeIcon.setImageResource(R.drawable.icon_arrow_down);
        }
    }

    /**
     * Same styling as setTypeTabHighlight, applied to the status tab.
     */
    private void setStatusTabHighlight(boolean highlight) {
        if (highlight) {
            binding.statusText.setTextColor(ContextCompat.getColor(this, R.color.text_dy_red));
            binding.statusIcon.setImageResource(R.drawable.icon_arrow_up_red);
        } else {
            binding.statusText.setTextColor(ContextCompat.getColor(this, R.color.text_dy_dark_black));
            binding.statusIcon.setImageResource(R.drawable.icon_arrow_down);
        }
    }

}
