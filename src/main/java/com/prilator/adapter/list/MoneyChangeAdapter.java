/*
 * Shows money movements in a LoadMoreAdapter list, one row per MoneyChange. Each row holds a
 * description, an amount with its unit, a date and an optional link to the related order. Two
 * flags set at construction shape every row. showSign keeps the sign and adds "+" to positive
 * amounts, while without it amounts show as magnitudes. clickable lets rows tied to a product and
 * an order open that order through UrlRouter. onCreateViewHolder stores each holder for
 * createContentHolder, and bindContent fills it.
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
import com.prilator.model.MoneyChange;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

import java.math.BigDecimal;
import java.util.List;

public class MoneyChangeAdapter extends LoadMoreAdapter {
    private Activity activity;
    private List<MoneyChange> items2;
    private boolean showSign;
    private boolean clickable;

    private MoneyChangeViewHolder holder;

    /**
     * Both shorter constructors default the missing flags to true, so the one-argument form shows
     * signs and allows clicks.
     */
    public MoneyChangeAdapter(Activity activity, List<MoneyChange> items) {
        this(activity, items, true);
    }

    public MoneyChangeAdapter(Activity activity, List<MoneyChange> items, boolean showSign) {
        this(activity, items, showSign, true);
    }

    public MoneyChangeAdapter(Activity activity, List<MoneyChange> items, boolean showSign, boolean clickable) {
        super(activity, items);
        this.activity = activity;
        this.items2 = items;
        this.showSign = showSign;
        this.clickable = clickable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMoneyDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_money_detail, parent, false);
        // Stored before the superclass call, so createContentHolder, if called within it, returns
        // this holder.
        holder = new MoneyChangeViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createContentHolder() {
        return holder;
    }

    @Override
    protected void bindContent(RecyclerView.ViewHolder holder, int position) {
        final MoneyChange change = items2.get(position);
        ItemMoneyDetailBinding binding = ((MoneyChangeViewHolder) holder).getBinding();

        int scale = 2;
        // Types 51 and 52 are formatted with scale 0; every other type uses scale 2.
        if (change.getType() == 51 || change.getType() == 52) {
            scale = 0;
        }

        binding.contentText.setText(change.getDescription());
        if (showSign) {
            // A positive amount such as 30 gets a "+" before its formatted value; zero and
            // negative amounts get no added prefix.
            if (change.getAmount().compareTo(AppConstants.zeroAmount) > 0) {
                binding.moneyText.setText("+" + StringUtils.formatAmount(change.getAmount(), scale) + change.getUnit());
            } else {
                binding.moneyText.setText(StringUtils.formatAmount(change.getAmount(), scale) + change.getUnit());
            }
        } else {
            // Without signs, non-positive amounts are multiplied by -1: -30 becomes 30, and zero
            // stays zero, so only the magnitude shows.
            if (change.getAmount().compareTo(AppConstants.zeroAmount) > 0) {
                binding.moneyText.setText(StringUtils.formatAmount(change.getAmount(), scale) + change.getUnit());
            } else {
                binding.moneyText.setText(StringUtils.formatAmount(change.getAmount().multiply(new BigDecimal("-1")), scale) + change.getUnit());
            }
        }

        binding.timeText.setText(change.getDate());
        if (!clickable) {
            binding.getRoot().setOnClickListener(null);
            binding.inIcon.setVisibility(View.GONE);
        } else {
            // A row links out only when productId and orderId are both present and positive; a
            // null or zero in either leaves the row with no listener.
            if (change.getProductId() != null && change.getProductId() > 0 && change.getOrderId() != null && change.getOrderId() > 0) {
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlRouter.openOrderDetailByType(activity, change.getOrderId(), change.getGlobalParentType(), change.getGlobalType());
                    }
                });
                // In a clickable list an unlinked row makes the icon INVISIBLE, keeping its space,
                // whereas a non-clickable list makes it GONE.
                binding.inIcon.setVisibility(View.VISIBLE);
            } else {
                binding.getRoot().setOnClickListener(null);
                binding.inIcon.setVisibility(View.INVISIBLE);
            }
        }

        // Only the first row hides its divider; every later row shows one.
        if (position == 0) {
            binding.dividerView.setVisibility(View.INVISIBLE);
        } else {
            binding.dividerView.setVisibility(View.VISIBLE);
        }
    }

    class MoneyChangeViewHolder extends RecyclerView.ViewHolder {

        private ItemMoneyDetailBinding binding;

        public MoneyChangeViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemMoneyDetailBinding binding) {
            this.binding = binding;
        }

        public ItemMoneyDetailBinding getBinding() {
            return binding;
        }
    }
}
