/*
 * Builds coupon list pages, one per CommonPager, each with a CouponAdapter2 list, pull-to-refresh,
 * an empty state and a notice bar. Every instantiateItem posts its pager on EventBus, including
 * when a page is created again after being destroyed. The notice views of page 0 are kept so that
 * showMessage can fill them later.
 */
package com.prilator.adapter.viewpager;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.adapter.list.CouponAdapter2;
import com.prilator.android.R;
import com.prilator.android.databinding.VpListCouponBinding;
import com.prilator.model.CommonPager;
import com.prilator.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponListPagerAdapter extends PagerAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Holds only the most recently built page.
     */
    private VpListCouponBinding binding;
    private List<CommonPager> pagers;

    private TextView messageView;
    private LinearLayout contentLayout;

    public CouponListPagerAdapter(Activity activity, List<CommonPager> pagers) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.pagers = pagers;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        binding = (VpListCouponBinding) DataBindingUtil.inflate(inflater, R.layout.vp_list_coupon, container, true);
        CouponAdapter2 adapter = new CouponAdapter2(activity, new ArrayList<>());
        binding.rvContent.setAdapter(adapter);
        // Only page 0's notice bar can be reached through showMessage.
        if (position == 0) {
            contentLayout = binding.llNotice;
            messageView = binding.tvNotice;
        }

        // 设置各个pagerList包装类
        CommonPager pager = pagers.get(position);
        // The pager is given its own index here, along with the page's root, list and empty views.
        pager.setPosition(position);
        pager.setViewGroup(binding.llRoot);
        pager.setPtrFrameLayout(binding.pcflContent);
        pager.setRecyclerView(binding.rvContent);
        pager.setEmptyBinding(binding.itemEmpty);
        pager.setIsLoaded(false);
        // 消息传递
        EventBus.getDefault().post(pager);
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

    public void showMessage(String message) {
        // Does nothing before page 0 is built or when the message is empty; otherwise it sets the
        // text and reveals the bar.
        if (messageView == null || StringUtils.isEmpty(message)) return;
        messageView.setText(message);
        contentLayout.setVisibility(View.VISIBLE);
    }
}
