/*
 * Two-tab paged list, with position 0 (tabAgree) and position 1 (tabCollection), each backed by a
 * CommonPager holding its own URL and page number. Pagers arrive as CommonPager events:
 * handleLoadPager stores them in pagerMap by position and loads the default tab. onPageSelected
 * loads any other tab the first time it is shown. Requests carry the inherited pageIndex and the
 * current pager, so handleJsonData can put results into that pager's adapter and empty view.
 * Cancelling a collection uses a second event pair: a NetProductBuy event sends the cancel
 * request, and a CollCancelResultEvent removes the row from the collection tab.
 */
package com.prilator.android.treasure;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilator.adapter.list.LoadMoreAdapter;
import com.prilator.adapter.list.NetProductBuyAdapter;
import com.prilator.adapter.viewpager.GDListPagerAdapter;
import com.prilator.android.R;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.android.databinding.GdListBinding;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.CollCancelResultEvent;
import com.prilator.eventbus.JsonDataEvent;
import com.prilator.model.CommonPager;
import com.prilator.model.NetProductBuy;
import com.prilator.network.CollCancelResultCallback;
import com.prilator.network.HttpRequests;
import com.prilator.network.JsonDataCallback;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class GDListActivity extends BaseAuthActivity {

    /**
     * Tab positions; they are also pagerMap keys and the case labels in updateTabState.
     */
    private final int tabAgree = 0;
    private final int tabCollection = 1;
    /**
     * Tab to open first, from the "defaultPage" intent extra; 0 when absent.
     */
    private int defaultPage;
    /**
     * Pagers by tab position, filled as each pager reports itself through handleLoadPager; a tab
     * that has not reported has no entry.
     */
    private Map<Integer, CommonPager> pagerMap;
    /**
     * Pager of the tab on screen; onReload sends its URL, and handleLoadPager and onPageSelected
     * switch it.
     */
    private CommonPager currentPager;
    public GdListBinding binding;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCancelCollection(NetProductBuy product) {
        // Acts only while the inherited resumed flag is set and the product id is positive; a null
        // product or id does nothing.
        if (resumed && product != null && product.getProductId() != null && product.getProductId() > 0) {
            showLoading();
            Map<String, String> params = new TreeMap<>();
            params.put("productId", String.valueOf(product.getProductId()));
            // The callback is built with the item's own id, not the product id sent in the
            // request.
            HttpRequests.postWithParams(this, ApiUrls.getHighendCollectionCancelUrl(), params,
                    new CollCancelResultCallback(product.getId()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCollCancelResult(CollCancelResultEvent event) {
        if (resumed) {
            hideLoading();
            // Only result code 1 removes anything; any other code just calls hideLoading, with no
            // message.
            if (event.getCode() == 1) {
                UiUtils.showToast(this, "取消成功！");
                // The row is removed from the collection tab's pager whichever tab is current, and
                // only when that pager's adapter is a NetProductBuyAdapter.
                CommonPager pager = pagerMap.get(tabCollection);
                if (pager != null && pager.getRecyclerView() != null && pager.getRecyclerView().getAdapter() != null
                        && pager.getRecyclerView().getAdapter() instanceof NetProductBuyAdapter) {
                    ((NetProductBuyAdapter) pager.getRecyclerView().getAdapter()).removeProduct(event.getPid());
                    // When that removal empties the list, the collection empty text is shown.
                    if (pager.getRecyclerView().getAdapter().getItemCount() == 0) {
                        showEmptyState(true, currentPager.getRecyclerView(),
                                currentPager.getEmptyBinding(), -1, getString(R.string.empty_gd_collection));
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoadPager(CommonPager pager) {
        if (resumed) {
            // Stored by position so onPageSelected can find it later, even when it is not the tab
            // on screen.
            pagerMap.put(pager.getPosition(), pager);
            setupRefresh(pager.getPtrFrameLayout(), pager.getRecyclerView(), pager.getViewGroup());
            setupRecyclerView(pager.getRecyclerView(), true);
            // Only the default tab loads here, and only once. isLoaded is set before the request,
            // so another event for the same pager does not reload it.
            if (defaultPage == pager.getPosition() && !pager.isLoaded()) {
                currentPager = pager;
                currentPager.setIsLoaded(true);
                // refreshLayout is pointed at this pager's pull-to-refresh view before loading.
                refreshLayout = currentPager.getPtrFrameLayout();
                binding.statusView.showLoading();
                onReload();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent event) {
        if (resumed) {
            hideLoading();
            if (event.getJsonData() != null && event.getPager() != null) {
                if (event.getPager().getPtrFrameLayout() != null) {
                    event.getPager().getPtrFrameLayout().refreshComplete();
                }
                // The pager records which page index this response was for, so onPageSelected can
                // restore it; loadMore is true from page 2 on.
                event.getPager().setPageNumber(pageIndex);
                boolean loadMore = event.getPager().getPageNumber() > 1;
                JSONObject data;
                // Tab 0 reads its page from agList and tab 1 from collList; each holds hasNext and
                // an items array.
                if (event.getPager().getPosition() == tabAgree) {
                    data = event.getJsonData().optJSONObject("agList");
                } else {
                    data = event.getJsonData().optJSONObject("collList");
                }
                autoLoadMore = data.optBoolean("hasNext");
                List<NetProductBuy> productList = new Gson().fromJson(data.optString("items"),
                        new TypeToken<ArrayList<NetProductBuy>>() {
                        }.getType());
                if (event.getPager().getRecyclerView().getAdapter() instanceof LoadMoreAdapter) {
                    ((LoadMoreAdapter) event.getPager().getRecyclerView().getAdapter())
                            .refresh(productList, loadMore);
                    if (event.getPager().getPosition() == tabAgree) {
                        // The empty view is shown only for an empty first page. Page 1 with no
                        // items shows it; an empty page 3 does not.
                        showEmptyState(!loadMore && productList.isEmpty(), event.getPager().getRecyclerView(),
                                event.getPager().getEmptyBinding(), -1, getString(R.string.empty_gd_agree));
                    } else {
                        showEmptyState(!loadMore && productList.isEmpty(), event.getPager().getRecyclerView(),
                                event.getPager().getEmptyBinding(), -1, getString(R.string.empty_gd_collection));
                    }
                    // The footer is redrawn when there is no next page or the batch came back
                    // empty.
                    if (!autoLoadMore || StringUtils.isEmpty(productList)) {
                        ((LoadMoreAdapter) event.getPager().getRecyclerView().getAdapter()).redrawFooterMessage();
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultPage = getIntent().getIntExtra("defaultPage", 0);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_list_gd);
        applyStatusBarColor();
        onPrepare();
        // Tab styling for the starting tab is applied directly rather than left to onPageSelected.
        updateTabState(defaultPage);
        // pagerMap must exist before setCurrentItem, because changing the item can fire
        // onPageSelected, which reads it.
        pagerMap = new HashMap<>();
        binding.viewPager.setCurrentItem(defaultPage, false);
    }

    @Override
    protected void onReload() {
        // Nothing is sent until there is a current pager with a URL.
        if (currentPager != null && !StringUtils.isEmpty(currentPager.getUrl())) {
            Map<String, String> params = new TreeMap<>();
            // pn carries the inherited pageIndex; JsonDataCallback is given the pager so the reply
            // can be tied to its tab.
            params.put("pn", String.valueOf(pageIndex));
            HttpRequests.postRequest(this, currentPager.getUrl(), params, true,
                    new JsonDataCallback(currentPager));
        }
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.statusView);
        binding.includeTopBar.titleText.setText(getString(R.string.title_list_gd));
        binding.viewPager.setAdapter(new GDListPagerAdapter(this, createPagers()));
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabState(position);
                // currentPager is null if that tab's pager has not reported yet, and then nothing
                // else happens.
                currentPager = pagerMap.get(position);
                if (currentPager != null) {
                    // Each tab keeps its own page index, restored here so later requests continue
                    // from that tab's page.
                    pageIndex = currentPager.getPageNumber();
                    // The first visit loads the tab; later visits only switch the status view back
                    // to content when it reports status 1.
                    if (!currentPager.isLoaded()) {
                        currentPager.setIsLoaded(true);
                        refreshLayout = currentPager.getPtrFrameLayout();
                        binding.statusView.showLoading();
                        onReload();
                    } else if (binding.statusView.getViewStatus() == 1) {
                        binding.statusView.showContent();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        binding.tabTitleLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPage(tabAgree);
            }
        });
        binding.tabTitleRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPage(tabCollection);
            }
        });
    }

    private void selectPage(final int position) {
        binding.viewPager.setCurrentItem(position);
    }

    /**
     * The selected tab gets a selected background and white text, and the other gets red text. The
     * top bar's right text shows only on tab 0, and any other position changes nothing.
     */
    private void updateTabState(final int position) {
        switch (position) {
            case tabAgree:
                binding.includeTopBar.rightText.setVisibility(View.VISIBLE);
                binding.tabTitleLeftLayout.setSelected(true);
                binding.tabTitleLeftText.setTextColor(ContextCompat.getColor(GDListActivity.this, R.color.text_dy_white));
                binding.tabTitleRightLayout.setSelected(false);
                binding.tabTitleRightText.setTextColor(ContextCompat.getColor(GDListActivity.this, R.color.text_dy_red));
                break;
            case tabCollection:
                binding.includeTopBar.rightText.setVisibility(View.GONE);
                binding.tabTitleLeftLayout.setSelected(false);
                binding.tabTitleLeftText.setTextColor(ContextCompat.getColor(GDListActivity.this, R.color.text_dy_red));
                binding.tabTitleRightLayout.setSelected(true);
                binding.tabTitleRightText.setTextColor(ContextCompat.getColor(GDListActivity.this, R.color.text_dy_white));
                break;
            default:
                break;
        }
    }

    /**
     * Pagers are added in tab order, the agree URL first and the collection URL second, both
     * starting at page 1.
     */
    private ArrayList<CommonPager> createPagers() {
        ArrayList<CommonPager> list = new ArrayList<>();
        CommonPager statement = new CommonPager();
        statement.setUrl(ApiUrls.getHighendAgreeUrl());
        statement.setPageNumber(1);
        list.add(statement);

        CommonPager achievementRate = new CommonPager();
        achievementRate.setUrl(ApiUrls.getHighendCollectionUrl());
        achievementRate.setPageNumber(1);
        list.add(achievementRate);
        return list;
    }
}
