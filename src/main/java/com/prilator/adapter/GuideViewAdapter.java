/*
 * Pages through a fixed list of prebuilt views. Each view is added to the pager when its page is
 * created and removed when it is destroyed, and the view itself is the page key. No pager state is
 * saved or restored.
 */
package com.prilator.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.prilator.view.ViewPagerCompat;

import java.util.List;

/**
 * Description: 自定义分页适配器
 */
public class GuideViewAdapter extends PagerAdapter {
    /**
     * Held by reference; the adapter never copies it, and positions index straight into it.
     */
    private List<View> views;

    public GuideViewAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return views != null ? views.size() : 0;
    }

    /**
     * 判断出去的view是否等于进来的view 如果为true直接复用
     */
    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /**
     * 销毁预加载以外的view对象
     *
     * @param container 父容器
     * @param position 需要销毁的对象的索引
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPagerCompat) container).removeView(views.get(position));
    }

    /**
     * The container must be a ViewPagerCompat or the cast fails. The view is inserted at child
     * index 0 and returned as the page key, so isViewFromObject matches it by identity.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPagerCompat) container).addView(views.get(position), 0);

        return views.get(position);
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    /**
     * Returning null with the empty restoreState means page state never survives a configuration
     * change.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View arg0) {
    }

    @Override
    public void finishUpdate(View arg0) {
    }
}
