/*
 * Shows Bank entries in a RecyclerView. createHolder inflates item_bank through data binding and
 * keeps the binding on the holder, and bindHolder fills that binding from the bank at the given
 * position. Each row shows a Glide-loaded logo and a limit line built from the single and daily
 * quotas. A tap posts the row's Bank on the default EventBus, so any subscriber for Bank objects
 * receives the choice. The list is kept by reference, and getItemCount reads its current size.
 */
package com.prilator.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.prilator.android.R;
import com.prilator.android.databinding.BankItemBinding;
import com.prilator.model.Bank;
import com.prilator.util.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 银行卡列表适配器
 *
 */
public class BankAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflating rows and as the Glide load context.
     */
    private Context context;
    private ArrayList<Bank> banks;

    /**
     * The cast relies on every holder coming from createHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int p) { bindHolder((BankViewHolder) holder, p);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BankAdapter(Context context, ArrayList<Bank> banks) {
        this.context = context;
        this.banks = banks;
    }

    public BankViewHolder createHolder(final ViewGroup parent, int type) {
        BankItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_bank, parent,false);
        BankViewHolder holder = new BankViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(BankViewHolder holder, int p) {
        // Declared final so the click listener below can capture this row's bank.
        final Bank bank = banks.get(p);
        holder.getBinding().setBank(bank);
        // Without a logo URL, Glide is given a null model so the recycled image is cleared.
        if (!StringUtils.isEmpty(bank.getSmallLogoUrl())) {
            Glide.with(context).load(bank.getSmallLogoUrl()).into(holder.getBinding().logoImage);
        } else {
            Glide.with(context).load((String) null).into(holder.getBinding().logoImage);
        }
        // Examples: single quota "5万" and daily quota "20万" give "单笔5万，日累计20万"; with no daily
        // quota the same row reads "单笔5万，日累计不限额"; with neither quota only "日累计不限额" is shown.
        StringBuffer limitBuffer = new StringBuffer();
        if (!StringUtils.isEmpty(bank.getOnceQuota())) {
            limitBuffer.append("单笔").append(bank.getOnceQuota()).append("，");
        }
        if (!StringUtils.isEmpty(bank.getDayQuota())) {
            limitBuffer.append("日累计").append(bank.getDayQuota());
        } else {
            limitBuffer.append("日累计不限额");
        }
        holder.getBinding().limitText.setText(limitBuffer.toString());
        // The listener is set again on every bind, so a recycled row posts its current bank and
        // not the one it showed before.
        holder.getBinding().container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(bank);
            }
        });
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    /**
     * Carries only the binding; createHolder sets it right after construction, before bindHolder
     * calls getBinding.
     */
    class BankViewHolder extends RecyclerView.ViewHolder {
        private BankItemBinding binding;
        public BankViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(BankItemBinding binding) {
            this.binding = binding;
        }

        public BankItemBinding getBinding() {
            return binding;
        }
    }

}
