/*
 * Shows a full-width filter panel that starts at vertical offset y and fills the rest of the
 * screen height, listing the given SearchFilter items three per row through FilterAdapter. The
 * constructor stores the data and then wires the list, which relies on binding having been set by
 * getPopupView beforehand; if binding is still null, no layout manager or adapter is attached. A
 * custom grid measure lets the list shrink to its rows instead of always taking the full height
 * available. showPopupWindow places the window at x 0 and the stored y.
 */
package com.prilator.view.DyPopup;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.prilator.adapter.list.FilterAdapter;
import com.prilator.android.R;
import com.prilator.android.databinding.PopFilterBinding;
import com.prilator.model.SearchFilter;
import com.prilator.util.ScreenUtils;

import java.util.List;

/**
 * 筛选框（横向）
 */
public class FilterPopupWindow extends BasePopupWindow {

    /**
     * Assigned in getPopupView. It has no field initializer, so a value assigned while the
     * superclass constructor runs is kept rather than reset to null.
     */
    private PopFilterBinding binding;

    // 数据
    private List<SearchFilter> filters;
    /**
     * Passed on unchanged to FilterAdapter together with filters.
     */
    private int defaultValue;

    // 弹框起始高度
    private int y;

    public FilterPopupWindow(Activity context,
                             List<SearchFilter> filters,
                             int defaultValue,
                             int y) {
        // The height is the screen height minus y, so the window reaches from y to the bottom; for
        // example, a 1920 px screen with y = 300 gives 1620.
        super(context, LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(context) - y);

        this.filters = filters;
        this.defaultValue = defaultValue;
        this.y = y;

        // Must follow the field assignments, since the adapter is built from filters and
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
        // Inflated without a parent; this assigns the binding that every other method reads.
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.pop_filter, null, false);

        return binding.getRoot();
    }

    /**
     * 显示窗口
     */
    @Override
    public void showPopupWindow() {
        // Opens at x 0 and at the same y that was subtracted from the height in the constructor.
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
        // Skipped entirely if getPopupView has not run yet, which leaves the list with neither a
        // manager nor an adapter.
        if (binding != null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3) {
                @Override
                public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                    // The default measure runs first, so the list's measured size can serve as the
                    // upper bound below.
                    super.onMeasure(recycler, state, widthSpec, heightSpec);

                    int resultWidth = binding.rvContent.getMeasuredWidth();
                    int resultHeight = binding.rvContent.getMeasuredHeight();

                    int itemCount = state.getItemCount();
                    int realHeight = 0;
                    for (int i = 0; i < itemCount; i++) {
                        // Each position is fetched from the recycler and handed back after use, so
                        // measuring holds on to no views.
                        View view = recycler.getViewForPosition(i);
                        if (view != null) {
                            // Only items at positions 0, 3, 6 and so on are counted, and counting
                            // stops once the running total reaches the measured height.
                            if (realHeight < resultHeight && i % 3 == 0) {
                                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                                // The child specs subtract the manager's padding, so each item is
                                // measured as layout would size it.
                                view.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), layoutParams.width),
                                        ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), layoutParams.height));
                                // Both bottom and top margins count toward the row's height.
                                realHeight += view.getMeasuredHeight() + layoutParams.bottomMargin;
                                realHeight += layoutParams.topMargin;
                            }
                            recycler.recycleView(view);
                        }
                    }

                    // Shrinks to the counted height but never exceeds the original; e.g. rows of
                    // 100 at i = 0, 3, 6 with 600 available give min(600, 300) = 300.
                    setMeasuredDimension(resultWidth, Math.min(resultHeight, realHeight));
                }
            };
            binding.rvContent.setLayoutManager(gridLayoutManager);

            // The adapter receives this window along with the data and the default value.
            binding.rvContent.setAdapter(new FilterAdapter(this, mContext, filters, defaultValue));
        }
    }
}
