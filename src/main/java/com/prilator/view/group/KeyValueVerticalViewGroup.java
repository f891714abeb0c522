/*
 * A FrameLayout that inflates a key, value and divider layout into itself and fills it from XML
 * attributes when it is constructed. The constructor reads the attributes into fields, initView
 * finds the child views, and setValues shows them; setValues depends on initView having run first.
 * Later, only the value text can be changed through the public setters.
 */
package com.prilator.view.group;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilator.android.R;

public class KeyValueVerticalViewGroup extends FrameLayout {

    private View viewDivider;
    private TextView tvKey;
    private TextView tvValue;

    private View rootView;

    private boolean dividerVisible;
    private String key;
    private String val;

    public KeyValueVerticalViewGroup(Context context) {
        this(context, null);
    }

    public KeyValueVerticalViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyValueVerticalViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index, so indexes 0 to 2 must follow the order of the
        // KeyValueVerticalViewGroup styleable; the divider defaults to visible.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KeyValueVerticalViewGroup);
        dividerVisible = typedArray.getBoolean(0, true);
        key = typedArray.getString(1);
        val = typedArray.getString(2);
        typedArray.recycle();

        // The views must be found before setValues, which writes into them.
        initView();

        setValues();
    }

    private void initView() {

        rootView = inflate(getContext(), R.layout.item_key_value_vertical, this);

        viewDivider = rootView.findViewById(R.id.view_divider);
        tvKey = (TextView) rootView.findViewById(R.id.tv_key);
        tvValue = (TextView) rootView.findViewById(R.id.tv_value);
    }

    private void setValues() {

        // INVISIBLE keeps the divider's space in the layout even when it is hidden.
        viewDivider.setVisibility(dividerVisible ? VISIBLE : INVISIBLE);
        tvKey.setText(key);
        tvValue.setText(val);

    }

    /**
     * set item value
     */
    public void setItemValue(String value) {
        // Forwards to setKvvVal, so both methods set the same value view.
        setKvvVal(value);
    }

    /**
     * set value
     */
    public void setKvvVal(String value) {
        tvValue.setText(value);
    }

}
