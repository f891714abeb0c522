/*
 * Shows product cards in a RecyclerView, each filled from one CommonProductModel and coloured red
 * on even positions and yellow on odd ones. The two text colours are resolved once in the
 * constructor. onCreateViewHolder and onBindViewHolder just forward to the public
 * inflateViewHolder and bindHolder. bindHolder applies the card style first, then fills the limit,
 * title, yield, period and minimum amount, and sets a tap to open the product detail page.
 * updateProducts swaps the backing list and redraws every row.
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
import com.prilator.android.databinding.ProductsNewItemBinding;
import com.prilator.format.ProductViewBinder;
import com.prilator.model.CommonProductModel;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

import java.util.List;

/**
 * 新品卡片列表 Adapter，奇偶行红黄交替
 */
public class ProductAdapter2 extends RecyclerView.Adapter<ProductAdapter2.ProductViewHolder> {

    private Activity activity;
    private List<CommonProductModel> products;
    private int productType;
    /**
     * Resolved once in the constructor so binding a row needs no colour lookups.
     */
    private int redTextColor;
    private int yellowTextColor;

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ProductAdapter2(Activity activity, List<CommonProductModel> products, int productType) {
        this.activity = activity;
        this.products = products;
        this.productType = productType;
        redTextColor = ContextCompat.getColor(activity, R.color.text_products_new_red);
        yellowTextColor = ContextCompat.getColor(activity, R.color.text_products_new_yellow);
    }

    /**
     * Inflates a new data-bound row with attachToParent false, because RecyclerView attaches item
     * views itself.
     */
    public ProductViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        ProductsNewItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.item_products_new, parent, false);
        ProductViewHolder holder = new ProductViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(ProductViewHolder holder, int position) {
        final ProductsNewItemBinding binding = holder.getBinding();
        final CommonProductModel o = products.get(position);
        //设置内容
        applyCardStyle(binding, position);
        // The whole limit block is hidden when there is no limit text and shown again when there
        // is, so a recycled card never keeps the other state.
        if (StringUtils.isEmpty(o.getLimitBuy())) {
            binding.layoutLimit.setVisibility(View.GONE);
        } else {
            binding.tvLimit.setText(o.getLimitBuy());
            binding.layoutLimit.setVisibility(View.VISIBLE);
        }
        // A null name becomes an empty string so a recycled card loses its old title.
        binding.tvTitle.setText(o.getProductName() == null ? "" : o.getProductName());
        ProductViewBinder.getInstance().setYieldTextSized(activity, binding.tvYield,
                binding.tvYieldUnit, binding.tvYieldAppend,
                o.getExpAnnualYield(), o.getExpAnnualYield(), o.getMaxAnnualYield(),
                null, null, null, o.getYieldAppend(), true);
        binding.tvTypeYield.setText(ProductViewBinder.getInstance().getYieldLabel(o.getGlobalType()));
        String keyTerm = ProductViewBinder.getInstance().getPeriodLabel(o);
        if (StringUtils.isEmpty(keyTerm)) {
            binding.tvPeriodKey.setVisibility(View.GONE);
        } else {
            binding.tvPeriodKey.setText(keyTerm);
            binding.tvPeriodKey.setVisibility(View.VISIBLE);
        }
        // The value and unit are shown only together; if either is missing, both are cleared.
        if (o.getTerm() == null || o.getTermType() == null) {
            binding.tvPeriodValue.setText("");
            binding.tvPeriodUnit.setText("");
        } else {
            binding.tvPeriodValue.setText(String.valueOf(o.getTerm()));
            binding.tvPeriodUnit.setText(o.getTermType());
        }
        binding.tvMinMoney.setText(StringUtils.formatMoney(o.getMinMoney()));
        binding.tvTypeMinMoney.setText(activity.getString(R.string.common_desc_min));
        //设置item监听器
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null id is sent as -1; otherwise the id is narrowed with intValue.
                UrlRouter.openProductDetail(activity, o.getGlobalParentType(),
                        o.getGlobalType(), o.getId() != null ? o.getId().intValue() : -1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Keeps the caller's list reference as given; notifyDataSetChanged then rebinds every visible
     * row against it.
     */
    public void updateProducts(List<CommonProductModel> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    /**
     * 设置卡片样式
     */
    private void applyCardStyle(ProductsNewItemBinding binding, int position) {
        // Even positions are red and odd ones yellow: positions 0, 2 and 4 get bg_card_red, while
        // 1, 3 and 5 get bg_card_yellow. Both branches set the same ten text views, so a holder
        // moved to a row of the other parity is fully recoloured.
        if (position % 2 == 0) {
            binding.layoutCard.setBackgroundResource(R.drawable.bg_card_red);
            binding.tvTitle.setTextColor(redTextColor);
            binding.tvYield.setTextColor(redTextColor);
            binding.tvYieldUnit.setTextColor(redTextColor);
            binding.tvYieldAppend.setTextColor(redTextColor);
            binding.tvTypeYield.setTextColor(redTextColor);
            binding.tvPeriodKey.setTextColor(redTextColor);
            binding.tvPeriodValue.setTextColor(redTextColor);
            binding.tvPeriodUnit.setTextColor(redTextColor);
            binding.tvMinMoney.setTextColor(redTextColor);
            binding.tvTypeMinMoney.setTextColor(redTextColor);
        } else {
            binding.layoutCard.setBackgroundResource(R.drawable.bg_card_yellow);
            binding.tvTitle.setTextColor(yellowTextColor);
            binding.tvYield.setTextColor(yellowTextColor);
            binding.tvYieldUnit.setTextColor(yellowTextColor);
            binding.tvYieldAppend.setTextColor(yellowTextColor);
            binding.tvTypeYield.setTextColor(yellowTextColor);
            binding.tvPeriodKey.setTextColor(yellowTextColor);
            binding.tvPeriodValue.setTextColor(yellowTextColor);
            binding.tvPeriodUnit.setTextColor(yellowTextColor);
            binding.tvMinMoney.setTextColor(yellowTextColor);
            binding.tvTypeMinMoney.setTextColor(yellowTextColor);
        }
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        private ProductsNewItemBinding binding;

        public ProductViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ProductsNewItemBinding binding) {
            this.binding = binding;
        }

        public ProductsNewItemBinding getBinding() {
            return binding;
        }
    }
}
