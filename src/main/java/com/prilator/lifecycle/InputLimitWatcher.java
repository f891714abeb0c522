/*
 * Enforces per-type limits on what is typed into an EditText, and updates optional companion views
 * after each change. onTextChanged first trims the text for the configured type. Trimming means
 * writing the shorter text back with setText, which re-enters onTextChanged with the shortened
 * value. Type 2 keeps a decimal amount to at most 8 integer digits and 2 decimals. Types 2 and 7
 * drop a leading zero. The local s then holds the trimmed text for the later steps. Those steps
 * refresh a hint (types 2 and 7), enable or disable a view, and show or hide a view by text
 * length.
 */
package com.prilator.lifecycle;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prilator.util.StringUtils;

/**
 * 输入限制
 *
 */
public class InputLimitWatcher implements TextWatcher {

    private EditText editText;
    /**
     * 限制类型，决定最大长度与格式
     */
    private int limitType;
    /**
     * Only updated for limit types 2 and 7.
     */
    private TextView hintView;
    private View enableView;
    /**
     * Text length at which enableView becomes enabled; the one-argument setter uses 1, i.e. any
     * non-empty text.
     */
    private int enableMinLength;

    private View visibilityView;
    /**
     * Text length at which visibilityView is shown; the one-argument setter uses 1.
     */
    private int visibilityMinLength;

    public void setHintView(TextView view) {
        hintView = view;
    }

    public void setEnableView(View view) {
        setEnableView(view, 1);
    }

    public void setEnableView(View view, int minLength) {
        this.enableView = view;
        this.enableMinLength = minLength;
    }

    public void setVisibilityView(View view) {
        setVisibilityView(view, 1);
    }

    public void setVisibilityView(View view, int minLength) {
        this.visibilityView = view;
        this.visibilityMinLength = minLength;
    }

    /**
     * A clear button is just a visibility view with minimum length 1, so it shows only while the
     * field is non-empty.
     */
    public void setClearView(View view) {
        setVisibilityView(view);
    }

    public InputLimitWatcher(EditText editText, int type) {
        super();
        this.editText = editText;
        this.limitType = type;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fixed maximum lengths: 0 → 11, 1 → 16, 3 → 6, 5 → 18, 6 → 24, 8 → 10, 9 → 50, 200 → 200;
        // any other type has no length limit.
        switch (limitType) {
            case 0:
                if (s.length() > 11) {
                    s = s.subSequence(0, 11);
                    editText.setText(s);
                    editText.setSelection(11);
                }
                break;
            case 1:
                if (s.length() > 16) {
                    s = s.subSequence(0, 16);
                    editText.setText(s);
                    editText.setSelection(16);
                }
                break;
            case 2: {
                // Any exception in the amount steps is printed and the steps after it are skipped.
                try {
                    if (s.toString().contains(".")) {
                        // Counts digits after the dot, e.g. "12.345": 6 - 1 - 2 = 3 > 2, so it
                        // becomes "12.34".
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3);
                            editText.setText(s);
                            // The cursor goes to the start offset of the edit, not the end.
                            editText.setSelection(start);
                        }
                        //限制格式
                        if (s.toString().indexOf(".") > 8) {
                            // Keeps 8 integer digits plus the fractional part, e.g. "123456789.5"
                            // becomes "12345678.5".
                            s = s.toString().substring(0, 8) + s.toString().substring(s.toString().indexOf("."));
                            editText.setText(s);
                            editText.setSelection(start);
                        }
                    } else {
                        if (s.length() > 8) {
                            // Without a dot, one character is dropped from the end, e.g.
                            // "123456789" becomes "12345678".
                            s = s.subSequence(0, s.length() - 1);
                            editText.setText(s);
                            editText.setSelection(start);
                        }
                    }
                    // A lone "." becomes "0." with the cursor at the end.
                    if (s.toString().equals(".")) {
                        s = "0" + s;
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        // A leading zero not followed by "." is dropped, so typing "05" gives "5".
                        if (!s.toString().substring(1, 2).equals(".")) {
                            s = s.subSequence(1, s.length());
                            editText.setText(s);
                            editText.setSelection(start);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3:
                if (s.length() > 6) {
                    s = s.subSequence(0, 6);
                    editText.setText(s);
                    editText.setSelection(6);
                }
                break;
            case 5:
                if (s.length() > 18) {
                    s = s.subSequence(0, 18);
                    editText.setText(s);
                    editText.setSelection(18);
                }
                break;
            case 6:
                if (s.length() > 24) {
                    s = s.subSequence(0, 24);
                    editText.setText(s);
                    editText.setSelection(24);
                }
                break;
            case 7: {
                if (s.length() > 8) {
                    s = s.subSequence(0, 8);
                    editText.setText(s);
                    editText.setSelection(8);
                }
                // Unlike type 2, this also drops a zero before a dot, so "0.5" becomes ".5".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    s = s.subSequence(1, s.length());
                    editText.setText(s);
                    editText.setSelection(start);
                }
                break;
            }
            case 8:
                if (s.length() > 10) {
                    s = s.subSequence(0, 10);
                    editText.setText(s);
                    editText.setSelection(10);
                }
                break;
            case 9:
                if (s.length() > 50) {
                    s = s.subSequence(0, 50);
                    editText.setText(s);
                    editText.setSelection(50);
                }
                break;
            case 200:
                if (s.length() > 200) {
                    s = s.subSequence(0, 200);
                    editText.setText(s);
                    editText.setSelection(200);
                }
                break;
            default:
        }

        // Uses s after any trimming above, so the hint reflects the text actually kept.
        if (hintView != null) {
            switch (limitType) {
                case 2: {
                    try {
                        String amount = StringUtils.formatAmountHint(s.toString());
                        // An empty formatted hint, or a formatting exception, hides the hint view.
                        if (StringUtils.isEmpty(amount)) {
                            hintView.setVisibility(View.GONE);
                        } else {
                            hintView.setText(amount);
                            hintView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        hintView.setVisibility(View.GONE);
                    }
                }
                break;
                case 7: {
                    try {
                        hintView.setText(StringUtils.toYuanText(s.toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Fallback text shown when the conversion throws.
                        hintView.setText("0.00元");
                    }
                }
                break;
            }
        }
        // Both views compare against s, which at this point holds the trimmed text.
        if (enableView != null) {
            if (s.length() >= enableMinLength) {
                enableView.setEnabled(true);
            } else {
                enableView.setEnabled(false);
            }
        }

        if (visibilityView != null) {
            if (s.length() >= visibilityMinLength) {
                visibilityView.setVisibility(View.VISIBLE);
            } else {
                visibilityView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
