/*
 * Shows search filters as rows inside a popup window and reports a tap by dismissing the popup and
 * posting a SearchFilter on the default EventBus. A row counts as selected when its value equals
 * the selectedValue given to the constructor. That row is drawn in white on a selected background;
 * the rest are red and unselected.
 */
package com.prilator.adapter.list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.FilterBinding;
import com.prilator.model.SearchFilter;
import com.prilator.view.DyPopup.BasePopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterAdapter extends RecyclerView.Adapter {

    private BasePopupWindow popupWindow;

    private Context context;
    private List<SearchFilter> filters;
    /**
     * Fixed for the adapter's life. Nothing here updates it, so changing the highlighted row means
     * building a new adapter.
     */
    private int selectedValue;

    public FilterAdapter(BasePopupWindow window, Context context, List<SearchFilter> filters,
                         int selectedValue) {
        this.popupWindow = window;
        this.context = context;
        this.filters = filters;
        this.selectedValue = selectedValue;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFilter((FilterHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    /**
     * The view type is ignored: every row uses the same item_filter layout.
     */
    public FilterHolder createHolder(ViewGroup parent, int v) {
        FilterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_filter, parent, false);
        FilterHolder holder = new FilterHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindFilter(FilterHolder holder, int position) {
        final SearchFilter filter = filters.get(position);
        FilterBinding binding = holder.getBinding();
        binding.tvFilter.setText(filter.getFilter());
        // The match is by value, not position, so several filters sharing selectedValue would all
        // be highlighted.
        if (filter.getValue() == selectedValue) {
            binding.tvFilter.setTextColor(ContextCompat.getColor(context, R.color.text_white));
            binding.rootLayout.setSelected(true);
            binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches dismiss the popup before posting, so every tap closes it.
                    popupWindow.dismiss();
                    // clicking the current selection posts the first filter
                    EventBus.getDefault().post(filters.get(0));
                }
            });
        } else {
            // Text colour and selected state are set in both branches because the holder may be
            // recycled from a row in the other state.
            binding.tvFilter.setTextColor(ContextCompat.getColor(context, R.color.text_dy_red));
            binding.rootLayout.setSelected(false);
            binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    EventBus.getDefault().post(filter);
                }
            });
        }
    }

    class FilterHolder extends RecyclerView.ViewHolder {
        private FilterBinding binding;

        public FilterHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(FilterBinding binding) {
            this.binding = binding;
        }

        public FilterBinding getBinding() {
            return binding;
        }
    }
}
