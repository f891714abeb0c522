/*
 * Shows key/value lines in a vertical list, each line with a left and right description and
 * separated by dividers. A line that carries an app URL becomes tappable and hands that URL to
 * UrlRouter together with the stored activity. Lines without a URL get no click handler.
 */
package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.ItemKeyValueHorizontalDividerLineBinding;
import com.prilator.model.ClickableLineModel;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

import java.util.List;

public class ClickableLineAdapter extends RecyclerView.Adapter<ClickableLineAdapter.ClickableLineViewHolder> {

    private Activity activity;
    private List<ClickableLineModel> lines;

    public ClickableLineAdapter(Activity activity, List<ClickableLineModel> lines) {
        this.activity = activity;
        // The list is stored by reference, not copied, so getItemCount and binding read the
        // caller's list.
        this.lines = lines;
    }

    @Override
    public ClickableLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemKeyValueHorizontalDividerLineBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_key_value_horizontal_divider_line, parent, false);
        ClickableLineViewHolder viewHolder = new ClickableLineViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ClickableLineViewHolder holder, int position) {
        final ClickableLineModel line = lines.get(position);
        ItemKeyValueHorizontalDividerLineBinding binding = holder.getBinding();
        // Only position 0 hides its divider, so with three lines the dividers appear on rows 1 and
        // 2.
        if (position == 0) {
            binding.viewDivider.setVisibility(View.INVISIBLE);
        } else {
            binding.viewDivider.setVisibility(View.VISIBLE);
        }
        binding.tvKey.setText(line.getLeftDesc());
        binding.tvVal.setText(line.getRightDesc());
        // An empty or missing URL goes to the else branch and leaves the row with no listener.
        if (StringUtils.isNotEmpty(line.getAppUrl())) {
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.routeUrl(activity, line.getAppUrl());
                }
            });
        } else {
            // Clearing is needed because a recycled row may still hold the handler from an earlier
            // line with a URL, and a tap would then route to that line's address.
            binding.getRoot().setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    class ClickableLineViewHolder extends RecyclerView.ViewHolder {
        private ItemKeyValueHorizontalDividerLineBinding binding;

        public ClickableLineViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemKeyValueHorizontalDividerLineBinding binding) {
            this.binding = binding;
        }

        public ItemKeyValueHorizontalDividerLineBinding getBinding() {
            return binding;
        }
    }
}
