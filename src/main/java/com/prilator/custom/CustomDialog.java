/*
 * Wraps an AlertDialog that is built and shown inside the constructor. A TextView serves as the
 * custom title and stays hidden until setContent gives it text. The positive button's click
 * handler is replaced in onShow, so confirmListener runs before the dialog closes. Texts, listener
 * and cancel behaviour are all set after construction, on the dialog that is already showing.
 */
package com.prilator.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * A notice with one confirm button, shown as soon as it is made (the login screen tells with it
 * that the account was signed in elsewhere). An empty title shows none; an empty button text
 * keeps "确定". The confirm button calls the listener set with
 * {@link #setOnConfirmListener(View.OnClickListener)} and closes the notice.
 */
public class CustomDialog {

    private final AlertDialog dialog;
    private final TextView titleView;
    private View.OnClickListener confirmListener;

    public CustomDialog(Context context) {
        // simple_list_item_1 is inflated only to get a plain TextView; its text appearance is then
        // switched to the dialog title style.
        titleView = (TextView) View.inflate(context, android.R.layout.simple_list_item_1, null);
        titleView.setTextAppearance(context, android.R.style.TextAppearance_DialogWindowTitle);
        titleView.setVisibility(View.GONE);
        // The positive button gets a null listener here; its real handler is installed in onShow
        // below.
        dialog = new AlertDialog.Builder(context)
                .setCustomTitle(titleView)
                .setMessage("")
                .setPositiveButton("确定", null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // The button is fetched in onShow because getButton returns it only once the
                // dialog is shown. Replacing its click listener also bypasses AlertDialog's own
                // auto-dismiss, which is why dismiss is called explicitly afterwards.
                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (confirmListener != null) {
                            confirmListener.onClick(v);
                        }
                        dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    public void setCancelEnabled(boolean enabled) {
        // Switches back-key cancel and outside-touch cancel together. With false, the notice
        // closes only through the confirm button or dismiss.
        dialog.setCancelable(enabled);
        dialog.setCanceledOnTouchOutside(enabled);
    }

    public void setContent(String title, String message) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        dialog.setMessage(message);
    }

    public void setButtonText(String text) {
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // getButton can return null when there is no shown dialog window; the new text is then
        // skipped without error.
        if (button != null) {
            button.setText(TextUtils.isEmpty(text) ? "确定" : text);
        }
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
