/*
 * Binds holding records into a load-more list. Each row shows a status icon, product name, amount,
 * an earnings line, subscription and expiry text and an expiry badge, and opens the detail screen
 * on tap. The holder passes from onCreateViewHolder to createContentHolder through a field, and
 * bindContent then fills it. isRefund, derived from the global type, picks the cash-earnings label
 * and the last flag passed to the status icon helper.
 */
package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prilator.android.R;
import com.prilator.android.databinding.TreasureDqItemBinding;
import com.prilator.common.AppConstants;
import com.prilator.model.RegFinance;
import com.prilator.util.ImageUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

import java.util.List;

public class RegFinanceAdapter extends LoadMoreAdapter {

    /**
     * The most recent holder from onCreateViewHolder, which createContentHolder returns unchanged.
     */
    private RegFinanceHolder holder;

    private Activity activity;
    private List<RegFinance> regFinances;
    private LinearLayout.LayoutParams itemParams;

    public RegFinanceAdapter(Activity activity, List<RegFinance> regFinances) {
        super(activity, regFinances);
        this.activity = activity;
        this.regFinances = regFinances;
        this.itemParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.itemParams.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp4);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TreasureDqItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.item_treasure_dq, parent, false);
        this.holder = new RegFinanceHolder(binding.getRoot());
        this.holder.setBinding(binding);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createContentHolder() {
        return holder;
    }

    @Override
    protected void bindContent(RecyclerView.ViewHolder holder, int position) {
        final RegFinance regFinance = regFinances.get(position);
        TreasureDqItemBinding binding = ((RegFinanceHolder) holder).getBinding();
        // True only when the global type is non-null and equal to 105. The null check comes first
        // so an absent boxed value is never unboxed.
        final boolean isRefund
                = (regFinance.getGlobalType() != null && regFinance.getGlobalType() == 105);
        ImageUtils.setFinanceStatusIcon(binding.ivYy, regFinance.getStatus(),
                false, !isRefund);
        if (StringUtils.isEmpty(regFinance.getProductName()))
            binding.tvTitle.setText("");
        else
            binding.tvTitle.setText(regFinance.getProductName());
        // A null amount shows the shared dash placeholder instead of a formatted figure with the
        // yuan suffix.
        if (regFinance.getAmount() != null)
            binding.tvAmount.setText(StringUtils.formatAmount(regFinance.getAmount()) + "元");
        else
            binding.tvAmount.setText(AppConstants.dashPlaceholder);
        // In-transit earnings take priority when present. Cash earnings are used only when
        // in-transit earnings are null, with a label chosen by isRefund. When both are null, the
        // whole earnings row is hidden.
        if (regFinance.getTheWayEarnings() != null) {
            binding.tvEarningsKey.setText("在途收益：");
            binding.tvEarningsValue.setText(StringUtils.formatAmount(regFinance.getTheWayEarnings()) + "元");
            binding.llEarnings.setVisibility(View.VISIBLE);
        } else if (regFinance.getCashEarnings() != null) {
            binding.tvEarningsKey.setText(isRefund ? "已回款收益：" : "已兑付收益：");
            binding.tvEarningsValue.setText(StringUtils.formatAmount(regFinance.getCashEarnings()) + "元");
            binding.llEarnings.setVisibility(View.VISIBLE);
        } else {
            binding.llEarnings.setVisibility(View.GONE);
        }
        // The separator is added only when the creation part was written, so a record with only an
        // expiry shows just that part. The expiry keeps only the text before its first space, so
        // "d t" becomes "d", and an expiry with no space is kept whole.
        StringBuffer timeBuffer = new StringBuffer();
        if (!StringUtils.isEmpty(regFinance.getCreateTime())) {
            timeBuffer.append(regFinance.getCreateTime()).append("认购");
        }
        if (!StringUtils.isEmpty(regFinance.getExpDate())) {
            if (timeBuffer.length() > 0) timeBuffer.append(" | ");
            timeBuffer.append(regFinance.getExpDate().split(" ")[0]).append("到期");
        }
        binding.tvTime.setText(timeBuffer.toString());
        // The badge shows only for isMarkedRed 0. Null or any other value hides it, which also
        // resets a recycled row.
        if (regFinance.getIsMarkedRed() != null && regFinance.getIsMarkedRed() == 0) {
            binding.tvExpire.setVisibility(View.VISIBLE);
        } else {
            binding.tvExpire.setVisibility(View.GONE);
        }
        // Captures this row's record so the tap opens detail for its own id and global type.
        binding.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.openFinanceDetail(activity, regFinance.getId(), regFinance.getGlobalType());
            }
        });
    }

    class RegFinanceHolder extends RecyclerView.ViewHolder {
        private TreasureDqItemBinding binding;

        public RegFinanceHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(TreasureDqItemBinding binding) {
            this.binding = binding;
        }

        public TreasureDqItemBinding getBinding() {
            return binding;
        }
    }
}
