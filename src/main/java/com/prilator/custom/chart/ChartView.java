/*
 * Abstract Android View that lays out and draws a chart. onDraw computes the plot rectangle from
 * padding, title and label sizes, draws the title, then horizontal grid lines with y labels and
 * vertical grid lines with x labels, and finally hands each series to the subclass's drawSeries.
 * The min/max getters scan every point of every series on each call, and toScreenX/toScreenY map
 * data to pixels through them, so adding or removing any series rescales all of them. Setters
 * store state and call invalidate so the next onDraw picks it up; one Paint is shared by every
 * drawing step.
 */
package com.prilator.custom.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A chart drawn on a Canvas: a grid, vertical (y) labels on the left, horizontal (x) labels
 * under the plot and the series, which subclasses draw.
 * <p>
 * Scaling: x runs from the smallest to the largest x of all points across the plot's width; y
 * from the bounds of {@link #setManualYAxisBounds(double, double)} when set, else from the
 * points' smallest to largest y, bottom to top. Horizontal labels are those of
 * {@link #setHorizontalLabels(String[])}, spread evenly, else {@link Style#setNumHorizontalLabels}
 * values across the x range; vertical labels are {@link Style#setNumVerticalLabels} values from
 * the top bound down. A {@link LabelFormatter} may word either.
 */
public abstract class ChartView extends View {

    /**
     * Label count used by count whenever the style's count is zero or negative.
     */
    static final int DEFAULT_LABELS = 5;
    /**
     * Height in dp that onMeasure uses when the parent puts no limit on height.
     */
    static final int DEFAULT_HEIGHT_DP = 200;

    /**
     * Colours, label counts and text of a chart.
     */
    public static class Style {
        private int gridColor = Color.LTGRAY;
        private int horizontalLabelsColor = Color.GRAY;
        private int verticalLabelsColor = Color.GRAY;
        /**
         * Zero (the default) means count falls back to DEFAULT_LABELS.
         */
        private int numHorizontalLabels;
        private int numVerticalLabels;
        /**
         * Text size in pixels for labels and title; getPlotArea and onDraw also use it as the unit
         * for every margin and label offset.
         */
        private float textSize;
        private Paint.Align verticalLabelsAlign = Paint.Align.LEFT;
        /**
         * Zero or less makes getPlotArea measure the widest vertical label instead of using a
         * fixed width.
         */
        private int verticalLabelsWidth;

        public void setGridColor(int gridColor) {
            this.gridColor = gridColor;
        }

        public void setHorizontalLabelsColor(int horizontalLabelsColor) {
            this.horizontalLabelsColor = horizontalLabelsColor;
        }

        public void setVerticalLabelsColor(int verticalLabelsColor) {
            this.verticalLabelsColor = verticalLabelsColor;
        }

        public void setNumHorizontalLabels(int numHorizontalLabels) {
            this.numHorizontalLabels = numHorizontalLabels;
        }

        public void setNumVerticalLabels(int numVerticalLabels) {
            this.numVerticalLabels = numVerticalLabels;
        }

        public void setTextSize(float textSize) {
            this.textSize = textSize;
        }

        public void setVerticalLabelsAlign(Paint.Align verticalLabelsAlign) {
            this.verticalLabelsAlign = verticalLabelsAlign;
        }

        public void setVerticalLabelsWidth(int verticalLabelsWidth) {
            this.verticalLabelsWidth = verticalLabelsWidth;
        }

        public int getGridColor() {
            return gridColor;
        }

        public int getNumHorizontalLabels() {
            return numHorizontalLabels;
        }

        public int getNumVerticalLabels() {
            return numVerticalLabels;
        }

        public float getTextSize() {
            return textSize;
        }

        public int getVerticalLabelsWidth() {
            return verticalLabelsWidth;
        }
    }

    /**
     * Owned by the view and handed out live by getGraphViewStyle; Style setters do not invalidate,
     * so their changes appear at the next redraw.
     */
    private final Style style = new Style();
    /**
     * Drawn in insertion order; addSeries never adds null.
     */
    private final List<ChartSeries> series = new ArrayList<ChartSeries>();
    private final String title;
    /**
     * When null or empty, horizontalLabels generates numeric labels from the x range instead.
     */
    private String[] horizontalLabels;
    private LabelFormatter labelFormatter;
    /**
     * Once true it stays true, and getMinY/getMaxY return the manual bounds instead of scanning
     * points.
     */
    private boolean manualYAxis;
    private double manualMaxY;
    private double manualMinY;
    private boolean verticalLabelsShown = true;
    /**
     * Shared by getPlotArea, onDraw and drawLine; each sets what it needs, and drawLine restores
     * stroke width 1 and FILL at the end.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Up to two decimals with trailing zeros dropped, e.g. 3.14159 gives "3.14" and 2.0 gives "2".
     */
    private final DecimalFormat defaultFormat = new DecimalFormat("0.##");

    public ChartView(Context context, String title) {
        super(context);
        this.title = title;
        // scaledDensity makes the text follow the user's font scale, e.g. a factor of 2.0 gives 24
        // px.
        style.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public Style getGraphViewStyle() {
        return style;
    }

    /**
     * The array reference itself is kept, so later edits to it show at the next draw.
     */
    public void setHorizontalLabels(String[] labels) {
        horizontalLabels = labels;
        invalidate();
    }

    /**
     * A null series is ignored, but the view is still invalidated.
     */
    public void addSeries(ChartSeries s) {
        if (s != null) {
            series.add(s);
        }
        invalidate();
    }

    /**
     * Used by BaseGraphView.setSeries to clear the list before adding the replacement series.
     */
    protected void removeAllSeries() {
        series.clear();
        invalidate();
    }

    public void setCustomLabelFormatter(LabelFormatter formatter) {
        labelFormatter = formatter;
        invalidate();
    }

    /**
     * Fixes the y axis to run from min (bottom) to max (top); the two may come in either order.
     */
    public void setManualYAxisBounds(double max, double min) {
        // Example: (10, 50) and (50, 10) both give min 10 and max 50.
        manualYAxis = true;
        manualMaxY = Math.max(max, min);
        manualMinY = Math.min(max, min);
        invalidate();
    }

    /**
     * Does not invalidate; LineGraphView calls it from its constructor, before the first draw.
     */
    protected void setVerticalLabelsShown(boolean shown) {
        verticalLabelsShown = shown;
    }

    protected double getMinX() {
        double min = Double.MAX_VALUE;
        for (ChartSeries s : series) {
            for (ChartPoint p : s.getPoints()) {
                min = Math.min(min, p.getX());
            }
        }
        return min == Double.MAX_VALUE ? 0 : min;
    }

    protected double getMaxX() {
        // -Double.MAX_VALUE, not Double.MIN_VALUE, because MIN_VALUE is the smallest positive
        // double and would beat every negative x.
        double max = -Double.MAX_VALUE;
        for (ChartSeries s : series) {
            for (ChartPoint p : s.getPoints()) {
                max = Math.max(max, p.getX());
            }
        }
        return max == -Double.MAX_VALUE ? 0 : max;
    }

    protected double getMinY() {
        // Manual bounds replace the point scan entirely, so points outside them map beyond the
        // plot edges and are cut by drawLine's clip.
        if (manualYAxis) {
            return manualMinY;
        }
        double min = Double.MAX_VALUE;
        for (ChartSeries s : series) {
            for (ChartPoint p : s.getPoints()) {
                min = Math.min(min, p.getY());
            }
        }
        return min == Double.MAX_VALUE ? 0 : min;
    }

    protected double getMaxY() {
        if (manualYAxis) {
            return manualMaxY;
        }
        double max = -Double.MAX_VALUE;
        for (ChartSeries s : series) {
            for (ChartPoint p : s.getPoints()) {
                max = Math.max(max, p.getY());
            }
        }
        return max == -Double.MAX_VALUE ? 0 : max;
    }

    /**
     * The rectangle the points are drawn in: inside the padding, right of the vertical labels,
     * above the horizontal labels and below the title.
     */
    protected RectF getPlotArea() {
        float text = style.getTextSize();
        float labelsWidth = 0;
        if (verticalLabelsShown) {
            // A fixed width is used as given; when it is not positive, the widest label plus half
            // a text size is used, e.g. text 24 and widest label 40 px give 52 px.
            labelsWidth = style.getVerticalLabelsWidth();
            if (labelsWidth <= 0) {
                // measureText depends on the paint's text size, so it is set here because drawLine
                // or an earlier step may have left another.
                paint.setTextSize(text);
                for (String label : verticalLabels()) {
                    labelsWidth = Math.max(labelsWidth, paint.measureText(label));
                }
                labelsWidth += text / 2;
            }
        }
        // Half a text height of margin on top, plus 1.5 text heights when a title is present; e.g.
        // text 24 and no padding give top 12 without a title and 48 with one.
        float top = getPaddingTop() + text / 2 + (title == null || title.length() == 0 ? 0 : text * 1.5f);
        // The right edge keeps half a text size so the centred last x label is not cut; the bottom
        // keeps 1.8 text heights because onDraw puts x label baselines 1.4 text heights below the
        // plot.
        return new RectF(getPaddingLeft() + labelsWidth, top,
                getWidth() - getPaddingRight() - text / 2, getHeight() - getPaddingBottom() - text * 1.8f);
    }

    protected float toScreenX(double x, RectF area) {
        double min = getMinX();
        double max = getMaxX();
        // All x values equal (or no points) would divide by zero, so every point is placed at the
        // horizontal centre.
        if (max == min) {
            return area.centerX();
        }
        // Linear map, e.g. min 0, max 10, left 100, width 200: x = 5 gives 200.
        return (float) (area.left + (x - min) / (max - min) * area.width());
    }

    protected float toScreenY(double y, RectF area) {
        double min = getMinY();
        double max = getMaxY();
        if (max == min) {
            return area.centerY();
        }
        // Subtracted from the bottom because screen y grows downward, e.g. min 0, max 4, bottom
        // 300, height 200: y = 1 gives 250.
        return (float) (area.bottom - (y - min) / (max - min) * area.height());
    }

    private String label(double value, boolean isX) {
        // The formatter is asked first, and a null answer falls back to defaultFormat.
        String text = labelFormatter == null ? null : labelFormatter.formatLabel(value, isX);
        return text == null ? defaultFormat.format(value) : text;
    }

    private int count(int wanted) {
        return wanted > 0 ? wanted : DEFAULT_LABELS;
    }

    /**
     * The vertical labels from the top bound down.
     */
    protected String[] verticalLabels() {
        int n = count(style.getNumVerticalLabels());
        String[] labels = new String[n];
        double min = getMinY();
        double max = getMaxY();
        for (int i = 0; i < n; i++) {
            // Values step down from max to min, e.g. n = 5, max 4, min 0 give 4, 3, 2, 1, 0; n ==
            // 1 avoids dividing by zero and shows max alone.
            labels[i] = label(n == 1 ? max : max - (max - min) * i / (n - 1), false);
        }
        return labels;
    }

    /**
     * The horizontal labels from left to right.
     */
    protected String[] horizontalLabels() {
        // Custom labels win, and their count is the array length, not numHorizontalLabels; they
        // never go through the LabelFormatter.
        if (horizontalLabels != null && horizontalLabels.length > 0) {
            String[] labels = new String[horizontalLabels.length];
            for (int i = 0; i < labels.length; i++) {
                // Null entries become empty strings so drawText always gets text.
                labels[i] = horizontalLabels[i] == null ? "" : horizontalLabels[i];
            }
            return labels;
        }
        int n = count(style.getNumHorizontalLabels());
        String[] labels = new String[n];
        double min = getMinX();
        double max = getMaxX();
        for (int i = 0; i < n; i++) {
            // Values step up from min to max, e.g. n = 3, min 0, max 10 give 0, 5, 10.
            labels[i] = label(n == 1 ? min : min + (max - min) * i / (n - 1), true);
        }
        return labels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: at density 2.0 the default height is 400 px.
        int defaultHeight = Math.round(DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density);
        // Only UNSPECIFIED uses the default; for both EXACTLY and AT_MOST the spec's size is used,
        // so wrap_content in a bounded parent takes all the height offered.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? defaultHeight : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF area = getPlotArea();
        // Too small or not yet laid out: nothing is drawn, not even the title.
        if (area.width() <= 0 || area.height() <= 0) {
            return;
        }
        float text = style.getTextSize();
        // The paint may have been left changed by getPlotArea or the last drawLine, so the text
        // and stroke settings are reset here.
        paint.setTextSize(text);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);

        if (title != null && title.length() > 0) {
            // The title takes the vertical label colour; Style has no title colour.
            paint.setColor(style.verticalLabelsColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(title, getWidth() / 2f, getPaddingTop() + text, paint);
        }

        String[] vertical = verticalLabels();
        for (int i = 0; i < vertical.length; i++) {
            // Grid lines are spaced evenly from top to bottom, so they line up with
            // verticalLabels, which run from max down to min; a single label sits at the top.
            float y = vertical.length == 1 ? area.top : area.top + area.height() * i / (vertical.length - 1);
            paint.setColor(style.getGridColor());
            canvas.drawLine(area.left, y, area.right, y, paint);
            if (verticalLabelsShown) {
                paint.setColor(style.verticalLabelsColor);
                paint.setTextAlign(style.verticalLabelsAlign);
                // RIGHT ends the text a third of a text size left of the plot, CENTER centres it
                // between the left padding and the plot, and anything else starts it at the left
                // padding.
                float x = style.verticalLabelsAlign == Paint.Align.RIGHT ? area.left - text / 3
                        : style.verticalLabelsAlign == Paint.Align.CENTER ? (getPaddingLeft() + area.left) / 2
                        : getPaddingLeft();
                // drawText places the baseline at y, so adding a third of the text size roughly
                // centres the label on its grid line.
                canvas.drawText(vertical[i], x, y + text / 3, paint);
            }
        }

        String[] horizontal = horizontalLabels();
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < horizontal.length; i++) {
            // Positions follow the label index, not the points' x values, so custom labels are
            // spread evenly whatever the data; a single label is centred.
            float x = horizontal.length == 1 ? area.centerX() : area.left + area.width() * i / (horizontal.length - 1);
            paint.setColor(style.getGridColor());
            canvas.drawLine(x, area.top, x, area.bottom, paint);
            paint.setColor(style.horizontalLabelsColor);
            // The baseline sits 1.4 text heights under the plot, inside the 1.8 that getPlotArea
            // reserves.
            canvas.drawText(horizontal[i], x, area.bottom + text * 1.4f, paint);
        }

        // Series are drawn after the grid so their lines lie on top of it, and later series lie on
        // top of earlier ones.
        for (ChartSeries s : series) {
            drawSeries(canvas, s, area);
        }
    }

    protected abstract void drawSeries(Canvas canvas, ChartSeries s, RectF area);

    /**
     * Draws the series as a line through its points, optionally filling the area under it down
     * to the plot's bottom with fillColor and marking each point with a dot of pointRadius.
     */
    protected void drawLine(Canvas canvas, ChartSeries s, RectF area, boolean fill, int fillColor,
                            boolean drawPoints, float pointRadius) {
        ChartPoint[] points = s.getPoints();
        // An empty series draws nothing; ChartSeries never holds a null array.
        if (points.length == 0) {
            return;
        }
        Path line = new Path();
        // Points are joined in array order, not sorted by x, so unsorted points draw a line that
        // doubles back.
        for (int i = 0; i < points.length; i++) {
            float x = toScreenX(points[i].getX(), area);
            float y = toScreenY(points[i].getY(), area);
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        canvas.save();
        // The clip is the plot area extended up and to the right by pointRadius, so dots on the
        // top and right edges are not cut.
        canvas.clipRect(area.left, area.top - pointRadius, area.right + pointRadius, area.bottom);
        if (fill) {
            // The fill copies the line and closes it down to the bottom under the last and first
            // x; it is drawn before the stroke so the line stays on top.
            Path under = new Path(line);
            under.lineTo(toScreenX(points[points.length - 1].getX(), area), area.bottom);
            under.lineTo(toScreenX(points[0].getX(), area), area.bottom);
            under.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawPath(under, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(s.getStyle().getColor());
        paint.setStrokeWidth(s.getStyle().getThickness());
        canvas.drawPath(line, paint);
        // Dots take the series colour still set on the paint; a radius of zero or less draws none.
        if (drawPoints && pointRadius > 0) {
            paint.setStyle(Paint.Style.FILL);
            for (ChartPoint p : points) {
                canvas.drawCircle(toScreenX(p.getX(), area), toScreenY(p.getY(), area), pointRadius, paint);
            }
        }
        // Restoring removes the clip, and the paint is reset so the next series and the next
        // onDraw start from stroke width 1 and FILL.
        canvas.restore();
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
    }
}
