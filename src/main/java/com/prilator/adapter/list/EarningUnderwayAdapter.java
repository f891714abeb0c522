/*
 * Lists in-progress earnings on top of LoadMoreAdapter, one row per EarningUnderway with product
 * name, income and period. onCreateViewHolder stores a fresh content holder in a field, and the
 * base class returns it through createContentHolder when the view type is content. A row opens its
 * order detail page only when both its product id and its order id are positive.
 */
package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.EarningUnderwayBinding2;
import com.prilator.common.AppConstants;
import com.prilator.model.EarningUnderway;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

import java.util.List;

public class EarningUnderwayAdapter extends LoadMoreAdapter {
    private List<EarningUnderway> underwayItems;
    private Activity activity;
    /**
     * Latest holder built in onCreateViewHolder, handed to the base through createContentHolder.
     */
    private EarningUnderwayHolder holder;

    public EarningUnderwayAdapter(Activity activity, List<EarningUnderway> underwayItems) {
        super(activity, underwayItems);
        this.activity = activity;
        this.underwayItems = underwayItems;
    }

    @Override
    protected RecyclerView.ViewHolder createContentHolder() {
        return holder;
    }

    @Override
    protected void bindContent(RecyclerView.ViewHolder holder, int position){
        final EarningUnderway earning = underwayItems.get(position);
        EarningUnderwayBinding2 binding = ((EarningUnderwayHolder) holder).getBinding();

        //set name
        binding.tvContent.setText(earning.getProductName());

        //set value
        if (earning.getIncome() != null && earning.getIncome().compareTo(AppConstants.zeroAmount) > 0){
            binding.tvMoney.setText("+"+StringUtils.formatAmount(earning.getIncome()));
        }else{
            binding.tvMoney.setText("0.00");
        }

        //set time
        StringBuffer buffer = new StringBuffer();
        // The period joins start and end with " ~ " only when both are present. With only one of
        // them, the text is just that value; with neither, the text is empty.
        if (!StringUtils.isEmpty(earning.getEarnOriginTime())){
            buffer.append(earning.getEarnOriginTime() + "");
        }
        if (!StringUtils.isEmpty(earning.getEarnMaturityTime())){
            if (buffer.length() > 0) buffer.append(" ~ ");
            buffer.append(earning.getEarnMaturityTime() + "");
        }
        binding.tvTime.setText(buffer.toString());

        //open order detail
        if(earning.getProductId() != null && earning.getProductId().intValue() > 0 && earning.getOrderId()!= null && earning.getOrderId().intValue() > 0){
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.openOrderDetailByType(activity,earning.getOrderId().intValue(),earning.getGlobalParentType(),earning.getGlobalType());
                }
            });
            binding.ivIn.setVisibility(View.VISIBLE);
        }else{
            binding.getRoot().setOnClickListener(null);
            binding.ivIn.setVisibility(View.GONE);
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated for every view type; only the content type uses it, through the base's call to
        // createContentHolder.
        EarningUnderwayBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_earning_underway, parent, false);
        holder = new EarningUnderwayHolder(binding.getRoot());
        holder.setBinding(binding);
        return super.onCreateViewHolder(parent, viewType);
    }

    class EarningUnderwayHolder extends RecyclerView.ViewHolder {

        private EarningUnderwayBinding2 binding;

        public EarningUnderwayHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(EarningUnderwayBinding2 binding) {
            this.binding = binding;
        }

        public EarningUnderwayBinding2 getBinding() {
            return this.binding;
        }
    }
}
