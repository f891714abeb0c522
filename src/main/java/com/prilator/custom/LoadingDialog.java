/*
 * All four setter methods end in show(title, message). It sets the texts and shows the dialog only
 * when it is not already up, so calling them again during a request just swaps the texts.
 * dismissLoading likewise skips the dismiss when nothing is showing.
 */
package com.prilator.custom;

import android.content.Context;
import android.text.TextUtils;

/**
 * The earlier screens' loading dialog: a spinner with a title (none when null or empty) and a
 * message. {@link #show(String, String)}, {@link #showLoading(String, String)},
 * {@link #setContent(String, String)} and {@link #setTitleAndMessage(String, String)} all set the
 * texts and show it (the screens call one of them right before a request); the request's end
 * closes it with {@link #dismiss()} or {@link #dismissLoading()}.
 */
public class LoadingDialog extends com.prilator.view.LoadingDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public void show(String title, String message) {
        setTitle(TextUtils.isEmpty(title) ? null : title);
        // This is the parent's one-argument setContent, not the two-argument overload below, so
        // show does not call itself.
        setContent(message);
        if (!isShowing()) {
            show();
        }
    }

    public void showLoading(String title, String message) {
        show(title, message);
    }

    public void setContent(String title, String message) {
        show(title, message);
    }

    public void setTitleAndMessage(String title, String message) {
        show(title, message);
    }

    public void dismissLoading() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void setCanCancel(boolean cancel) {
        setCancelable(cancel);
    }
}
