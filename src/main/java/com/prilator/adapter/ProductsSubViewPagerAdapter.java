/*
 * Builds one product-list page per sub-catalog of a parent catalog. Each page may get a sort and
 * filter bar, a list whose adapter type depends on the parent catalog id, pull-to-refresh, and
 * paging when scrolled to the bottom. All of these report through ProductsListener. Each page's
 * binding is stored under a catalog key: the sub-catalog id when the parent has sons, otherwise 0.
 * The public methods use that key to push loading, data and refresh results back into the page.
 * Sort and filter clicks notify the listener and then start an auto refresh, whose onRefreshBegin
 * calls onCategorySelected.
 */
package com.prilator.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prilator.adapter.list.CommonProductAdapter;
import com.prilator.adapter.list.GenericProductAdapter;
import com.prilator.adapter.list.LoadMoreAdapter;
import com.prilator.adapter.list.NetProductAdapter;
import com.prilator.adapter.list.SmartListAdapter;
import com.prilator.android.R;
import com.prilator.android.databinding.ConditionBinding;
import com.prilator.android.databinding.VpProductsSubBinding;
import com.prilator.android.fragment.ProductsFragment;
import com.prilator.common.AppConstants;
import com.prilator.lifecycle.ScrollVisibilityListener;
import com.prilator.manager.WrapContentLinearLayoutManager;
import com.prilator.model.ConditionSort;
import com.prilator.model.ProductsCatalog;
import com.prilator.model.ProductsCondition;
import com.prilator.model.ProductsInit;
import com.prilator.util.PrefsUtils;
import com.prilator.util.StatusBarUtil;
import com.prilator.util.StringUtils;
import com.prilator.view.DyPopup.ProductsSelectPopupWindow;
import com.prilator.view.ptr.DyTextHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 标的子分页适配器
 */
public class ProductsSubViewPagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private ProductsCatalog catalog;
    private List<ProductsCatalog> catalogs;
    private Activity context;
    private ProductsFragment.ProductsListener listener;
    /**
     * One filter popup per page, keyed by the parent catalog's string form, a placeholder and the
     * sub-catalog id. Each popup is created on the first click and reused afterwards.
     */
    private Map<String, ProductsSelectPopupWindow> popupWindows;
    /**
     * Key is the sub-catalog id when hasSons, else 0. Without sons every page shares key 0, so
     * only the last instantiated page is reachable.
     */
    private Map<Integer, VpProductsSubBinding> bindings;
    private int textRedColor;
    private int textDarkColor;
    private int defaultIcon;
    private int ascIcon;
    private int descIcon;
    /**
     * Status bar height plus top bar, dp5 and two condition-tab heights, truncated to int when
     * passed to the filter popup.
     */
    private float headerHeight;
    private boolean hasSons = false;

    public ProductsSubViewPagerAdapter(Activity context, ProductsCatalog catalog, List<ProductsCatalog> catalogs,
                                        ProductsFragment.ProductsListener listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.catalog = catalog;
        this.catalogs = catalogs;
        this.listener = listener;
        // True only when the parent catalog has a non-empty son list; this decides whether
        // sub-catalog ids or 0 are sent to the listener.
        hasSons = !StringUtils.isEmpty(catalog.getSonList());
        popupWindows = new HashMap<>();
        bindings = new HashMap<>();
        // init colors
        textRedColor = ContextCompat.getColor(context, R.color.text_dy_red);
        textDarkColor = ContextCompat.getColor(context, R.color.text_dy_dark_black);
        // init res
        defaultIcon = R.drawable.icon_order_default;
        ascIcon = R.drawable.icon_order_asc;
        descIcon = R.drawable.icon_order_desc;
        // header height for popup window
        headerHeight = StatusBarUtil.getStatusBarHeight((Context) context) + context.getResources().getDimension(R.dimen.height_top_bar)
                + context.getResources().getDimension(R.dimen.height_tab_condition) + context.getResources().getDimension(R.dimen.dp5)
                + context.getResources().getDimension(R.dimen.height_tab_condition);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // This local shadows the field: catalog here is the page's sub-catalog, while this.catalog
        // is the parent used for the adapter choice and listener ids.
        final ProductsCatalog catalog = catalogs.get(position);
        // dynamic load more
        final boolean isLoadMore = catalog.getLoadMore() != 2;
        // init view
        VpProductsSubBinding binding = DataBindingUtil.inflate(inflater, R.layout.vp_products_sub, container, true);
        // condition
        ProductsCondition condition = findCondition(catalog.getId());

        // The condition bar and divider scroll listener are added only when a cached condition
        // matches this sub-catalog id; otherwise the bar is hidden.
        if (condition != null) {
            addConditionViews(condition, this.catalog + AppConstants.underscorePlaceholder + catalog.getId(), binding.conditionLayout, binding.refreshLayout);
            binding.conditionLayout.setVisibility(View.VISIBLE);
            binding.productsList.addOnScrollListener(new ScrollVisibilityListener(binding.dividerView, (int) context.getResources().getDimension(R.dimen.dp5)));
        } else {
            binding.conditionLayout.setVisibility(View.GONE);
        }
        // init list
        final WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.productsList.setLayoutManager(linearLayoutManager);
        final RecyclerView.Adapter adapter;

        // The adapter type follows the parent catalog id (1, 2, 8 or 3). Any other id leaves
        // adapter null, and the list gets no adapter.
        if (this.catalog.getId() == 1) {
            adapter = new CommonProductAdapter(context, new ArrayList<>(), isLoadMore);
            binding.productsList.setAdapter(adapter);
        } else if (this.catalog.getId() == 2) {
            adapter = new GenericProductAdapter(context, new ArrayList<>(), isLoadMore);
            binding.productsList.setAdapter(adapter);
        } else if (this.catalog.getId() == 8) {
            adapter = new SmartListAdapter(context, new ArrayList<>(), isLoadMore);
            binding.productsList.setAdapter(adapter);
        } else if (this.catalog.getId() == 3) {
            adapter = new NetProductAdapter(context, new ArrayList<>(), isLoadMore);
            binding.productsList.setAdapter(adapter);
        } else {
            adapter = null;
        }

        binding.productsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging fires when the last visible item is the adapter's last. For example, with
                // 20 items and last visible 19, 19 + 1 == 20. The firstVisibleItem != 0 test keeps
                // it from firing when the whole list fits on one screen.
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // 当滑到底部时自动加载
                if (lastVisibleItem + 1 == adapter.getItemCount() && firstVisibleItem != 0) {
                    if (adapter instanceof LoadMoreAdapter) {
                        // Only LoadMoreAdapter lists page. The isLoadingMore flag is set before
                        // calling the listener, so repeated scroll events do not send duplicate
                        // requests. hasMore stops requests once the end is reached.
                        if (!((LoadMoreAdapter) adapter).isLoadingMore() && ((LoadMoreAdapter) adapter).hasMore()) {
                            ((LoadMoreAdapter) adapter).setLoadingMore(true);
                            listener.onLoadMore(ProductsSubViewPagerAdapter.this.catalog.getId(), hasSons ? catalog.getId() : 0);
                        }
                    }
                }
            }
        });
        // refresh
        setupRefresh(binding.refreshLayout, binding.productsList, position);
        // status view
        binding.statusView.showLoading();
        // A later page with the same key replaces the earlier binding in the map.
        bindings.put(hasSons ? catalog.getId() : 0, binding);

        return binding.getRoot();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title is the sub-catalog's type name, in the same order as catalogs.
        return catalogs.get(position).getTypeName();
    }

    @Override
    public int getCount() {
        return catalogs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * The header is set both as the header view and as a UI handler so it follows pull progress.
     * setHeaderDesc later reads it back by casting getHeaderView().
     */
    private void setupRefresh(final PtrFrameLayout refreshLayout, final RecyclerView recyclerView, final int position) {
        final DyTextHeader header = new DyTextHeader(context);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View footer) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Refresh is allowed only when the content is not scrolled and one of two cases
                // holds. Either the list is empty (the first visible position is -1), or item 0 is
                // the first visible item with its top at y == 0. If no view exists for that
                // position, refresh is refused.
                return content.getScrollY() == 0 && (layoutManager.findFirstVisibleItemPosition() > -1 ? (layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()) != null ?
                        (layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()).getY() == 0 &&
                                layoutManager.findFirstVisibleItemPosition() == 0) : false) : true);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The position is captured when the page is set up, so a refresh re-requests the
                // same sub-catalog, or 0 when there are no sons.
                listener.onCategorySelected(ProductsSubViewPagerAdapter.this.catalog.getId(),
                        hasSons ? ProductsSubViewPagerAdapter.this.catalogs.get(position).getId() : 0, true);
            }
        });
        // Horizontal drags are left to the ViewPager instead of starting a pull.
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    /**
     * 找到当前标的的筛选条件
     *
     * @param id 标的类型ID
     * @return 当前标的的筛选条件
     */
    private ProductsCondition findCondition(final int id) {
        // Reads the ProductsInit cached in prefs under "condition" and returns the first condition
        // whose id matches. It returns null if nothing is cached, the object has another type, or
        // no id matches.
        Object object = PrefsUtils.getObject(context, "condition");

        if (object != null && object instanceof ProductsInit) {
            ProductsInit init = (ProductsInit) object;

            for (int i = 0; i < init.getConditionList().size(); i++) {
                ProductsCondition condition = init.getConditionList().get(i);

                if (condition.getId() == id) {
                    return condition;
                }
            }
        }

        return null;
    }

    private void addConditionViews(final ProductsCondition condition, final String key, final LinearLayout layout, final PtrFrameLayout refreshLayout) {
        final List<SortItem> sortItems = new ArrayList<>();

        // The bar is built only if the condition has a non-empty sort list or select list.
        if (condition != null && (!StringUtils.isEmpty(condition.getSelectList()) || !StringUtils.isEmpty(condition.getSortList()))) {
            if (!StringUtils.isEmpty(condition.getSortList())) {
                for (int i = 0; i < condition.getSortList().size(); i++) {
                    ConditionSort sort = condition.getSortList().get(i);
                    // Copied into a final local so each click listener keeps its own index.
                    final int position = i;
                    SortItem item = new SortItem();
                    final String sortKey;
                    final ConditionBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_condition, layout, true);
                    item.binding = binding;
                    item.position = i;
                    // For sort items with an icon, -1 means unselected; clickOrder then uses 1 for
                    // descending and 0 for ascending.
                    item.sortState = -1;
                    binding.conditionText.setText(sort.getName());

                    if (sort.getValue() != null) {
                        binding.conditionIcon.setImageResource(defaultIcon);
                        binding.conditionIcon.setVisibility(View.VISIBLE);
                        // For example, value 3 gives "_s3", and clickOrder then appends "_o1" or
                        // "_o0".
                        sortKey = "_s" + sort.getValue();
                        item.hasIcon = true;
                    } else {
                        // Plain items have no direction. The first is drawn red as the default
                        // choice, but every plain item starts with sortState 0.
                        if (i == 0) {
                            binding.conditionText.setTextColor(textRedColor);
                        } else {
                            binding.conditionText.setTextColor(textDarkColor);
                        }

                        binding.conditionIcon.setVisibility(View.GONE);
                        sortKey = "";
                        item.sortState = 0;
                        item.hasIcon = false;
                    }

                    binding.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicks take effect only while no refresh is running.
                            if (!refreshLayout.isRefreshing()) {
                                // The order is sent before autoRefresh, so the listener already
                                // holds the new sort when onRefreshBegin requests data.
                                clickOrder(sortItems, position, sortKey);
                                refreshLayout.autoRefresh();
                            }
                        }
                    });
                    sortItems.add(item);
                }
            }

            // A select list adds one extra "筛选" entry after the sort entries.
            if (!StringUtils.isEmpty(condition.getSelectList())) {
                final ConditionBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_condition, layout, true);
                binding.conditionText.setText("筛选");
                binding.conditionIcon.setImageResource(R.drawable.icon_select_default);
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The first click creates and caches the popup under this page's key;
                        // later clicks show the same instance again.
                        if (popupWindows.get(key) == null) {
                            ProductsSelectPopupWindow window;
                            window = new ProductsSelectPopupWindow(context, condition.getSelectList(), (int) headerHeight, new SelectListener() {
                                @Override
                                public void onSelected(String typeIds) {
                                    // Empty typeIds restore the default look, and any non-empty
                                    // value highlights the entry. Either way the listener gets the
                                    // ids and the page refreshes.
                                    if (StringUtils.isEmpty(typeIds)) {
                                        binding.conditionText.setTextColor(textDarkColor);
                                        binding.conditionIcon.setImageResource(R.drawable.icon_select_default);
                                    } else {
                                        binding.conditionText.setTextColor(textRedColor);
                                        binding.conditionIcon.setImageResource(R.drawable.icon_select_selected);
                                    }

                                    listener.onSortChanged(typeIds);
                                    refreshLayout.autoRefresh();
                                }
                            });
                            window.showPopupWindow();
                            ProductsSubViewPagerAdapter.this.popupWindows.put(key, window);
                        } else {
                            popupWindows.get(key).showPopupWindow();
                        }
                    }
                });
            }
        }
    }

    /**
     * Walks every sort item. The clicked one turns red and the others reset to -1, dark text and
     * the default icon. Icon items cycle: -1 or 0 goes to 1 with "_o1", and 1 goes to 0 with
     * "_o0". So clicks on "_s3" give "_s3_o1", then "_s3_o0", then "_s3_o1". A plain item at -1
     * moves to 0 and sends an empty string. At 0 it sends nothing.
     */
    private void clickOrder(final List<SortItem> sortItems, final int position, final String key) {
        boolean sendEvent = true;
        String sortString = "";

        for (int i = 0; i < sortItems.size(); i++) {
            SortItem item = sortItems.get(i);

            if (item.position == position) {
                item.binding.conditionText.setTextColor(textRedColor);
                if (item.hasIcon) {
                    switch (item.sortState) {
                        case -1:
                            item.sortState = 1;
                            sortString = key + "_o1";
                            item.binding.conditionIcon.setImageResource(descIcon);
                            break;
                        case 0:
                            item.sortState = 1;
                            sortString = key + "_o1";
                            item.binding.conditionIcon.setImageResource(descIcon);
                            break;
                        case 1:
                            item.sortState = 0;
                            sortString = key + "_o0";
                            item.binding.conditionIcon.setImageResource(ascIcon);
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (item.sortState) {
                        case -1:
                            item.sortState = 0;
                            sortString = "";
                            break;
                        case 0:
                            sendEvent = false;
                            break;
                        default:
                            break;
                    }
                }
            } else {
                item.sortState = -1;
                item.binding.conditionText.setTextColor(textDarkColor);
                if (item.hasIcon) {
                    item.binding.conditionIcon.setImageResource(defaultIcon);
                }
            }
        }

        // This is false only when an already selected plain item is clicked again. The click
        // handler still calls autoRefresh in that case.
        if (sendEvent) {
            listener.onOrderChanged(sortString);
        }
    }

    /**
     * 筛选结果回调
     */
    public interface SelectListener {
        /**
         * Called by the filter popup with the chosen ids; an empty value is treated as no filter.
         */
        void onSelected(final String typeIds);
    }

    /**
     * Returns the sub-catalog id at the position when hasSons, else 0, which matches the bindings
     * key.
     */
    public int getCatalogId(int position) {
        int catalogId = 0;

        if (hasSons) {
            catalogId = catalogs.get(position).getId();
        }

        return catalogId;
    }

    /**
     * Returns 0 both when there are no sons and when the id is not found, so a miss looks the same
     * as the first tab.
     */
    public int indexOfCatalog(int catalogId) {
        int index = 0;

        if (hasSons) {
            for (int i = 0; i < catalogs.size(); i++) {
                if (catalogId == catalogs.get(i).getId()) {
                    index = i;
                    break;
                }
            }
        }

        return index;
    }

    /**
     * Each of these methods does nothing when no page is bound to the key, for example before the
     * page is instantiated.
     */
    public void setHeaderDesc(int catalogId, String desc) {
        if (bindings.get(catalogId) != null) {
            DyTextHeader header = (DyTextHeader) bindings.get(catalogId).refreshLayout.getHeaderView();
            header.setDesc(desc);
        }
    }

    public void showLoading(int catalogId) {
        if (bindings.get(catalogId) != null) {
            bindings.get(catalogId).statusView.showLoading();
        }
    }

    /**
     * An empty result shows the empty view text from the emptyId string resource, but the data is
     * still handed to the adapter. The list adapter must be a LoadMoreAdapter, or the cast fails.
     */
    public void setListData(int catalogId, List<?> data, boolean hasMore, boolean isLoadMore, int emptyId) {
        if (bindings.get(catalogId) != null) {
            // 判断是否数据为空
            if (StringUtils.isEmpty(data)) {
                // 如果是空数据
                bindings.get(catalogId).statusView.showEmpty(context.getResources().getString(emptyId));
            }

            // 更新列表
            LoadMoreAdapter lma = (LoadMoreAdapter) (bindings.get(catalogId).productsList.getAdapter());
            lma.refreshWithMessage(data, hasMore, isLoadMore);
        }
    }

    /**
     * Ends any running pull refresh and replaces the loading or empty view with the list.
     */
    public void showContent(int catalogId) {
        if (bindings.get(catalogId) != null) {
            bindings.get(catalogId).refreshLayout.refreshComplete();
            bindings.get(catalogId).statusView.showContent();
        }
    }

    /**
     * Copies the values first, then ends the refresh and shows the content on every bound page.
     */
    public void finishAllRefresh() {
        if (bindings != null && !bindings.isEmpty()) {
            List<VpProductsSubBinding> binds = new ArrayList<>(bindings.values());

            for (VpProductsSubBinding binding : binds) {
                binding.refreshLayout.refreshComplete();
                binding.statusView.showContent();
            }
        }
    }

    /**
     * Per-button sort state for one condition bar, shared by the click listeners of that bar
     * through the sortItems list.
     */
    private class SortItem {
        boolean hasIcon;
        ConditionBinding binding;
        int position;
        int sortState;
    }
}
