/*
 * Draws a staircase chart of a yield. The yield starts at the model's start yield and rises by a
 * fixed increment each cycle until it reaches the maximum. A translucent gradient fill sits under
 * the steps, each step has its yield printed above it, and each cycle number is printed below the
 * baseline. The model-taking constructor reads colors and calls initView, which sizes a step from
 * how many increments fit between start and maximum. onMeasure then fixes the per-cycle width and
 * the baseline, and onDraw walks the cycles. Drawing needs a non-null model with all three yields
 * set, since initView otherwise returns before creating the paints.
 */
package com.prilator.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.prilator.android.R;
import com.prilator.common.AppConstants;
import com.prilator.model.SmartProductModel;
import com.prilator.util.DensityUtils;
import com.prilator.util.StringUtils;

import java.math.BigDecimal;

/** 智能升息计之智能升息收益表
 */
public class SmartIncreaseChart extends View {

    private int lineColor;
    private int startColor;
    private int endColor;
    private int textColor;

    private Paint chartPaint;
    private Paint linePaint;
    private Paint textPaint;

    private float centerY;
    private float maxHeight;
    private float startHeight;
    private float increaseHeight;
    private float increaseWidth;
    private float chartTopBottomMargin;
    private float chartBottom;
    private float lineWidth;
    /**
     * Full text height in pixels, used to place the cycle numbers so their baseline sits one line
     * below the chart bottom.
     */
    private int fontHeight;

    private SmartProductModel smartProductModel;

    public SmartIncreaseChart(Context context, SmartProductModel smartProductModel) {
        super(context);
        this.smartProductModel = smartProductModel;
        lineColor = ContextCompat.getColor(context, R.color.line_smart_increase);
        startColor = ContextCompat.getColor(context, R.color.fill_smart_increase_start);
        endColor = ContextCompat.getColor(context, R.color.fill_smart_increase_end);
        textColor = ContextCompat.getColor(context, R.color.text_dy_main_grey);
        initView();
    }

    public SmartIncreaseChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SmartIncreaseChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (smartProductModel == null
                || smartProductModel.getIncreaseStartAnnualYield() == null
                || smartProductModel.getIncreaseAnnualYield() == null
                || smartProductModel.getMaxIncreaseAnnualYield() == null) {
            return;
        }
        maxHeight = DensityUtils.dpToPx(getContext(), 88);
        // Number of rises needed to get from start to maximum, rounded up: start 0.05, increment
        // 0.005 and max 0.07 give 4, while max 0.071 gives 4.2, rounded up to 5.
        float increaseCount = smartProductModel.getMaxIncreaseAnnualYield().subtract(smartProductModel.getIncreaseStartAnnualYield())
                .divide(smartProductModel.getIncreaseAnnualYield(), 0, BigDecimal.ROUND_UP)
                .setScale(0, BigDecimal.ROUND_UP).floatValue();
        // The start bar takes 2.5 step heights and each rise one more, so after increaseCount
        // rises the top reaches maxHeight exactly: with 4 rises and 88dp, a step is 88/6.5 ≈
        // 13.5dp and the start bar ≈ 33.8dp.
        increaseHeight = maxHeight / (increaseCount + 2.5f);
        startHeight = increaseHeight * 2.5f;
        chartTopBottomMargin = DensityUtils.dpToPx(getContext(), 5);
        lineWidth = DensityUtils.dpToPx(getContext(), 1);
        initPaint();
    }

    private void initPaint() {
        chartPaint = new Paint();
        chartPaint.setStyle(Paint.Style.FILL);
        // Paint alpha still scales a shader's output, so 60 of 255 keeps the gradient fill
        // translucent under the lines.
        chartPaint.setAlpha(60);
        chartPaint.setAntiAlias(true);
        linePaint = new Paint();
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(DensityUtils.spToPx(getContext(), 9));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative, so descent minus ascent is the full line height.
        fontHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        centerY = getMeasuredHeight() / 2f;
        // Integer division: a 1000px width over 12 cycles gives 83px per cycle, leaving 4px unused
        // on the right; a max cycle of zero throws ArithmeticException.
        increaseWidth = getMeasuredWidth() / smartProductModel.getMaxCycle().intValue();
        // Centers the 88dp chart area vertically; the text above the top step and below the
        // baseline falls outside it.
        chartBottom = centerY + maxHeight / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The gradient runs from startColor at the baseline up to endColor at full chart height.
        LinearGradient fillShader = new LinearGradient(0, chartBottom, 0, chartBottom - maxHeight, startColor, endColor, Shader.TileMode.CLAMP);
        chartPaint.setShader(fillShader);
        Path path = new Path();
        // y coordinate of the current step's top edge; it shrinks as the steps rise because screen
        // y grows downward.
        float lastHeight = chartBottom - startHeight;
        BigDecimal annualYield = smartProductModel.getIncreaseStartAnnualYield();
        float startX = 0;
        // The fill outline starts at the bottom-left corner and climbs to the start bar before
        // tracing the steps.
        path.moveTo(startX, chartBottom);
        path.lineTo(startX, lastHeight);
        for (int i = 0; i < smartProductModel.getMaxCycle().intValue(); i++) {
            path.lineTo(startX + increaseWidth, lastHeight);
            // Extends the horizontal segment half a line width past each end so it overlaps the
            // vertical risers with no notch at the corners.
            canvas.drawLine(startX - lineWidth / 2f, lastHeight, startX + increaseWidth + lineWidth / 2f, lastHeight, linePaint);
            // Yield, scaled by AppConstants.hundredDivisor, centered over the step; the cycle
            // number below it is 1-based.
            canvas.drawText(StringUtils.format(annualYield.multiply(AppConstants.hundredDivisor)),
                    startX + increaseWidth - increaseWidth / 2f, lastHeight - chartTopBottomMargin - lineWidth, textPaint);
            canvas.drawText(String.valueOf(i + 1),
                    startX + increaseWidth - increaseWidth / 2f, chartBottom + chartTopBottomMargin - lineWidth + fontHeight, textPaint);
            // Rises only while the yield is below the maximum; once the two are equal, later
            // cycles stay flat.
            if (annualYield.compareTo(smartProductModel.getMaxIncreaseAnnualYield()) < 0) {
                canvas.drawLine(startX + increaseWidth, lastHeight, startX + increaseWidth, lastHeight - increaseHeight, linePaint);
                path.lineTo(startX + increaseWidth, lastHeight - increaseHeight);
                lastHeight -= increaseHeight;
                annualYield = annualYield.add(smartProductModel.getIncreaseAnnualYield());
                // Clamps the last increment: with max 0.071 the fifth rise gives 0.075, shown as
                // 0.071. Five rises match the rounded-up count of 5, so the top still lands at
                // maxHeight.
                if (annualYield.compareTo(smartProductModel.getMaxIncreaseAnnualYield()) > 0) {
                    annualYield = smartProductModel.getMaxIncreaseAnnualYield();
                }
            }
            startX += increaseWidth;
        }
        // Closes the fill down to the baseline at the last x and back to the origin.
        path.lineTo(startX, chartBottom);
        path.lineTo(0, chartBottom);
        path.close();
        canvas.drawPath(path, chartPaint);
    }
}
