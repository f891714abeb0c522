/*
 * Shows the assets screen's dated amounts exactly as DateMoneyAdapter does and adds no behaviour
 * of its own.
 */
package com.prilator.adapter;

import android.content.Context;

import com.prilator.model_new.YuecunDateMoneyModel;

import java.util.ArrayList;

/**
 * Date and amount rows of the assets screen's dated amounts (see {@link DateMoneyAdapter}).
 */
public class AssetsTotalAdapter extends DateMoneyAdapter {

    public AssetsTotalAdapter(Context context, ArrayList<YuecunDateMoneyModel> items) {
        super(context, items);
    }
}
