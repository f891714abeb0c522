/*
 * Binds YuecunDateMoneyModel rows to a date and amount layout. getView takes the value column from
 * valueText, which a subclass may override to show a different field while keeping the same layout
 * binding.
 */
package com.prilator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.model_new.YuecunDateMoneyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a date and a value (an earning, a yield, an amount) of the earlier detail lists, one
 * per {@link YuecunDateMoneyModel}. The adapter shows the caller's own list: the caller changes
 * it and calls notifyDataSetChanged.
 */
public class DateMoneyAdapter extends BaseAdapter {

    protected final Context context;
    protected final List<YuecunDateMoneyModel> items;

    public DateMoneyAdapter(Context context, ArrayList<YuecunDateMoneyModel> items) {
        this.context = context;
        // With null, the adapter owns an empty list that only subclasses can fill, through the
        // protected field. Otherwise it shares the caller's list.
        this.items = items == null ? new ArrayList<YuecunDateMoneyModel>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public YuecunDateMoneyModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no id of their own, so the position serves as the id.
        return position;
    }

    /**
     * The value column of a row; the value as sent, or "--" when there is none.
     */
    protected String valueText(YuecunDateMoneyModel item) {
        String value = item.getTodayEarnings();
        // An empty text counts as missing too and also shows --.
        return value == null || value.length() == 0 ? "--" : value;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_old_date_money, parent, false);
        }
        YuecunDateMoneyModel item = items.get(position);
        String date = item.getDtDate();
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(date == null ? "" : date);
        ((TextView) convertView.findViewById(R.id.tv_amount)).setText(valueText(item));
        return convertView;
    }
}
