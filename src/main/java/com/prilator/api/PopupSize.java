/*
 * These are layout-parameter constants, not pixel sizes: MATCH_PARENT for the width and
 * WRAP_CONTENT for the height, used where layout sizes are expected.
 */
package com.prilator.api;

import android.view.ViewGroup;

/**
 * The size of the earlier version's drop-down filter popups on the current-rate and balance
 * account screens: the screen's width, as high as their rows.
 */
public class PopupSize {

    public static int width = ViewGroup.LayoutParams.MATCH_PARENT;
    public static int height = ViewGroup.LayoutParams.WRAP_CONTENT;
}
