/*
 * Binds each Bank to a recycled row: it loads the small logo through FinalBitmap, adds a
 * recommendation mark to the name and builds the limit line with limitText. The click listener set
 * in getView returns the tapped bank to the hosting activity as its result and finishes that
 * activity. Taps therefore do something only when the adapter was given an Activity context.
 */
package com.prilator.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilator.afinal.FinalBitmap;
import com.prilator.android.R;
import com.prilator.model_new.Bank;

import java.util.ArrayList;
import java.util.List;

/**
 * Bank rows of the earlier bank choice: logo, name ("推荐" when recommended) and the limits per
 * payment and per day. Tapping a bank hands it back to the card screen that asked (result OK
 * with the bank as "bank") and closes the list.
 */
public class BankListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Bank> items;
    private final FinalBitmap bitmap;

    public BankListAdapter(Context context, ArrayList<Bank> items) {
        this.context = context;
        // A null list becomes a private empty list, so getCount and getView never meet null.
        this.items = items == null ? new ArrayList<Bank>() : items;
        bitmap = FinalBitmap.create(context);
    }

    /**
     * Joins only the limits that are present. With both, it gives "单笔限额" + once + "，单日限额" + day.
     * With only the daily limit there is no leading comma, and with neither the result is an empty
     * string.
     */
    static String limitText(Bank bank) {
        StringBuilder text = new StringBuilder();
        if (bank.getOnceQuota() != null && bank.getOnceQuota().length() > 0) {
            text.append("单笔限额").append(bank.getOnceQuota());
        }
        if (bank.getDayQuota() != null && bank.getDayQuota().length() > 0) {
            text.append(text.length() > 0 ? "，" : "").append("单日限额").append(bank.getDayQuota());
        }
        return text.toString();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Bank getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the bank's own id, not the row position.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_old_bank, parent, false);
        }
        final Bank bank = items.get(position);
        ImageView logo = (ImageView) convertView.findViewById(R.id.iv_bank);
        if (bank.getSmallLogoUrl() != null && bank.getSmallLogoUrl().length() > 0) {
            bitmap.display(logo, bank.getSmallLogoUrl());
        } else {
            // Cleared so that a recycled row does not keep the previous bank's logo when this bank
            // has none.
            logo.setImageDrawable(null);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText((bank.getBankName() == null ? "" : bank.getBankName())
                + (bank.getIsRecommend() == 1 ? "（推荐）" : ""));
        ((TextView) convertView.findViewById(R.id.tv_limit)).setText(limitText(bank));
        // Replaced on every bind because rows are recycled and must return the bank that is shown
        // now. The Bank goes into the Intent as an extra, so it has to be Serializable or
        // Parcelable.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a context that is not an Activity, the tap is ignored.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("bank", bank));
                    activity.finish();
                }
            }
        });
        return convertView;
    }
}
