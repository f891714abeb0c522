/*
 * Builds an AlertDialog whose whole body is created in code: a horizontal row with a spinner
 * followed by a text line. The text view is kept in a field so setContent can swap its text later
 * without rebuilding the layout.
 */
package com.prilator.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinner and a line of text ("加载中..." until {@link #setContent(String)}
 * changes it). A touch outside does not close it.
 */
public class LoadingDialog extends AlertDialog {

    private final TextView contentText;

    public LoadingDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp converted to pixels, e.g. 40 px at density 2; the same value pads the row and
        // separates the text from the spinner.
        int padding = Math.round(20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));

        contentText = new TextView(context);
        contentText.setText("加载中...");
        contentText.setTextColor(Color.parseColor("#333333"));
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentText.setPadding(padding, 0, 0, 0);
        layout.addView(contentText);

        // The row replaces the dialog's own content through setView.
        setView(layout);
        setCanceledOnTouchOutside(false);
    }

    /**
     * A null or empty text keeps the current one.
     */
    public void setContent(String content) {
        if (content != null && content.length() > 0) {
            contentText.setText(content);
        }
    }
}
