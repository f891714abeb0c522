/*
 * Scales its image uniformly to cover the whole view with the top edge pinned; every constructor
 * sets matrix scaling so the matrix built in setFrame takes effect.
 */
package com.prilator.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TopCropImageView extends ImageView {
    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    public TopCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        if (getDrawable() == null) {
            return super.setFrame(l, t, r, b);
        }
        Matrix matrix = this.getImageMatrix();
        float scaleX = (float) (r - l) / (float) getDrawable().getIntrinsicWidth();
        float scaleY = (float) (b - t) / (float) getDrawable().getIntrinsicHeight();
        float scale;
        if (scaleX > scaleY) {
            scale = scaleX;
        } else {
            scale = scaleY;
        }
        matrix.setScale(scale, scale, 0, 0);
        // Height set the scale, so the wider image is centered: a 100x200 frame with a 50x50 image
        // gives scale 4, width 200, and a shift of -(200 - 100) / 2 = -50; when width sets the
        // scale, overflow is cropped at the bottom instead.
        if (Math.abs(scale - scaleY) < 1e-6) {
            matrix.postTranslate(-(scale * getDrawable().getIntrinsicWidth() - (r - l)) / 2, 0);
        }
        this.setImageMatrix(matrix);
        return super.setFrame(l, t, r, b);
    }
}
