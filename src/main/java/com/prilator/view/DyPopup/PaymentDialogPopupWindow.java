/*
 * Shows a payment prompt with a close button and two texts, each holding one tappable phrase, and
 * reports every choice through OnPaymentChoiceSelected. The constructor stores the callback and
 * then wires the views, which needs binding to have been set by getPopupView beforehand. Each
 * callback is null-checked, so with a null listener the close button still dismisses the dialog
 * and the phrases do nothing.
 */
package com.prilator.view.DyPopup;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.prilator.android.R;
import com.prilator.android.databinding.DialogPaymentBinding;
import com.prilator.view.textdecorator.TextDecorator;
import com.prilator.view.textdecorator.callback.OnTextClickListener;

public class PaymentDialogPopupWindow extends BasePopupWindow {

    /**
     * Assigned in getPopupView. It has no initializer, so a value set while the superclass
     * constructor runs is kept.
     */
    private DialogPaymentBinding binding;

    // 回调接口
    private OnPaymentChoiceSelected onPaymentChoiceSelected;

    public PaymentDialogPopupWindow(Activity context, OnPaymentChoiceSelected onPaymentChoiceSelected) {
        super(context);
        this.onPaymentChoiceSelected = onPaymentChoiceSelected;
        // Must come after the callback is stored, although every handler null-checks it anyway.
        bindEvent();
    }

    /**
     * 关闭隐藏动画的view
     *
     * @return 关闭的view
     */
    @Override
    protected View getClickToDismissView() {
        return binding.closeLayout;
    }

    /**
     * 获取布局view
     *
     * @return 布局view
     */
    @Override
    public View getPopupView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_payment, null, false);

        return binding.getRoot();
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
     * 获取放动画的view
     *
     * @return view
     */
    @Override
    public View getAnimaView() {
        return binding.dialogLayout;
    }

    /**
     * 绑定事件
     */
    private void bindEvent() {
        if (binding != null) {
            binding.closeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissal without the exit animation is requested before close() is reported
                    // to the callback.
                    dismissWithOutAnima();
                    if (onPaymentChoiceSelected != null) {
                        onPaymentChoiceSelected.close();
                    }
                }
            });

            // Only the phrase 选择其他支付方式 is made clickable. It is looked up in the text read from
            // the view as the layout defines it, and a tap reports otherPayment.
            TextDecorator.decorate(binding.choiceOneText, binding.choiceOneText.getText().toString())
                    .makeTextClickable(new OnTextClickListener() {
                        @Override
                        public void onClick(View view, String clickableText) {
                            if (onPaymentChoiceSelected != null) {
                                onPaymentChoiceSelected.otherPayment();
                            }
                        }
                    }, true, "选择其他支付方式")
                    .build();
            // A transparent highlight keeps the tapped span from showing a colored background.
            binding.choiceOneText.setHighlightColor(ContextCompat.getColor(mContext, R.color.bg_transparent));

            // The same pattern makes the phrase 刷新 clickable, and a tap reports refreshStatus.
            TextDecorator.decorate(binding.choiceTwoText, binding.choiceTwoText.getText().toString())
                    .makeTextClickable(new OnTextClickListener() {
                        @Override
                        public void onClick(View view, String clickableText) {
                            if (onPaymentChoiceSelected != null) {
                                onPaymentChoiceSelected.refreshStatus();
                            }
                        }
                    }, true, "刷新")
                    .build();
            binding.choiceTwoText.setHighlightColor(ContextCompat.getColor(mContext, R.color.bg_transparent));
        }
    }

    /**
     * 选择回调
     */
    public interface OnPaymentChoiceSelected {
        /**
         * Implemented by the caller: close follows the close button, while otherPayment and
         * refreshStatus follow taps on the two phrases.
         */
        void close();
        void otherPayment();
        void refreshStatus();
    }
}
