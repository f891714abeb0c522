/*
 * Binds each CurrentRateBuyDetail to a purchase row, formatting amounts with money and the yield
 * with percent. Those two static helpers are shared with CurrentRateYieldBuyAdapter, so a format
 * change shows in both lists.
 */
package com.prilator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.model_new.CurrentRateBuyDetail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the earlier 月盈宝 purchases: the day bought, the principal and earnings still held,
 * the yield (a fraction, shown as a percent), the state (remark) and the days to its unlock.
 */
public class CurrentRateBuyDetailAdapter extends BaseAdapter {

    private final Context context;
    private final List<CurrentRateBuyDetail> items;

    public CurrentRateBuyDetailAdapter(Context context, ArrayList<CurrentRateBuyDetail> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<CurrentRateBuyDetail>() : items;
    }

    /**
     * A missing amount reads 0.00. Other amounts round half up to two places, so 12.345 gives
     * 12.35 and 5 gives 5.00.
     */
    static String money(BigDecimal value) {
        return value == null ? "0.00" : value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * A missing yield reads --, and a fraction of 0.065 gives 6.50%.
     */
    static String percent(BigDecimal fraction) {
        return fraction == null ? "--" : fraction.multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "%";
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CurrentRateBuyDetail getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Purchases carry no id here, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_old_current_rate_buy, parent, false);
        }
        // With days left, the tip reads like 3天后可转出, followed by the unfreeze date in full-width
        // brackets when it is known. Zero or fewer days reads 可转出.
        CurrentRateBuyDetail item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(item.getBuyDate() == null ? "" : "转入日期 " + item.getBuyDate());
        ((TextView) convertView.findViewById(R.id.tv_status)).setText(item.getRemark() == null ? "" : item.getRemark());
        ((TextView) convertView.findViewById(R.id.tv_principal)).setText("本金 " + money(item.getPrincipalRemainAmount()) + "元");
        ((TextView) convertView.findViewById(R.id.tv_amount)).setText("收益 " + money(item.getEarningsRemainAmount()) + "元");
        ((TextView) convertView.findViewById(R.id.tv_yield)).setText("年化 " + percent(item.getRealAnnualYield()));
        ((TextView) convertView.findViewById(R.id.tv_tip)).setText(item.getRemainDay() > 0
                ? item.getRemainDay() + "天后可转出" + (item.getUnFreezeDate() == null ? "" : "（" + item.getUnFreezeDate() + "）")
                : "可转出");
        return convertView;
    }
}
