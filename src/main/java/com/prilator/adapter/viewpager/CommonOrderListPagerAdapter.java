/*
 * Builds the pages of an order-list pager, one page per CommonPager, each with pull-to-refresh, a
 * RecyclerView and an empty-state view. instantiateItem inflates the page straight into the
 * container and attaches a list adapter chosen by orderType. It then hands the page's views to its
 * CommonPager and passes that pager to the activity's setupPager. Page 0's pager is posted on
 * EventBus once, and page 0's adapter is kept for getFirstAdapter.
 */
package com.prilator.adapter.viewpager;

import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.adapter.list.LoadMoreAdapter;
import com.prilator.adapter.list.RegFinanceAdapter;
import com.prilator.adapter.list.SmartOrderAdapter;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.databinding.VpListCommonOrderBinding;
import com.prilator.eventbus.ChangeProductsEvent;
import com.prilator.model.CommonPager;
import com.prilator.util.UrlRouter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonOrderListPagerAdapter extends PagerAdapter {

    private BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * Overwritten on every instantiateItem, so it refers to the most recently built page.
     */
    private VpListCommonOrderBinding binding;
    private List<CommonPager> pagers;
    /**
     * Limits the EventBus post for page 0 to a single one, even when that page is created again.
     */
    private boolean firstPagePosted = false;

    private LoadMoreAdapter firstAdapter;
    private int orderType;
    private int orderStatus;

    public CommonOrderListPagerAdapter(BaseActivity activity, int orderType, int orderStatus, List<CommonPager> pagers) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.orderType = orderType;
        this.orderStatus = orderStatus;
        this.pagers = pagers;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is true, so the page is already in the container; its root view is returned
        // as the page key, which isViewFromObject compares by identity.
        binding = (VpListCommonOrderBinding) DataBindingUtil.inflate(inflater, R.layout.vp_list_common_order, container, true);
        binding.itemEmpty.layoutBuy.setVisibility(View.VISIBLE);
        binding.itemEmpty.rlNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.openHome(activity);
                // Opens the home screen and posts this list's type and status as a
                // ChangeProductsEvent.
                EventBus.getDefault().post(new ChangeProductsEvent(orderType, orderStatus));
            }
        });

        LoadMoreAdapter adapter = null;
        // Type 1 gets RegFinanceAdapter and types 2 and 8 get SmartOrderAdapter; any other type
        // leaves the list with a null adapter.
        if (orderType == 1) {
            adapter = new RegFinanceAdapter(activity, new ArrayList<>());
        } else if (orderType == 2 || orderType == 8) {
            adapter = new SmartOrderAdapter(activity, new ArrayList<>());
        }
        binding.rvContent.setAdapter(adapter);
        // Creating page 0 again replaces the stored adapter with the new one.
        if (position == 0) firstAdapter = adapter;

        // 设置各个pagerList包装类
        CommonPager pager = pagers.get(position);
        pager.setPtrFrameLayout(binding.ptrContent);
        pager.setRecyclerView(binding.rvContent);
        pager.setEmptyBinding(binding.itemEmpty);
        // 暂未加载
        pager.setIsLoaded(false);
        activity.setupPager(pager);
        // 消息传递
        if (!firstPagePosted && position == 0) {
            firstPagePosted = true;
            EventBus.getDefault().post(pager);
        }
        return binding.getRoot();
    }

    @Override
    public int getCount() {
        return pagers.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pagers.get(position).getTitle();
    }

    public CommonPager getPager(int position) {
        // Returns null for a missing list or an out-of-range position instead of throwing.
        if (pagers == null || position < 0 || pagers.size() <= position) return null;
        return pagers.get(position);
    }

    public LoadMoreAdapter getFirstAdapter() {
        return firstAdapter;
    }
}
