/*
 * Shows NetProduct items through LoadMoreAdapter using the common product layout.
 * onCreateViewHolder inflates a row, stores the holder and defers to the superclass, and
 * createContentHolder returns that stored holder. bindContent gives the product at each position
 * to ProductViewBinder.bindNetProductItem. This call takes no viewTags map, and the constructor
 * sets none.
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
import com.prilator.model.NetProduct;

import java.util.List;

public class NetProductAdapter extends LoadMoreAdapter {
    private Activity activity;
    private List<NetProduct> products;

    private NetProductViewHolder holder;

    public NetProductAdapter(Activity activity, List<NetProduct> products, boolean hasMore) {
        super(activity, products);
        this.activity = activity;
        this.products = products;
        // hasMore is a LoadMoreAdapter field, set here from the constructor argument.
        this.hasMore = hasMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProductsCommonItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_products_common, parent, false);
        // Set ahead of the superclass call, so a createContentHolder call inside it yields this
        // holder.
        holder = new NetProductViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createContentHolder() {
        return holder;
    }

    @Override
    protected void bindContent(RecyclerView.ViewHolder holder, int position) {
        // Position indexes products directly.
        ProductViewBinder.getInstance().bindNetProductItem(activity, 2, ((NetProductViewHolder)holder).getBinding(), products.get(position));
    }

    class NetProductViewHolder extends RecyclerView.ViewHolder {
        private ProductsCommonItemBinding binding;

        public NetProductViewHolder(View itemView) {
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
