/*
 * Shows a fixed number of lock cells and marks each one selected or not from a string of selected
 * keys. setFilter stores the string and redraws every row; bindItem then checks, for each
 * position, whether its one-based number appears anywhere in that string. Each holder keeps its
 * data-binding object, so binding needs no view lookups.
 */
package com.prilator.adapter.list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.ItemLockBinding;

public class LockAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Null until setFilter is first called. While it is null, bindItem leaves each cell's selected
     * state as it already was.
     */
    private String selectedKeys;
    private int count;

    public LockAdapter(Context context, int count) {
        this.context = context;
        this.count = count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLockHolder(parent, viewType);
    }

    public LockViewHolder createLockHolder(ViewGroup parent, int viewType) {
        ItemLockBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_lock, parent, false);
        LockViewHolder viewHolder = new LockViewHolder(itemBinding.getRoot());
        viewHolder.setBinding(itemBinding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((LockViewHolder) viewHolder, i);
    }

    /**
     * Matching is by substring on the one-based number. With selectedKeys "12", position 0 ("1"),
     * position 1 ("2") and position 11 ("12") are all selected.
     */
    public void bindItem(LockViewHolder viewHolder, int i) {
        if (selectedKeys != null) {
            if (selectedKeys.contains(String.valueOf(i + 1))) {
                viewHolder.getBinding().lockView.setSelected(true);
            } else {
                viewHolder.getBinding().lockView.setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public void setFilter(String selectedKeys) {
        this.selectedKeys = selectedKeys;
        notifyDataSetChanged();
    }

    class LockViewHolder extends RecyclerView.ViewHolder {

        private ItemLockBinding binding;

        public LockViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemLockBinding binding) {
            this.binding = binding;
        }

        public ItemLockBinding getBinding() {
            return binding;
        }

    }
}
