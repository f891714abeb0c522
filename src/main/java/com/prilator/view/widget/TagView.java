/*
 * Draws a rounded-rectangle tag with centered text in one of three styles: a horizontal gradient
 * fill, a solid fill or an outline. No style mode is stored. onDraw picks the style on every draw
 * from which color fields are non-zero, so each style setter works by zeroing the other styles'
 * fields. setContent measures the text once with the text paint and caches its size. onMeasure
 * adds that size to the padding and stroke width to size the view.
 */
package com.prilator.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.prilator.android.R;
import com.prilator.util.DensityUtils;
import com.prilator.util.StringUtils;

/**
 * 标签视图：支持描边、纯色填充、渐变三种样式
 */
public class TagView extends View {

    /*tag形状属性*/
    private float radius;
    /**
     * Zero means unset for the three fill colors, because onDraw tests them against 0; a fully
     * transparent color therefore cannot select a style.
     */
    private int fillColor;
    private int startColor;
    private int endColor;
//    描边
    private int strokeColor;
    /**
     * Never read from attributes: it stays 0 until a setStrokeStyle call, yet it still insets the
     * drawn rectangle and adds to the measured size.
     */
    private int strokeWidth;
//    字体画笔
    private float textSize;
    private int textColor;
    private Paint mTextPaint;

    private Paint mTagPaint;

//    文字高度
    private int fontHeight;
    private int fontWidth;
    /**
     * Offset added to the view's vertical center to get the baseline that centers the glyph box.
     */
    private float textBaseLine;

    private String content;

    public TagView(Context context) {
        super(context);
        textSize = context.getResources().getDimension(R.dimen.sp11);
        init();
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagView);
        // The numbers are positions within the R.styleable.TagView array, so reordering the
        // declared attributes changes which value each line reads. Radius falls back to 3dp here
        // but stays 0 in the other constructors.
        radius = a.getDimension(2, DensityUtils.dp2px(context, 3.0F));

        fillColor = a.getColor(4, 0);

        startColor = a.getColor(5, 0);
        endColor = a.getColor(6, 0);

        strokeColor = a.getColor(3, ContextCompat.getColor(context, R.color.line_tag_orange));

        textSize = a.getDimension(0, context.getResources().getDimension(R.dimen.sp11));
        textColor = a.getColor(1, strokeColor);
        a.recycle();
        // init must run after textSize is read, because it copies textSize into the text paint and
        // derives the baseline from it. The other constructors set the default textSize first.
        init();
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = context.getResources().getDimension(R.dimen.sp11);
        init();
    }

    private void init() {
        mTagPaint = new Paint();
        mTagPaint.setAntiAlias(true);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // baseline = center - (top + bottom) / 2; with top -14 and bottom 4 the offset is 5, so
        // text is drawn 5px below the middle.
        textBaseLine = ((fontMetrics.bottom - fontMetrics.top) / 2) - fontMetrics.bottom;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (StringUtils.isNotEmpty(this.content)) {
            // The width spec is ignored: text 40px wide, padding 6 on each side and stroke 1 give
            // 40 + 12 + 2 = 54.
            int width = fontWidth + getPaddingLeft() + getPaddingRight() + strokeWidth * 2;
            int height = measureHeight(heightMeasureSpec);
            setMeasuredDimension(width, height);
        }
    }

    private int measureHeight(int heightMeasureSpec) {
        int height;

        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        switch (specMode) {
            case MeasureSpec.EXACTLY:
                // The stroke on both sides is added on top of an exact size, so a 20px spec with
                // stroke 1 measures 22.
                height = strokeWidth * 2 + specSize;
                break;

            case MeasureSpec.AT_MOST://最多
            case MeasureSpec.UNSPECIFIED:
            default:
                // AT_MOST is not capped by specSize; the height comes from the cached text bounds
                // plus padding and stroke.
                height = fontHeight + getPaddingTop() + getPaddingBottom() + strokeWidth * 2;
                break;
        }
        return height;
    }

    /**
     * 全局使用私有画笔
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (StringUtils.isNotEmpty(this.content)) {
            // The gradient wins only when both ends are non-zero. If no branch matches, the paint
            // keeps the settings of the previous draw.
            if (this.startColor != 0 && this.endColor != 0) {
                mTagPaint.setStyle(Paint.Style.FILL);
                //渐变
                Shader mShader = new LinearGradient(0, 0, getMeasuredWidth(), 0, this.startColor, this.endColor, Shader.TileMode.CLAMP);
                mTagPaint.setShader(mShader);
            } else if (fillColor != 0) {
                // The paint is reused across draws, so a shader left from the gradient branch must
                // be cleared or it would override the color.
                mTagPaint.setShader(null);
                mTagPaint.setStyle(Paint.Style.FILL);
                mTagPaint.setColor(fillColor);
            } else if (strokeColor != 0) {
                mTagPaint.setShader(null);
                mTagPaint.setStyle(Paint.Style.STROKE);
                mTagPaint.setStrokeWidth(strokeWidth);
                mTagPaint.setColor(strokeColor);
            }


            // Inset by the stroke width so the outline, which is centered on the rectangle edge,
            // stays inside the view.
            RectF rectF = new RectF(strokeWidth, strokeWidth, getMeasuredWidth() - strokeWidth, getMeasuredHeight() - strokeWidth);
            canvas.drawRoundRect(rectF, radius, radius, mTagPaint);

            mTextPaint.setColor(this.textColor);
            canvas.drawText(this.content, getMeasuredWidth() / 2, getMeasuredHeight() / 2 + textBaseLine, mTextPaint);
        }
    }

    public void setContent(String content) {
        // Work is skipped only when the old and new values are both non-null and equal; two nulls
        // still trigger a relayout.
        if (this.content == null || content == null || !this.content.equals(content)) {
            this.content = content;
            if (this.content != null) {
                Rect rect = new Rect();
                mTextPaint.getTextBounds(this.content, 0, this.content.length(), rect);
                // These are the tight ink bounds at the current text size, cached only here. A
                // null content keeps the old numbers, which onMeasure then ignores.
                fontWidth = rect.width();
                fontHeight = rect.height();
            }
            requestLayout();
        }
    }

    /**
     * 标准描边样式：橙色
     */
    public void setStrokeStyle() {
        setStrokeStyle((int) getContext().getResources().getDimension(R.dimen.height_divider), ContextCompat.getColor(getContext(), R.color.line_tag_orange));
    }

    /**
     * 字体描边颜色一样
     */
    public void setStrokeStyle(int strokeWidth, int strokeColor) {
        setStrokeStyle(strokeWidth, strokeColor, strokeColor);
    }

    public void setStrokeStyle(int strokeWidth, int strokeColor, int textColor) {
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;

        this.textColor = textColor;

        // Zeroing the gradient and fill colors lets onDraw reach the stroke branch, which it
        // checks last.
        this.startColor = 0;
        this.endColor = 0;
        this.fillColor = 0;

        this.invalidate();
    }


    /**
     * 渐变样式，白字
     */
    public void setShaderStyle() {
        setShaderStyle(ContextCompat.getColor(getContext(), R.color.note_color_start), ContextCompat.getColor(getContext(), R.color.note_color_end));
    }

    /**
     * 白色字体
     */
    public void setShaderStyle(int startColor, int endColor) {
        setShaderStyle(startColor, endColor, Color.WHITE);
    }

    /**
     * 自定义
     */
    public void setShaderStyle(int startColor, int endColor, int textColor) {
        // Stroke and fill colors are zeroed but strokeWidth is kept, so the gradient rectangle
        // stays inset by any earlier stroke width.
        this.strokeColor = 0;

        this.textColor = textColor;

        this.startColor = startColor;
        this.endColor = endColor;
        this.fillColor = 0;

        this.invalidate();
    }

}
