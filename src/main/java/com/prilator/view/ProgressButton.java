/*
 * Draws a pill-shaped bar whose corner radius is half its height. With progress at -1, it shows as
 * a full pill in the vertical gradient. Otherwise, the finished part, progress × width wide, is
 * painted over the unfinished colour. The round end caps need their own handling: inside the left
 * cap, a chord segment of the left half-circle is filled. In the middle, the whole left
 * half-circle is filled plus a rectangle. Inside the right cap, the whole pill is filled and then
 * the remaining sliver is covered with the unfinished colour. onMeasure builds the gradient and
 * every rectangle that onDraw uses, so drawing depends on a prior measure.
 */
package com.prilator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.prilator.android.R;

public class ProgressButton extends View {

    /**
     * The value -1 means default mode, and it is tested by exact equality. Any other value is
     * treated as a fraction of the width.
     */
    private float progress = -1;
    private RectF rectF;
    private RectF leftRectF;
    private RectF rightRectF;
    private Paint defaultPaint;
    private Paint unFinishedPaint;
    private Paint finishedPaint;
    //圆角点
    private float leftRoundX;
    private float rightRoundX;
    private int width;
    private int height;
    private float halfHeight;

    private LinearGradient gradient;
    private int defaultColor;
    private int finishedColorStart;
    private int finishedColorEnd;
    private int unFinishedColor;
    public ProgressButton(Context context) {
        super(context);
        defaultColor = ContextCompat.getColor(context, R.color.fill_btn_progress_default);
        finishedColorStart = ContextCompat.getColor(context, R.color.fill_btn_progress_finished_start);
        finishedColorEnd = ContextCompat.getColor(context, R.color.fill_btn_progress_finished_end);
        unFinishedColor = ContextCompat.getColor(context, R.color.fill_btn_progress_unfinished);
        initPaint();
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultColor = ContextCompat.getColor(context, R.color.fill_btn_progress_default);
        finishedColorStart = ContextCompat.getColor(context, R.color.fill_btn_progress_finished_start);
        finishedColorEnd = ContextCompat.getColor(context, R.color.fill_btn_progress_finished_end);
        unFinishedColor = ContextCompat.getColor(context, R.color.fill_btn_progress_unfinished);
        initPaint();
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultColor = ContextCompat.getColor(context, R.color.fill_btn_progress_default);
        finishedColorStart = ContextCompat.getColor(context, R.color.fill_btn_progress_finished_start);
        finishedColorEnd = ContextCompat.getColor(context, R.color.fill_btn_progress_finished_end);
        unFinishedColor = ContextCompat.getColor(context, R.color.fill_btn_progress_unfinished);
        initPaint();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        halfHeight = height / 2f;
        //设置进度画笔Shader
        gradient = new LinearGradient(0, 0, 0, height, finishedColorStart, finishedColorEnd, Shader.TileMode.CLAMP);
        finishedPaint.setShader(gradient);

        leftRoundX = halfHeight;
        // leftRoundX is the x where the left cap ends, and rightRoundX is where the right cap
        // begins; both lie one half-height in from their edges.
        rightRoundX = width - leftRoundX;

        rectF = new RectF(0, 0, width, height);
        // Squares with a side equal to the height at each end; they bound the half-circle caps for
        // drawArc.
        leftRectF = new RectF(0, 0, leftRoundX * 2, height);
        rightRectF = new RectF(width - leftRoundX * 2, 0, width, height);
    }

    private void initPaint() {
        defaultPaint = new Paint();
        defaultPaint.setAntiAlias(true);
        defaultPaint.setColor(defaultColor);
        defaultPaint.setStyle(Paint.Style.FILL);

        finishedPaint = new Paint();
        finishedPaint.setAntiAlias(true);
        finishedPaint.setStyle(Paint.Style.FILL);

        unFinishedPaint = new Paint();
        unFinishedPaint.setAntiAlias(true);
        unFinishedPaint.setColor(unFinishedColor);
        unFinishedPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress == -1) {
            //默认显示 进度条
            canvas.drawRoundRect(rectF, halfHeight, halfHeight, finishedPaint);
        } else {
            float progressWidth = progress * width;
            if (progressWidth <= leftRoundX) {
                canvas.drawRoundRect(rectF, halfHeight, halfHeight, unFinishedPaint);
                // The arc is symmetric about 180 degrees, from 180 - a to 180 + a, where a = 90 ×
                // progressWidth / leftRoundX. With a radius of 20 and a progressWidth of 10, it
                // runs from 135 to 225. At progressWidth = leftRoundX, it becomes the full left
                // half, 90 to 270, which matches the middle branch.
                float startAngle = 180 - (90 * progressWidth / leftRoundX);
                float sweepAngle = 180 - startAngle;
                canvas.drawArc(leftRectF, startAngle, 2 * sweepAngle, false, finishedPaint);
            } else if (progressWidth >= rightRoundX) {
                canvas.drawRoundRect(rectF, halfHeight, halfHeight, finishedPaint);
                // The arc is symmetric about 0 degrees, from start to -start, covering what is
                // left of the right cap. With width 200, height 40 and progressWidth 190, start =
                // -90 + 10 × 90 / 20 = -45, so the arc runs from -45 to 45. At progressWidth =
                // width, the sweep is 0 and the pill shows fully finished.
                float startAngle = -90 + (halfHeight - (width - progressWidth)) * 90 / leftRoundX;
                float sweepAngle = 90 - (90 + startAngle);
                canvas.drawArc(rightRectF, startAngle, 2 * sweepAngle, false, unFinishedPaint);
            } else {
                canvas.drawRoundRect(rectF, halfHeight, halfHeight, unFinishedPaint);
                // The whole left half-circle, from 90 to 270 degrees, plus a rectangle out to
                // progressWidth forms the finished bar with a rounded left end.
                canvas.drawArc(leftRectF, 90, 180, false, finishedPaint);
                canvas.drawRect(leftRoundX, 0, progressWidth, height, finishedPaint);
            }
        }

    }

    /**
     * 设置进度
     */
    public void setProgress(float progress) {
        // The value is a fraction of the width; setting -1 returns the view to the full-gradient
        // default.
        this.progress = progress;
        invalidate();
    }
}
