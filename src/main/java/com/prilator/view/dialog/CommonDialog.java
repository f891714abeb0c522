/*
 * Wraps one Dialog built around the inflated dialog_common binding. The constructor does all of
 * the setup, so showDialog and dismissDialog only toggle that single dialog and can be called any
 * number of times. Both buttons end in dismissDialog by default. setOnConfirmListener overwrites
 * that confirm handler, so it must be called after construction to take effect.
 */
package com.prilator.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.prilator.android.R;
import com.prilator.android.databinding.DialogCommonBinding;

/**
 * Message dialog on dialog_common: a title, the message and a confirm button, with a cancel
 * button only when asked for. Confirm closes the dialog unless a confirm listener replaces that;
 * such a listener closes it itself with dismissDialog. The back key closes it, a tap outside does
 * not.
 */
public class CommonDialog {

    private final Activity activity;
    /**
     * Read only in showDialog, so the scale-in plays on every show, not just the first.
     */
    private final boolean isAnima;
    private final Dialog dialog;
    private final DialogCommonBinding binding;

    /**
     * @param content      the message
     * @param isCancelShow whether the cancel button shows; without it confirm takes the whole width
     * @param isAnima      whether the dialog scales in when shown
     */
    public CommonDialog(Activity activity, String content, boolean isCancelShow, boolean isAnima) {
        this.activity = activity;
        this.isAnima = isAnima;
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_common, null, false);
        // A null message shows as blank text instead of reaching setText.
        binding.contentText.setText(content == null ? "" : content);
        // The shared layout also holds an input field; it is hidden so only the message shows.
        binding.nickInput.setVisibility(View.GONE);
        binding.dialogLayout.setClickable(true);

        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        if (isCancelShow) {
            binding.cancelButton.setVisibility(View.VISIBLE);
            binding.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
        } else {
            binding.cancelButton.setVisibility(View.GONE);
            // The cast relies on okButton sitting in a RelativeLayout. With cancel gone, confirm
            // is stretched to fill the row.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.okButton.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.okButton.setLayoutParams(params);
        }

        // The translucent no-title theme, the transparent background and the MATCH_PARENT size
        // below make the window cover the whole screen and show only what dialog_common draws.
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // getWindow may return null; the window then keeps its default size and background.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Replaces the default close-on-confirm.
     */
    public void setOnConfirmListener(View.OnClickListener listener) {
        binding.okButton.setOnClickListener(listener);
    }

    public void showDialog() {
        // Returns quietly for a finishing activity, and does not show the dialog a second time
        // while it is visible.
        if (activity.isFinishing() || dialog.isShowing()) {
            return;
        }
        dialog.show();
        if (isAnima) {
            // Grows from 80% to full size about the panel's centre (pivots at 0.5 of its own width
            // and height) over 200 ms.
            ScaleAnimation animation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            binding.dialogLayout.startAnimation(animation);
        }
    }

    public void dismissDialog() {
        // Checked so repeated clicks, or calls after the dialog has closed, do nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
