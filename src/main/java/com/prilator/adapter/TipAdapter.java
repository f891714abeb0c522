/*
 * Shows a list of phone numbers, each row with a copy button and a call button. The constructor
 * and setItems keep their own clone of the array, so later edits to the caller's array don't reach
 * the list until setItems is called again. Each bind formats the number for display. It also wires
 * both buttons to post an OperatMobileEvent on the default EventBus carrying the raw, unformatted
 * number, with 1 for copy and 0 for call, so the actual copying or calling is left to whoever
 * subscribes to that event.
 */
package com.prilator.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.TipItemBinding;
import com.prilator.eventbus.OperatMobileEvent;
import com.prilator.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class TipAdapter extends RecyclerView.Adapter<TipAdapter.TipViewHolder> {

    private Context context;
    private String[] items;

    public TipAdapter(Context context, String[] items) {
        this.context = context;
        // A null array becomes an empty one, so getItemCount can read items.length without a null
        // check and reports 0.
        if (null != items) {
            this.items = items.clone();
        } else {
            this.items = new String[0];
        }
    }

    @Override
    public TipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TipItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_tip, parent, false);
        TipViewHolder viewHolder = new TipViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TipViewHolder holder, int position) {
        String phone = items[position];
        holder.getBinding().tvMobile.setText(StringUtils.formatMobile(phone));
        // Listeners are set again on every bind, replacing whatever a recycled row held, so a
        // click always carries the number that row now shows.
        holder.getBinding().btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OperatMobileEvent(1, phone));
            }
        });
        holder.getBinding().btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OperatMobileEvent(0, phone));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    public void setItems(String[] items) {
        // A null argument is ignored: the old items stay and no refresh is triggered.
        if (null != items) {
            this.items = items.clone();
            notifyDataSetChanged();
        }
    }

    class TipViewHolder extends RecyclerView.ViewHolder {
        private TipItemBinding binding;

        public TipViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(TipItemBinding binding) {
            this.binding = binding;
        }

        public TipItemBinding getBinding() {
            return binding;
        }
    }

}
