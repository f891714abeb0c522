/*
 * Shows the product summary. A signed GET fetches a Yuecun snapshot; its figures fill text views
 * inside a pull-to-refresh scroll view, and up to seven of its yield entries become a line chart.
 * Data loads on every onResume and on each pull refresh, and each load ends with stopRefresh.
 * Buttons open the roll-out and roll-in screens, the detail screen and help pages in WebBrowser.
 * After each update a runnable steps a pair of counters, xOffset and yOffset, and the static
 * loaded flag sets how fast they move.
 */
package com.prilator.android.yuecun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.WebBrowser;
import com.prilator.api.ApiUrls;
import com.prilator.custom.XScrollView;
import com.prilator.custom.XScrollViewListener;
import com.prilator.custom.chart.ChartPoint;
import com.prilator.custom.chart.ChartSeries;
import com.prilator.custom.chart.ChartSeriesStyle;
import com.prilator.custom.chart.ChartView;
import com.prilator.custom.chart.LabelFormatter;
import com.prilator.custom.chart.LineChartView;
import com.prilator.model.Token;
import com.prilator.model_new.Yuecun;
import com.prilator.model_new.YuecunYield;
import com.prilator.util.AppUtils;
import com.prilator.util.DensityUtils;
import com.prilator.util.JSONUtils;
import com.prilator.util.RequestSigner;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class YuECunActivity extends BaseActivity implements
        XScrollViewListener {

    private LayoutInflater inflater;

    XScrollView scrollView;
    /**
     * Inflated separately and handed to the scroll view; the views inside it are looked up through
     * contentView.
     */
    View contentView;
    private LinearLayout chartContainer;

    Activity activity = this;

    TextView yieldTv;
    TextView balanceTv;
    private TextView millionYieldTv;
    private TextView totalEarningsTv;
    private TextView weekEarningsTv;
    private TextView monthEarningsTv;
    Yuecun yuecunData;

    /**
     * Both start at 0, are advanced by updateRunnable and end pinned at 6.0.
     */
    float xOffset = 0;
    float yOffset = 0;
    Handler handler = new Handler();
    /**
     * Each tick adds 1.0 and 0.5 when loaded, or half that otherwise, and repeats every 20 ms
     * until both counters reach 6. When loaded, yOffset needs 12 ticks (about 240 ms); by then
     * xOffset has reached 12 and is clamped back to 6. When not loaded, yOffset needs 24 ticks.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            xOffset += loaded ? 1.0f : 0.5f;
            yOffset += loaded ? 0.5f : 0.25f;
            if (xOffset < 6.0f || yOffset < 6.0f) {
                handler.postDelayed(updateRunnable, 20);
            } else {
                xOffset = 6.0f;
                yOffset = 6.0f;
            }
        }

    };

    /**
     * Needs contentView, so it must run after initScrollView. Both detail views open
     * YuecunDesActivity with source 1, which gives it the non-2 title.
     */
    private void bindClicks() {
        findViewById(R.id.back_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        findViewById(R.id.rooloutBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(activity, RollOutActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.rollinBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(activity, RollInActivity.class);
                startActivity(intent);
            }
        });
        contentView.findViewById(R.id.wanfen_ll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent mIntent = new Intent(activity, WebBrowser.class);
                mIntent.putExtra("title", "什么是万分收益");
                mIntent.putExtra("url", ApiUrls.getMillionIncomeHelpUrl());
                startActivity(mIntent);
            }
        });
        contentView.findViewById(R.id.leiji_ll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent mIntent = new Intent(activity, WebBrowser.class);
                mIntent.putExtra("title", "什么是累计收益");
                mIntent.putExtra("url", ApiUrls.getTotalEarningsHelpUrl());
                startActivity(mIntent);
            }
        });
        contentView.findViewById(R.id.jinyizhou_ll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent mIntent = new Intent(activity, WebBrowser.class);
                mIntent.putExtra("title", "什么是近七日累计收益");
                mIntent.putExtra("url", ApiUrls.getWeekEarningsHelpUrl());
                startActivity(mIntent);
            }
        });
        contentView.findViewById(R.id.jinyiyue_ll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent mIntent = new Intent(activity, WebBrowser.class);
                mIntent.putExtra("title", "什么是近一月累计收益");
                mIntent.putExtra("url", ApiUrls.getMonthEarningsHelpUrl());
                startActivity(mIntent);
            }
        });
        contentView.findViewById(R.id.qiri_ll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent mIntent = new Intent(activity, WebBrowser.class);
                mIntent.putExtra("title", "什么是前7日年化收益率");
                mIntent.putExtra("url", ApiUrls.getSevenDayYieldHelpUrl());
                startActivity(mIntent);
            }
        });
        findViewById(R.id.detail_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent mIntent = new Intent(activity, YuecunDesActivity.class);
                mIntent.putExtra("source", 1);
                startActivity(mIntent);
            }
        });
        contentView.findViewById(R.id.detail_img).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent mIntent = new Intent(activity, YuecunDesActivity.class);
                mIntent.putExtra("source", 1);
                startActivity(mIntent);
            }
        });
        contentView.findViewById(R.id.zhuanru_rl).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent mIntent = new Intent(activity, WebBrowser.class);
                        mIntent.putExtra("title", "怎样转入");
                        mIntent.putExtra("url", ApiUrls.getRollInHelpUrl());
                        startActivity(mIntent);
                    }
                });
    }

    /**
     * Only pull-to-refresh is enabled; load-more and auto-load are off, which is why onLoadMore
     * can stay empty. The time shown starts at creation.
     */
    private void initScrollView() {
        scrollView = (XScrollView) findViewById(R.id.xscrollview);
        scrollView.setPullRefreshEnable(true);
        scrollView.setPullLoadEnable(false);
        scrollView.setAutoLoadEnable(false);
        scrollView.setIXScrollViewListener(this);
        scrollView.setRefreshTime(formatRefreshTime());

        contentView = LayoutInflater.from(this).inflate(
                R.layout.activity_yuecun_content_layout, null);
        scrollView.setView(contentView);
    }

    private void findContentViews() {
        chartContainer = (LinearLayout) contentView.findViewById(R.id.kLinesLin);
        yieldTv = (TextView) contentView.findViewById(R.id.yuecun_shouyi_tv);
        balanceTv = (TextView) contentView.findViewById(R.id.yuecun_all_tv);
        millionYieldTv = (TextView) contentView.findViewById(R.id.yuecun_wanfenshouyi_tv);
        totalEarningsTv = (TextView) contentView.findViewById(R.id.yuecun_leiji_tv);
        weekEarningsTv = (TextView) contentView.findViewById(R.id.yuecun_jinyizhou_tv);
        monthEarningsTv = (TextView) contentView.findViewById(R.id.yuecun_jinyiyue_tv);
    }

    /**
     * Always builds a seven-point series from the first seven entries. Each y is
     * sevendayAnnualYield times 100, each x is the parsed time of the entry's date, and each label
     * is its MM/dd. With fewer entries, the remaining points stay at x 0 and y 0 and their labels
     * stay null.
     */
    private void drawChart() {
        double[] timestamps = new double[7];
        String[] ts = new String[7];
        double[] doubles = new double[7];
        // Start values for a min/max scan. firstY ends as the smallest y and lastY as the largest:
        // yields 0.0312 and 0.0345 give 3.12 and 3.45. With an empty list they stay at 1000 and 0.
        double firstY = 1000, lastY = 0;
        if (yuecunData.getMyyModelList() != null && yuecunData.getMyyModelList().size() > 0) {
            for (int ii = 0; ii < Math.min(yuecunData.getMyyModelList().size(), 7); ii++) {
                doubles[ii] = yuecunData.getMyyModelList().get(ii).getSevendayAnnualYield()
                        .multiply((new BigDecimal(100))).doubleValue();
                if (doubles[ii] < firstY) {
                    firstY = doubles[ii];
                }
                if (doubles[ii] > lastY) {
                    lastY = doubles[ii];
                }
            }
        }

        if (yuecunData.getMyyModelList() != null
                && yuecunData.getMyyModelList().size() > 0) {
            for (int ii = 0; ii < Math.min(yuecunData.getMyyModelList().size(), 7); ii++) {
                YuecunYield yuecunYield = yuecunData.getMyyModelList()
                        .get(ii);
                // This becomes the x value. The X label formatter below multiplies x by 1000
                // before formatting, so it treats x as seconds.
                timestamps[ii] = AppUtils.parseTime("yyyy-MM-dd HH:mm:ss",
                        yuecunYield.getDate()).longValue();
                ts[ii] = AppUtils.formatDate("yyyy-MM-dd HH:mm:ss", yuecunYield.getDate(), "MM/dd");
            }
        }

        ChartSeries series = new ChartSeries("", new ChartSeriesStyle(Color.rgb(250, 98, 65), 4), new ChartPoint[]{
                new ChartPoint(timestamps[0], doubles[0]),
                new ChartPoint(timestamps[1], doubles[1]),
                new ChartPoint(timestamps[2], doubles[2]),
                new ChartPoint(timestamps[3], doubles[3]),
                new ChartPoint(timestamps[4], doubles[4]),
                new ChartPoint(timestamps[5], doubles[5]),
                new ChartPoint(timestamps[6], doubles[6])});
        ChartView chartView = new LineChartView(this, "");
        chartView.setHorizontalLabels(ts);
        ((LineChartView) chartView).setDrawBackground(true);
        ((LineChartView) chartView).setBackgroundColor(Color.argb(128, 254, 232, 226));
        ((LineChartView) chartView).setDataPointsRadius(0);
        int textColor = Color.parseColor("#9B9A9B");
        chartView.getGraphViewStyle().setGridColor(Color.parseColor("#EEEEEE"));
        chartView.getGraphViewStyle().setHorizontalLabelsColor(textColor);
        chartView.getGraphViewStyle().setVerticalLabelsColor(textColor);

        // Seven horizontal labels match the seven points, and six vertical labels divide the
        // manual Y range.
        chartView.getGraphViewStyle().setNumHorizontalLabels(7);
        chartView.getGraphViewStyle().setNumVerticalLabels(6);
        chartView.getGraphViewStyle().setTextSize((float) DensityUtils.dipToPx(this, 10.0f));
        chartView.getGraphViewStyle().setVerticalLabelsAlign(Paint.Align.RIGHT);
        chartView.getGraphViewStyle().setVerticalLabelsWidth(DensityUtils.dipToPx(this, 30.0f));

        chartView.addSeries(series);
        final SimpleDateFormat format = new SimpleDateFormat("MM/dd", Locale.CHINESE);
        final DecimalFormat formater = new DecimalFormat("#,##0.00");
        try {
            // Y labels use two decimals with grouping, so 3.4512 shows as 3.45. X values are
            // formatted as MM/dd after being scaled from seconds to milliseconds.
            chartView.setCustomLabelFormatter(new LabelFormatter() {

                @Override
                public String formatLabel(double value, boolean isValueX) {
                    if (isValueX) {
                        return format.format(value * 1000);
                    }
                    return formater.format(value);
                }

            });
        } catch (Exception e) {
        }
        // Passes the padded largest value first and the padded smallest second. For values from
        // 3.12 to 3.45 the axis spans 3.00 to 3.57.
        chartView.setManualYAxisBounds(lastY + 0.12, firstY - 0.12);
        // Clearing first leaves only one chart in the container after each refresh.
        chartContainer.removeAllViews();
        chartContainer.addView(chartView);
    }

    /**
     * Does nothing while yuecunData is null. Otherwise the figures are shown as unrounded
     * BigDecimal strings, the chart is rebuilt and the counters restart from zero.
     */
    final void updateViews() {
        if (yuecunData != null) {
            yieldTv.setText(yuecunData.getYestEarnings().toString());
            balanceTv.setText(yuecunData.getAvaBalance().toString());
            millionYieldTv.setText(yuecunData.getMillionIncome().toString());
            totalEarningsTv.setText(yuecunData.getCumTotalEarnings().toString());
            weekEarningsTv.setText(yuecunData.getSevenDayEarnings().toString());
            monthEarningsTv.setText(yuecunData.getThirtyDayEarnings().toString());
            drawChart();

            xOffset = 0;
            yOffset = 0;
            // post queues the first tick on the UI thread; later ticks are scheduled through
            // handler.
            balanceTv.post(updateRunnable);
        }
    }

    /**
     * Static, so it is shared across instances. onCreate resets it to false, a successful load
     * sets it to true, and it selects the step size in updateRunnable.
     */
    public static boolean loaded = false;

    /**
     * Signs the info URL with the stored token and no params. On success the parsed result
     * replaces yuecunData before updateViews reads it. Both outcomes call stopRefresh, so the pull
     * header is closed either way.
     */
    private void loadData() {
        FinalHttp http = new FinalHttp();
        Token token = AppUtils.getToken(activity);
        String api = ApiUrls.getYuecunInfoUrl();
        String signature = RequestSigner.sign(api, null,
                token.getAccessToken(), token.getTokenSecret());
        AppUtils.addAuthHeader(http, signature);
        http.get(api, new AjaxCallBack<Object>() {

            @Override
            public void onSuccess(Object t) {
                yuecunData = JSONUtils.parseObject((String) t, Yuecun.class);
                loaded = true;
                updateViews();
                stopRefresh();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Toast.makeText(activity, "数据加载失败", Toast.LENGTH_SHORT).show();
                stopRefresh();
            }
        });
    }

    /**
     * For what 1 it clears the data and restarts the counters at the slow rate before reloading.
     * Any other what marks the data loaded and reloads.
     */
    Handler refreshHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg != null) {
                if (msg.what == 1) {
                    loaded = false;
                    yuecunData = null;
                    xOffset = 0;
                    yOffset = 0;
                    balanceTv.post(updateRunnable);
                } else {
                    loaded = true;
                }
                loadData();

            }
        }
    };

    /*
     * (non-Javadoc)
     *
     * @see com.prilator.custom.XScrollViewListener#onRefresh()
     */
    @Override
    public void onRefresh() {
        // A pull refresh reloads directly, keeping the data already shown until the reply arrives.
        loadData();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.prilator.custom.XScrollViewListener#onLoadMore()
     */
    @Override
    public void onLoadMore() {
    }

    /**
     * Ends both the refresh and load-more states and stamps the current time as the last refresh.
     */
    final void stopRefresh() {
        scrollView.stopRefresh();
        scrollView.stopLoadMore();
        scrollView.setRefreshTime(formatRefreshTime());
    }

    /**
     * Current clock formatted as MM-dd HH:mm in the China locale.
     */
    private String formatRefreshTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return sdf.format(new Date());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yuecun_layout);
        super.onCreate(savedInstanceState);

        // Resets the static flag left by any earlier instance, so the first animation runs at the
        // slow rate.
        loaded = false;
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        setTitle("余额存");
        // initScrollView creates contentView, which findContentViews and bindClicks both need, so
        // this order must hold.
        initScrollView();
        findContentViews();
        bindClicks();

        memberBannerImg = (ImageView) findViewById(R.id.mb_2_img);
        AppUtils.prepareBanner(activity, 2);
        // A tap hides the banner and drops its drawable for this screen.
        memberBannerImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                memberBannerImg.setVisibility(View.GONE);
                memberBannerImg.setImageDrawable(null);
            }
        });
        AppUtils.prepareBanner(activity, 2);
        // The same index 2 used for prepareBanner decides whether the banner starts hidden.
        if (AppUtils.isBannerClosed(activity, 2)) {
            memberBannerImg.setVisibility(View.GONE);
            memberBannerImg.setImageDrawable(null);
        } else {
            memberBannerImg.setVisibility(View.VISIBLE);
        }
    }

    ImageView memberBannerImg;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here covers the first load after onCreate and also refreshes on return from the
        // roll-in, roll-out and help screens.
        loadData();
    }

    /**
     * substring(0, 1) yields one character, so only the first character is checked: "5abc" gives
     * true and "a5" gives false. A null or empty string throws inside the try, and the method
     * returns false.
     */
    public boolean startsWithDigit(String str){
        boolean result = false;
        try{
            String substr = str.substring(0, 1);
            for(int i = 0; i < substr.length(); i++){
                if(Character.isDigit(substr.charAt(i))){

                }else{
                    return result;
                }
            }
            return true;
        }catch (Exception e){

        }

        return result;
    }

}
