/*
 * Shows a list of wealth groups, each as one card whose rows are inflated by hand rather than by a
 * nested adapter. Binding a card clears its container, adds a bold header row from the group
 * itself with an optional icon, then adds one plain row per child product. Each row shows a title
 * and a money amount in yuan. Rows that carry an app URL get an arrow and route through UrlRouter
 * when tapped.
 */
package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.prilator.android.R;
import com.prilator.android.databinding.ItemKeyValueHorizontalBinding;
import com.prilator.android.databinding.TreasureDetailProductsItemBinding;
import com.prilator.model.TreasureDetailFortuneModel;
import com.prilator.model.TreasureProductModel;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

import java.math.BigDecimal;
import java.util.List;

public class TreasureDetailAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<TreasureDetailFortuneModel> detailItems;
    private int highlightColor;
    private int defaultColor;

    public TreasureDetailAdapter(Activity activity, List<TreasureDetailFortuneModel> detailItems) {
        this.activity = activity;
        this.detailItems = detailItems;
        // Header rows use highlightColor, child rows defaultColor.
        highlightColor = ContextCompat.getColor(activity, R.color.text_dy_black);
        defaultColor = ContextCompat.getColor(activity, R.color.text_dy_dark_black);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createDetailHolder(viewGroup, i);
    }

    public DetailViewHolder createDetailHolder(ViewGroup viewGroup, int i) {
        TreasureDetailProductsItemBinding binding = (TreasureDetailProductsItemBinding) DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.item_treasure_detail_products, viewGroup, false);
        DetailViewHolder viewHolder = new DetailViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindDetailHolder((DetailViewHolder) viewHolder, i);
    }

    public void bindDetailHolder(DetailViewHolder holder, int i) {
        TreasureDetailProductsItemBinding binding = holder.getBinding();
        TreasureDetailFortuneModel model = detailItems.get(i);

        // 只有第一个不展示分隔符
        if (i == 0) {
            // INVISIBLE rather than GONE keeps the divider's space on the first card while hiding
            // the line.
            binding.viewDivider.setVisibility(View.INVISIBLE);
        } else {
            binding.viewDivider.setVisibility(View.VISIBLE);
        }

        // The holder is recycled, so old rows must be removed first; without this each rebind
        // would append another full set of rows.
        binding.layoutProducts.removeAllViews();
        addRow(binding.layoutProducts, model.getIcon(), model.getTitle(), model.getMoney(), model.getAppUrl(), true);
        // A null or empty child list leaves only the header row.
        if (!StringUtils.isEmptyList(model.getItems())) {
            for (final TreasureProductModel product : model.getItems()) {
                // Child rows never show an icon.
                addRow(binding.layoutProducts, null, product.getTitle(), product.getMoney(), product.getAppUrl(), false);
            }
        }
    }

    private void addRow(ViewGroup rootView, String icon, String title, BigDecimal money, final String appUrl, boolean bold) {
        // attachToRoot is true, so the row is added to rootView here, and rows appear in the order
        // addRow is called.
        ItemKeyValueHorizontalBinding binding = (ItemKeyValueHorizontalBinding) DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.item_key_value_horizontal, rootView, true);
        if (StringUtils.isNotEmpty(icon)) {
            binding.ivIcon.setVisibility(View.VISIBLE);
            // Glide loads the icon URL asynchronously, scaled with fitCenter.
            Glide.with(activity).load(icon).fitCenter().into(binding.ivIcon);
        } else {
            binding.ivIcon.setVisibility(View.GONE);
        }
        binding.tvKey.setText(title);
        binding.tvKey.setTextColor(bold ? highlightColor : defaultColor);
        // The output of formatMoney gets the 元 suffix; the amount is handed to it as it is, even
        // when null.
        binding.tvVal.setText(StringUtils.formatMoney(money) + "元");
        binding.tvVal.setTextColor(bold ? highlightColor : defaultColor);
        // With an empty URL the row has no arrow and no click handler, so it cannot be tapped.
        if (StringUtils.isEmpty(appUrl)) {
            binding.ivArrow.setVisibility(View.GONE);
            binding.getRoot().setOnClickListener(null);
        } else {
            binding.ivArrow.setVisibility(View.VISIBLE);
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.routeUrl(activity, appUrl);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return detailItems.size();
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {

        private TreasureDetailProductsItemBinding binding;

        public DetailViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(TreasureDetailProductsItemBinding binding) {
            this.binding = binding;
        }

        public TreasureDetailProductsItemBinding getBinding() {
            return binding;
        }
    }
}
