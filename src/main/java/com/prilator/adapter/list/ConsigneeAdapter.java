/*
 * Renders consignee addresses in a load-more list and reports taps as OpConsigneeEvent posts on
 * the default EventBus rather than acting on them here. onCreateViewHolder inflates the item
 * binding and parks the new holder in a field, which createContentHolder hands back. bindContent
 * fills the name, mobile number and a joined address, sets the default badge through
 * bindDefaultButton, and wires the edit and delete taps. The event code shows which control was
 * tapped: 1 from the default area, 2 from edit and 3 from delete, each carrying the bound
 * consignee.
 */
package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.ConsigneeBinding;
import com.prilator.eventbus.OpConsigneeEvent;
import com.prilator.model.Consignee;
import com.prilator.util.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConsigneeAdapter extends LoadMoreAdapter {

    /**
     * Last holder built by onCreateViewHolder. createContentHolder returns it, so it is the fresh
     * holder only when read right after an inflate.
     */
    private ConsigneeHolder holder;

    private Activity activity;
    private List<Consignee> consignees;
    private int colorRed;
    private int colorGrey;

    public ConsigneeAdapter(Activity activity, List<Consignee> consignees) {
        super(activity, consignees);
        this.activity = activity;
        this.consignees = consignees;
        this.hasFooter = false;
        this.colorRed = ContextCompat.getColor(activity, R.color.text_dy_red);
        this.colorGrey = ContextCompat.getColor(activity, R.color.text_dy_main_grey);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConsigneeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.item_consignee, parent, false);
        // Stored before the super call so that createContentHolder, which only reads this field,
        // sees the holder just inflated if it is called from there.
        this.holder = new ConsigneeHolder(binding.getRoot());
        this.holder.setBinding(binding);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createContentHolder() {
        return holder;
    }

    @Override
    protected void bindContent(RecyclerView.ViewHolder holder, int position) {
        final Consignee consignee = consignees.get(position);
        ConsigneeBinding binding = ((ConsigneeHolder) holder).getBinding();
        // Empty values are written as "" rather than skipped, so a recycled row never keeps the
        // previous consignee's text.
        if (StringUtils.isEmpty(consignee.getConsigneeName()))
            binding.nameText.setText("");
        else
            binding.nameText.setText(consignee.getConsigneeName());
        if (StringUtils.isEmpty(consignee.getConsigneeMobile()))
            binding.mobileText.setText("");
        else
            binding.mobileText.setText(consignee.getConsigneeMobile());

        // Address parts are appended with no separator and missing parts are dropped. For example,
        // province "P", no city, district "D" and address "A" give "PDA".
        StringBuffer buffer = new StringBuffer();
        if (!StringUtils.isEmpty(consignee.getProvince()))
            buffer.append(consignee.getProvince());
        if (!StringUtils.isEmpty(consignee.getCity()))
            buffer.append(consignee.getCity());
        if (!StringUtils.isEmpty(consignee.getDistrict()))
            buffer.append(consignee.getDistrict());
        if (!StringUtils.isEmpty(consignee.getConsigneeAddress()))
            buffer.append(consignee.getConsigneeAddress());
        binding.addressText.setText(buffer.toString());
        bindDefaultButton(binding, consignee);

        // Listeners are replaced on every bind and capture this position's consignee, so a
        // recycled row never posts for an earlier item.
        binding.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OpConsigneeEvent(2, consignee));
            }
        });
        binding.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OpConsigneeEvent(3, consignee));
            }
        });

        // Only the last row gets the dp20 bottom margin. The else branch resets it to 0 because a
        // recycled view may still carry the margin from when it sat at the end.
        if (position == getItemCount() - 1) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
            params.bottomMargin = (int) activity.getResources().getDimension(R.dimen.dp20);
            binding.getRoot().setLayoutParams(params);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
            params.bottomMargin = 0;
            binding.getRoot().setLayoutParams(params);
        }
    }

    /**
     * An isDefault of 0 marks the current default: it shows the selected icon and red label and
     * removes the click listener, so that row cannot post. Null or any other value shows the grey
     * prompt and posts code 1 when tapped. The null check comes first so an absent boxed value is
     * never unboxed.
     */
    private void bindDefaultButton(ConsigneeBinding binding, final Consignee consignee) {
        if (consignee.getIsDefault() != null && consignee.getIsDefault() == 0) {
            binding.defaultIcon.setSelected(true);
            binding.defaultText.setText("默认地址");
            binding.defaultText.setTextColor(colorRed);
            binding.defaultLayout.setOnClickListener(null);
        } else {
            binding.defaultIcon.setSelected(false);
            binding.defaultText.setText("设为默认");
            binding.defaultText.setTextColor(colorGrey);
            binding.defaultLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new OpConsigneeEvent(1, consignee));
                }
            });
        }
    }

    class ConsigneeHolder extends RecyclerView.ViewHolder {
        private ConsigneeBinding binding;

        public ConsigneeHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ConsigneeBinding binding) {
            this.binding = binding;
        }

        public ConsigneeBinding getBinding() {
            return binding;
        }
    }
}
