/*
 * Adds nothing to DateMoneyAdapter; it only gives the current-rate balance rows their own type
 * over the same YuecunDateMoneyModel list.
 */
package com.prilator.adapter;

import android.content.Context;

import com.prilator.model_new.YuecunDateMoneyModel;

import java.util.ArrayList;

/**
 * Date and amount rows of the current-rate balance changes (see {@link DateMoneyAdapter}).
 */
public class YuecunDateMoneyAdapter extends DateMoneyAdapter {

    public YuecunDateMoneyAdapter(Context context, ArrayList<YuecunDateMoneyModel> items) {
        super(context, items);
    }
}
