/*
 * Shows product sections, each row a titled header with an optional icon above a nested grid of
 * products. Every bind gives the row's inner RecyclerView a new three-column GridLayoutManager
 * that reports it cannot scroll either way. When the row has content, the bind also gives the
 * inner list a new TreasureProductAdapter2. The expanded flag is fixed at construction and passed
 * unchanged to each inner adapter.
 */
package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.prilator.android.R;
import com.prilator.android.databinding.ItemTreasureProductsBinding;
import com.prilator.model.TreasureProductListModel;
import com.prilator.util.StringUtils;

import java.util.List;

public class TreasureProductAdapter extends RecyclerView.Adapter<TreasureProductAdapter.TreasureProductViewHolder> {

    private Activity activity;
    private List<TreasureProductListModel> products;
    /**
     * One column count shared by the grid layout manager and the inner adapter, so both work with
     * 3 columns.
     */
    private int spanCount = 3;
    /**
     * Passed straight through to every TreasureProductAdapter2 created in onBindViewHolder.
     */
    private boolean expanded;

    public TreasureProductAdapter(Activity activity, List<TreasureProductListModel> products, boolean expanded) {
        this.activity = activity;
        this.products = products;
        this.expanded = expanded;
    }

    @Override
    public TreasureProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTreasureProductsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_treasure_products, parent, false);
        TreasureProductViewHolder viewHolder = new TreasureProductViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TreasureProductViewHolder holder, int position) {
        ItemTreasureProductsBinding binding = holder.getBinding();
        TreasureProductListModel model = products.get(position);

        // A lineBreak of exactly 0 shows viewDividerBlock in place of viewDivider; null or any
        // other value shows viewDivider. Both branches set both views because rows are recycled.
        if (model.getLineBreak() != null && model.getLineBreak() == 0) {
           binding.viewDividerBlock.setVisibility(View.VISIBLE);
            binding.viewDivider.setVisibility(View.GONE);
        } else {
            binding.viewDivider.setVisibility(View.VISIBLE);
            binding.viewDividerBlock.setVisibility(View.GONE);
        }

        // The icon is loaded with fitCenter; without an icon URL the view is GONE and takes no
        // space.
        if (StringUtils.isNotEmpty(model.getLineIcon())) {
            binding.ivIcon.setVisibility(View.VISIBLE);
            Glide.with(activity).load(model.getLineIcon()).fitCenter().into(binding.ivIcon);
        } else {
            binding.ivIcon.setVisibility(View.GONE);
        }
        binding.tvName.setText(model.getLineTitle());

        // Both scroll checks return false, so the inner grid never scrolls by itself.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.rvProducts.setLayoutManager(layoutManager);

        // With empty content the grid is hidden and no new adapter is set for this bind.
        if (StringUtils.isEmpty(model.getLineContent())) {
            binding.rvProducts.setVisibility(View.GONE);
        } else {
            binding.rvProducts.setVisibility(View.VISIBLE);
            // A fresh inner adapter is built on each bind from this row's content.
            binding.rvProducts.setAdapter(new TreasureProductAdapter2(activity, model.getLineContent(), spanCount, expanded));
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class TreasureProductViewHolder extends RecyclerView.ViewHolder {
        private ItemTreasureProductsBinding binding;

        public TreasureProductViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemTreasureProductsBinding binding) {
            this.binding = binding;
        }

        public ItemTreasureProductsBinding getBinding() {
            return binding;
        }
    }
}
