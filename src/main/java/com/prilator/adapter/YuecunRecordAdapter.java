/*
 * Adds nothing to DateMoneyAdapter; it only gives the assets screen's balance-account rows their
 * own type over the same YuecunDateMoneyModel list.
 */
package com.prilator.adapter;

import android.content.Context;

import com.prilator.model_new.YuecunDateMoneyModel;

import java.util.ArrayList;

/**
 * Date and amount rows of the balance account's records on the assets screen (see {@link DateMoneyAdapter}).
 */
public class YuecunRecordAdapter extends DateMoneyAdapter {

    public YuecunRecordAdapter(Context context, ArrayList<YuecunDateMoneyModel> items) {
        super(context, items);
    }
}
