/*
 * Lists search filters vertically inside a popup. On a tap it stamps the tab index given at
 * construction onto a SearchFilter, dismisses the popup and posts that filter on the default
 * EventBus. The row whose value equals selectedValue is drawn red and posts the list's first
 * filter; other rows are drawn dark and post themselves. Because setIndex writes into the
 * SearchFilter objects held in the list, the index stays on them after the tap for anyone holding
 * the same list.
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
import com.prilator.android.databinding.FilterVerticalBinding;
import com.prilator.model.SearchFilter;
import com.prilator.view.DyPopup.BasePopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VerticalFilterAdapter extends RecyclerView.Adapter {

    private BasePopupWindow popupWindow;

    private Context context;
    private List<SearchFilter> filters;
    /**
     * Copied onto the posted filter through setIndex on every tap; the adapter does not read it
     * anywhere else.
     */
    private int selectedIndex;
    /**
     * Compared with each filter's value in bindFilter to choose the highlighted row.
     */
    private int selectedValue;
    private int colorRed;
    private int colorDark;

    public VerticalFilterAdapter(BasePopupWindow window, Context context, List<SearchFilter> filters,
                                 int selectedIndex, int selectedValue) {
        this.popupWindow = window;
        this.context = context;
        this.filters = filters;
        this.selectedIndex = selectedIndex;
        this.selectedValue = selectedValue;
        this.colorRed = ContextCompat.getColor(context, R.color.text_dy_red);
        this.colorDark = ContextCompat.getColor(context, R.color.text_dy_dark_black);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFilter((VerticalFilterHolder) holder, position);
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
     * viewType is ignored, and every row uses item_filter_vertical.
     */
    public VerticalFilterHolder createHolder(ViewGroup parent, int v) {
        FilterVerticalBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_filter_vertical, parent, false);
        VerticalFilterHolder holder = new VerticalFilterHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindFilter(VerticalFilterHolder holder, int position) {
        final SearchFilter filter = filters.get(position);
        FilterVerticalBinding binding = holder.getBinding();
        binding.tvFilter.setText(filter.getFilter());
        // Only the text colour marks the selection. Both branches set it, so a recycled row always
        // gets the right colour.
        if (filter.getValue() == selectedValue) {
            binding.tvFilter.setTextColor(colorRed);
            binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tab's index goes onto the filter that is posted, filters.get(0).
                    filters.get(0).setIndex(selectedIndex);
                    popupWindow.dismiss();
                    // clicking the current selection posts the first filter
                    EventBus.getDefault().post(filters.get(0));
                }
            });
        } else {
            binding.tvFilter.setTextColor(colorDark);
            binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setIndex runs before the post so subscribers receive the filter with the
                    // index already set.
                    filter.setIndex(selectedIndex);
                    popupWindow.dismiss();
                    EventBus.getDefault().post(filter);
                }
            });
        }
    }

    class VerticalFilterHolder extends RecyclerView.ViewHolder {
        private FilterVerticalBinding binding;

        public VerticalFilterHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(FilterVerticalBinding binding) {
            this.binding = binding;
        }

        public FilterVerticalBinding getBinding() {
            return binding;
        }
    }
}
