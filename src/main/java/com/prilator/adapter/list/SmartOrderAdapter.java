/*
 * Binds a user's smart-order list rows. Each row shows a status icon, product name, amount, yield
 * with an optional subsidy note, an optional extra key/value pair, a lock-period or redeem-date
 * line, earnings, a buy/maturity line and an action button. Rows are created through the
 * LoadMoreAdapter base: onCreateViewHolder keeps the new holder in a field that
 * createContentHolder returns. Button type 1 starts a redemption through the hosting
 * CommonOrderListActivity, type 2 calls OrderHelper.submitOrder, and a tap on the row opens the
 * order detail. updateOrder replaces one model by order id and refreshes just that row.
 */
package com.prilator.adapter.list;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.android.databinding.ItemTreasureSmartBinding;
import com.prilator.android.treasure.CommonOrderListActivity;
import com.prilator.common.AppConstants;
import com.prilator.format.OrderHelper;
import com.prilator.model.SmartOrderListModel;
import com.prilator.util.ImageUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

import java.util.List;

public class SmartOrderAdapter extends LoadMoreAdapter {

    private Activity activity;
    private List<SmartOrderListModel> models;
    /**
     * Colour applied to the "至" in lock-period text.
     */
    private int highlightColor;
	private SmartViewHolder smartHolder;
	private LinearLayout.LayoutParams itemLayoutParams;

    public SmartOrderAdapter(Activity activity, List<SmartOrderListModel> models) {
        super(activity, models);
        this.activity = activity;
        this.models = models;

        highlightColor = ContextCompat.getColor(activity, R.color.text_dy_black);
		itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		itemLayoutParams.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp4);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTreasureSmartBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_treasure_smart, parent, false);
        smartHolder = new SmartViewHolder(itemBinding.getRoot());
        smartHolder.setBinding(itemBinding);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createContentHolder() {
        return smartHolder;
    }

    @Override
    protected void bindContent(RecyclerView.ViewHolder viewHolder, int i) {
        final SmartOrderListModel model = models.get(i);
        ItemTreasureSmartBinding binding = ((SmartViewHolder) viewHolder).getBinding();

		ImageUtils.setFinanceStatusIcon(binding.ivYy, model.getStatus(), false, false);
		if(StringUtils.isEmpty(model.getProductName())){
			binding.tvTitle.setText("");
		}else{
			binding.tvTitle.setText(model.getProductName());
		}

		// A null amount shows AppConstants.dashPlaceholder instead of a formatted value.
		if(model.getBuyMoney()!=null){
			binding.tvAmount.setText(StringUtils.formatAmount(model.getBuyMoney())+"元");
		}else{
			binding.tvAmount.setText(AppConstants.dashPlaceholder);
		}


		binding.tvYieldKey.setText(OrderHelper.getInstance().getExpectTypeName(model.getIsCycle())+"：");
		if (StringUtils.isEmpty(model.getYield())){
			binding.tvYield.setText("");
		}else{
			binding.tvYield.setText(model.getYield());
		}

		if(StringUtils.isNotEmpty(model.getSubsidyDesc())){
			binding.tvYieldSubsidyDesc.setText(model.getSubsidyDesc());
			binding.tvYieldSubsidyDesc.setVisibility(View.VISIBLE);
		}else{
			binding.tvYieldSubsidyDesc.setVisibility(View.GONE);
		}

		if(StringUtils.isNotEmpty(model.getExtraKey())){
			binding.tvExtraKey.setText(model.getExtraKey());
			binding.tvExtraValue.setText(model.getExtraValue());
			binding.layoutExtra.setVisibility(View.VISIBLE);
		}else{
			binding.layoutExtra.setVisibility(View.GONE);
		}

		// The lock period wins when both its start and end are present. Otherwise the redeem date
		// is shown, and with neither the date row is hidden.
		if (!StringUtils.isEmpty(model.getLockDayStart()) && !StringUtils.isEmpty(model.getLockDayEnd())){
			binding.tvDateKey.setText("锁定期：");
			setHighlightedText(binding.tvDate, model.getLockDayStart()+" 至 "+model.getLockDayEnd());
			binding.llDate.setVisibility(View.VISIBLE);
		}else if (!StringUtils.isEmpty(model.getSubsCallTime())){
			binding.tvDateKey.setText("赎回日：");
			setHighlightedText(binding.tvDate, model.getSubsCallTime());
			binding.llDate.setVisibility(View.VISIBLE);
		}else {
			binding.llDate.setVisibility(View.GONE);
		}

		// In-transit earnings take priority over cash earnings when both are set.
		if(model.getTheWayEarnings() != null){
			binding.tvEarningsKey.setText("在途收益：");
			binding.tvEarningsValue.setText(StringUtils.formatAmount(model.getTheWayEarnings())+"元");
			binding.layoutEarnings.setVisibility(View.VISIBLE);
		}else if (model.getCashEarnings() != null){
			binding.tvEarningsKey.setText("已回款收益：");
			binding.tvEarningsValue.setText(StringUtils.formatAmount(model.getCashEarnings())+"元");
			binding.layoutEarnings.setVisibility(View.VISIBLE);
		}else {
			binding.layoutEarnings.setVisibility(View.GONE);
		}

	    // Builds text such as "A认购 | B到期". The separator is added only when a buy time came first,
	    // and only the part of the maturity time before the first space is used.
	    StringBuffer sb = new StringBuffer();
	    if(!StringUtils.isEmpty(model.getBuyTime())){
		    sb.append(model.getBuyTime()).append("认购");
	    }

	    if(!StringUtils.isEmpty(model.getExpMaturityTime())){
		    if(sb.length()>0){
			    sb.append(" | ");
		    }
		    sb.append(model.getExpMaturityTime().split(" ")[0]).append("到期");
	    }

	    binding.tvTime.setText(sb.toString());

		// Only an isCash of exactly 0 shows the expire marker; null hides it.
		if(model.getIsCash() != null && model.getIsCash() ==0){
			binding.tvExpire.setVisibility(View.VISIBLE);
		}else{
			binding.tvExpire.setVisibility(View.GONE);
		}

	    // A null or unknown button type hides the button. Types 1 and 2 each set a fresh click
	    // listener, so a reused row never runs the previous order's action.
	    if(model.getButtonType()!=null){
		    if(model.getButtonType() ==1){
			    binding.tvBtn.setText("预约赎回");
			    binding.rlBtn.setVisibility(View.VISIBLE);
			    binding.rlBtn.setOnClickListener(new View.OnClickListener() {
				    @Override
				    public void onClick(View v) {
					    // The redeem action needs the host to be a CommonOrderListActivity; in any
					    // other activity the tap does nothing.
					    if(activity instanceof CommonOrderListActivity){
						    CommonOrderListActivity orderListActivity = (CommonOrderListActivity) activity;
						    orderListActivity.startRedeem(model.getOrderId() );
					    }
				    }
			    });
		    }else if(model.getButtonType() ==2){
			    binding.tvBtn.setText("取消赎回");
			    binding.rlBtn.setOnClickListener(new View.OnClickListener() {
				    @Override
				    public void onClick(View v) {
					    OrderHelper.getInstance().submitOrder(activity, model.getOrderId());
				    }
			    });
			    binding.rlBtn.setVisibility(View.VISIBLE);
		    }else{
			    binding.rlBtn.setVisibility(View.GONE);
		    }
	    }else{
		    binding.rlBtn.setVisibility(View.GONE);
	    }
		binding.rlItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UrlRouter.openSmartDetail(activity, model.getOrderId());
			}
		});
    }

	/**
	 * Ignores a null order or one without an id. Otherwise it compares ids by int value, replaces
	 * only the first match and notifies that index. If no row matches, the list stays as it is and
	 * nothing is redrawn.
	 */
	public void updateOrder(SmartOrderListModel newOrder) {
		if(newOrder==null||newOrder.getOrderId()==null)return;

		for (int i = 0; i < models.size(); i++) {
			final SmartOrderListModel oldOrder = models.get(i);

			if (oldOrder!=null&&oldOrder.getOrderId()!=null&&oldOrder.getOrderId().intValue()==newOrder.getOrderId().intValue()) {
				models.set(i, newOrder);
				notifyItemChanged(i);
				return;
			}
		}

	}

	// colours the "至" separator between the two dates
	private void setHighlightedText(TextView textView, String str) {
        // Only the first "至" is coloured, since indexOf returns the first position. Text without
        // it is set plainly.
        if (str.contains("至")) {
            int start = str.indexOf("至");
            int end = start + "至".length();
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            builder.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setText(builder);
        } else {
            textView.setText(str);
        }
    }

    class SmartViewHolder extends RecyclerView.ViewHolder {

        private ItemTreasureSmartBinding binding;

        public SmartViewHolder(View itemView) {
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
