/*
 * A View that only sets a fixed semi-transparent black background in its constructors; it has no
 * drawing or measuring of its own.
 */
package com.prilator.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain dimming layer laid over a screen while a guide shows. It takes every touch, so the screen
 * under it cannot be used until it is removed.
 */
public class CoverView extends View {

    public CoverView(Context context) {
        this(context, null);
    }

    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#99000000"));
        // Being clickable makes the view report the touches it gets as handled, even though it has
        // no click listener.
        setClickable(true);
    }
}
