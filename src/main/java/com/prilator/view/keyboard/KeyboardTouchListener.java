/*
 * Bridges a touch on an EditText to a shared KeyboardUtil. Every touch event turns off the field's
 * system soft input, and only the finger lift switches the keyboard type and shows it.
 */
package com.prilator.view.keyboard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Set on an EditText that types through a KeyboardUtil: a touch keeps the system keyboard away and
 * shows the app keyboard of the given type for that field. The touch is not consumed, so the field
 * still takes focus and places its cursor.
 */
public class KeyboardTouchListener implements View.OnTouchListener {

    private final KeyboardUtil keyboardUtil;
    private final int keyboardType;
    private final int scrollTo;

    /**
     * @param keyboardType one of KeyboardUtil's INPUTTYPE_ values
     * @param scrollTo     ScrollView position to show the field at, or -1 to scroll just enough
     */
    public KeyboardTouchListener(KeyboardUtil keyboardUtil, int keyboardType, int scrollTo) {
        this.keyboardUtil = keyboardUtil;
        this.keyboardType = keyboardType;
        this.scrollTo = scrollTo;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A null util, a view that is not an EditText or a disabled field leaves the touch
        // entirely to the default handling.
        if (keyboardUtil == null || !(v instanceof EditText) || !v.isEnabled()) {
            return false;
        }
        EditText editText = (EditText) v;
        // Done on every event, including ACTION_DOWN, so the field can take focus without the
        // system keyboard popping up.
        editText.setShowSoftInputOnFocus(false);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            keyboardUtil.hideSystemKeyBoard();
            keyboardUtil.setKeyboardInputType(keyboardType);
            // isShow is read before show sets it. The slide-in therefore plays only when the app
            // keyboard was hidden. Tapping another field while it shows swaps the type and scrolls
            // without animating.
            keyboardUtil.show(editText, !keyboardUtil.isShow, scrollTo);
        }
        return false;
    }
}
