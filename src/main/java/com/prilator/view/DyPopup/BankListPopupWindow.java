/*
 * Bottom popup listing mobile banks for a recharge amount, with an operator row and a close row.
 * The binding is created in getPopupView, and the dismiss-area, animation-view and event-wiring
 * methods all use it, so getPopupView must run before any of them. The constructor stores the
 * list, amount and listener before calling bindEvent, because bindEvent hands all three to the
 * adapter.
 */
package com.prilator.view.DyPopup;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.prilator.adapter.list.BankAdapter;
import com.prilator.android.R;
import com.prilator.android.databinding.PopBankListBinding;
import com.prilator.model.MobileBank;

import java.math.BigDecimal;
import java.util.ArrayList;

public class BankListPopupWindow extends BasePopupWindow {

    private PopBankListBinding binding;

    private ArrayList<MobileBank> bankList;
    private BigDecimal rechargeAmount;

    /**
     * Shared by the bank adapter and the operator row; the operator row checks it for null before
     * calling it.
     */
    private OnBankListPopupWindowClickListener listener;

    public BankListPopupWindow(Activity context, ArrayList<MobileBank> list, BigDecimal amount, OnBankListPopupWindowClickListener listener) {
        super(context);
        bankList = list;
        rechargeAmount = amount;
        this.listener = listener;
        bindEvent();
    }

    public interface OnBankListPopupWindowClickListener{
        void onClickOperator();
        void onClickBank(MobileBank bankInfo);
    }

    /*--------------------------  基类代码  -------------------------------*/

    @Override
    protected Animation getShowAnimation() {
        return getTranslateAnimation(1000, 0, 250);
    }

    @Override
    public Animation getExitAnimation() {
        // Exit passes the show animation's first two arguments in reverse order and keeps the same
        // third argument.
        return getTranslateAnimation(0, 1000, 250);
    }

    @Override
    protected View getClickToDismissView() {
        return binding.rootLayout;
    }

    @Override
    public View getPopupView() {
        // Assigns the binding that getClickToDismissView, getAnimaView and bindEvent read; the
        // first two would throw on a null binding if called before this.
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.pop_bank_list, null, false);
        return binding.getRoot();
    }

    @Override
    public View getAnimaView() {
        return binding.llPop;
    }

    private void bindEvent() {

        // If the binding has not been inflated yet, no adapter or click listeners are attached and
        // the popup stays inert.
        if (binding != null) {
            binding.rvBankList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            binding.rvBankList.setAdapter(new BankAdapter(mContext,bankList,rechargeAmount, listener));

            binding.layoutOpt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onClickOperator();
                }

            });
            binding.layoutClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }
}
