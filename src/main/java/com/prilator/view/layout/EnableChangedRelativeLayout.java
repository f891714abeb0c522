/*
 * Keeps a relative layout's opacity and its whole subtree in step with its own enabled flag. Both
 * setEnabled and the end of inflation go through applyEnabled, which sets the alpha and then walks
 * every descendant.
 */
package com.prilator.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Button-like layout whose look follows its enabled state: disabled it is drawn at half opacity,
 * and the state is passed on to every child. A disabled layout takes no clicks.
 */
public class EnableChangedRelativeLayout extends RelativeLayout {

    private static final float DISABLED_ALPHA = 0.5f;

    public EnableChangedRelativeLayout(Context context) {
        super(context);
    }

    public EnableChangedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnableChangedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation is done, so the state the layout holds at that point
        // is pushed down to them here.
        applyEnabled(isEnabled());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        applyEnabled(enabled);
    }

    private void applyEnabled(boolean enabled) {
        setAlpha(enabled ? 1f : DISABLED_ALPHA);
        setChildrenEnabled(this, enabled);
    }

    /**
     * Recurses depth-first, so nested groups and all their children get the same state. A child
     * added later is not updated until setEnabled is called again.
     */
    private static void setChildrenEnabled(ViewGroup group, boolean enabled) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                setChildrenEnabled((ViewGroup) child, enabled);
            }
        }
    }
}
