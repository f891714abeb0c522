/*
 * Draws a gradient-filled rounded label with centered text and a small triangular pointer hanging
 * below its left edge. The size comes only from the text: onMeasure computes contentWidth from the
 * measured text plus fixed side padding. onDraw reuses that field for the rectangle, the gradient
 * and the text center, so drawing relies on a measure pass with the current content. Colors,
 * radius, padding, body height and pointer length are read from resources once in init.
 */
package com.prilator.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.prilator.android.R;
import com.prilator.util.DensityUtils;
import com.prilator.util.StringUtils;

/**
 * 左下有指示箭头的注释
 */
public class YieldNote extends View {

    private String content;
    private float radius;
    private int startColor;
    private int endColor;

    private float indicatorLength;

    private Paint mNotePaint;
    private Paint mTextPaint;

    private float contentWidth;
    private float contentHeight;
    private float paddingLeftRight;
    private float textBaseLine;

    public YieldNote(Context context) {
        super(context);
        init();
    }

    public YieldNote(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YieldNote(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        startColor = ContextCompat.getColor(getContext(), R.color.note_color_start);
        endColor = ContextCompat.getColor(getContext(), R.color.note_color_end);
        radius = getResources().getDimension(R.dimen.dp4);
        paddingLeftRight = getResources().getDimension(R.dimen.dp4);
        contentHeight = getResources().getDimension(R.dimen.dp15);
        indicatorLength = getResources().getDimension(R.dimen.dp3);

        mNotePaint = new Paint();
        mNotePaint.setAntiAlias(true);
        mNotePaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_dy_white));
        mTextPaint.setTextSize(DensityUtils.sp2px(getContext(), 11.0F));
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        textBaseLine = ((fontMetrics.bottom - fontMetrics.top) / 2) - fontMetrics.bottom;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (StringUtils.isNotEmpty(content)) {
            // Both measure specs are ignored. If the text measures 50px and the side padding is
            // 8px, the width is 66; the height is the body height plus the pointer length,
            // truncated to int.
            contentWidth = mTextPaint.measureText(content) + paddingLeftRight * 2;
            setMeasuredDimension((int) contentWidth, (int) (contentHeight + indicatorLength));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (StringUtils.isNotEmpty(content)) {
            Shader mShader = new LinearGradient(0, 0, contentWidth, 0, startColor, endColor, Shader.TileMode.CLAMP);
            mNotePaint.setShader(mShader);

            // The body covers only contentHeight, leaving the strip of indicatorLength below it
            // for the pointer's tip.
            RectF rectF = new RectF(0, 0, contentWidth, contentHeight);
            canvas.drawRoundRect(rectF, radius, radius, mNotePaint);

            // The triangle runs from the left edge at mid-height down to the tip below the body at
            // x = 0, then back to the body's bottom edge one radius in, which also fills the
            // rounded bottom-left corner.
            Path path = new Path();
            path.moveTo(0, contentHeight / 2);
            path.lineTo(0, contentHeight + indicatorLength);
            path.lineTo(radius, contentHeight);
            path.close();
            canvas.drawPath(path, mNotePaint);
            canvas.drawText(content, contentWidth / 2, contentHeight / 2 + textBaseLine, mTextPaint);
        }
    }

    public void setContent(String content) {
        if (this.content == null || content == null || !this.content.equals(content)) {
            this.content = content;
            // Only a relayout is requested, because the text width is measured in onMeasure rather
            // than cached here.
            requestLayout();
        }
    }


}
