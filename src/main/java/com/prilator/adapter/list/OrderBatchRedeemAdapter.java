/*
 * Lets the user pick several orders for one batch redemption and keeps the picks compatible. Each
 * tap on an enabled row toggles the model's selected flag and calls notifySelectionChanged. That
 * method totals the selection, finds the latest earliest-redeem time and the earliest maturity
 * among the selected orders, and posts an OrderBatchRedeemSelectedEvent on the default EventBus.
 * When orders carry maturity times, it also disables orders that share no redeemable day with the
 * selection. bindContent draws rows from each model's enable and selected flags, so the state
 * lives in the shared model list, not in the views.
 */
package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.ItemOrderBatchRedeemBinding;
import com.prilator.common.AppConstants;
import com.prilator.eventbus.OrderBatchRedeemSelectedEvent;
import com.prilator.format.ProductViewBinder;
import com.prilator.model.OrderBatchRedeemModel;
import com.prilator.util.DateUtils;
import com.prilator.util.StringUtils;
import com.prilator.view.DyPopup.DialogPopupWindow;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderBatchRedeemAdapter extends LoadMoreAdapter {

    private Activity activity;
    private List<OrderBatchRedeemModel> models;
    private OrderBatchViewHolder holder;
    /**
     * Passed unchanged into every posted event.
     */
    private int selectionSource;
    private int blackColor, greyColor, hintColor;
    /**
     * bindContent sets this to true as soon as any bound order has a maturity time, and this class
     * never resets it. The enable/disable pass in notifySelectionChanged runs only while it is
     * true.
     */
    private boolean limitByMaturity = false;

    public OrderBatchRedeemAdapter(Activity activity, List<OrderBatchRedeemModel> models, int selectionSource) {
        super(activity, models);
        this.activity = activity;
        this.models = models;
        this.selectionSource = selectionSource;

        blackColor = ContextCompat.getColor(activity, R.color.text_dy_black);
        greyColor = ContextCompat.getColor(activity, R.color.text_dy_grey);
        hintColor = ContextCompat.getColor(activity, R.color.text_dy_hint);
	    hasFooter = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemOrderBatchRedeemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.item_order_batch_redeem, parent, false);
        holder = new OrderBatchViewHolder(itemBinding.getRoot());
        holder.setBinding(itemBinding);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createContentHolder() {
        return holder;
    }

    @Override
    protected void bindContent(RecyclerView.ViewHolder viewHolder, int i) {
        final OrderBatchRedeemModel model = models.get(i);
        ItemOrderBatchRedeemBinding binding = ((OrderBatchViewHolder) viewHolder).getBinding();

        applyEnableState(binding, model.isEnable());
        binding.defaultIcon.setSelected(model.isSelected());

	    binding.amountText.setText(StringUtils.formatAmount(model.getBuyMoney())+"元");
	    binding.redeemDateText.setText("最早可赎回日：" + DateUtils.reformatDate(model.getSubsCallTime(), "yyyy-MM-dd"));
	    if(model.getExpMaturityTime()!=null){
		    limitByMaturity = true;
		    binding.expireDateText.setText("到期日：" + DateUtils.reformatDate(model.getExpMaturityTime(), "yyyy-MM-dd"));
	    }else{
		    binding.expireDateText.setText("");
	    }
	    binding.productNameText.setText(model.getProductName());
	    if(model.getExpectYield()!=null){
		    binding.productYieldText.setText(ProductViewBinder.getInstance().getYieldLabel(model.getGlobalType())+"："+model.getExpectYield());
	    }else{
		    binding.productYieldText.setText("");
	    }

        if (i == getItemCount() - 1) {
            binding.dividerView.setVisibility(View.INVISIBLE);
        } else {
            binding.dividerView.setVisibility(View.VISIBLE);
        }

        // Disabled rows get a null listener because holders are reused and would otherwise keep
        // the toggle listener of an earlier enabled row.
        if (model.isEnable()) {
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    model.setSelected(!model.isSelected());
                    notifySelectionChanged();
                }
            });
        } else {
            binding.getRoot().setOnClickListener(null);
        }
    }

    /**
     * Enabled rows hide the tip and drop the mark listener. Disabled rows show the tip, turn every
     * text to the hint colour, and let the mark open a popup explaining why the order cannot be
     * combined.
     */
    private void applyEnableState(ItemOrderBatchRedeemBinding binding, boolean enable) {
        if (enable) {
            binding.unableTipLayout.setVisibility(View.INVISIBLE);
            binding.markLayout.setOnClickListener(null);
            binding.amountText.setTextColor(blackColor);
            binding.redeemDateText.setTextColor(greyColor);
	        binding.expireDateText.setTextColor(greyColor);
	        binding.productNameText.setTextColor(greyColor);
	        binding.productYieldText.setTextColor(greyColor);
        } else {
            binding.unableTipLayout.setVisibility(View.VISIBLE);
            binding.markLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogPopupWindow popupWindow = new DialogPopupWindow(activity,
                            "当某笔订单到期时，另外一笔订单仍然不可预约赎回，则这两笔订单无共同的可赎回日。", "", "我知道了");
                    popupWindow.showPopupWindow();
                }
            });
            binding.amountText.setTextColor(hintColor);
            binding.redeemDateText.setTextColor(hintColor);
	        binding.expireDateText.setTextColor(hintColor);
	        binding.productNameText.setTextColor(hintColor);
	        binding.productYieldText.setTextColor(hintColor);
        }
    }

    /**
     * Deselects every order and then recomputes, so listeners receive an empty selection. If the
     * maturity pass runs, every order is re-enabled because no maturity is found.
     */
    public void clearSelection() {
        for (OrderBatchRedeemModel model : models) {
            model.setSelected(false);
        }
        notifySelectionChanged();
    }

    private void notifySelectionChanged() {
	    BigDecimal totalAmount = AppConstants.zeroAmount;
	    // -1 means nothing found yet. Parse results that are not positive are skipped, so those
	    // orders do not move either bound.
	    long maxRedeemDay = -1;
	    long minMatureDay = -1;
	    StringBuffer orderIdBuffer = new StringBuffer();

	    for (OrderBatchRedeemModel model : models) {
		    if (model.isSelected()) {
			    long subsCallTime = DateUtils.parseMillis(model.getSubsCallTime(), "yyyy-MM-dd HH:mm:ss");
			    // maxRedeemDay ends as the latest earliest-redeem time among the selected orders.
			    // minMatureDay ends as the earliest maturity among them.
			    if (subsCallTime > 0 && (maxRedeemDay < 0 || subsCallTime > maxRedeemDay)) {
				    maxRedeemDay = subsCallTime;
			    }

			    long matureTime = DateUtils.parseMillis(model.getExpMaturityTime(), "yyyy-MM-dd HH:mm:ss");
			    if (matureTime > 0 && (minMatureDay < 0 || matureTime < minMatureDay)) {
				    minMatureDay = matureTime;
			    }

				// orders with coupon type 1 are left out of the total amount
				if(model.getCouponType()==null || model.getCouponType() !=1){
					totalAmount = totalAmount.add(model.getBuyMoney());
				}
			    // Each id is followed by a comma, so ids 7 and 9 give "7,9," with a trailing
			    // comma.
			    orderIdBuffer.append(String.valueOf(model.getOrderId())).append(",");
		    }

	    }

	    // With nothing selected, the event carries the -1 timestamp, the zero total and an empty
	    // id string.
	    OrderBatchRedeemSelectedEvent event = new OrderBatchRedeemSelectedEvent(selectionSource,
			    DateUtils.formatTimestamp(maxRedeemDay, "yyyy-MM-dd"),
			    StringUtils.formatAmount(totalAmount), orderIdBuffer.toString());
	    EventBus.getDefault().post(event);


	    // disable orders that share no redeemable day with the current selection
	    if (limitByMaturity) {
		    // Example with times as day numbers: a selected order redeemable from day 3 and
		    // maturing on day 10 gives maxRedeemDay 3 and minMatureDay 10. An order first
		    // redeemable on day 12 is then disabled (12 > 10), one maturing on day 2 is disabled
		    // (2 < 3), and one redeemable from day 5 maturing on day 20 stays enabled.
		    if (minMatureDay > 0) {
			    for (OrderBatchRedeemModel model : models) {
				    long subsCallTime = DateUtils.parseMillis(model.getSubsCallTime(), "yyyy-MM-dd HH:mm:ss");
				    if (subsCallTime > 0 && subsCallTime > minMatureDay) {
					    model.setEnable(false);
						continue;
				    }
				    long matureTime = DateUtils.parseMillis(model.getExpMaturityTime(), "yyyy-MM-dd HH:mm:ss");
				    if (matureTime > 0 && matureTime < maxRedeemDay) {
					    model.setEnable(false);
						continue;
				    }
				    model.setEnable(true);
			    }
		    } else {
			    for (OrderBatchRedeemModel model : models) {
				    model.setEnable(true);
			    }
		    }
	    }

	    // Redraws all rows so the new selected and enable flags show, including on rows that were
	    // not tapped.
	    notifyDataSetChanged();
    }

    class OrderBatchViewHolder extends RecyclerView.ViewHolder {

        private ItemOrderBatchRedeemBinding binding;

        public OrderBatchViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemOrderBatchRedeemBinding binding) {
            this.binding = binding;
        }

        public ItemOrderBatchRedeemBinding getBinding() {
            return binding;
        }

    }
}
