/*
 * onCreateViewHolder inflates an item_products_common binding, parks its holder in the holder
 * field and lets LoadMoreAdapter finish creating the view holder. bindContent then passes each
 * position's object, with the adapter's timer map, to ProductViewBinder. The product list is the
 * caller's and is shared with the base adapter, so both see the same positions.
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

import java.util.HashMap;
import java.util.List;

/**
 * Rows of a product catalog page. The list may mix product models; ProductViewBinder.bindItem
 * picks the row binding by each item's type. The view holder is handed to LoadMoreAdapter through
 * the holder field and createContentHolder.
 */
public class ProductListAdapter extends LoadMoreAdapter {
    private Activity activity;
    private List<Object> products;

    /**
     * Holds only the holder from the latest onCreateViewHolder call; it is meant for use during
     * that call's super.
     */
    private ProductViewHolder holder;

    public ProductListAdapter(Activity activity, List<Object> products, boolean hasMore) {
        super(activity, products);
        this.activity = activity;
        this.products = products;
        // Written to the base class's field; this class never reads it.
        this.hasMore = hasMore;
        // viewTags is inherited; this adapter's rows share one map of countdown timers.
        this.viewTags = new HashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProductsCommonItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_products_common, parent, false);
        // Must be set before super.onCreateViewHolder, which reads it back through
        // createContentHolder.
        holder = new ProductViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createContentHolder() {
        return holder;
    }

    @Override
    protected void bindContent(RecyclerView.ViewHolder holder, int position) {
        // Every content holder is built here as a ProductViewHolder, so the cast holds. The
        // constant 2 and viewTags are passed to bindItem unchanged, and the row's object is chosen
        // by position in the shared list.
        ProductViewBinder.getInstance().bindItem(activity, 2, ((ProductViewHolder) holder).getBinding(), viewTags, products.get(position));
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set right after construction in onCreateViewHolder, so it is null only before then.
         */
        private ProductsCommonItemBinding binding;

        public ProductViewHolder(View itemView) {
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
