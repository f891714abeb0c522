/*
 * Callback interface whose single method receives the selected item's integer index.
 */
package com.prilator.view.pickview.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
