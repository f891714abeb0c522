/*
 * Callback that TextLinkBuilder invokes for taps on its links.
 */
package com.prilator.view.link.listener;

import android.view.View;

/**
 * Receives the tapped view together with the text of the tapped link.
 */
public interface OnLinkClickListener {
    void onLinkClick(View view, String text);
}
