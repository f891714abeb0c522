/*
 * Binds each CurrentRateYieldBuy group to a row using CurrentRateBuyDetailAdapter's money and
 * percent formats, and opens the purchase list screen by class name when a row is tapped. The
 * yield goes to that screen as the raw decimal text, for example 0.0650, not the shown 6.50%.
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
import com.prilator.model_new.CurrentRateYieldBuy;

import java.util.ArrayList;
import java.util.List;

/**
 * The earlier 月盈宝 holdings grouped by yield: the yield, the principal and earnings held at it
 * and the number of purchases. Tapping a row opens those purchases (CurrentRateBuyListActivity,
 * with the yield as "yield").
 */
public class CurrentRateYieldBuyAdapter extends BaseAdapter {

    /**
     * A class name string, so the adapter needs no link to that activity's class.
     */
    static final String BUY_LIST_SCREEN = "com.prilator.android.currentrate.CurrentRateBuyListActivity";

    private final Context context;
    private final List<CurrentRateYieldBuy> items;

    public CurrentRateYieldBuyAdapter(Context context, ArrayList<CurrentRateYieldBuy> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<CurrentRateYieldBuy>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CurrentRateYieldBuy getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Groups carry no id here, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_old_yield_buy, parent, false);
        }
        final CurrentRateYieldBuy item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_yield)).setText(CurrentRateBuyDetailAdapter.percent(item.getRealAnnualYield()));
        ((TextView) convertView.findViewById(R.id.tv_principal)).setText(CurrentRateBuyDetailAdapter.money(item.getPrincipalRemainAmount()));
        ((TextView) convertView.findViewById(R.id.tv_amount)).setText(CurrentRateBuyDetailAdapter.money(item.getEarningsRemainAmount()));
        ((TextView) convertView.findViewById(R.id.tv_num2)).setText(item.getTotalNums() + "笔");
        // Set on every bind because rows are recycled and must open the group that is shown now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().setClassName(context, BUY_LIST_SCREEN);
                // Sent as the BigDecimal's plain text with no exponent form. A missing yield goes
                // as an empty string.
                intent.putExtra("yield", item.getRealAnnualYield() == null ? "" : item.getRealAnnualYield().toPlainString());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
