/*
 * A single-line, centred, rounded-background text view used as a tag. Clicks and long presses are
 * routed to one listener together with the tag's text and its current index in the container.
 */
package com.prilator.view.tagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.util.DensityUtils;

/**
 * One rounded tag of a {@link TagContainerLayout}. Taps and long presses go to the
 * {@link OnTagClickListener} with the tag's position in its container.
 */
public class TagView extends TextView {

    private OnTagClickListener onTagClickListener;

    public TagView(Context context, String text) {
        super(context);
        setText(text);
        setSingleLine(true);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(ContextCompat.getColor(context, R.color.text_dy_black));
        int horizontal = DensityUtils.dp2px(context, 12);
        int vertical = DensityUtils.dp2px(context, 6);
        setPadding(horizontal, vertical, horizontal, vertical);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.bg_custom));
        background.setCornerRadius(DensityUtils.dp2px(context, 15));
        setBackground(background);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null) {
                    // The position is looked up at tap time, so it stays correct after tags before
                    // it are removed.
                    onTagClickListener.onTagClick(getPosition(), getText().toString());
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onTagClickListener == null) {
                    // Without a listener the long press is not consumed, so it can go on to
                    // default handling.
                    return false;
                }
                onTagClickListener.onTagLongClick(getPosition(), getText().toString());
                return true;
            }
        });
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /**
     * The index of this tag in its container, or -1 when it is not in one.
     */
    private int getPosition() {
        // Valid only when the parent is a TagContainerLayout. A tag placed anywhere else reports
        // -1.
        return getParent() instanceof TagContainerLayout
                ? ((TagContainerLayout) getParent()).indexOfChild(this) : -1;
    }

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        /**
         * For tags that show a delete cross; the tags made here have none, so it is not called.
         */
        void onTagCrossClick(int position);
    }
}
