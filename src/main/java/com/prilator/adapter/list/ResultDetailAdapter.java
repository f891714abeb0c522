/*
 * Shows a list of KeyAndValue items, one row each. onCreateViewHolder and onBindViewHolder forward
 * to inflateViewHolder and bindHolder, and each row's content is set only through its binding's
 * item variable.
 */
package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.ItemResultDetailBinding;
import com.prilator.model.KeyAndValue;

import java.util.List;

public class ResultDetailAdapter extends RecyclerView.Adapter<ResultDetailAdapter.ResultDetailViewHolder> {

    private Activity activity;
    private List<KeyAndValue> items;

    @Override
    public void onBindViewHolder(ResultDetailViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public ResultDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ResultDetailAdapter(Activity activity, List<KeyAndValue> items) {
        this.activity = activity;
        // The caller's list is kept as is; getItemCount reads its current size.
        this.items = items;
    }

    public ResultDetailViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        ItemResultDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.item_result_detail, parent, false);
        ResultDetailViewHolder holder = new ResultDetailViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    /**
     * setItem is the only call that sets row content in code, so all displayed content comes
     * through that binding variable.
     */
    public void bindHolder(ResultDetailViewHolder holder, int position) {
        final ItemResultDetailBinding binding = holder.getBinding();
        final KeyAndValue item = items.get(position);
        //setContent
        binding.setItem(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the generated binding with the row so bindHolder can set its item directly.
     */
    class ResultDetailViewHolder extends RecyclerView.ViewHolder {
        private ItemResultDetailBinding binding;

        public ResultDetailViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemResultDetailBinding binding) {
            this.binding = binding;
        }

        public ItemResultDetailBinding getBinding() {
            return binding;
        }
    }
}
