/*
 * Shows CommonProductModel items in a list built on LoadMoreAdapter, which it feeds through two
 * hooks. onCreateViewHolder inflates the common product layout, parks the new holder in a field
 * and then defers to the superclass; createContentHolder hands that parked holder back.
 * bindContent passes each model, together with the shared viewTags map and the product list's own
 * index, to ProductViewBinder.bindCommonItem, which fills the views.
 */
package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.ProductsCommonItemBinding;
import com.prilator.format.ProductViewBinder;
import com.prilator.model.CommonProductModel;

import java.util.HashMap;
import java.util.List;

public class CommonProductAdapter extends LoadMoreAdapter {
    private Activity activity;
    private List<CommonProductModel> products;

    /**
     * Holds the holder built by the most recent onCreateViewHolder call; within this class only
     * createContentHolder reads it.
     */
    private CommonProductViewHolder holder;

    public CommonProductAdapter(Activity activity, List<CommonProductModel> products, boolean hasMore) {
        super(activity, products);
        this.activity = activity;
        this.products = products;
        // hasMore and viewTags are not declared here; they come from LoadMoreAdapter, and each
        // adapter starts with its own empty tag map.
        this.hasMore = hasMore;
        this.viewTags = new HashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProductsCommonItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_products_common, parent, false);
        // The holder is stored before the superclass call, so a createContentHolder call made
        // during that call returns this new binding.
        holder = new CommonProductViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createContentHolder() {
        return holder;
    }

    @Override
    protected void bindContent(RecyclerView.ViewHolder holder, int position) {
        // The cast holds for holders built in onCreateViewHolder, and position indexes products
        // directly.
        ProductViewBinder.getInstance().bindCommonItem(activity, 2, ((CommonProductViewHolder)holder).getBinding(), viewTags, products.get(position));
    }

    class CommonProductViewHolder extends RecyclerView.ViewHolder {
        private ProductsCommonItemBinding binding;

        public CommonProductViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ProductsCommonItemBinding binding) {
            this.binding = binding;
        }

        public ProductsCommonItemBinding getBinding() {
            return binding;
        }
    }
}
