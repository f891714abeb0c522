/*
 * Shows a full-width vertical list of SearchFilter items from offset y down to the bottom of the
 * screen, drawn by VerticalFilterAdapter with the given tab index and default value. The
 * constructor stores the data, registers a dismiss listener and then wires the list, which needs
 * binding to have been set by getPopupView beforehand. Every dismissal posts a SearchFilter whose
 * index is -1 on the default EventBus, where subscribers to SearchFilter events receive it.
 */
package com.prilator.view.DyPopup;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.prilator.adapter.list.VerticalFilterAdapter;
import com.prilator.android.R;
import com.prilator.android.databinding.PopFilterVerticalBinding;
import com.prilator.manager.WrapContentLinearLayoutManager;
import com.prilator.model.SearchFilter;
import com.prilator.util.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择卡的筛选框
 */
public class FilterVerticalPopupWindow extends BasePopupWindow {

    /**
     * Assigned in getPopupView. It has no initializer, so a value set during the superclass
     * constructor survives.
     */
    private PopFilterVerticalBinding binding;

    // 详细数据
    private List<SearchFilter> filters;
    private int tabIndex;
    private int defaultValue;

    // 弹框起始高度
    private int y;

    public FilterVerticalPopupWindow(Activity context,
                                     List<SearchFilter> filters,
                                     int tabIndex,
                                     int defaultValue,
                                     int y) {
        // For example, a 1920 px screen with y = 300 gives a height of 1620, filling the screen
        // from y down.
        super(context, LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(context) - y);

        this.filters = filters;
        this.tabIndex = tabIndex;
        this.defaultValue = defaultValue;
        this.y = y;

        // Registered on the underlying PopupWindow before the list is wired, so it fires each time
        // that window is dismissed.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SearchFilter filter = new SearchFilter();
                // Only the index is set, to -1; all other fields keep their defaults.
                filter.setIndex(-1);
                EventBus.getDefault().post(filter);
            }
        });

        // Runs after the fields are set, because the adapter is built from filters, tabIndex and
        // defaultValue.
        bindEvent();
    }

    /**
     * 进入动画
     *
     * @return 动画
     */
    @Override
    protected Animation getShowAnimation() {
        return null;
    }

    /**
     * 退出动画
     *
     * @return 动画
     */
    @Override
    public Animation getExitAnimation() {
        return null;
    }

    /**
     * 关闭隐藏动画的view
     *
     * @return 关闭的view
     */
    @Override
    protected View getClickToDismissView() {
        return binding.rlRoot;
    }

    /**
     * 获取布局view
     *
     * @return 布局view
     */
    @Override
    public View getPopupView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.pop_filter_vertical, null, false);

        return binding.getRoot();
    }

    /**
     * 显示窗口
     */
    @Override
    public void showPopupWindow() {
        // Opens at x 0 and at the y given to the constructor.
        super.showPopupWindow(0, y);
    }

    /**
     * 获取放动画的view
     *
     * @return view
     */
    @Override
    public View getAnimaView() {
        return binding.llPop;
    }

    /**
     * 绑定事件
     */
    private void bindEvent() {
        // If getPopupView has not yet set binding, no manager or adapter is attached.
        if (binding != null) {
            binding.rvContent.setLayoutManager(new WrapContentLinearLayoutManager(mContext,
                    LinearLayoutManager.VERTICAL,
                    false));

            // The adapter receives this window, the data, the tab index and the default value.
            binding.rvContent.setAdapter(new VerticalFilterAdapter(this, mContext, filters, tabIndex, defaultValue));
        }
    }
}
