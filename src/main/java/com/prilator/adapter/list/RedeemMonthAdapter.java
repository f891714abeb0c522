/*
 * Shows one year's months as tappable cells. A tap records the chosen year and month on the date
 * model and opens the smart redeem calendar with that model. The model is the same instance the
 * year adapter passes in, so the choice is written into that shared object before routing.
 */
package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.ItemRedeemMonthBinding;
import com.prilator.model.SmartRedeemDateModel;
import com.prilator.util.UrlRouter;

import java.util.List;

public class RedeemMonthAdapter extends RecyclerView.Adapter<RedeemMonthAdapter.RedeemMonthViewHolder> {

    private Activity activity;
    private SmartRedeemDateModel model;
    private int year;
    /**
     * Month numbers to show, in the order given; getItemCount returns their count.
     */
    private List<Integer> months;

    @Override
    public void onBindViewHolder(RedeemMonthViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public RedeemMonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public RedeemMonthAdapter(Activity activity, SmartRedeemDateModel model, int year, List<Integer> months) {
        this.activity = activity;
        this.model = model;
        this.year = year;
        this.months = months;
    }

    public RedeemMonthViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        ItemRedeemMonthBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.item_redeem_month, parent, false);
        RedeemMonthViewHolder holder = new RedeemMonthViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(RedeemMonthViewHolder holder, int position) {
        final ItemRedeemMonthBinding binding = holder.getBinding();
        // Captured as a final local so the listener set on this bind uses this cell's month.
        final int month = months.get(position);
        binding.tvMonth.setText(month + "月");
        //setListener
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built by plain concatenation with no zero padding, so month 3 gives the year, a
                // hyphen and a single digit 3. Writing to the model before opening the calendar is
                // how the choice reaches it.
                model.setChosenYearMonth(year + "-" + month);
                UrlRouter.openSmartRedeemCalendar(activity, model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    class RedeemMonthViewHolder extends RecyclerView.ViewHolder {
        private ItemRedeemMonthBinding binding;

        public RedeemMonthViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemRedeemMonthBinding binding) {
            this.binding = binding;
        }

        public ItemRedeemMonthBinding getBinding() {
            return binding;
        }
    }
}
