package com.prilator.view.DyPopup;

import android.view.View;

/**
 * PopupWindow抽象类
 */
public interface BasePopup {

    /**
     * 获得PopupWindow显示的视图
     */
    View getPopupView();

    /**
     * 获得动画视图（进入、退出动画）
     */
    View getAnimaView();
}
