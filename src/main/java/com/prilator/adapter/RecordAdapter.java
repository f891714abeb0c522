/*
 * Adds nothing to DateMoneyAdapter; it only gives these rows their own type over the same
 * YuecunDateMoneyModel list.
 */
package com.prilator.adapter;

import android.content.Context;

import com.prilator.model_new.YuecunDateMoneyModel;

import java.util.ArrayList;

/**
 * Date and amount rows of the balance account's transfer-in records (see {@link DateMoneyAdapter}).
 */
public class RecordAdapter extends DateMoneyAdapter {

    public RecordAdapter(Context context, ArrayList<YuecunDateMoneyModel> items) {
        super(context, items);
    }
}
