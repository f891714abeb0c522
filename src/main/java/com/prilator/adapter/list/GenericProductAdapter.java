/*
 * Shows a list of untyped items on the common product layout, with LoadMoreAdapter driving the
 * list. onCreateViewHolder builds a holder and stores it, and createContentHolder returns it.
 * bindContent hands the item at each position, whatever its class, to ProductViewBinder.bindItem
 * along with the shared viewTags map. How each object is drawn is decided inside bindItem.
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

public class GenericProductAdapter extends LoadMoreAdapter {
    private Activity activity;
    /**
     * The same list the superclass receives, kept here so bindContent can read items by position.
     */
    private List<Object> items3;

    private GenericProductViewHolder holder;

    public GenericProductAdapter(Activity activity, List<Object> items, boolean hasMore) {
        super(activity, items);
        this.activity = activity;
        this.items3 = items;
        // hasMore and viewTags are inherited from LoadMoreAdapter; each adapter gets its own fresh
        // tag map.
        this.hasMore = hasMore;
        this.viewTags = new HashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProductsCommonItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_products_common, parent, false);
        // Stored ahead of the superclass call, so a createContentHolder call made within it
        // returns this holder.
        holder = new GenericProductViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createContentHolder() {
        return holder;
    }

    @Override
    protected void bindContent(RecyclerView.ViewHolder holder, int position) {
        ProductViewBinder.getInstance().bindItem(activity, 2, ((GenericProductViewHolder)holder).getBinding(), viewTags, items3.get(position));
    }

    class GenericProductViewHolder extends RecyclerView.ViewHolder {
        private ProductsCommonItemBinding binding;

        public GenericProductViewHolder(View itemView) {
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
