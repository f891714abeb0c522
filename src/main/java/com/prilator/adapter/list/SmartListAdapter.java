/*
 * Shows ListSmartModel entries in a LoadMoreAdapter list on the common product layout. Creating a
 * row stores its holder in a field before the superclass call, and createContentHolder returns
 * that field. bindContent passes the entry at each position to
 * ProductViewBinder.bindListSmartItem, which fills the row, along with a viewTags map that lives
 * as long as the adapter.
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
import com.prilator.model.ListSmartModel;

import java.util.HashMap;
import java.util.List;

public class SmartListAdapter extends LoadMoreAdapter {
    private Activity activity;
    /**
     * The same list handed to the superclass; bindContent indexes it by position.
     */
    private List<ListSmartModel> items4;

    private SmartListViewHolder holder;

    public SmartListAdapter(Activity activity, List<ListSmartModel> items, boolean hasMore) {
        super(activity, items);
        this.activity = activity;
        this.items4 = items;
        this.hasMore = hasMore;
        // hasMore and viewTags are inherited from LoadMoreAdapter, and the map starts empty here.
        this.viewTags = new HashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProductsCommonItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_products_common, parent, false);
        // Stored first, so createContentHolder, if called during the superclass call, returns this
        // holder.
        holder = new SmartListViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createContentHolder() {
        return holder;
    }

    @Override
    protected void bindContent(RecyclerView.ViewHolder holder, int position) {
        ProductViewBinder.getInstance().bindListSmartItem(activity, 2, ((SmartListViewHolder)holder).getBinding(), viewTags, items4.get(position));
    }

    class SmartListViewHolder extends RecyclerView.ViewHolder {
        private ProductsCommonItemBinding binding;

        public SmartListViewHolder(View itemView) {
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
