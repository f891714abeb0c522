/*
 * Shows a full-width condition picker from offset y to the bottom of the screen, listing
 * ConditionSelect items in a vertical list whose height shrinks to fit its items. A reset button
 * clears the adapter's selection. An OK button closes the window and hands the selected head
 * indexes to the SelectListener. The constructor stores the data and the listener, then wires the
 * views, which needs binding to have been set by getPopupView beforehand. Unlike the filter
 * popups, its height comes from ScreenUtils.getScreenHeightMetrics called with true rather than
 * from getScreenHeight.
 */
package com.prilator.view.DyPopup;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.prilator.adapter.ProductsSubViewPagerAdapter;
import com.prilator.adapter.list.ConditionSelectAdapter;
import com.prilator.android.R;
import com.prilator.android.databinding.PopSelectBinding;
import com.prilator.manager.WrapContentLinearLayoutManager;
import com.prilator.model.ConditionSelect;
import com.prilator.util.ScreenUtils;

import java.util.List;

/**
 * 选择条件
 */
public class ProductsSelectPopupWindow extends BasePopupWindow{

    /**
     * Assigned in getPopupView. It has no initializer, so a value set during the superclass
     * constructor is kept.
     */
    private PopSelectBinding binding;

    // 数据
    private List<ConditionSelect> selectList;
    // 监听
    private ProductsSubViewPagerAdapter.SelectListener listener;

    // 弹框起始高度
    private int y;

    public ProductsSelectPopupWindow(Activity context,
                                     List<ConditionSelect> selectList,
                                     int y,
                                     ProductsSubViewPagerAdapter.SelectListener listener) {
        // The height is the value from getScreenHeightMetrics minus y; for example, 2000 with y =
        // 400 gives 1600.
        super(context, LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeightMetrics(context, true) - y);

        this.selectList = selectList;
        this.y = y;
        // Called without a null check when OK is clicked, so it must be non-null.
        this.listener = listener;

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
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.pop_select, null, false);

        return binding.getRoot();
    }

    /**
     * 显示窗口
     */
    @Override
    public void showPopupWindow() {
        // Opens at x 0 and at the y used for the height.
        super.showPopupWindow(0, y);
    }

    /**
     * 获取放动画的view
     *
     * @return view
     */
    @Override
    public View getAnimaView() {
        return null;
    }

    /**
     * 绑定事件
     */
    private void bindEvent() {
        if (binding != null) {
            WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(mContext,
                    LinearLayoutManager.VERTICAL,
                    false) {
                @Override
                public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                    // The default measure runs first, and its result caps the height computed
                    // below.
                    super.onMeasure(recycler, state, widthSpec, heightSpec);

                    int resultWidth = binding.rvContent.getMeasuredWidth();
                    int resultHeight = binding.rvContent.getMeasuredHeight();

                    int itemCount = state.getItemCount();
                    int realHeight = 0;
                    for (int i = 0; i < itemCount; i++) {
                        // Views are taken from the recycler and always recycled, whether or not
                        // they were measured.
                        View view = recycler.getViewForPosition(i);
                        if (view != null) {
                            // Items are counted until the running total reaches the available
                            // height, and later ones are skipped. For example, items of 120 with
                            // 300 available give 120, 240 and 360, then stop, for a final height
                            // of min(300, 360) = 300.
                            if (realHeight < resultHeight) {
                                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                                // The child specs subtract the manager's padding, so each item is
                                // measured as layout would size it.
                                view.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), layoutParams.width),
                                        ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), layoutParams.height));
                                // Both margins are part of an item's height.
                                realHeight += view.getMeasuredHeight() + layoutParams.bottomMargin;
                                realHeight += layoutParams.topMargin;
                            }
                            recycler.recycleView(view);
                        }
                    }

                    // For example, three items of 80 in 500 give min(500, 240) = 240, so a short
                    // list does not fill the window.
                    setMeasuredDimension(resultWidth, Math.min(resultHeight, realHeight));
                }
            };
            binding.rvContent.setLayoutManager(wrapContentLinearLayoutManager);

            // Declared final so both click handlers share this one adapter and its selection
            // state.
            final ConditionSelectAdapter adapter = new ConditionSelectAdapter(mContext, selectList);
            binding.rvContent.setAdapter(adapter);

            binding.rlReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset only clears the selection; the window stays open and the listener is
                    // not told.
                    adapter.clearSelection();
                }
            });
            binding.rlOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The window is dismissed first; the selected indexes are then read from the
                    // adapter and passed to the listener.
                    dismiss();
                    listener.onSelected(adapter.getSelectedHeadIndexes());
                }
            });
        }
    }
}
