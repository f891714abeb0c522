/*
 * Lists account money changes on top of LoadMoreAdapter, one row per YecMoneyChange with
 * description, amount, time and an optional link to its order. onCreateViewHolder inflates the
 * content holder into a field, and the base class returns it through createContentHolder for
 * content rows. Amount formatting depends on incomeMode, which the constructor turns on.
 */
package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.ItemMoneyDetailBinding;
import com.prilator.common.AppConstants;
import com.prilator.model.YecMoneyChange;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

import java.math.BigDecimal;
import java.util.List;

public class MoneyDetailAdapter extends LoadMoreAdapter {
    private Activity activity;
    private List<YecMoneyChange> moneyChanges;
    private MoneyDetailHolder holder;
    /**
     * When true, positive amounts get a plus sign. When false, no sign is shown, because
     * non-positive amounts are negated.
     */
    private boolean incomeMode;

    public MoneyDetailAdapter(Activity activity, List<YecMoneyChange> moneyChanges) {
        super(activity, moneyChanges);
        this.activity = activity;
        this.moneyChanges = moneyChanges;
        this.incomeMode = true;
    }

    @Override
    protected RecyclerView.ViewHolder createContentHolder() {
        return holder;
    }

    @Override
    protected void bindContent(RecyclerView.ViewHolder holder, int position) {
        final YecMoneyChange change = moneyChanges.get(position);
        final ItemMoneyDetailBinding binding = ((MoneyDetailHolder) holder).getBinding();
        binding.contentText.setText(change.getDescription());
        if (incomeMode){
            // getMoney must be non-null here. A value of 12.5 is shown with a leading plus, while
            // -3 keeps its minus sign.
            if (change.getMoney().compareTo(AppConstants.zeroAmount) > 0){
                binding.moneyText.setText("+" + StringUtils.formatAmount(change.getMoney()) + "");
            }else{
                binding.moneyText.setText(StringUtils.formatAmount(change.getMoney()) + "");
            }
        }else{
            if (change.getMoney().compareTo(AppConstants.zeroAmount) > 0){
                binding.moneyText.setText(StringUtils.formatAmount(change.getMoney()) + "");
            }else{
                // Non-positive amounts are multiplied by -1, so -3 displays as 3.
                binding.moneyText.setText(StringUtils.formatAmount(change.getMoney().multiply(new BigDecimal("-1")))+ "");
            }
        }

        // Type 1 rows show only the text before the first space of createTime, such as the first
        // part of a "date time" value.
        if (change.getType() == 1) {
            binding.timeText.setText(change.getCreateTime().split(" ")[0]);
        }else{
            binding.timeText.setText(change.getCreateTime());
        }

        // Only rows with a positive order id are tappable and show the arrow; the else branch
        // clears both for recycled views.
        if (change.getOrderId() != null && change.getOrderId().intValue() > 0){
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.openOrderDetailByType(activity, change.getOrderId().intValue(),change.getGlobalParentType(),change.getGlobalType());
                }
            });
            binding.inIcon.setVisibility(View.VISIBLE);
        }else{
            binding.getRoot().setOnClickListener(null);
            binding.inIcon.setVisibility(View.GONE);
        }
        // In this list the first row, not the last, hides its divider.
        if (position == 0){
            binding.dividerView.setVisibility(View.INVISIBLE);
        }else {
            binding.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMoneyDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_money_detail, parent, false);
        // Inflated for every view type; the base uses it only when viewType is content.
        holder = new MoneyDetailHolder(binding.getRoot());
        holder.setBinding(binding);
        return super.onCreateViewHolder(parent, viewType);
    }

    class MoneyDetailHolder extends RecyclerView.ViewHolder {

        private ItemMoneyDetailBinding binding;

        public MoneyDetailHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemMoneyDetailBinding binding) {
            this.binding = binding;
        }

        public ItemMoneyDetailBinding getBinding() {
            return this.binding;
        }
    }
}
