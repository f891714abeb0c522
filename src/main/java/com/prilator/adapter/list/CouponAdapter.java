/*
 * Lists coupons for selection, styling and binding each row through the shared CouponStyler and
 * marking one row as chosen. The first selectableCount positions are drawn as selectable and are
 * the only rows that react to taps, which post the tapped Coupon object on the default EventBus.
 * selectedId marks the row whose coupon id matches. Because selectability comes from position, the
 * order of the list decides which coupons can be picked.
 */
package com.prilator.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.TreasureCouponItemBinding;
import com.prilator.format.CouponStyler;
import com.prilator.model.Coupon;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<Coupon> coupons;


    /**
     * Number of leading positions treated as selectable; for example, 3 makes positions 0 to 2
     * tappable.
     */
    private int selectableCount;
    /**
     * Id of the coupon to mark with the check icon, compared with Coupon.getId on every bind.
     */
    private int selectedId;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CouponHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CouponAdapter(Activity activity, List<Coupon> items, int selectableCount, int selectedId){
        this.activity = activity;
        this.coupons = items;
        this.selectableCount = selectableCount;
        this.selectedId = selectedId;

        // Colors are loaded here in the constructor, so they are in place before styleCoupon runs
        // for the first row.
        CouponStyler.getInstance().loadColors(activity);
    }

    public CouponHolder createHolder(ViewGroup parent, int viewType) {
        TreasureCouponItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_treasure_coupon, parent, false);
        CouponHolder holder = new CouponHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(CouponHolder holder, int position) {
        final TreasureCouponItemBinding binding = holder.getBinding();
        final Coupon coupon = coupons.get(position);

        // The third argument tells the styler whether this row falls in the selectable range.
        CouponStyler.getInstance().styleCoupon(binding, coupon, position < selectableCount);
        CouponStyler.getInstance().bindCoupon(activity, binding, coupon);

        //mark the selected coupon
        if (selectedId == coupon.getId()){
            binding.ivSelected.setVisibility(View.VISIBLE);
        }else{
            binding.ivSelected.setVisibility(View.GONE);
        }

        //only selectable coupons are clickable
        if (position < selectableCount){
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(coupon);
                }
            });
        }else{
            // Cleared explicitly because a recycled row may still carry the listener from an
            // earlier selectable position.
            binding.getRoot().setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    class CouponHolder extends RecyclerView.ViewHolder {

        private TreasureCouponItemBinding binding;

        public CouponHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(TreasureCouponItemBinding binding) {
            this.binding = binding;
        }

        public TreasureCouponItemBinding getBinding() {
            return this.binding;
        }
    }
}
