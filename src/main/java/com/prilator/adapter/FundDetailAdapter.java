/*
 * Fills the rows of a fund-detail list: getView works out one FundDetail's texts, signed builds
 * the amount string and bind writes everything into an item_old_earnings row. The mode (type) and
 * tab index are fixed for each adapter. Only mode 0 shows the balance note and falls back to the
 * category name, and only mode 2 defaults the unit to 个. The caller's list is held by reference,
 * so changes to it show after notifyDataSetChanged.
 */
package com.prilator.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.model_new.FundDetail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the earlier fund-detail list, one per {@link FundDetail} of the caller's list: what
 * happened (else the name of the category tab it was listed under), the date, the signed amount
 * (money in orange, money out grey; 元, or 个 for coins with type 2) and, for money changes, the
 * balance after it.
 */
public class FundDetailAdapter extends BaseAdapter {

    /** The assets screen's modes. */
    public static final int TYPE_FUNDS = 0;
    public static final int TYPE_EARNINGS = 1;
    public static final int TYPE_COINS = 2;

    /** The category tabs of mode 0, by index. */
    static final String[] CATEGORIES = {"资金明细", "充值", "提现", "定期理财购买", "定期理财收益", "定期理财本金",
            "余额存转入", "余额存转出", "月盈宝转入", "月盈宝转出"};

    private final Context context;
    private final List<FundDetail> items;
    private final int type;
    /**
     * Read only in mode 0, as the index into CATEGORIES for rows that have neither a description
     * nor a name.
     */
    private final int tabIndex;

    public FundDetailAdapter(Context context, ArrayList<FundDetail> items, int type, int tabIndex) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.items = items == null ? new ArrayList<FundDetail>() : items;
        this.type = type;
        this.tabIndex = tabIndex;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FundDetail getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are reused, so every field (the note's visibility included) is set on each bind
            // and a reused row keeps nothing from its last item.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_old_earnings, parent, false);
        }
        FundDetail d = items.get(position);
        String name = d.getDescription();
        // An empty description counts as missing, just like null, so the name is tried next.
        if (name == null || name.length() == 0) {
            name = d.getName();
        }
        // An index outside CATEGORIES leaves the name empty instead of throwing.
        if ((name == null || name.length() == 0) && type == TYPE_FUNDS && tabIndex >= 0 && tabIndex < CATEGORIES.length) {
            name = CATEGORIES[tabIndex];
        }
        // The item's own unit wins: a mode-2 row whose unit is 元 is still shown in 元 with two
        // decimals.
        String unit = d.getUnit() != null ? d.getUnit() : type == TYPE_COINS ? "个" : "元";
        // The balance is rounded half up to two places, so 1234.5 gives "余额 1234.50元". Other
        // modes, or a missing balance, give an empty note, which bind hides.
        String note = type == TYPE_FUNDS && d.getBalance() != null ? "余额 " + d.getBalance().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "元" : "";
        // signum gives -1, 0 or 1. A missing amount counts as 0 and so takes the money-in colour.
        int sign = d.getAmount() == null ? 0 : d.getAmount().signum();
        bind(convertView, name, d.getDate(), signed(d.getAmount(), unit), note, sign);
        return convertView;
    }

    /**
     * "+12.50元" / "-3.00元" (coins without decimals); "" without an amount.
     */
    static String signed(BigDecimal amount, String unit) {
        if (amount == null) {
            return "";
        }
        boolean coins = "个".equals(unit);
        // Rounding is half up: 12.345 元 gives 12.35, and 2.5 个 gives 3.
        String text = (coins ? amount.setScale(0, BigDecimal.ROUND_HALF_UP) : amount.setScale(2, BigDecimal.ROUND_HALF_UP)).toPlainString();
        // Only positive amounts get "+". A negative keeps the "-" that toPlainString writes, and
        // zero shows bare, as in "0.00元". A null unit is shown as 元.
        return (amount.signum() > 0 ? "+" : "") + text + (unit == null ? "元" : unit);
    }

    /**
     * Fills a row of item_old_earnings; sign 1 colours the amount as money in, -1 as money out.
     */
    static void bind(View row, String name, String date, String amount, String note, int sign) {
        ((TextView) row.findViewById(R.id.tv_name)).setText(name == null ? "" : name);
        ((TextView) row.findViewById(R.id.tv_date)).setText(date == null ? "" : date);
        TextView amountText = (TextView) row.findViewById(R.id.tv_amount);
        amountText.setText(amount == null ? "" : amount);
        // Any sign that is not negative, zero included, gets the orange colour.
        amountText.setTextColor(sign < 0 ? Color.parseColor("#333333") : Color.parseColor("#FF7A22"));
        TextView noteText = (TextView) row.findViewById(R.id.tv_desc);
        noteText.setText(note == null ? "" : note);
        // An empty note removes the line entirely (GONE), so it takes no space.
        noteText.setVisibility(note == null || note.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
