/*
 * A FrameLayout row that inflates an icon, name, value, arrow and divider layout into itself and
 * fills it from XML attributes when it is built. The constructor reads the attributes into fields,
 * initView finds the child views, and setValues applies visibility, margins, icon and texts.
 * initView must come before setValues, because setValues uses the views that initView looks up.
 * After construction, only the name and value texts can be changed, through the public setters.
 */
package com.prilator.view.group;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;

public class IconTextViewGroup extends FrameLayout {

    private View viewDivider;
    private TextView tvName;
    private TextView tvValue;
    private ImageView ivArrow;
    private ImageView ivIcon;
    private View rootView;

    private boolean dividerVisible;
    private boolean arrowVisible;
    private Drawable icon;
    private String name;
    private String value;
    private float marginLeft;

    public IconTextViewGroup(Context context) {
        this(context, null);
    }

    public IconTextViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTextViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index, so indexes 0 to 5 must match the order of the
        // IconTextViewGroup styleable entries. The divider and the arrow default to visible when
        // their attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconTextViewGroup);
        dividerVisible = typedArray.getBoolean(0, true);
        arrowVisible = typedArray.getBoolean(1, true);
        icon = typedArray.getDrawable(2);
        name = typedArray.getString(3);
        value = typedArray.getString(4);
        // The divider's left inset falls back to the margin_left_right dimension.
        marginLeft = typedArray.getDimension(5, context.getResources().getDimension(R.dimen.margin_left_right));
        typedArray.recycle();

        // Reading attributes first lets setValues apply them right after the views exist.
        initView();

        setValues();
    }

    private void initView() {

        // Passing this as the root attaches the inflated layout as a child, so the lookups below
        // search inside it.
        rootView = inflate(getContext(), R.layout.item_icon_text_line, this);

        viewDivider = rootView.findViewById(R.id.view_divider);
        ivIcon = (ImageView) rootView.findViewById(R.id.iv_icon);
        ivArrow = (ImageView) rootView.findViewById(R.id.iv_arrow);
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        tvValue = (TextView) rootView.findViewById(R.id.tv_value);
    }

    private void setValues() {

        // INVISIBLE rather than GONE keeps the divider's space in the layout.
        viewDivider.setVisibility(dividerVisible ? VISIBLE : INVISIBLE);
        ((RelativeLayout.LayoutParams) viewDivider.getLayoutParams()).leftMargin = (int) marginLeft;
        // Without an icon drawable, the icon view keeps its layout contents, and the name is inset
        // by margin_left_right instead.
        if (icon != null) {
            ivIcon.setImageDrawable(icon);
        } else {
            ((RelativeLayout.LayoutParams) tvName.getLayoutParams()).leftMargin
                    = (int) getContext().getResources().getDimension(R.dimen.margin_left_right);
        }
        // A hidden arrow is GONE and frees its space, so the value gets a margin_left_right right
        // inset to keep it off the edge.
        if (arrowVisible) {
            ivArrow.setVisibility(VISIBLE);
        } else {
            ivArrow.setVisibility(GONE);
            ((RelativeLayout.LayoutParams) tvValue.getLayoutParams()).rightMargin
                    = (int) getContext().getResources().getDimension(R.dimen.margin_left_right);
        }
        tvName.setText(name);
        tvValue.setText(value);

    }

    /**
     * set name
     */
    public void setName(String name) {
        tvName.setText(name);
    }

    /**
     * set item value
     */
    public void setItemValue(String value) {
        // Delegates to setVal, so both setters update the same value view.
        setVal(value);
    }

    /**
     * set value
     */
    public void setVal(String value) {
        tvValue.setText(value);
    }

}
