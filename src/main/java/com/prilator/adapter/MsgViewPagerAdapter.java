/*
 * Builds each message page by inflating a layout straight into the pager and choosing a list
 * adapter by page position. It then fills the matching CommonPager with that page's root, refresh
 * layout, list and empty view, and posts it on the EventBus. Subscribers that receive the pager
 * can then load and show data. Page objects are the inflated root views.
 */
package com.prilator.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.adapter.list.MessageAdapter;
import com.prilator.adapter.list.MessageAdapter2;
import com.prilator.android.R;
import com.prilator.android.databinding.VpMsgBinding;
import com.prilator.model.CommonPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 消息ViewPager适配器
 */
public class MsgViewPagerAdapter extends PagerAdapter {
    private List<CommonPager> pagers;
    private LayoutInflater inflater;
    /**
     * Overwritten on every instantiateItem, so it refers only to the most recently created page.
     */
    private VpMsgBinding binding;
    private Activity activity;

    public MsgViewPagerAdapter(Activity activity, List<CommonPager> pagers) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.pagers = pagers;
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
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with attachToParent set to true already adds the root to the container, so it
        // is not added again here. destroyItem removes it.
        binding = DataBindingUtil.inflate(inflater, R.layout.vp_msg, container, true);

        // Only positions 0 and 1 get an adapter; any later page's list is left without one.
        if (position == 0) {
            MessageAdapter2 adapter2 = new MessageAdapter2(activity, new ArrayList<>());
            binding.contentList.setAdapter(adapter2);
        } else if (position == 1) {
            MessageAdapter adapter = new MessageAdapter(activity, new ArrayList<>());
            binding.contentList.setAdapter(adapter);
        }

        CommonPager pager = pagers.get(position);
        pager.setPosition(position);
        pager.setViewGroup(binding.rootLayout);
        pager.setPtrFrameLayout(binding.refreshLayout);
        pager.setRecyclerView(binding.contentList);
        pager.setEmptyBinding(binding.itemEmpty);
        // Reset on every creation, because a destroyed and recreated page starts with an empty
        // list again.
        pager.setIsLoaded(false);

        // The same CommonPager instance is posted each time its page is recreated, now pointing at
        // the new views.
        EventBus.getDefault().post(pager);

        // Returning the root makes the identity check in isViewFromObject match this page.
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
