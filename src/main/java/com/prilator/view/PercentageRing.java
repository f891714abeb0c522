/*
 * Draws a full ring in the outer colour, an arc from the top in the inner colour, and the current
 * percent as text in the centre. setTargetPercent resets the arc to zero and stores an integer
 * target. Each onDraw then steps the current percent and the sweep angle toward that target and
 * posts another invalidate, which animates the arc until it reaches the target. The view is always
 * measured square, and onMeasure sets up the centre, a possibly reduced radius and the arc bounds
 * that onDraw uses.
 */
package com.prilator.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.prilator.android.R;
import com.prilator.util.DensityUtils;

public class PercentageRing extends View {

    /**
     * 外环、内环圆心坐标x,y
     */
    private float mCircleX;
    private float mCircleY;
    /**
     * 半径
     */
    private float mRadius;

    /***
     * 外环颜色、内环颜色
     */
    private int mOutCircleColor;
    private int mInnerCircleColor;
    /**
     * 内环弧形起始角度、当前角度
     */
    private float mStartSweepValue;
    private float mCurrSweepAngle;
    /**
     * 外环宽度、内环宽度
     */
    private float mOutCircleWidth;
    private float mInnerCircleWidth;
    /**
     * 字体颜色、大小
     */
    private int mTextColor;
    private float mTextSize;
    /**
     * 内环字体基线
     */
    private float textBaseLine;
    /**
     * 当前百分比
     */
    private int mCurrPercent = -1;
    /**
     * 目标百分比
     */
    private int mTargetPercent = -1;
    /**
     * 内环矩形range
     */
    private RectF mArcRectF;
    /**
     * 画笔
     */
    private Paint mOutCirclePaint;
    private Paint mInnerCirclePaint;
    private Paint mTextPaint;

    /**
     * context
     */
    private Context mContext;

    public PercentageRing(Context context) {
        this(context, null);
    }

    public PercentageRing(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentageRing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.PercentageRing);
        // Attributes are read by index into the PercentageRing styleable: 0 radius, 1 inner
        // colour, 2 outer colour, 3 inner width, 4 outer width, 6 text size. These indices must
        // match the attribute order of that styleable.
        mRadius = ta.getDimension(0, DensityUtils.dp2px(mContext, 30f));
        mOutCircleColor = ta.getColor(2,
                context.getResources().getColor(R.color.line_progress_unfinished));
        mOutCircleWidth = ta.getDimension(4, DensityUtils.dp2px(mContext, 6f));
        mInnerCircleWidth = ta.getDimension(3, DensityUtils.dp2px(mContext, 6f));
        mInnerCircleColor = ta.getColor(1,
                context.getResources().getColor(R.color.line_progress_finished));
        // The text always takes the inner arc colour; no text-colour attribute is read.
        mTextColor = mInnerCircleColor;
        mTextSize = ta.getDimension(6, DensityUtils.sp2px(mContext, 12f));
        ta.recycle();
        init();
    }

    private void init() {
        // Canvas angles run clockwise from the 3 o'clock position, so -90 starts the arc at 12
        // o'clock.
        mStartSweepValue = -90;
        mCurrSweepAngle = 0;
        mCurrPercent = 0;
        /**
         * 外环画笔
         */
        mOutCirclePaint = new Paint();
        mOutCirclePaint.setAntiAlias(true);
        mOutCirclePaint.setColor(mOutCircleColor);
        mOutCirclePaint.setStyle(Paint.Style.STROKE);
        mOutCirclePaint.setStrokeWidth(mOutCircleWidth);
        mOutCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        /**
         * 内环画笔
         */
        mInnerCirclePaint = new Paint();
        mInnerCirclePaint.setAntiAlias(true);
        mInnerCirclePaint.setColor(mInnerCircleColor);
        mInnerCirclePaint.setStyle(Paint.Style.STROKE);
        mInnerCirclePaint.setStrokeWidth(mInnerCircleWidth);
        mInnerCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        /**
         * 字体画笔
         */
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        final Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Baseline offset that centres the text vertically about the ring centre, the same formula
        // as in PercentageLine.
        textBaseLine = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        // The height spec is ignored, and the measured width is used for both dimensions, so the
        // view is always square.
        setMeasuredDimension(width, width);
        mCircleX = getMeasuredWidth() / 2f;
        mCircleY = getMeasuredHeight() / 2f;
        // If the radius does not fit, it is shrunk to half the width minus the inner stroke width.
        // For example, a width of 50 with a radius of 30 gives 25 - 6 = 19. The field keeps that
        // smaller value for later measures.
        if (mRadius > mCircleX) {
            mRadius = (int) (mCircleX - mInnerCircleWidth);
        }
        // The arc bounds match the ring's circle, so the inner arc lies exactly over the outer
        // ring.
        mArcRectF = new RectF(mCircleX - mRadius, mCircleY - mRadius, mCircleX + mRadius, mCircleY + mRadius);
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // The wrap size is the diameter plus one stroke width, which is half a stroke on each
            // side. For example, a 30dp radius with a 6dp stroke gives 66dp, capped by the AT_MOST
            // size.
            result = (int) (mRadius * 2 + mInnerCircleWidth);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画外环
        canvas.drawCircle(mCircleX, mCircleY, mRadius, mOutCirclePaint);
        //画内环弧形
        canvas.drawArc(mArcRectF, mStartSweepValue, mCurrSweepAngle, false, mInnerCirclePaint);
        //画百分比文字
        canvas.drawText(mCurrPercent + "%", mCircleX, mCircleX + textBaseLine, mTextPaint);
        //更新进度文字及百分比显示
        if (mCurrPercent < mTargetPercent) {
            // Each frame adds 2 percent (7.2 degrees, at 3.6 per percent), or 1 percent when only
            // 1 remains, so the count never overshoots. For target 25: 0, 2, ... 24, then 25,
            // giving a sweep of 12 × 7.2 + 3.6 = 90 degrees.
            boolean fast = mCurrPercent + 2 <= mTargetPercent;
            mCurrPercent = fast ? mCurrPercent + 2 : mCurrPercent + 1;
            mCurrSweepAngle = fast ? mCurrSweepAngle + 7.2f : mCurrSweepAngle + 3.6f;
            // Requesting the next frame continues the animation, which stops once mCurrPercent
            // equals the target. A target of 0 or -1 never animates.
            postInvalidate();
        }
    }

    public void setTargetPercent(float mTargetPercent) {
        mStartSweepValue = -90;
        mCurrSweepAngle = 0;
        mCurrPercent = 0;
        // The fraction is stored as a truncated whole percent (0.999 becomes 99). No redraw is
        // requested here, so stepping starts at the view's next draw.
        this.mTargetPercent = (int) (mTargetPercent * 100);
    }

    /**
     * Returns the whole-number percent, so after setTargetPercent(0.5) this gives 50.0, not 0.5.
     */
    public float getTargetPercent() {
        return mTargetPercent;
    }

}
