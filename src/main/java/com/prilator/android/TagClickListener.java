/*
 * Shows a product detail's tag text in a plain dialog whose single button only closes it.
 */
package com.prilator.android;

import android.app.AlertDialog;
import android.view.View;

/**
 * The product detail's tag line (of a type 4 product): shows its numbered tags in a dialog.
 */
class TagClickListener implements View.OnClickListener {

    private final DetailActivity activity;
    /**
     * The full tag text, built by the caller and shown unchanged.
     */
    private final String text;

    TagClickListener(DetailActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity).setMessage(text).setPositiveButton("知道了", null).show();
    }
}
