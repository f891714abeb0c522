/*
 * Draws a ring chart of amounts: setValues or addValue append values, grow a running total and
 * request a redraw. onMeasure fixes the ring's center, radius and stroke width from the measured
 * size. onDraw sweeps one arc per positive value clockwise from the top, each taking its share of
 * 360 degrees with a color and drop shadow, or a single grey ring when there is no data. The color
 * getters expose the same palette, clamped to its last entry.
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
import com.prilator.model.TreasureProductModel;
import com.prilator.util.DensityUtils;
import com.prilator.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝物起义百分比饼图
 */
public class TreasurePie extends View {
    private Paint mPaint;
    private int[] mColors;
    private int[] mShadowColors;
    private int mEmptyColor;
    /**
     * Slice amounts in insertion order; never cleared, so each setValues call adds to what is
     * already stored.
     */
    private List<Float> values = new ArrayList<>();
    /**
     * Sum of every stored value, including ones onDraw skips for being zero or negative.
     */
    private float valueTotal;
    private float mStartSweepValue;
    private float mRadius;
    private float mCircleX;
    private float mCircleY;
    private float mShadowRadius;//阴影半径
    private float mShadowDx;//x轴上偏移量
    private float mShadowDy;//y轴上偏移量
    private Context mContext;
    private RectF mArcRectF;
    private float mCircleWidth;

    public TreasurePie(Context context) {
        super(context);
        this.mContext = context;
        setLayerType(LAYER_TYPE_SOFTWARE, null);  //关闭硬件加速器，设置阴影效果
        init();
    }

    public TreasurePie(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setLayerType(LAYER_TYPE_SOFTWARE, null);  //关闭硬件加速器，设置阴影效果
        init();
    }

    public TreasurePie(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setLayerType(LAYER_TYPE_SOFTWARE, null);  //关闭硬件加速器，设置阴影效果
        init();
    }

    /**
     * Models whose money is null are skipped; a null or empty list leaves the data unchanged and
     * triggers no redraw.
     */
    public void setValues(List<TreasureProductModel> productModels) {
        if (!StringUtils.isEmpty(productModels)) {
            for (TreasureProductModel productModel : productModels) {
                if (productModel.getMoney() != null) {
                    float value = productModel.getMoney().floatValue();
                    values.add(value);
                    valueTotal += value;
                }
            }
            postInvalidate();
        }
    }

    public void addValue(float value) {
        values.add(value);
        valueTotal += value;
        postInvalidate();
    }

    private void init() {
        this.mEmptyColor = ContextCompat.getColor(mContext, R.color.fill_pie_grey);
        this.mColors = new int[]{ContextCompat.getColor(mContext, R.color.fill_pie_a),
                ContextCompat.getColor(mContext, R.color.fill_pie_b),
                ContextCompat.getColor(mContext, R.color.fill_pie_c),
                ContextCompat.getColor(mContext, R.color.fill_pie_d),
                ContextCompat.getColor(mContext, R.color.fill_pie_e),
                ContextCompat.getColor(mContext, R.color.fill_pie_f)};

        this.mShadowColors = new int[]{ContextCompat.getColor(mContext, R.color.fill_pie_a_shadow),
                ContextCompat.getColor(mContext, R.color.fill_pie_b_shadow),
                ContextCompat.getColor(mContext, R.color.fill_pie_c_shadow),
                ContextCompat.getColor(mContext, R.color.fill_pie_d_shadow),
                ContextCompat.getColor(mContext, R.color.fill_pie_e_shadow),
                ContextCompat.getColor(mContext, R.color.fill_pie_f_shadow)};

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        this.mShadowRadius = DensityUtils.dp2px(mContext, 5.0F); //阴影半径
        this.mShadowDx = 0;//x轴上偏移量
        this.mShadowDy = DensityUtils.dp2px(mContext, 4.0F);//y轴上偏移量

        this.mCircleWidth = mContext.getResources().getDimension(R.dimen.dp15);//圆环宽度
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mCircleX = getMeasuredWidth() / 2f;
        mCircleY = getMeasuredHeight() / 2f;
        // Radius comes from the width only, leaving room for half the stroke plus the shadow blur
        // and downward offset; e.g. width 300, stroke 45, blur 15 and offset 12 give (300 - 45) /
        // 2 - 27 = 100.5.
        this.mRadius = (getMeasuredWidth() - mCircleWidth) / 2f - mShadowRadius - mShadowDy;//半径
        if (mPaint != null)
            this.mPaint.setStrokeWidth(mCircleWidth);
        // Bounds of the circle traced by the stroke's midline, shared by every arc in onDraw.
        this.mArcRectF = new RectF(mCircleX - mRadius, mCircleY - mRadius, mCircleX
                + mRadius, mCircleY + mRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (valueTotal == 0 || StringUtils.isEmpty(values)) {
            mPaint.setColor(mEmptyColor);
            canvas.drawCircle(mCircleX, mCircleY, mRadius, mPaint);
        } else {
            // -90 degrees is the top of the ring; angles then grow clockwise.
            mStartSweepValue = -90;
            for (int i = 0; i < values.size(); i++) {
                float value = values.get(i);
                if (value > 0) {
                    float sweepValue;
                    if (i < values.size()) {
                        // Share of the full circle, e.g. values 1 and 3 give sweeps of 90 and 270
                        // degrees.
                        sweepValue = value * 360 / valueTotal;
                    } else {
                        sweepValue = 360;
                    }
                    // Only the first six slices get their own color and shadow; later ones keep
                    // whatever the paint last held.
                    if (i < mColors.length) {
                        mPaint.setColor(mColors[i]);
                        mPaint.setShadowLayer(mShadowRadius, mShadowDx, mShadowDy, mShadowColors[i]);
                    }
                    // Starting one degree early and sweeping one degree more overlaps the previous
                    // slice so no gap shows between arcs.
                    canvas.drawArc(mArcRectF, mStartSweepValue - 1, sweepValue + 1, false, mPaint);
                    mStartSweepValue += sweepValue;
                }
            }
        }
    }

    /**
     * Returns the slice color for a position, using the last palette entry for any position past
     * the end, e.g. position 8 gives the sixth color.
     */
    public int getColorByPosition(int position) {
        return position < mColors.length ? mColors[position] : mColors[mColors.length - 1];
    }
    /**
     * Same clamping, for the matching shadow color.
     */
    public int getShadowColorByPosition(int position) {
        return position < mShadowColors.length ? mShadowColors[position] : mShadowColors[mShadowColors.length - 1];
    }
}
