/*
 * Binds BuyInfoCModel rows to a key/value layout with a small tag, and makes a row tappable
 * through to a product screen started by class name. The backing list is the one passed in. reload
 * refills that list in place and then calls notifyDataSetChanged.
 */
package com.prilator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.model_new.BuyInfoCModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Label and value rows of the earlier order and cash details, one per {@link BuyInfoCModel}. A
 * row marked as paid with a coupon or with coins carries the tag "券" or "币"; a row that carries
 * a product opens that product's detail screen (DetailActivity, by "pid") when tapped.
 */
public class BuyDetailAdapter extends BaseAdapter {

    /**
     * Given as a string so the adapter can start the screen by class name without linking to its
     * class. CouponProductAdapter uses it too.
     */
    static final String DETAIL_SCREEN = "com.prilator.android.DetailActivity";

    private final Context context;
    private final List<BuyInfoCModel> items;

    public BuyDetailAdapter(Context context, ArrayList<BuyInfoCModel> items) {
        this.context = context;
        // A null list becomes a private empty list. Otherwise the caller's list is kept and is
        // later changed by reload.
        this.items = items == null ? new ArrayList<BuyInfoCModel>() : items;
    }

    /**
     * Shows these rows (the list may be the one given at construction).
     */
    public void reload(ArrayList<BuyInfoCModel> newItems) {
        // The copy is skipped when the same list comes back because clearing it first would also
        // empty newItems, leaving no rows.
        if (newItems != items) {
            items.clear();
            if (newItems != null) {
                items.addAll(newItems);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BuyInfoCModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_old_key_value, parent, false);
        }
        final BuyInfoCModel item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_key)).setText(item.getName() == null ? "" : item.getName());
        ((TextView) convertView.findViewById(R.id.tv_value)).setText(item.getDes() == null ? "" : item.getDes());
        TextView tag = (TextView) convertView.findViewById(R.id.tv_tag);
        boolean coupon = Boolean.TRUE.equals(item.getIsCoupon());
        boolean coins = Boolean.TRUE.equals(item.getIsDuoyingBi());
        // The text is 币 whenever the row is not a coupon. With neither flag set the tag is hidden
        // anyway, and a row marked as both shows 券.
        tag.setText(coupon ? "券" : "币");
        tag.setVisibility(coupon || coins ? View.VISIBLE : View.GONE);
        // Only a product with a positive id makes the row tappable, and that id goes to the screen
        // as "pid".
        if (item.getProduct() != null && item.getProduct().getId() > 0) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent().setClassName(context, DETAIL_SCREEN);
                    intent.putExtra("pid", item.getProduct().getId());
                    context.startActivity(intent);
                }
            });
        } else {
            // Setting a listener, even a null one, makes an Android view clickable. Clickable is
            // therefore switched off afterwards, so a recycled row that came from a product line
            // does not react to taps.
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
        }
        return convertView;
    }
}
