/*
 * A TextView that reports itself focused whenever its ellipsize mode is MARQUEE, so the marquee
 * animation runs without the view holding real focus.
 */
package com.prilator.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Report focus while marquee ellipsizing is set so the text keeps scrolling
    @Override
    public boolean isFocused() {
        // Compares the enum names; with no ellipsize mode or any other mode, the real focus state
        // is returned.
        return getEllipsize() != null && getEllipsize().name().equals(TextUtils.TruncateAt.MARQUEE.name()) ? true
                : super.isFocused();
    }
}
