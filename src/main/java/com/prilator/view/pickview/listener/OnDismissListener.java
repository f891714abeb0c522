/*
 * Callback interface whose single method takes an untyped object when a dismissal is reported.
 */
package com.prilator.view.pickview.listener;

public interface OnDismissListener {

    void onDismiss(Object obj);
}
