/*
 * Shows a QR image that Glide loads from a URL, with a slide-in and slide-out animation and a
 * cancel button that closes the window. The image is loaded into ivQr during construction if
 * binding is already set, and again each time the window is shown.
 */
package com.prilator.view.DyPopup;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.bumptech.glide.Glide;
import com.prilator.android.R;
import com.prilator.android.databinding.PopQrBinding;

/**
 * 二维码弹框
 */
public class QrPopupWindow extends BasePopupWindow {

    /**
     * Assigned in getPopupView. It has no initializer, so a value set during the superclass
     * constructor survives.
     */
    private PopQrBinding binding;

    // 二维码图片地址
    private String qrUrl;

    public QrPopupWindow(Activity context, String url) {
        super(context);

        this.qrUrl = url;

        bindEvent();
    }

    /**
     * 进入动画
     *
     * @return 动画
     */
    @Override
    protected Animation getShowAnimation() {
        return getTranslateAnimation(1000, 0, 250);
    }

    /**
     * 退出动画
     *
     * @return 动画
     */
    @Override
    public Animation getExitAnimation() {
        // Reverses the entry animation's start and end values, using the same 250 argument.
        return getTranslateAnimation(0, 1000, 250);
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
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.pop_qr, null, false);

        return binding.getRoot();
    }

    /**
     * 显示窗口
     */
    @Override
    public void showPopupWindow() {
        super.showPopupWindow();

        // Loads again after showing and bypasses Glide's memory cache for this request; disk
        // caching is not changed by this call.
        Glide.with(mContext).load(qrUrl).skipMemoryCache(true).into(binding.ivQr);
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
            // The first load, done only if getPopupView has already set binding.
            Glide.with(mContext).load(qrUrl).into(binding.ivQr);

            binding.rlCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
