/*
 * Shows the user's coupons in two ViewPager tabs whose requests differ only by a status value, and
 * loads each tab the first time it is shown. Each page's CommonPager arrives on the event bus and
 * is stored by position in pagers. It then gets its refresh and list wiring, and onReload fetches
 * it when it is the selected tab. The JsonDataEvent carrying that pager is parsed into coupons for
 * its LoadMoreAdapter. Coupon taps arrive as Coupon events: type 1 first requests a newer-user
 * product, while types 2 and 3 open a list directly. A CouponUsedEvent only sets a flag, and the
 * first tab is refreshed on the next onResume.
 */
package com.prilator.android.treasure;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilator.adapter.list.LoadMoreAdapter;
import com.prilator.adapter.viewpager.CouponListPagerAdapter;
import com.prilator.android.R;
import com.prilator.android.databinding.CouponListBinding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.network.NewerProductCallback;
import com.prilator.network.HttpRequests;
import com.prilator.network.JsonDataCallback;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.CouponUsedEvent;
import com.prilator.eventbus.JsonDataEvent;
import com.prilator.eventbus.NewerProductEvent;
import com.prilator.model.CommonPager;
import com.prilator.model.Coupon;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠券相关列表
 */
public class CouponListActivity extends BaseAuthActivity {
    public CouponListBinding binding;

    /**
     * Tab positions. updateTabState uses them as switch case labels, which Java allows only
     * because final fields with constant initializers are compile-time constants.
     */
    private final int firstTab = 0;
    private final int secondTab = 1;

    /**
     * Pager whose URL and type onReload requests. It is set when a selected page's CommonPager
     * arrives and on every page selection, so it stays null until the first page registers.
     */
    private CommonPager currentPager;
    private CouponListPagerAdapter pagerAdapter;
    /**
     * Position of the selected tab, kept by updateTabState. handleLoadPager compares against it to
     * decide whether an arriving page loads at once.
     */
    private int currentPage;

    /**
     * Filled only by handleLoadPager and keyed by page position. A lookup for a page whose
     * CommonPager has not arrived yet returns null, and onPageSelected then loads nothing.
     */
    private Map<Integer, CommonPager> pagers;
    /**
     * Set by handleCouponUsed and cleared by onResume once the first tab's pull-to-refresh layout
     * is available.
     */
    private boolean needsRefresh = false;

    /**
     * Only records the event, even while the activity is in the background; the reload itself
     * happens in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCouponUsed(CouponUsedEvent event) {
        this.needsRefresh = true;
    }


    /**
     * 使用已有优惠券
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUseCoupon(Coupon coupon) {
        // Ignored unless the activity is resumed and the coupon has a positive id. Coupon types
        // other than 1, 2 and 3 fall through the switch and do nothing.
        if (resumed && coupon.getId() > 0) {
            switch (coupon.getType()) {
                case 1:

                    // 未指定使用范围时默认为4
                    if (coupon.getUseScope() == null) {
                        // The default is written into the coupon itself, so the same object handed
                        // to NewerProductCallback carries scope 4.
                        coupon.setUseScope((byte) 4);
                    }

                    showLoading();
                    Map<String, String> map = new TreeMap<>();
                    map.put("useScope", String.valueOf(coupon.getUseScope()));
                    // The coupon is passed into the callback so that the resulting product event
                    // can return it to handleNewerProductEvent.
                    HttpRequests.postWithParams(this, ApiUrls.getNewerProductUrl(), map, new NewerProductCallback(coupon));
                    break;
                case 2:
                case 3:
                    UrlRouter.openOptimalList(this, coupon);
                    break;
            }
        }
    }

    /**
     * 手动使用体验金-处理新手专享产品返回数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleNewerProductEvent(NewerProductEvent event) {
        // Unlike the other handlers this one does not check resumed, and it hides the loading
        // indicator for every result code. Codes other than 1 lead to no further action.
        hideLoading();
        if (event.getCode() == 1) {
            if (event.getPid() != null && event.getPid() > 0) {
                // Without a coupon, the coupon type and id are both sent as -1. Otherwise the
                // coupon's own type and id are passed on to the product screen.
                if (event.getCoupon() == null) {
                    UrlRouter.openProductByType(this, 1, 105, event.getPid(), -1,
                            -1, -1);
                } else {
                    UrlRouter.openProductByType(this, 1, 105, event.getPid(), -1,
                            event.getCoupon().getType(), event.getCoupon().getId());
                }
            } else {
                // Reached when the pid is null or not positive.
                UiUtils.showToast(this, "抱歉，暂无体验金券产品，请稍后再试");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoadPager(CommonPager commonPager) {
        if (resumed) {
            // A later CommonPager for the same position replaces the earlier one.
            pagers.put(commonPager.getPosition(), commonPager);

            setupRefresh(commonPager.getPtrFrameLayout(), commonPager.getRecyclerView(), commonPager.getViewGroup());
            setupRecyclerView(commonPager.getRecyclerView(), commonPager, true);

            // Only the selected page loads on arrival, and isLoaded limits it to one automatic
            // load; other pages wait for onPageSelected. currentPager must be assigned before
            // onReload, because onReload reads it.
            if (currentPage == commonPager.getPosition() && !commonPager.isLoaded()) {
                this.currentPager = commonPager;
                commonPager.setIsLoaded(true);
                // The inherited refreshLayout is pointed at this page's layout before the request
                // goes out.
                this.refreshLayout = commonPager.getPtrFrameLayout();
                binding.statusView.showLoading();
                onReload();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent event) {
        if (resumed) {
            hideLoading();

            // Both the JSON and the originating pager are required, since every update below
            // targets that pager's views.
            if (event.getJsonData() != null && event.getPager() != null) {
                if (event.getPager().getPtrFrameLayout() != null) {
                    event.getPager().getPtrFrameLayout().refreshComplete();
                }
                // The pager takes the inherited pageIndex current when the response arrives, and
                // loadMore follows from it: pageIndex 1 gives false, pageIndex 2 gives true.
                event.getPager().setPageNumber(this.pageIndex);
                boolean loadMore = event.getPager().getPageNumber() > 1;

                // optInt yields 0 for missing keys, so the message appears only when type is 1 and
                // useTotal is positive. For example, useTotal 3 produces a prompt about 3 coupons.
                int type = event.getJsonData().optInt("type");
                int useTotal = event.getJsonData().optInt("useTotal");

                // type为1且有可用体验金券时做提示
                if (pagerAdapter != null && type == 1 && useTotal > 0) {
                    pagerAdapter.showMessage("您有" + useTotal + "张体验金券可以免费使用哦，收益归您！");
                }

                // optBoolean gives false when hasNext is absent, which later triggers the footer
                // redraw.
                event.getPager().setHasMore(event.getJsonData().optBoolean("hasNext"));

                List<Coupon> couponList =
                        new Gson().fromJson(event.getJsonData().optString("mcList"),
                                new TypeToken<ArrayList<Coupon>>() {
                                }.getType());
                // A null parse result becomes an empty list, so the refresh and isEmpty calls
                // below always receive a list.
                if (couponList == null) {
                    couponList = new ArrayList<>();
                }

                // Only LoadMoreAdapter lists are updated. With any other adapter the refresh
                // indicator and page number still change, but no data is shown.
                if (event.getPager().getRecyclerView().getAdapter() instanceof LoadMoreAdapter) {
                    ((LoadMoreAdapter) event.getPager().getRecyclerView().getAdapter()).refresh(couponList, loadMore);

                    // The empty state is considered only for a first page with no coupons.
                    // Position 0 uses the empty_coupon_ky text and any other position uses
                    // empty_coupon_ls.
                    if (event.getPager().getPosition() == 0) {
                        showEmptyState(!loadMore && couponList.isEmpty(), event.getPager().getRecyclerView(), event.getPager().getEmptyBinding(), R.drawable.empty_coupon, getString(R.string.empty_coupon_ky));
                    } else {
                        showEmptyState(!loadMore && couponList.isEmpty(), event.getPager().getRecyclerView(), event.getPager().getEmptyBinding(), R.drawable.empty_coupon, getString(R.string.empty_coupon_ls));
                    }

                    // 加载完毕
                    if (!event.getPager().isHasMore() || StringUtils.isEmpty(couponList)) {
                        ((LoadMoreAdapter) event.getPager().getRecyclerView().getAdapter()).redrawFooterMessage();
                    }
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

        // 默认展示哪个TAB
        currentPage = this.getIntent().getIntExtra("defaultPage", firstTab);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_list_coupon);
        applyStatusBarColor();
        onPrepare();
        updateTabState(currentPage);
        // The map must exist before setCurrentItem, because a page change calls onPageSelected,
        // which reads pagers. The binding is created first because onPrepare wires views through
        // it.
        pagers = new HashMap<>();
        binding.viewPager.setCurrentItem(currentPage, false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 有优惠券被使用后刷新第一页
        if (needsRefresh && pagers != null && pagers.get(0) != null && pagers.get(0).getPtrFrameLayout() != null) {
            needsRefresh = false;
            pagers.get(0).getPtrFrameLayout().autoRefresh();
        }
    }

    @Override
    protected void onReload() {
        // No request is sent until a pager is current and has a non-empty URL. Both tabs share one
        // URL, so the status value, taken from the pager's type, is what tells them apart.
        if (currentPager != null && !StringUtils.isEmpty(currentPager.getUrl())) {
            Map<String, String> map = new TreeMap<>();
            map.put("pn", String.valueOf(pageIndex));
            map.put("status", String.valueOf(currentPager.getType()));
            HttpRequests.postRequest(this, currentPager.getUrl(), map,
                    true, new JsonDataCallback(currentPager));
        }
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.statusView);

        binding.includeTopBar.titleText.setText(getString(R.string.title_list_coupon));
        binding.includeTopBar.rightText.setText(getString(R.string.right_list_coupon));
        binding.includeTopBar.rightText.setVisibility(View.VISIBLE);
        // The top bar's right button opens the coupon explanation page, titled with the same
        // right_list_coupon text.
        binding.includeTopBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.routeUrlWithTitle(CouponListActivity.this, ApiUrls.getCouponExplainUrl(), getString(R.string.right_list_coupon));
            }
        });

        pagerAdapter = new CouponListPagerAdapter(this, buildCouponPagers());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            /**
             * ViewPager滑动到特定页的时候回调
             */
            @Override
            public void onPageSelected(int position) {
                updateTabState(position);

                // pagers may not hold this position yet; in that case the selection only restyles
                // the tabs.
                currentPager = pagers.get(position);
                if (currentPager != null) {
                    // Restoring pageIndex from the page's own page number keeps paging independent
                    // per tab.
                    pageIndex = currentPager.getPageNumber();
                    // On the first visit the page is marked loaded, refreshLayout is pointed at it
                    // and it is fetched. Later visits only switch the status view back to content
                    // when it reports state 1.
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

        // Tab taps only move the ViewPager; styling and loading follow from onPageSelected.
        binding.tabTitleLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(firstTab);
            }
        });

        binding.tabTitleRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(secondTab);
            }
        });
    }

    private void selectTab(int index) {
        binding.viewPager.setCurrentItem(index);
    }

    /**
     * 切换TAB的时候变换标题样式
     */
    private void updateTabState(int position) {
        // currentPage is updated for any position, but only firstTab and secondTab change the tab
        // styles.
        currentPage = position;
        switch (position) {
            case firstTab:
                binding.tabTitleLeftLayout.setSelected(true);
                binding.tabTitleLeftText.setTextColor(getResources().getColor(R.color.text_dy_white));

                binding.tabTitleRightLayout.setSelected(false);
                binding.tabTitleRightText.setTextColor(getResources().getColor(R.color.text_dy_red));
                break;
            case secondTab:
                binding.tabTitleLeftLayout.setSelected(false);
                binding.tabTitleLeftText.setTextColor(getResources().getColor(R.color.text_dy_red));

                binding.tabTitleRightLayout.setSelected(true);
                binding.tabTitleRightText.setTextColor(getResources().getColor(R.color.text_dy_white));
                break;
        }
    }


    /**
     * @return 两个TAB的初始分页配置，仅Type不同
     */
    private ArrayList<CommonPager> buildCouponPagers() {
        // Two configurations, type 1 then type 2, both start at page 1 with the same URL. Their
        // order is the tab order, and the type is what onReload sends as status.
        ArrayList<CommonPager> _requestPermissions = new ArrayList<>();
        CommonPager _requestPermission;

        _requestPermission = new CommonPager();
        _requestPermission.setType(1);
        _requestPermission.setUrl(ApiUrls.getCapitalCouponUrl());
        _requestPermission.setPageNumber(1);
        _requestPermissions.add(_requestPermission);

        _requestPermission = new CommonPager();
        _requestPermission.setType(2);
        _requestPermission.setUrl(ApiUrls.getCapitalCouponUrl());
        _requestPermission.setPageNumber(1);
        _requestPermissions.add(_requestPermission);
        return _requestPermissions;
    }
}
