/*
 * Both methods get the InputMethodManager from the activity and return quietly when it or the
 * target view is missing, so they can be called when no view has focus.
 */
package com.prilator.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 系统软键盘的显示与隐藏
 */
public class KeyboardUtils {

    /**
     * Shows the soft keyboard for the view that has the focus.
     */
    public static void showKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus == null || manager == null) {
            return;
        }
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        manager.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the soft keyboard from the window of the given view, or of the focused view when it is
     * null.
     */
    public static void hideKeyboard(Activity activity, View view) {
        View target = view != null ? view : activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (target == null || manager == null) {
            return;
        }
        // Hiding goes by window token, so any view attached to the same window will do; flag 0
        // hides the keyboard however it was shown.
        manager.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }
}
