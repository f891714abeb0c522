/*
 * Keeps its own list of Row values with every field made non-null, and draws each row through
 * FundDetailAdapter.bind on one layout. setDatas replaces the rows with fund details, and addItem
 * appends one day. reloadResult replaces them from JSON text: itemsOf finds the array, and first
 * picks each field from a list of candidate keys. Every change ends with notifyDataSetChanged, so
 * as with any adapter these calls belong on the main thread.
 */
package com.prilator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prilator.android.R;
import com.prilator.model_new.FundDetail;
import com.prilator.model_new.YuecunDateMoneyModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Earnings and assets rows of the earlier lists: a name, a date and an amount (and a note under
 * the amount). It starts empty (the coupon lists show it while they have nothing else) and is
 * filled by {@link #setDatas(List)} (fund details), {@link #addItem(YuecunDateMoneyModel)} (one
 * day's earning) or {@link #reloadResult(String, int)} (a server answer).
 */
public class EarningsAdapter extends BaseAdapter {

    /** reloadResult's types, the assets screen's tabs. */
    public static final int TYPE_HOLDINGS = 0;
    public static final int TYPE_RECORDS = 1;
    public static final int TYPE_DAILY = 2;

    /**
     * Candidate keys in priority order. first returns the value of the earliest key that has
     * non-empty text, so "name" wins over "productName" when both are present.
     */
    static final String[] NAME_KEYS = {"name", "productName", "description", "title", "statusName"};
    static final String[] DATE_KEYS = {"date", "dtDate", "buyTime", "createTime", "endDate"};
    static final String[] AMOUNT_KEYS = {"amount", "todayEarnings", "buyMoney", "money", "earnings"};

    static class Row {
        final String name;
        final String date;
        final String amount;
        final String note;

        Row(String name, String date, String amount, String note) {
            // Nulls become empty strings so that bind never receives null text.
            this.name = name == null ? "" : name;
            this.date = date == null ? "" : date;
            this.amount = amount == null ? "" : amount;
            this.note = note == null ? "" : note;
        }
    }

    private final Context context;
    private final List<Row> rows = new ArrayList<Row>();

    public EarningsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows the fund details in place of the rows so far.
     */
    public void setDatas(List<FundDetail> details) {
        rows.clear();
        if (details != null) {
            for (FundDetail d : details) {
                // A non-empty description is preferred as the row name; otherwise the detail's
                // name is used.
                String name = d.getDescription() != null && d.getDescription().length() > 0 ? d.getDescription() : d.getName();
                rows.add(new Row(name, d.getDate(), FundDetailAdapter.signed(d.getAmount(), d.getUnit()), null));
            }
        }
        notifyDataSetChanged();
    }

    public void addItem(YuecunDateMoneyModel item) {
        if (item != null) {
            // An index of 3 gives the name 第3天, and zero or less leaves the name blank. The row is
            // appended rather than replacing earlier rows, so call clear first to start over.
            rows.add(new Row(item.getIndex() > 0 ? "第" + item.getIndex() + "天" : "", item.getDtDate(), item.getTodayEarnings(), null));
            notifyDataSetChanged();
        }
    }

    public void clear() {
        rows.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows with those of a server answer: {"result": {"items": [...]}} or
     * {"result": [...]}, or the array itself. Each row is read from its name, date and amount
     * keys; of type {@link #TYPE_HOLDINGS} the note is the holding's earnings, of
     * {@link #TYPE_RECORDS} the order's status. An error answer ({"note": ...}) or text that is
     * not JSON leaves the rows as they are.
     */
    public void reloadResult(String result, int type) {
        JSONArray items = itemsOf(result);
        // Null means the text could not be used: it was not JSON, had no "result", or had an
        // unexpected shape. The current rows then stay on screen.
        if (items == null) {
            return;
        }
        rows.clear();
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            // Entries that are not objects are skipped rather than shown as blank rows.
            if (!(o instanceof JSONObject)) {
                continue;
            }
            JSONObject row = (JSONObject) o;
            String note = null;
            // A holding gets an earnings note only when it has both the earnings and the amount
            // keys. TYPE_DAILY rows get no note.
            if (type == TYPE_HOLDINGS && row.containsKey("earnings") && row.containsKey("amount")) {
                note = "收益 " + row.getString("earnings");
            } else if (type == TYPE_RECORDS) {
                note = row.getString("statusName");
            }
            rows.add(new Row(first(row, NAME_KEYS), first(row, DATE_KEYS), first(row, AMOUNT_KEYS), note));
        }
        notifyDataSetChanged();
    }

    static JSONArray itemsOf(String result) {
        Object data;
        try {
            // Any parse failure is caught, so bad text gives null rather than an exception.
            data = JSON.parse(result);
        } catch (Exception e) {
            return null;
        }
        if (data instanceof JSONObject) {
            JSONObject answer = (JSONObject) data;
            if (!answer.containsKey("result")) {
                return null;
            }
            // A result object is searched for its items array. A result that is null, or an object
            // with no items, becomes an empty array below, which clears the rows.
            data = answer.get("result");
            if (data instanceof JSONObject) {
                data = ((JSONObject) data).get("items");
            }
        }
        // A top-level array is used as it is. A string or number result, or any other value that
        // is not an array, gives null.
        return data instanceof JSONArray ? (JSONArray) data : data == null ? new JSONArray() : null;
    }

    static String first(JSONObject row, String[] keys) {
        for (String key : keys) {
            Object value = row.get(key);
            if (value != null && value.toString().length() > 0) {
                // A BigDecimal such as 1E+2 is written as 100 rather than in exponent form.
                return value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : value.toString();
            }
        }
        // When no key matches, the field is left blank.
        return "";
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_old_earnings, parent, false);
        }
        Row row = rows.get(position);
        FundDetailAdapter.bind(convertView, row.name, row.date, row.amount, row.note, 0);
        return convertView;
    }
}
