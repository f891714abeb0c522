/*
 * getView reads one RegFinanceModel into a reused item_old_reg_finance row. Money and yield are
 * formatted by CurrentRateBuyDetailAdapter's money and percent helpers, and timestamps are cut to
 * their day by day. The date line prefers the earning period and falls back to the purchase day.
 */
package com.prilator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.model_new.RegFinanceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Order rows of the earlier regular-investment assets list: product, status name, money paid,
 * expected yield (a fraction, shown as a percent), term and the earning period. It shows the
 * caller's own list.
 */
public class RegFinanceAdapter extends BaseAdapter {

    private final Context context;
    private final List<RegFinanceModel> items;

    public RegFinanceAdapter(Context context, ArrayList<RegFinanceModel> items) {
        this.context = context;
        // A null list becomes an empty one.
        this.items = items == null ? new ArrayList<RegFinanceModel>() : items;
    }

    /**
     * Keeps the first 10 characters of a longer time text. Shorter text is kept whole, and null
     * gives an empty string.
     */
    static String day(String time) {
        return time == null ? "" : time.length() > 10 ? time.substring(0, 10) : time;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RegFinanceModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_old_reg_finance, parent, false);
        }
        RegFinanceModel item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_product_name)).setText(item.getProductName() == null ? "" : item.getProductName());
        ((TextView) convertView.findViewById(R.id.tv_status)).setText(item.getStatusName() == null ? "" : item.getStatusName());
        ((TextView) convertView.findViewById(R.id.tv_amount)).setText(CurrentRateBuyDetailAdapter.money(item.getBuyMoney()) + "元");
        ((TextView) convertView.findViewById(R.id.tv_yield)).setText(CurrentRateBuyDetailAdapter.percent(item.getExpAnnualYield()));
        ((TextView) convertView.findViewById(R.id.tv_term)).setText(item.getTerm() + (item.getTermType() == null ? "" : item.getTermType()));
        // One end alone is enough for the period form, so a missing maturity shows as the start, "
        // 至 " and nothing after it. The purchase day stands in only when both ends are empty.
        String from = day(item.getEarnOriginTime());
        String to = day(item.getEarnMaturityTime());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(from.length() == 0 && to.length() == 0 ? day(item.getBuyTime()) : from + " 至 " + to);
        return convertView;
    }
}
