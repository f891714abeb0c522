package com.prilator.adapter.smart;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilator.adapter.list.LoadMoreAdapter;
import com.prilator.android.R;
import com.prilator.android.databinding.ItemTreasureSmartBinding;
import com.prilator.common.AppConstants;
import com.prilator.eventbus.SmartListGuideEvent;
import com.prilator.format.OrderHelper;
import com.prilator.guide.GuideHelper;
import com.prilator.model.SmartOrderListModel;
import com.prilator.util.ImageUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Smart-product order rows (item_treasure_smart) of SmartListActivity and FlexibleListActivity.
 * The row button books a redemption (button type 1) or cancels one (type 2). The first row
 * showing a booking button, and the first showing a redemption date, each post a
 * SmartListGuideEvent once, so the screen can show its one-time guide on that view.
 */
public class SmartOrderListAdapter extends LoadMoreAdapter {

    private static final String NO_MORE_TEXT = "没有更多了";

    private Activity activity;
    private List<SmartOrderListModel> models;
    private int highlightColor;
    private SmartOrderViewHolder smartHolder;
    private boolean redeemGuidePosted;
    private boolean redeemDateGuidePosted;

    public SmartOrderListAdapter(Activity activity, List<SmartOrderListModel> models) {
        super(activity, models);
        this.activity = activity;
        this.models = models;
        highlightColor = ContextCompat.getColor(activity, R.color.text_dy_black);
    }

    /**
     * Replaces the rows, or adds to them when append is set (a further page).
     */
    public void setData(List<SmartOrderListModel> list, boolean append) {
        refreshWithMessage(list, append, false);
    }

    /**
     * The last page is in: the footer says so instead of loading.
     */
    public void setNoMoreData() {
        showFooterMessage(NO_MORE_TEXT);
    }

    public void setNoMore() {
        setNoMoreData();
    }

    /**
     * Replaces the first order with the same id and refreshes only that row. A null order or id is
     * ignored, and an unmatched id leaves the list unchanged.
     */
    public void updateItem(SmartOrderListModel newOrder) {
        if (newOrder == null || newOrder.getOrderId() == null) {
            return;
        }
        for (int i = 0; i < models.size(); i++) {
            SmartOrderListModel oldOrder = models.get(i);
            if (oldOrder != null && oldOrder.getOrderId() != null
                    && oldOrder.getOrderId().intValue() == newOrder.getOrderId().intValue()) {
                models.set(i, newOrder);
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTreasureSmartBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_treasure_smart, parent, false);
        // Assigned before delegating to super, because createContentHolder returns this field.
        smartHolder = new SmartOrderViewHolder(itemBinding.getRoot());
        smartHolder.setBinding(itemBinding);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createContentHolder() {
        return smartHolder;
    }

    @Override
    protected void bindContent(RecyclerView.ViewHolder viewHolder, int position) {
        final SmartOrderListModel model = models.get(position);
        ItemTreasureSmartBinding binding = ((SmartOrderViewHolder) viewHolder).getBinding();

        ImageUtils.setFinanceStatusIcon(binding.ivYy, model.getStatus(), false, false);
        binding.tvTitle.setText(StringUtils.isEmpty(model.getProductName()) ? "" : model.getProductName());

        if (model.getBuyMoney() != null) {
            binding.tvAmount.setText(StringUtils.formatAmount(model.getBuyMoney()) + "元");
        } else {
            binding.tvAmount.setText(AppConstants.dashPlaceholder);
        }

        binding.tvYieldKey.setText(OrderHelper.getInstance().getExpectTypeName(model.getIsCycle()) + "：");
        binding.tvYield.setText(StringUtils.isEmpty(model.getYield()) ? "" : model.getYield());

        if (StringUtils.isNotEmpty(model.getSubsidyDesc())) {
            binding.tvYieldSubsidyDesc.setText(model.getSubsidyDesc());
            binding.tvYieldSubsidyDesc.setVisibility(View.VISIBLE);
        } else {
            binding.tvYieldSubsidyDesc.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(model.getExtraKey())) {
            binding.tvExtraKey.setText(model.getExtraKey());
            binding.tvExtraValue.setText(model.getExtraValue());
            binding.layoutExtra.setVisibility(View.VISIBLE);
        } else {
            binding.layoutExtra.setVisibility(View.GONE);
        }

        // A lock period (both ends needed) wins over the redemption date; with neither the row
        // is hidden.
        boolean showsRedeemDate = false;
        if (!StringUtils.isEmpty(model.getLockDayStart()) && !StringUtils.isEmpty(model.getLockDayEnd())) {
            binding.tvDateKey.setText("锁定期：");
            setHighlightedText(binding.tvDate, model.getLockDayStart() + " 至 " + model.getLockDayEnd());
            binding.llDate.setVisibility(View.VISIBLE);
        } else if (!StringUtils.isEmpty(model.getSubsCallTime())) {
            binding.tvDateKey.setText("赎回日：");
            setHighlightedText(binding.tvDate, model.getSubsCallTime());
            binding.llDate.setVisibility(View.VISIBLE);
            showsRedeemDate = true;
        } else {
            binding.llDate.setVisibility(View.GONE);
        }

        if (model.getTheWayEarnings() != null) {
            binding.tvEarningsKey.setText("在途收益：");
            binding.tvEarningsValue.setText(StringUtils.formatAmount(model.getTheWayEarnings()) + "元");
            binding.layoutEarnings.setVisibility(View.VISIBLE);
        } else if (model.getCashEarnings() != null) {
            binding.tvEarningsKey.setText("已回款收益：");
            binding.tvEarningsValue.setText(StringUtils.formatAmount(model.getCashEarnings()) + "元");
            binding.layoutEarnings.setVisibility(View.VISIBLE);
        } else {
            binding.layoutEarnings.setVisibility(View.GONE);
        }

        // "<buyTime>认购 | <date>到期", the date without its time part.
        StringBuilder time = new StringBuilder();
        if (!StringUtils.isEmpty(model.getBuyTime())) {
            time.append(model.getBuyTime()).append("认购");
        }
        if (!StringUtils.isEmpty(model.getExpMaturityTime())) {
            if (time.length() > 0) {
                time.append(" | ");
            }
            time.append(model.getExpMaturityTime().split(" ")[0]).append("到期");
        }
        binding.tvTime.setText(time.toString());

        binding.tvExpire.setVisibility(model.getIsCash() != null && model.getIsCash() == 0 ? View.VISIBLE : View.GONE);

        boolean showsRedeemButton = false;
        Byte buttonType = model.getButtonType();
        if (buttonType != null && buttonType == 1) {
            binding.tvBtn.setText("预约赎回");
            binding.rlBtn.setVisibility(View.VISIBLE);
            binding.rlBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.getOrderId() != null) {
                        UrlRouter.openSmartRedeem(activity, model.getOrderId());
                    }
                }
            });
            showsRedeemButton = true;
        } else if (buttonType != null && buttonType == 2) {
            binding.tvBtn.setText("取消赎回");
            binding.rlBtn.setVisibility(View.VISIBLE);
            binding.rlBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.getOrderId() != null) {
                        OrderHelper.getInstance().submitOrder(activity, model.getOrderId());
                    }
                }
            });
        } else {
            binding.rlBtn.setVisibility(View.GONE);
            binding.rlBtn.setOnClickListener(null);
        }

        binding.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.getOrderId() != null) {
                    UrlRouter.openSmartDetail(activity, model.getOrderId());
                }
            }
        });

        if (showsRedeemButton && !redeemGuidePosted) {
            redeemGuidePosted = true;
            EventBus.getDefault().post(new SmartListGuideEvent(GuideHelper.TYPE_REDEEM, binding.rlBtn));
        }
        if (showsRedeemDate && !redeemDateGuidePosted) {
            redeemDateGuidePosted = true;
            EventBus.getDefault().post(new SmartListGuideEvent(GuideHelper.TYPE_REDEEM_DATE, binding.llDate));
        }
    }

    // colours the "至" between the two dates
    private void setHighlightedText(TextView textView, String str) {
        int start = str.indexOf("至");
        if (start < 0) {
            textView.setText(str);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        builder.setSpan(new ForegroundColorSpan(highlightColor), start, start + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(builder);
    }

    class SmartOrderViewHolder extends RecyclerView.ViewHolder {

        private ItemTreasureSmartBinding binding;

        public SmartOrderViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemTreasureSmartBinding binding) {
            this.binding = binding;
        }

        public ItemTreasureSmartBinding getBinding() {
            return binding;
        }
    }
}
