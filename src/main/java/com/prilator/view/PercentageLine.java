/*
 * Draws a horizontal progress track, a finished segment in proportion to the target percent, and a
 * rounded label with the percent text at the end of that segment. Colours and line height are read
 * in initVal, and initPaint builds every Paint from them, so the constructors must call them in
 * that order. Nothing is filled or labelled until setTargetPercent is called. That call stores the
 * fraction, formats the label text and measures its width before it asks for a redraw.
 */
package com.prilator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.prilator.android.R;
import com.prilator.util.DensityUtils;
import com.prilator.util.StringUtils;

public class PercentageLine extends View {
    private Paint mFinishedPaint;
    private Paint mUnfinishedPaint;
    private Paint mTextPaint;
    private Paint mRectPaint;
    private int mFinishedColor;
    private int mUnfinishedColor;
    private int mRectColor;
    private int mTextColor;
    private float mLineHeight;
    /**
     * The value -1 means no target yet: x then comes out negative, so the finished segment is
     * skipped, and mStrPercent is null, so the label is skipped.
     */
    private float mTargetPercent = -1f;
    /**
     * Width of the label pill: the measured text width plus 8dp of padding.
     */
    private float mTextWidth;
    private String mStrPercent;
    /**
     * Offset from the vertical centre to the text baseline that centres the glyph box: (bottom -
     * top) / 2 - bottom. For example, top -12 and bottom 3 give 7.5 - 3 = 4.5px below the centre.
     */
    private float mBaseLine;

    public PercentageLine(Context context) {
        super(context);
        initVal();
        initPaint();
    }

    public PercentageLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVal();
        initPaint();
    }

    private void initVal() {
        mFinishedColor = ContextCompat.getColor(getContext(), R.color.line_progress_finished);
        mUnfinishedColor = ContextCompat.getColor(getContext(), R.color.line_progress_unfinished);
        mRectColor = ContextCompat.getColor(getContext(), R.color.line_progress_rect);
        mTextColor = ContextCompat.getColor(getContext(), R.color.line_progress_text);
        mLineHeight = DensityUtils.dp2px(getContext(), 4f);
    }

    private void initPaint() {
        mFinishedPaint = new Paint();
        mFinishedPaint.setAntiAlias(true);
        mFinishedPaint.setColor(mFinishedColor);
        mFinishedPaint.setStyle(Paint.Style.STROKE);
        mFinishedPaint.setStrokeWidth(mLineHeight);
        mFinishedPaint.setStrokeCap(Paint.Cap.ROUND);

        mUnfinishedPaint = new Paint();
        mUnfinishedPaint.setAntiAlias(true);
        mUnfinishedPaint.setColor(mUnfinishedColor);
        mUnfinishedPaint.setStyle(Paint.Style.STROKE);
        mUnfinishedPaint.setStrokeWidth(mLineHeight);
        mUnfinishedPaint.setStrokeCap(Paint.Cap.ROUND);

        mRectPaint = new Paint();
        mRectPaint.setAntiAlias(true);
        mRectPaint.setColor(mRectColor);
        mRectPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(getContext().getResources().getDimension(R.dimen.sp9));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        final Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        mBaseLine = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The unfinished track runs along the vertical centre. Round caps extend each end by half
        // the stroke width, so the starting point inset of mLineHeight / 2 keeps the left cap
        // inside the view.
        canvas.drawLine(mLineHeight / 2, getMeasuredHeight() / 2f, getMeasuredWidth() - mLineHeight, getMeasuredHeight() / 2f, mUnfinishedPaint);
        // x is the pixel position of the finished end and the label centre. For example, a width
        // of 400 and a target of 0.25 give 100.
        float x = getMeasuredWidth() * mTargetPercent;
        if (mTargetPercent > 0) {
            canvas.drawLine(mLineHeight / 2, getMeasuredHeight() / 2f, x - mLineHeight, getMeasuredHeight() / 2f, mFinishedPaint);
        }
        if (StringUtils.isNotEmpty(mStrPercent) && mTextWidth > 0) {
            // Clamp the label so the pill stays inside the view. With a label width of 40 and x =
            // 10, x becomes 20; on the right it is limited to width - 20.
            if (x - mTextWidth / 2 < 0) {
                x = mTextWidth / 2;
            }
            if (x + mTextWidth / 2 > getMeasuredWidth()) {
                x = getMeasuredWidth() - mTextWidth / 2;
            }
            // The corner radius is half the view height, so the pill fills the full height with
            // fully round ends.
            canvas.drawRoundRect(new RectF(x - mTextWidth / 2, 0, x + mTextWidth / 2, getMeasuredHeight()), getMeasuredHeight() / 2f, getMeasuredHeight() / 2f, mRectPaint);
            canvas.drawText(mStrPercent, x, getMeasuredHeight() / 2 + mBaseLine, mTextPaint);
        }
    }

    public void setTargetPercent(float targetPercent) {
        mTargetPercent = targetPercent;
        // The int cast truncates the value, so 0.257 shows as "25%".
        mStrPercent = (int) (mTargetPercent * 100) + "%";
        mTextWidth = mTextPaint.measureText(mStrPercent) + DensityUtils.dp2px(getContext(), 8f);
        invalidate();
    }
}
