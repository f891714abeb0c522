/*
 * Lists key-value pairs as a time and an amount in a load-more list, adjusting the amount's sign
 * by the positive flag. With positive true, the default set in the constructor, a non-blank amount
 * gets a leading plus. With positive false, a leading minus is stripped. onCreateViewHolder fills
 * the viewHolder field before the base call, and createContentHolder returns it.
 */
package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.TimeMoneyItemBinding;
import com.prilator.model.KeyAndValue;
import com.prilator.util.StringUtils;

import java.util.List;

/**
 * 时间-金额列表，使用了上拉加载更多
 */
public class TimeMoneyAdapter extends LoadMoreAdapter {

    private Activity activity;
    private List<KeyAndValue> items;
    /**
     * Chooses which sign rule bindContent applies to each value.
     */
    private boolean positive;
    private TimeMoneyViewHolder viewHolder;

    public TimeMoneyAdapter(Activity activity, List<KeyAndValue> items) {
        super(activity, items);
        this.activity = activity;
        this.items = items;
        this.positive = true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TimeMoneyItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.item_time_money, parent, false);
        viewHolder = new TimeMoneyViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createContentHolder() {
        return viewHolder;
    }

    @Override
    protected void bindContent(RecyclerView.ViewHolder holder, int position) {
        KeyAndValue item = items.get(position);
        TimeMoneyItemBinding binding = ((TimeMoneyViewHolder) holder).getBinding();
        binding.tvKey.setText(item.getKey());
        if (positive) {
            if (!StringUtils.isBlank(item.getValue())) {
                // Example: "12.50" shows as "+12.50"; blank values are shown unchanged.
                binding.tvValue.setText("+" + item.getValue());
            } else {
                binding.tvValue.setText(item.getValue());
            }
        } else {
            // Blank values and values without a leading minus show unchanged; "-12.50" shows as
            // "12.50", because substring(1) drops only the first character.
            if (StringUtils.isBlank(item.getValue()) || !item.getValue().startsWith("-")) {
                binding.tvValue.setText(item.getValue());
            } else {
                binding.tvValue.setText(item.getValue().substring(1));
            }
        }
    }

    /**
     * Affects only rows bound after the call; nothing is refreshed here.
     */
    public void setPositive(boolean positive) {
        this.positive = positive;
    }

    class TimeMoneyViewHolder extends RecyclerView.ViewHolder {
        private TimeMoneyItemBinding binding;

        public TimeMoneyViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(TimeMoneyItemBinding binding) {
            this.binding = binding;
        }

        public TimeMoneyItemBinding getBinding() {
            return binding;
        }
    }
}
