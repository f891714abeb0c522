/*
 * Binds Coupon rows to a layout whose value colour, status text and tap behaviour depend on
 * whether the coupon counts as usable. isUsable, statusText and onCouponClick are protected, so a
 * subclass can change which coupons are usable, how the status reads and what a tap does, while
 * getView keeps the same layout binding. valueText and nameText are package-level formatting
 * helpers.
 */
package com.prilator.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.model_new.Coupon;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Coupon rows of the earlier coupon tabs: the value ("¥20", or "1%" for a 加息券 of type 3), the
 * name, the least purchase it needs, the end of its validity and its status (1 可使用, 2 已使用,
 * 3 已过期). A usable coupon is shown in colour and, tapped, opens the products it can be used on
 * (CouponProductActivity, with the coupon as "coupon"); the others are grey.
 */
public class CouponAdapter extends BaseAdapter {

    /**
     * Started by class name as a string, so no link to that activity's class is needed.
     */
    static final String PRODUCTS_SCREEN = "com.prilator.android.CouponProductActivity";

    protected final Context context;
    protected final List<Coupon> items;

    public CouponAdapter(Context context, ArrayList<Coupon> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<Coupon>() : items;
    }

    protected boolean isUsable(Coupon coupon) {
        // Status 0 also counts as usable, and statusText shows it as 可使用 through its default
        // branch.
        return coupon.getStatus() == 0 || coupon.getStatus() == 1;
    }

    protected String statusText(Coupon coupon) {
        switch (coupon.getStatus()) {
            case 2:
                return "已使用";
            case 3:
                return "已过期";
            default:
                return "可使用";
        }
    }

    protected void onCouponClick(Coupon coupon) {
        Intent intent = new Intent().setClassName(context, PRODUCTS_SCREEN);
        intent.putExtra("coupon", coupon);
        context.startActivity(intent);
    }

    static String valueText(Coupon coupon) {
        // The nominal value is turned into text and then into a BigDecimal so trailing zeros can
        // be dropped. A value printed as 20.0 shows as ¥20, and 1.50 on a type 3 coupon shows as
        // 1.5%.
        String value = new BigDecimal(String.valueOf(coupon.getNominalValue())).stripTrailingZeros().toPlainString();
        return coupon.getType() == 3 ? value + "%" : "¥" + value;
    }

    static String nameText(Coupon coupon) {
        if (coupon.getTitle() != null && coupon.getTitle().length() > 0) {
            return coupon.getTitle();
        }
        // A missing or empty title falls back on the type: 3 gives 加息券, 1 gives 体验金券 and any other
        // type gives 现金券.
        return coupon.getType() == 3 ? "加息券" : coupon.getType() == 1 ? "体验金券" : "现金券";
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Coupon getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_old_coupon, parent, false);
        }
        final Coupon coupon = items.get(position);
        boolean usable = isUsable(coupon);
        TextView value = (TextView) convertView.findViewById(R.id.tv_value);
        value.setText(valueText(coupon));
        // Usable coupons show their value in orange and all others in grey. The limit line below
        // reads, for example, 满100元可用 for a positive least purchase of 100.00, and 无门槛 when it is
        // null or zero.
        value.setTextColor(usable ? Color.parseColor("#FF7A22") : Color.parseColor("#999999"));
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(nameText(coupon));
        ((TextView) convertView.findViewById(R.id.tv_limit)).setText(coupon.getUseMoney() != null && coupon.getUseMoney().signum() > 0
                ? "满" + coupon.getUseMoney().stripTrailingZeros().toPlainString() + "元可用" : "无门槛");
        // A missing or empty end time leaves the line blank. A longer one is cut to its first ten
        // characters.
        String end = coupon.getEndTime();
        ((TextView) convertView.findViewById(R.id.tv_expire_date)).setText(end == null || end.length() == 0 ? ""
                : "有效期至 " + (end.length() > 10 ? end.substring(0, 10) : end));
        TextView desc = (TextView) convertView.findViewById(R.id.tv_desc);
        desc.setText(coupon.getDescription() == null ? "" : coupon.getDescription());
        // The description line is hidden when it is empty, so the row collapses instead of leaving
        // a blank gap.
        desc.setVisibility(coupon.getDescription() == null || coupon.getDescription().length() == 0 ? View.GONE : View.VISIBLE);
        ((TextView) convertView.findViewById(R.id.tv_status)).setText(statusText(coupon));
        // Rows are recycled, so the listener is set or removed on every bind.
        // setOnClickListener(null) alone would leave the view clickable, hence the
        // setClickable(false) after it.
        if (usable) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCouponClick(coupon);
                }
            });
        } else {
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
        }
        return convertView;
    }
}
