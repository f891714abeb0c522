/*
 * Lists one row per year between the model's call start and end dates, and each row holds a fixed
 * six-column grid of that year's months. The constructor asks DateUtils for a year-to-months map
 * and copies its keys into the years list, which both counts and orders the rows. bindHolder
 * labels the year and gives the inner grid a new RedeemMonthAdapter built from the same model, the
 * year and that year's month list.
 */
package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.RedeemDateItemBinding;
import com.prilator.model.SmartRedeemDateModel;
import com.prilator.util.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RedeemDateAdapter extends RecyclerView.Adapter<RedeemDateAdapter.RedeemDateViewHolder> {

    private Activity activity;
    private List<Integer> years;
    private Map<Integer, List<Integer>> monthsByYear;
    private SmartRedeemDateModel model;

    @Override
    public void onBindViewHolder(RedeemDateViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public RedeemDateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public RedeemDateAdapter(Activity activity, SmartRedeemDateModel model) {
        this.activity = activity;
        this.model = model;
        // Computed once, so rows do not reflect later changes to the model's dates.
        monthsByYear = DateUtils.getMonthsByYear(model.getCallStartDate(), model.getCallEndDate());
        years = new ArrayList<>();
        // Row order is the iteration order of the map's keys.
        for (Integer year : monthsByYear.keySet()) {
            years.add(year);
        }
    }

    public RedeemDateViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        RedeemDateItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.item_redeem_date, parent, false);
        RedeemDateViewHolder holder = new RedeemDateViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(RedeemDateViewHolder holder, int position) {
        final RedeemDateItemBinding binding = holder.getBinding();
        binding.tvYear.setText(years.get(position) + "年");
        // Scrolling is turned off in both directions so the grid lays out all its months inside
        // the row and the outer list does the scrolling.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        // A new layout manager and month adapter are set on every bind, so a recycled row drops
        // the previous year's months.
        binding.recyclerMonth.setLayoutManager(layoutManager);
        binding.recyclerMonth.setAdapter(new RedeemMonthAdapter(activity, model, years.get(position), monthsByYear.get(years.get(position))));
    }

    @Override
    public int getItemCount() {
        return years.size();
    }

    class RedeemDateViewHolder extends RecyclerView.ViewHolder {
        private RedeemDateItemBinding binding;

        public RedeemDateViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(RedeemDateItemBinding binding) {
            this.binding = binding;
        }

        public RedeemDateItemBinding getBinding() {
            return binding;
        }
    }
}
