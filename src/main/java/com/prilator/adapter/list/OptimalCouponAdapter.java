/*
 * Lists products a coupon can be applied to. Each row shows a shared deduction text, a
 * brand-and-title line, tags, yield, a type label and the term, and a tap opens the product with
 * the coupon's type and id. Rows are bound through the LoadMoreAdapter base, and the constructor
 * switches its footer off. The deduction text is one value for all rows; setDeductionAmount or
 * setDeductionLabel replace it, and it appears on the next bind. The last row gets an extra bottom
 * margin.
 */
package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.ItemOptimalBinding;
import com.prilator.format.ProductViewBinder;
import com.prilator.model.Coupon;
import com.prilator.model.Product;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

import java.util.List;

public class OptimalCouponAdapter extends LoadMoreAdapter {

    private Activity activity;
    private List<Product> products;
    private Coupon coupon;
    private OptimalViewHolder holder;
    /**
     * Starts as a placeholder with dashes until a real amount or label is set.
     */
    private String deductionText;

    public OptimalCouponAdapter(Activity activity, List<Product> products, Coupon coupon) {
        super(activity, products);
        this.activity = activity;
        this.products = products;
        this.coupon = coupon;
        deductionText = "可抵扣--元";
	    // hasFooter is inherited from the base adapter. Setting it false here turns the base
	    // class's footer off for this list.
	    hasFooter = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemOptimalBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.item_optimal, parent, false);
        holder = new OptimalViewHolder(itemBinding.getRoot());
        holder.setBinding(itemBinding);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createContentHolder() {
        return holder;
    }

    @Override
    protected void bindContent(RecyclerView.ViewHolder viewHolder, int i) {
	    final int position = i;
        final Product product = products.get(i);
        ItemOptimalBinding binding = ((OptimalViewHolder) viewHolder).getBinding();

        binding.couponValueText.setText(deductionText);

	    // The title is "brand-" followed by the short title, or by the full title when the short
	    // one is empty. Brand "A" with only a full title "B" gives "A-B"; a brand with no titles
	    // gives "A-".
	    StringBuffer sb = new StringBuffer();
	    if (!StringUtils.isEmpty(product.getBrandName())) {
		    sb.append(product.getBrandName()).append("-");
	    }

	    if (!StringUtils.isEmpty(product.getShortTitle())) {
		    sb.append(product.getShortTitle());
	    } else if (!StringUtils.isEmpty(product.getTitle())) {
		    sb.append(product.getTitle());
	    }

	    binding.titleText.setText(sb.toString());

	    // A null iscash counts as not cash; only the value 0 shows the cash tag.
	    boolean isCash = product.getIscash() != null && product.getIscash() == 0;
	    ProductViewBinder.getInstance().setTagViews(binding.tagText, binding.cashText, binding.yyIcon, product.getTag1(), isCash, product.getActivityTag(), product.getOperationalAnnotation());
	    ProductViewBinder.getInstance().setYieldText(activity, binding.yieldText, binding.yieldUnitText, binding.yieldAppendText, product.getExpAnnualYield(), product.getExpAnnualYield(), product.getExpAnnualYield2(), product.getBeforeSubsidyAnnualYield(), product.getSubsidyAnnualYield(), null, product.getYieldAppend());
	    ProductViewBinder.getInstance().setNoteDays(binding.yieldNote, product.getSubsidyDay());

	    String typeLabel = ProductViewBinder.getInstance().resolveTypeLabel(product.getParentType(), product.getGlobalType(), product.getIsCycle());
	    // Hides the type label when the binder returns none, so a reused row does not keep an old
	    // label.
	    if (StringUtils.isEmpty(typeLabel)) {
		    binding.periodKeyText.setVisibility(View.GONE);
	    } else {
		    binding.periodKeyText.setText(typeLabel);
		    binding.periodKeyText.setVisibility(View.VISIBLE);
	    }

        binding.periodValueText.setText(String.valueOf(product.getTerm()));
        // Falls back to "天" as the unit when the product gives no term type.
        if (StringUtils.isNotEmpty(product.getTermType())) {
            binding.periodUnitText.setText(product.getTermType());
        } else {
            binding.periodUnitText.setText("天");
        }

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlRouter.openProductByType(activity, product.getParentType(), product.getGlobalType(), product.getId(), -1, coupon.getType(), coupon.getId());
            }
        });

	    // The margin is set in both branches because holders are reused. A row that was bound last
	    // keeps its dp20 margin until it is reset to 0 when it is rebound to another position.
	    if(position == getItemCount()-1){
		    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
		    lp.bottomMargin = (int) activity.getResources().getDimension(R.dimen.dp20);
		    binding.getRoot().setLayoutParams(lp);
	    }else{
		    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
		    lp.bottomMargin = 0;
		    binding.getRoot().setLayoutParams(lp);
	    }
    }

    /**
     * Only changes the stored text. Rows already on screen keep the old text until they are
     * rebound, for example by a notify call.
     */
    public void setDeductionAmount(int amount) {
        deductionText = "可抵扣" + amount + "元";
    }

	public void setDeductionLabel(String label) {
		deductionText = label;
	}

	class OptimalViewHolder extends RecyclerView.ViewHolder {

        private ItemOptimalBinding binding;

        public OptimalViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemOptimalBinding binding) {
            this.binding = binding;
        }

        public ItemOptimalBinding getBinding() {
            return binding;
        }

    }
}
