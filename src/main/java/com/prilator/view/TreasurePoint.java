/*
 * Draws a single filled dot with a drop shadow, sized to fit both. The attribute-taking
 * constructor reads radius, fill and shadow colors from XML before init builds the paint from
 * them; the other constructors skip that, leaving radius and colors at zero. setColor later
 * repaints the dot with new colors.
 */
package com.prilator.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.prilator.android.R;
import com.prilator.util.DensityUtils;

/**
 * 宝物专享小圆点
 */
public class TreasurePoint extends View {
    private float mRadius;//半径
    private Paint mPaint;
    private int mShadowRadius;//阴影半径
    private int mShadowDx;//x轴上偏移量
    private int mShadowDy;//y轴上偏移量
    private Context mContext;
    private int mShadowColor;
    private int mColor;

    public TreasurePoint(Context context) {
        super(context);
        this.mContext = context;
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        init();
    }

    public TreasurePoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        TypedArray a = this.mContext.obtainStyledAttributes(attrs, R.styleable.TreasurePoint);
        // 属性顺序：半径、颜色、阴影颜色
        this.mRadius = a.getDimension(0, DensityUtils.dp2px(mContext, 4.0F));
        this.mColor = a.getColor(1, 0);
        this.mShadowColor = a.getColor(2, 0);
        a.recycle();
        init();
    }

    public TreasurePoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        init();
    }

    private void init() {
        this.mShadowRadius = DensityUtils.dp2px(mContext, 5.0F);//阴影半径
        this.mShadowDx = 0;//x轴上偏移量
        this.mShadowDy = DensityUtils.dp2px(mContext, 4.0F);//y轴上偏移量
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mColor);
        // Shadow size and offset are fixed here; only its color changes later through setColor.
        mPaint.setShadowLayer(mShadowRadius, mShadowDx, mShadowDy, mShadowColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the parent's size with the dot plus its shadow blur and offset on each side;
        // e.g. radius 12, blur 15 and offset 12 pixels give 54 wide and 78 tall.
        setMeasuredDimension((int)(mRadius + mShadowRadius + mShadowDx) * 2, (int)(mRadius + mShadowRadius + mShadowDy) * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centers the dot in the measured box, whose extra height leaves room below for the
        // downward shadow.
        canvas.drawCircle(getMeasuredWidth()/2, getMeasuredHeight() / 2, mRadius, mPaint);
    }

    /**
     * Updates only the paint, so the stored color fields keep their XML values.
     */
    public void setColor(int bgColor, int shadowColor) {
        this.mPaint.setColor(bgColor);
        this.mPaint.setShadowLayer(mShadowRadius, mShadowDx, mShadowDy, shadowColor);
        postInvalidate();
    }

}
