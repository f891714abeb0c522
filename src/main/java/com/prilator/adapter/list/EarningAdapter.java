package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.EarningTotalBinding2;
import com.prilator.common.AppConstants;
import com.prilator.model.Earning;
import com.prilator.model.EarningDetail;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

import java.util.List;

/**
 * Shows an expandable earnings list on top of LoadMoreAdapter, where the items list mixes Earning
 * summary rows with EarningDetail rows. Tapping a summary with a positive amount inserts its
 * details right after it, or removes them again, and flips its open flag. The detail rows
 * therefore live in the same list that the paging base counts and refreshes. Both row kinds share
 * one layout, and bindContent shows either the summary section or the detail section.
 * onCreateViewHolder builds the content holder into a field before delegating to the base, which
 * hands it back through createContentHolder.
 */
public class EarningAdapter extends LoadMoreAdapter {
    private List<Object> earningItems;
    private Activity activity;
    /**
     * Holder made by the latest onCreateViewHolder call, kept only until the base class asks for
     * it in createContentHolder.
     */
    private EarningHolder holder;

    public EarningAdapter(Activity activity, List<Object> earningItems) {
        super(activity, earningItems);
        this.activity = activity;
        this.earningItems = earningItems;
        // Set in the constructor, before any footer is created, so the base can apply it when it
        // inflates the footer.
        footerBackgroundColor = ContextCompat.getColor(activity, R.color.bg_custom);
    }

    @Override
    protected RecyclerView.ViewHolder createContentHolder() {
        return holder;
    }

    @Override
    protected void bindContent(RecyclerView.ViewHolder holder, final int position) {
        final EarningTotalBinding2 binding = ((EarningHolder) holder).getBinding();
        Object item = earningItems.get(position);
        if (item instanceof Earning){
            final Earning earning = (Earning)item;
            binding.tvDate.setText(earning.getDate());
            // Only positive amounts get an arrow and a tap action; null, zero or negative amounts
            // show 0.00 and cannot expand.
            if (earning.getAmount() != null && earning.getAmount().compareTo(AppConstants.zeroAmount) > 0) {
                binding.tvValue.setText("+" + StringUtils.formatAmount(earning.getAmount()));
                if (earning.isOpen()) {
                    binding.ivRight.setImageResource(R.drawable.icon_arrow_up);
                } else {
                    binding.ivRight.setImageResource(R.drawable.icon_arrow_down);
                }
                binding.ivRight.setVisibility(View.VISIBLE);
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (earning.isOpen()) {
                            // removeAll drops every element equal to one of the details, so the
                            // group collapses wherever it now sits in the list.
                            earningItems.removeAll(earning.getDetailList());
                            notifyDataSetChanged();
                            binding.ivRight.setImageResource(R.drawable.icon_arrow_down);
                        } else {
                            // Details go right after the tapped summary: items [A, B], where A
                            // holds two details, become [A, a1, a2, B].
                            earningItems.addAll(position + 1, earning.getDetailList());
                            notifyDataSetChanged();
                            binding.ivRight.setImageResource(R.drawable.icon_arrow_up);
                        }
                        // The flag is flipped after the list change, so the branch above reads the
                        // state from before the tap.
                        earning.setIsOpen(!earning.isOpen());
                    }
                });
            }else{
                binding.tvValue.setText("0.00");
                binding.ivRight.setVisibility(View.GONE);
                binding.getRoot().setOnClickListener(null);
            }
            binding.rlContent.setVisibility(View.VISIBLE);
            binding.rlContentSub.setVisibility(View.GONE);
        }else if (item instanceof EarningDetail){
            final EarningDetail detail = (EarningDetail)item;
            binding.tvName.setText(detail.getProductName());
            binding.tvValueSub.setText("+"+StringUtils.formatAmount(detail.getMoneyChange()));
            // A detail row is tappable only when isDingqi is true and its order id is non-null and
            // positive.
            if (detail.isDingqi() && detail.getOrderId() != null && detail.getOrderId().intValue() > 0){
                binding.ivRightSub.setImageResource(R.drawable.icon_arrow_right);
                binding.ivRightSub.setVisibility(View.VISIBLE);
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlRouter.openOrderDetailByType(activity,detail.getOrderId().intValue(),detail.getGlobalParentType(),detail.getGlobalType());
                    }
                });
            }else{
                binding.ivRightSub.setVisibility(View.GONE);
                binding.getRoot().setOnClickListener(null);
            }
            binding.rlContent.setVisibility(View.GONE);
            binding.rlContentSub.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The content layout is inflated for every view type; the base then picks the footer or
        // this holder according to viewType.
        EarningTotalBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_earning_total, parent, false);
        holder = new EarningHolder(binding.getRoot());
        holder.setBinding(binding);
        return super.onCreateViewHolder(parent, viewType);
    }

    class EarningHolder extends RecyclerView.ViewHolder {

        private EarningTotalBinding2 binding;

        public EarningHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(EarningTotalBinding2 binding) {
            this.binding = binding;
        }

        public EarningTotalBinding2 getBinding() {
            return this.binding;
        }
    }
}
