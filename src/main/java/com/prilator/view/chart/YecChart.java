/*
 * Builds a curved line chart from a list of YecYield records, plotted against MM-dd date labels.
 * It plots either the seven-day annual yield (TYPE_QIRI) or the getMillionIncome value (any other
 * type). The list-taking constructor stores the data and colors, then initView collects labels and
 * builds a single data series while tracking its minimum and maximum. It then configures the chart
 * with a value range split into three equal steps. onSizeChanged forwards the view size to the
 * chart, render hands each canvas to it, and every ACTION_UP reports to an optional click
 * listener.
 */
package com.prilator.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.prilator.android.R;
import com.prilator.common.AppConstants;
import com.prilator.model.YecYield;
import com.prilator.util.StringUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.b.d;
import org.xclcharts.b.e;
import org.xclcharts.d.a;
import org.xclcharts.renderer.XEnum;

/** 七日年化收益率, 万份收益图表
 */
public class YecChart extends a {

    public static final int TYPE_QIRI = 0;
    public static final int TYPE_WANFEN = 1;

    private List<YecYield> yieldList;

    private int type;
    private int lineColor;
    private int fillColor;
    private int textColor;

    /**
     * Running extremes of the plotted values; chartDataSet pads them and chartRender rounds the
     * range, so both methods must run once and in that order.
     */
    private BigDecimal maxValue = AppConstants.zeroAmount;
    private BigDecimal minValue = AppConstants.zeroAmount;

    private org.xclcharts.a.a chart = new org.xclcharts.a.a();
    private LinkedList<String> mLabels = new LinkedList<>();
    private LinkedList<org.xclcharts.a.b> mDataset = new LinkedList<>();

    private OnChartClickListener listener;

    /**
     * Notified on every ACTION_UP over the chart; click receives no event data.
     */
    public interface OnChartClickListener {
        void click();
    }

    public YecChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public YecChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public YecChart(Context context, List<YecYield> yieldList, int type) {
        super(context);
        this.yieldList = yieldList;
        this.type = type;
        lineColor = ContextCompat.getColor(context, R.color.text_dy_red);
        fillColor = ContextCompat.getColor(context, R.color.fill_dy_chart);
        textColor = ContextCompat.getColor(context, R.color.text_dy_main_grey);
        initView();
    }

    private void initView() {
        // Labels and data come before rendering because chartRender reads the mutated maxValue and
        // minValue and the filled label and data lists.
        chartLabels();
        chartDataSet();
        chartRender();
    }

    /**
     * 构造X轴日期的标签
     */
    private void chartLabels() {
        // Turns each record's full timestamp text into month-day form. A record that fails to
        // parse is skipped with only a stack trace, so the labels can end up fewer than the data
        // points.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
        for (YecYield yield : yieldList) {
            try {
                mLabels.add(sdf2.format(sdf.parse(yield.getDate())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置图表数据
     */
    private void chartDataSet() {
        List<Double> dataSeries = new LinkedList<>();
        for (YecYield yield : yieldList) {
            BigDecimal value;
            if (type == TYPE_QIRI) { // 七日年化收益
                // Seven-day yield is scaled by AppConstants.hundredDivisor and rounded half-up to
                // 4 decimals; the other type is plotted unscaled.
                value = yield.getSevendayAnnualYield().multiply(AppConstants.hundredDivisor).setScale(4, BigDecimal.ROUND_HALF_UP);
            } else { // 万份收益
                value = yield.getMillionIncome();
            }
            dataSeries.add(value.doubleValue());
            // maxValue starts at zero, so it only moves when a value exceeds zero.
            if (maxValue.compareTo(value) < 0) {
                maxValue = value;
            }
            // Zero is treated as no minimum yet, so the first value replaces it.
            if (minValue.compareTo(AppConstants.zeroAmount) == 0) {
                minValue = value;
            } else if (minValue.compareTo(value) > 0) {
                minValue = value;
            }
        }
        // Pads the range by 0.2 below and 0.1 above so the line does not touch the chart edges;
        // values 2.3, 2.5 and 2.4 give a range of 2.1 to 2.6.
        minValue = minValue.subtract(BigDecimal.valueOf(0.2));
        maxValue = maxValue.add(BigDecimal.valueOf(0.1));

        // 线1的数据集
        org.xclcharts.a.b dataSeriesA = new org.xclcharts.a.b("", dataSeries, lineColor, fillColor, Color.WHITE);
        dataSeriesA.n().setStrokeWidth(1);
        dataSeriesA.m().setColor(Color.WHITE);
        dataSeriesA.d((int) getContext().getResources().getDimension(R.dimen.dp3));
        dataSeriesA.a(XEnum.DotStyle.RING);
        dataSeriesA.b(true);

        // 折线图上数据点上方的文字样式
        dataSeriesA.m().setTextAlign(Paint.Align.CENTER);
        dataSeriesA.m().setTextSize((int) getContext().getResources().getDimension(R.dimen.sp10));

        dataSeriesA.p().c(getResources().getDimension(R.dimen.dp6));
        dataSeriesA.p().a(XEnum.LabelBoxStyle.CAPROUNDRECT);
        dataSeriesA.p().a().b((int) getContext().getResources().getDimension(R.dimen.dp2));
        dataSeriesA.p().a().f().setColor(lineColor);
        dataSeriesA.p().b(10);
        dataSeriesA.p().a(0.08f);

        // 把线1数据集添加到线1层
        mDataset.add(dataSeriesA);
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        // 重置画布大小
        chart.c(w, h);
    }

    private void chartRender() {
        // Any exception while configuring is printed and swallowed, leaving the chart with
        // whatever settings were applied before it.
        try {
            int[] margin = new int[]{
                    org.xclcharts.b.b.a(getContext(), 32),
                    org.xclcharts.b.b.a(getContext(), 5),
                    org.xclcharts.b.b.a(getContext(), 12),
                    org.xclcharts.b.b.a(getContext(), 15)
            };
            // 设置图表边距
            chart.a(margin[0], margin[1], margin[2], margin[3]);
            chart.P();
            chart.M();

            // X轴标签
            chart.a(mLabels);
            // 数据源
            chart.b(mDataset);

            // 线的样式(平滑曲线)
            chart.a(XEnum.CrurveLineStyle.BEZIERCURVE);
            // X轴设定
            chart.g().f().setTextSize(getResources().getDimension(R.dimen.sp9));
            chart.g().f().setColor(textColor);
            chart.g().c((int) getResources().getDimension(R.dimen.dp10));

            // Splits the padded range into three steps truncated to 4 decimals, then rebuilds the
            // maximum from them so the range divides evenly. A range of 2.1 to 2.6 gives a step of
            // 0.1666 and a maximum of 2.5998; an empty list gives -0.2 to 0.1 with a step of 0.1.
            BigDecimal step = maxValue.subtract(minValue).divide(new BigDecimal(3), 4, BigDecimal.ROUND_DOWN);
            maxValue = step.multiply(new BigDecimal(3)).add(minValue);
            chart.f().b(maxValue.doubleValue());
            chart.f().a(minValue.doubleValue());
            chart.f().c(step.doubleValue());
            // 网格样式
            chart.A().a();
            chart.A().a(XEnum.LineStyle.SOLID);
            chart.f().b();
            chart.f().g();
            chart.g().b();
            chart.g().g();
            // Y轴标签
            chart.f().f().setTextSize(getResources().getDimension(R.dimen.sp9));
            chart.f().f().setColor(textColor);
            chart.f().c((int) getResources().getDimension(R.dimen.dp5));
            chart.y().b();
            // Y轴的显示格式（精度)
            chart.f().a(new e() {
                @Override
                public String textFormatter(String value) {
                    // Axis values arrive as text and are rounded half-up to 2 decimals for
                    // seven-day yield and 4 otherwise, so 2.5998 shows as 2.60.
                    BigDecimal bigDecimal = new BigDecimal(value);
                    return type == TYPE_QIRI ? bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString() :
                            bigDecimal.setScale(4, BigDecimal.ROUND_HALF_UP).toString();
                }
            });
            // 数据点上标签的显示格式化
            chart.a(new d() {
                @Override
                public String doubleFormatter(Double value) {
                    // new BigDecimal(double) keeps the double's exact binary value before
                    // StringUtils.formatDecimal applies 4 decimals.
                    return StringUtils.formatDecimal(new BigDecimal(value), 4);
                }
            });

            chart.s();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void render(Canvas canvas) {
        try {
            // Exceptions while drawing are dropped, so a failing frame draws nothing from the
            // chart.
            chart.t(canvas);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        // getAction is not masked, so only the final finger's release matches; each release fires
        // the listener, with no tap-versus-drag check.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (listener != null) {
                listener.click();
            }
        }
        // Always returning true keeps the whole gesture routed to this view, so the following move
        // and up events arrive here.
        return true;
    }

    public void setOnChartClickListener(OnChartClickListener listener) {
        this.listener = listener;
    }
}
