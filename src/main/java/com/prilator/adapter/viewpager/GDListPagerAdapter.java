/*
 * Creates list pages for a pager. Each position gets an inflated list layout with an empty
 * NetProductBuyAdapter, and the CommonPager at that position is filled with the page's views,
 * marked not loaded and posted on the default EventBus so that a subscriber can load its content.
 * Pages are attached on inflation and removed by identity in destroyItem.
 */
package com.prilator.adapter.viewpager;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.adapter.list.NetProductBuyAdapter;
import com.prilator.android.R;
import com.prilator.android.databinding.VpListGdBinding;
import com.prilator.model.CommonPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 列表 viewpager
 *
 */
public class GDListPagerAdapter extends PagerAdapter {

    private Activity activity;
    private List<CommonPager> pagers;
    private LayoutInflater inflater;
    /**
     * Holds only the binding of the most recently instantiated page, because each call replaces
     * it.
     */
    private VpListGdBinding binding;

    public GDListPagerAdapter(Activity context, List<CommonPager> pagers) {
        this.inflater = LayoutInflater.from(context);
        this.activity = context;
        this.pagers = pagers;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        //加载 vp_list_gd
        binding = DataBindingUtil.inflate(inflater, R.layout.vp_list_gd, container, true);

        // The list starts empty, and the page position is passed to the adapter.
        NetProductBuyAdapter buyAdapter = new NetProductBuyAdapter(activity, new ArrayList<>(), position);
        binding.contentList.setAdapter(buyAdapter);


        CommonPager pager = pagers.get(position);
        pager.setPosition(position);
        pager.setViewGroup(binding.rootLayout);
        pager.setPtrFrameLayout(binding.refreshLayout);
        pager.setRecyclerView(binding.contentList);
        pager.setEmptyBinding(binding.itemEmpty);
        // Cleared on every instantiation, so a page recreated after destroyItem is posted as not
        // loaded again.
        pager.setIsLoaded(false);
        // The pager object itself is the event; pagers needs an entry for every position below
        // getCount.
        EventBus.getDefault().post(pager);

        //返回view
        return binding.getRoot();
    }

    @Override
    public int getCount() {
        return pagers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


}
