/*
 * Rewrites an amount field's text after each edit and mirrors whether the field is empty onto
 * other views. afterTextChanged runs format over the whole text and writes the result back when it
 * differs. It then enables the added views, and shows the clear view, only while text remains.
 * addEnableView and setClearView set that state at once, because afterTextChanged runs only on
 * later edits.
 */
package com.prilator.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps an amount field well formed while typing: at most MAX_INTEGER_DIGITS digits before the
 * point and the given number of decimals after it (with 0 decimals the point and what follows
 * it are dropped), no leading zeros ("05" becomes "5"), and a lone "." becomes "0.". The enable
 * views are enabled while the field has text; the clear view shows then and empties the field
 * when tapped.
 */
public class AmountFormatWatcher implements TextWatcher {

    public static final int MAX_INTEGER_DIGITS = 8;

    private final EditText editText;
    private final int decimals;
    private final List<View> enableViews = new ArrayList<>();
    private View clearView;
    private boolean formatting;

    public AmountFormatWatcher(EditText editText, int decimals) {
        this.editText = editText;
        // A negative count is taken as 0, so such a field keeps whole numbers only.
        this.decimals = Math.max(decimals, 0);
    }

    public void addEnableView(View view) {
        if (view != null) {
            enableViews.add(view);
            view.setEnabled(editText.length() > 0);
        }
    }

    public void setClearView(View view) {
        clearView = view;
        if (clearView != null) {
            clearView.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
            clearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editText.setText("");
                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // s.replace below fires this method again on the same Editable. The flag makes that nested
        // call return at once, and the outer call then updates the views from the final length.
        if (formatting) {
            return;
        }
        String text = s.toString();
        String formatted = format(text);
        if (!formatted.equals(text)) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
        boolean hasText = s.length() > 0;
        for (View view : enableViews) {
            view.setEnabled(hasText);
        }
        if (clearView != null) {
            clearView.setVisibility(hasText ? View.VISIBLE : View.GONE);
        }
    }

    private String format(String text) {
        StringBuilder integer = new StringBuilder();
        StringBuilder fraction = new StringBuilder();
        boolean point = false;
        // One pass sorts the characters: anything but digits and '.' is dropped, digits before the
        // first point go to the integer part, and later digits fill the fraction until it holds
        // decimals digits. A second point changes nothing, so with 2 decimals "1.2.34" yields
        // "1.23".
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '.') {
                point = true;
            } else if (c >= '0' && c <= '9') {
                if (!point) {
                    integer.append(c);
                } else if (fraction.length() < decimals) {
                    fraction.append(c);
                }
            }
        }
        // Leading zeros are removed before the length cap, so "000123" counts as 3 digits, while a
        // lone "0" is kept.
        while (integer.length() > 1 && integer.charAt(0) == '0') {
            integer.deleteCharAt(0);
        }
        if (integer.length() > MAX_INTEGER_DIGITS) {
            integer.setLength(MAX_INTEGER_DIGITS);
        }
        if (!point || decimals == 0) {
            return integer.toString();
        }
        // Reached only when a point is present, so with 2 decimals ".5" becomes "0.5" and "."
        // becomes "0.".
        if (integer.length() == 0) {
            integer.append('0');
        }
        return integer + "." + fraction;
    }
}
