/*
 * Lists banks for a payment popup and decides, per row, whether the bank can pay the given total.
 * A bank is disabled when its once-quota is set and smaller than totalAmount. A disabled row gets
 * a half-transparent logo, the disabled text color, a visible tip view and a click that does
 * nothing. An enabled row passes its MobileBank to the popup's click listener. The three text
 * colors are looked up once in the constructor and reused on every bind.
 */
package com.prilator.adapter.list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.prilator.android.R;
import com.prilator.android.databinding.BankPopBinding;
import com.prilator.model.MobileBank;
import com.prilator.util.StringUtils;
import com.prilator.view.DyPopup.BankListPopupWindow;

import java.math.BigDecimal;
import java.util.ArrayList;

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.BankViewHolder> {

    private int colorDisabled;
    private int colorBlack;
    private int colorGrey;
    private BigDecimal totalAmount;
    private Context context;
    private ArrayList<MobileBank> banks;
    private BankListPopupWindow.OnBankListPopupWindowClickListener clickListener;

    public BankAdapter(Context context, ArrayList<MobileBank> banks, BigDecimal totalAmount, BankListPopupWindow.OnBankListPopupWindowClickListener clickListener) {
        this.context = context;
        // The list is held by reference, so getItemCount and binding read the caller's own list.
        this.banks = banks;
        this.totalAmount = totalAmount;
        this.clickListener = clickListener;
        this.colorBlack = ContextCompat.getColor(context, R.color.text_dy_black);
        this.colorGrey = ContextCompat.getColor(context, R.color.text_dy_main_grey);
        this.colorDisabled = ContextCompat.getColor(context, R.color.text_dy_unsale);
    }

    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BankPopBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_bank_pop, parent, false);
        BankViewHolder viewHolder = new BankViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BankViewHolder holder, int position) {
        final MobileBank bank = banks.get(position);
        BankPopBinding binding = holder.getBinding();
        // A bank whose single-payment quota is below the amount can't be chosen
        final boolean disabled = bank.getOnceQuota() != null && bank.getOnceQuota().compareTo(totalAmount) < 0;
        binding.logoImage.setAlpha(disabled ? 0.5f : 1.0f);
        // Without a logo URL the image is made INVISIBLE rather than GONE, so it still takes its
        // space. Both branches set visibility because a recycled row may arrive in the other
        // state.
        if (StringUtils.isNotEmpty(bank.getLogoUrl())) {
            Glide.with(context).load(bank.getLogoUrl()).into(binding.logoImage);
            binding.logoImage.setVisibility(View.VISIBLE);
        } else {
            binding.logoImage.setVisibility(View.INVISIBLE);
        }
        // Bank name and app name are joined with no separator.
        binding.nameText.setText(bank.getBankName() + bank.getBankAppName());
        binding.nameText.setTextColor(disabled ? colorDisabled : colorBlack);
        binding.limitText.setText(bank.getBankLimit());
        binding.limitText.setTextColor(disabled ? colorDisabled : colorGrey);
        binding.tipText.setVisibility(disabled ? View.VISIBLE : View.INVISIBLE);

        // Only the last row hides its divider: with 3 banks, position 2 meets 2 >= 2 and hides it,
        // while positions 0 and 1 show it.
        if (position >= banks.size() - 1) {
            binding.dividerView.setVisibility(View.INVISIBLE);
        } else {
            binding.dividerView.setVisibility(View.VISIBLE);
        }

        holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The disabled flag captured at bind time decides the click, and a missing
                // listener makes every click do nothing.
                if (!disabled && clickListener != null) {
                    clickListener.onClickBank(bank);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    class BankViewHolder extends RecyclerView.ViewHolder {
        private BankPopBinding binding;

        public BankViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(BankPopBinding binding) {
            this.binding = binding;
        }

        public BankPopBinding getBinding() {
            return binding;
        }
    }
}
