/*
 * Shows a short, non-scrolling list of fixed choices picked by type and drawn by
 * SingleSelectAdapter. The constructor stores the type and then wires the list, which needs
 * binding to have been set by getPopupView beforehand. TYPE_AVATAR maps to ARRAY_AVATAR and
 * TYPE_SEX to ARRAY_SEX. TYPE_NICK and any other value match no case, so contents stays null when
 * it is handed to the adapter along with the type.
 */
package com.prilator.view.DyPopup;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.prilator.adapter.list.SingleSelectAdapter;
import com.prilator.android.R;
import com.prilator.android.databinding.PopSingleSelectBinding;
import com.prilator.manager.WrapContentLinearLayoutManager;

/**
 * 选择窗口
 */
public class SelectPopupWindow extends BasePopupWindow {

    /**
     * Type codes for the constructor; the adapter receives the same value.
     */
    public static final int TYPE_AVATAR = 0;
    public static final int TYPE_SEX = 1;
    public static final int TYPE_NICK = 2;

    /**
     * Assigned in getPopupView. It has no initializer, so a value set during the superclass
     * constructor is kept.
     */
    private PopSingleSelectBinding binding;

    // 类别
    private int type;

    // 选项
    private static final String[] ARRAY_AVATAR = {"拍照", "相册"};
    private static final String[] ARRAY_SEX = {"男", "女"};
    /**
     * Refers to one of the shared static arrays rather than holding its own copy.
     */
    private String[] contents;

    public SelectPopupWindow(Activity context, int type) {
        super(context, true, true, true, true);

        this.type = type;

        // Runs after type is stored, because the switch below reads it.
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
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.pop_single_select, null, false);

        return binding.getRoot();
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
        if (binding != null) {
            switch (type) {
                case TYPE_AVATAR:
                    contents = ARRAY_AVATAR;
                    break;
                case TYPE_SEX:
                    contents = ARRAY_SEX;
                    break;
            }

            WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    // Scrolling is turned off, so items beyond the view's height cannot be
                    // scrolled into view.
                    return false;
                }
            };
            binding.rvContent.setLayoutManager(manager);

            // The adapter receives this window, the type and the selected array.
            binding.rvContent.setAdapter(new SingleSelectAdapter(this, mContext, type, contents));
        }
    }
}
