/*
 * Callback given the clicked view and the text string tied to that click.
 */
package com.prilator.view.textdecorator.callback;

import android.view.View;

public interface OnTextClickListener {
    void onClick(View view, String text);
}
