/*
 * Paints a ring-by-ring shadow behind the union of the visible children, then lets the frame draw
 * the children over it. init runs in every constructor after the superclass has applied any
 * padding, so the shadow room is added on top of that padding.
 */
package com.prilator.view.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame that draws a soft shadow around its visible children. The shadow is drawn inside extra
 * padding of {@link #SHADOW_DP} on every side, slightly shifted down.
 */
public class ShadowLayout extends FrameLayout {

    private static final int SHADOW_DP = 4;
    private static final int MAX_SHADOW_ALPHA = 40;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF childBounds = new RectF();
    private final RectF ring = new RectF();
    private int shadowSize;
    private int offsetY;

    public ShadowLayout(Context context) {
        super(context);
        init();
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels and never goes below 1. At density 2 this gives 8 px, which is
        // also the number of rings drawn.
        shadowSize = Math.max(1, Math.round(SHADOW_DP * density));
        // The shadow is shifted down by about one dp, which is 2 px at density 2.
        offsetY = Math.round(density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        // Calling setPadding again later replaces these values and removes the room the rings are
        // drawn in.
        setPadding(getPaddingLeft() + shadowSize, getPaddingTop() + shadowSize,
                getPaddingRight() + shadowSize, getPaddingBottom() + shadowSize);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (findChildBounds()) {
            // Draws one ring per pixel of shadow, from the outermost inward, each a 1 px stroke
            // that gets darker toward the children. With 8 rings, i=8 gives fade 1-8/9≈0.11 and
            // alpha round(40·0.012)=0, while i=1 gives fade≈0.89 and alpha round(40·0.79)=32.
            for (int i = shadowSize; i >= 1; i--) {
                float fade = 1f - (float) i / (shadowSize + 1);
                paint.setColor(Color.argb(Math.round(MAX_SHADOW_ALPHA * fade * fade), 0, 0, 0));
                // The ±0.5 centres the 1 px stroke on the pixel that lies i px outside the bounds.
                // The corner radius grows with i, so the outer rings are rounder.
                ring.set(childBounds.left - i + 0.5f, childBounds.top - i + 0.5f + offsetY,
                        childBounds.right + i - 0.5f, childBounds.bottom + i - 0.5f + offsetY);
                canvas.drawRoundRect(ring, i, i, paint);
            }
        }
        // The children are drawn last, so they cover the inner edge of the shadow.
        super.dispatchDraw(canvas);
    }

    /**
     * Unites the bounds of the visible children; false when none is visible.
     */
    private boolean findChildBounds() {
        boolean found = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Hidden and zero-sized children are left out, so they neither widen nor create a
            // shadow.
            if (child.getVisibility() != View.VISIBLE || child.getWidth() == 0 || child.getHeight() == 0) {
                continue;
            }
            if (!found) {
                childBounds.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                found = true;
            } else {
                childBounds.union(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            }
        }
        return found;
    }
}
