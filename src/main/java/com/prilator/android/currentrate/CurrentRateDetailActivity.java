/*
 * Shows the detail screen for one current-rate product. loadDetail fetches the product on every
 * resume and on each pull-to-refresh, and dataHandler brings the parsed CurrentRate back to the
 * main thread. There, refreshDetail fills the text views and the buy button, and buildYieldGraph
 * turns the product's yields into nine graph points. A coupon passed in the intent sets the static
 * hasCoupon flag. After the first successful load, dataHandler forwards that coupon to
 * CurrentRateInActivity and clears the flag, and the next onResume then drops the coupon. The
 * yield graph is created and added to its container only once; later refreshes recompute the
 * points and repost graphRunnable.
 */
package com.prilator.android.currentrate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.android.BaseActivity;
import com.prilator.android.LoginActivity;
import com.prilator.android.R;
import com.prilator.android.Tab3Activity;
import com.prilator.android.WebBrowser;
import com.prilator.config.ApiUrls;
import com.prilator.custom.LoadingDialog;
import com.prilator.custom.XScrollView;
import com.prilator.custom.XScrollViewListener;
import com.prilator.custom.graph.BaseGraphView;
import com.prilator.custom.graph.GraphViewDataPoint;
import com.prilator.custom.graph.GraphViewSeries;
import com.prilator.custom.graph.GraphViewSeriesStyle;
import com.prilator.custom.graph.LineGraphView;
import com.prilator.model_new.Coupon;
import com.prilator.model_new.CurrentRate;
import com.prilator.util.AppUtils;
import com.prilator.util.DensityUtils;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

//月盈宝详情
public class CurrentRateDetailActivity extends BaseActivity implements XScrollViewListener{
    private TextView remarkText;
    private RelativeLayout item1Layout;
    TextView item1Text1;
    private TextView item1Text2;
    TextView item2Text1;
    private TextView item2Text2;
    TextView item3Text1;
    private TextView item3Text2;
    private TextView actUrlText;
    private TextView actDescText;
    private TextView insDescText;

    private LinearLayout bookButton;
    private TextView bookText;
    private TextView remainingText;
    private LinearLayout yieldContainer;
    private BaseGraphView yieldGraph;

    View contentView;     
    XScrollView scrollView;

    CurrentRate rate;
    /**
     * Static, so its value is shared by every instance of this screen. onCreate sets it from the
     * intent, dataHandler reads and clears it after a successful load, and onResume reads it to
     * decide whether to keep the coupon.
     */
    public static boolean hasCoupon = false;
    /**
     * Comes from the intent extra "coupon". It changes the buy button's label and is passed on to
     * CurrentRateInActivity. onResume nulls it once hasCoupon is false.
     */
    Coupon coupon;

    Context context = this;
    LoadingDialog loadingDialog = null;

    TextView maxYieldText;//最高年化收益率
    TextView startYieldText;
    private TextView lockupText;//锁定期(天)
    private TextView guaranteeText;//本金保障
    private TextView minInText;//起购金额
    private TextView startDateText;//起息日期
    private TextView maxMonthText;//最大投资期限

    /**
     * Receives both outcomes of loadDetail. Only an AppUtils.SUCCESS message replaces rate and
     * redraws. finishRefresh runs for both outcomes, so the pull-to-refresh header is always
     * reset. Any exception inside is swallowed.
     */
    Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (loadingDialog != null) {
                    // The field is nulled after dismissing because loadDetail only creates and
                    // shows a new dialog when the field is null.
                    loadingDialog.dismissLoading();
                    loadingDialog = null;
                }

                if (msg.what == AppUtils.SUCCESS) {
                    rate = (CurrentRate) msg.obj;
                    refreshDetail();

                    // Clearing the flag after forwarding keeps later reloads from opening the
                    // transfer screen again. It also lets the next onResume null the coupon.
                    if (hasCoupon) {
                        Intent intent = new Intent(CurrentRateDetailActivity.this, CurrentRateInActivity.class);
                        intent.putExtra("coupon", coupon);
                        startActivity(intent);
                        hasCoupon = false;
                    }
                }
                
                finishRefresh();
            } catch (Exception e) {
            }
        }
    };

    /**
     * Does nothing while rate is null, which is the case for the call at the end of onCreate on a
     * fresh instance. The first real fill comes from dataHandler.
     */
    final void refreshDetail() {
        if (rate != null) {
            yieldMin = 0;
            yieldMax = 0;
            // A fresh array on each refresh. graphRunnable reads the field when it runs, so it
            // always plots the array that the latest buildYieldGraph call filled.
            yieldValues = new double[9];
            // Posting makes detailRunnable write the max-yield text again after the current
            // message has been handled.
            maxYieldText.post(detailRunnable);

            // Status 1 disables the button, 2 enables it, and 3 disables it. Any other status
            // leaves the button's look, state and label as they were from before.
            if (rate.getStatus() == 1) {//即将开抢
                bookButton.setBackgroundResource(R.drawable.d_book_btn4);
                bookButton.setEnabled(false);
                bookText.setText("即将开抢");
            }
            else {
                if (rate.getStatus() == 2) {//去抢购
                    bookButton.setBackgroundResource(R.drawable.book_action);
                    bookButton.setEnabled(true);

                    // With a coupon the label switches to the coupon-purchase text. The click
                    // handler still decides what actually happens.
                    if (coupon != null) {
                        bookText.setText("本金券购买");
                    }
                    else {
                        bookText.setText("立即转入");
                    }
                }
                else {
                    if (rate.getStatus() == 3) {//已抢完
                        bookButton.setBackgroundResource(R.drawable.book_action);
                        bookButton.setEnabled(false);
                        bookText.setText("已抢完");
                    }
                }
            }
            if (rate.getSummaryBriefly() != null) {
                item1Text2.setText(rate.getSummaryBriefly());
            }

            if (rate.getSecurityBriefly() != null) {
                item2Text2.setText(rate.getSecurityBriefly());
            }

            if (rate.getDetailBriefly() != null) {
                item3Text2.setText(rate.getDetailBriefly());
            }
            if (rate.getActDesc() != null) {
                actDescText.setText(rate.getActDesc());
            }
            // Both null and empty hide the link. The click listener reads rate.getActUrl() at
            // click time, so it follows the latest loaded rate.
            if (!AppUtils.isEmpty(rate.getActUrl())) {

                actUrlText.setVisibility(View.VISIBLE);
                actUrlText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(CurrentRateDetailActivity.this, WebBrowser.class);
                        it.putExtra("title", "攻略");
                        it.putExtra("url", rate.getActUrl());
                        startActivity(it);
                    }
                });
            } else {
                actUrlText.setVisibility(View.GONE);
            }

            if (rate.getMaxAnnualYield() != null) {
                // The yield is stored as a fraction and shown as a percentage with two decimals,
                // rounded half-up. For example, 0.08125 × 100 = 8.125, shown as "8.13".
                maxYieldText.setText(rate.getMaxAnnualYield().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
            lockupText.setText(Html.fromHtml(AppUtils.toValueHtml(rate.getLockupPeriod()+"天锁定期")));
            guaranteeText.setText(Html.fromHtml("<u>" + AppUtils.toLinkHtml("本金保障") + "</u>"));
            // The tag is used as the URL of the principal-guarantee page. The listener is attached
            // only when the tag is non-null and is never removed on later refreshes.
            if (rate.getTag() != null) {
                guaranteeText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(CurrentRateDetailActivity.this, WebBrowser.class);
                        it.putExtra("title", "本金保障");
                        it.putExtra("url", rate.getTag());
                        startActivity(it);
                    }
                });
            }
            String minInText_str = "";
            // Trailing zeros are dropped by the "0.##" pattern, so 100.50 shows as "100.5元". A
            // null amount shows as "0元".
            if(rate.getMinInAmount() != null) {
                minInText_str = AppUtils.toValueHtml(AppUtils.formatDecimal(rate.getMinInAmount(),"0.##")+"元") + AppUtils.toLabelHtml("起购");
            }
            else {
                minInText_str = AppUtils.toValueHtml("0元") + AppUtils.toLabelHtml("起购");
            }
            minInText.setText(Html.fromHtml(minInText_str));

            startDateText.setText("起息日期:"+ rate.getStartInterestDate());

            // A maximum term of zero or less leaves the previous text in place.
            if (rate.getMaxMonth()>0){
                maxMonthText.setText("最大投资期限:"+rate.getMaxMonth()+"个月");
            }
            if (!AppUtils.isEmpty(rate.getRemark())){
                remarkText.setText(rate.getRemark());
            }

            // Amounts of 10000 or more are shown in units of ten thousand, with two decimals. For
            // example, 123456 / 10000 = 12.3456, shown as "12.35万元". Dividing by 10000 always
            // gives a terminating decimal, so divide needs no rounding mode. Negative amounts
            // leave remainingText untouched.
            if (rate.getOpenAmount() != null) {

                if (rate.getOpenAmount().compareTo(new BigDecimal(10000)) >= 0) {
                    String oaStr = "可购金额:"+rate.getOpenAmount().divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP)+"万元";
                    remainingText.setVisibility(View.VISIBLE);
                    remainingText.setText(Html.fromHtml(oaStr));
                }
                else {
                    if (rate.getOpenAmount().compareTo(new BigDecimal(0)) >= 0){
                        String oaStr2 = "可购金额:"+ AppUtils.formatAmount(rate.getOpenAmount())+"元";
                        remainingText.setVisibility(View.VISIBLE);
                        remainingText.setText(Html.fromHtml(oaStr2));
                    }
                }
            }
            // The whole insurance block is hidden when there is no description, not just its text.
            if (!AppUtils.isEmpty(rate.getInsDesc())) {
                insDescText.setText(rate.getInsDesc());
                contentView.findViewById(R.id.id_ll_ins).setVisibility(View.VISIBLE);
            } else {
                contentView.findViewById(R.id.id_ll_ins).setVisibility(View.GONE);
            }
            buildYieldGraph();
        }
    }

    /**
     * The progress dialog is non-cancelable and is shown only when none is already open. The GET
     * carries an auth header built with a null signature. Neither callback touches views; each one
     * hands a Message to dataHandler.
     */
    private void loadDetail() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.showLoading(null, "加载中，请稍候...");
            loadingDialog.setCanCancel(false);
        }

        FinalHttp http = new FinalHttp();
        String url = ApiUrls.getCurrentRateDetailUrl();
        AppUtils.setAuthHeader(http, null);
        http.get(url, new AjaxCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);

                Message m = new Message();
                m.obj = strMsg;
                m.what = AppUtils.FAIL;
                dataHandler.sendMessage(m);
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                Message m = new Message();
                try {
                    JSONObject object = new JSONObject(t);

                    // Only code 100 counts as success. Any other code sends the server's message.
                    // A parse error or missing field sends the exception text. The finally block
                    // guarantees that exactly one message reaches dataHandler.
                    if (object.getInt("code") == 100) {
                        CurrentRate model = CurrentRate.parseObj(object.getJSONObject("data"));
                        m.obj = model;
                        m.what = AppUtils.SUCCESS;
                    }
                    else {
                        m.obj = object.getString("message");
                        m.what = AppUtils.FAIL;
                    }
                } catch (Exception e) {
                    m.obj = e.getMessage();
                    m.what = AppUtils.FAIL;
                }
                finally{
                    dataHandler.sendMessage(m);
                }
            }
        });
    }

    float yieldMin = 0;
    float yieldMax = 0;

    Handler postHandler = new Handler();
    /**
     * Repeats the max-yield text that refreshDetail sets. It checks rate and the max yield itself
     * because it runs later, from the message queue.
     */
    private Runnable detailRunnable = new Runnable() {
        public void run() {
            if (rate != null && rate.getMaxAnnualYield() != null) {
                maxYieldText.setText(rate.getMaxAnnualYield().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
        }
    };

    /**
     * Both arrays must have at least nine entries, since points 0 to 8 are read directly. The
     * series is drawn as a single line, 4 units thick. Nothing happens until yieldGraph exists.
     */
    private void setYieldSeries(double[] xValues, double[] yValues) {
        GraphViewSeries exampleSeries = new GraphViewSeries("",
                new GraphViewSeriesStyle(Color.rgb(250, 98, 65), 4), new GraphViewDataPoint[] {
                        new GraphViewDataPoint(xValues[0], yValues[0]),
                        new GraphViewDataPoint(xValues[1], yValues[1]),
                        new GraphViewDataPoint(xValues[2], yValues[2]),
                        new GraphViewDataPoint(xValues[3], yValues[3]),
                        new GraphViewDataPoint(xValues[4], yValues[4]),
                        new GraphViewDataPoint(xValues[5], yValues[5]),
                        new GraphViewDataPoint(xValues[6], yValues[6]),
                        new GraphViewDataPoint(xValues[7], yValues[7]),
                        new GraphViewDataPoint(xValues[8], yValues[8]) });

        if (yieldGraph != null) {
            yieldGraph.setSeries(exampleSeries);
        }

    }

    Handler delayHandler = new Handler();
    /**
     * Nine y values, in percent, filled by buildYieldGraph and plotted at x = 0..8.
     */
    double[] yieldValues = new double[9];
    /**
     * Set only when the graph is first built. It starts as the rounded start yield in percent
     * minus 2, and is then divided by 100 after the initial axis bounds are applied. graphRunnable
     * uses whatever value it holds when it runs.
     */
    double graphMinY = 0;

    /**
     * The x positions 0..8 match the nine labels. The top bound is the rounded max yield in
     * percent plus 1: for example, 0.0825 gives round(8.25) + 1 = 9. rate and its max yield must
     * both be non-null when this runs.
     */
    private Runnable graphRunnable = new Runnable() {
        public void run() {
            setYieldSeries(new double[] {
                    0, 1, 2, 3,4,5,6,7,8 }, yieldValues);

            yieldGraph.setManualYAxisBounds(Math.round(rate.getMaxAnnualYield().multiply(new BigDecimal(100)).doubleValue())+1,graphMinY);
        }
    };

    /**
     * Returns the root of the layout passed to setContentView, which is the first child of the
     * platform content frame.
     */
    static View getContentView(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Stops both the refresh and the load-more indicators and stamps the time of this refresh.
     */
    final void finishRefresh() {
        scrollView.stopRefresh();
        scrollView.stopLoadMore();

        scrollView.setRefreshTime(formatRefreshTime());
    }

    private String formatRefreshTime() {
        // A new formatter on each call, so no SimpleDateFormat instance is shared between calls.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

        return dateFormat.format(new Date());
    }

    /**
     * rate's start, raise and max yields must be non-null, because each one is used in BigDecimal
     * arithmetic without checks.
     */
    private void buildYieldGraph() {
        if (rate != null) {
            // The yield of the month that each label names: the start yield raised once a month,
            // at most the max; each "..." point halfway between its neighbours.
            int[] months = {1, 2, 0, rate.getMaxMonth() / 2, rate.getMaxMonth() / 2 + 1, 0, rate.getMaxMonth() - 1, rate.getMaxMonth(), rate.getMaxMonth() + 1};
            for (int i = 0; i < months.length; i++) {
                // For example, with start 0.06, raise 0.005, max 0.08 and maxMonth 12, the months
                // are {1,2,0,6,7,0,11,12,13}. Month 2 gives 0.065, which becomes 6.5. Month 6
                // gives 0.085, capped by min at 0.08, which becomes 8.0.
                yieldValues[i] = rate.getStartAnnualYield().add(rate.getRaiseAnnualYield().multiply(new BigDecimal(months[i] - 1)))
                        .min(rate.getMaxAnnualYield()).multiply(new BigDecimal(100)).doubleValue();
            }
            // Slots 2 and 5 were computed for month 0, which is start minus raise, and are
            // overwritten here. In the example, slot 2 becomes (6.5 + 8.0) / 2 = 7.25.
            yieldValues[2] = (yieldValues[1] + yieldValues[3]) / 2;
            yieldValues[5] = (yieldValues[4] + yieldValues[6]) / 2;
            // When the graph already exists, only the points are reposted. Labels, styling and the
            // first axis bounds are set only in the branch below.
            if (yieldGraph != null) {
                yieldGraph.post(graphRunnable);
            }
            else {
                String[] horizontalLabels = new String[9];
                double maxY = rate.getMaxAnnualYield().multiply(new BigDecimal(100)).doubleValue();
                double startY = rate.getStartAnnualYield().multiply(new BigDecimal(100)).doubleValue(); //起始年化收益率
                double raiseY = rate.getRaiseAnnualYield().multiply(new BigDecimal(100)).doubleValue();

                // For example, a start yield of 0.06 gives round(6.0) − 2 = 4 as the lower bound
                // for the first draw.
                graphMinY = Math.round(startY)-2;

                // The labels follow the months array. With maxMonth 12 they read month 1, 2,
                // "...", 6, 7, "...", 11, 12, 13.
                horizontalLabels[0] = "第1月";
                horizontalLabels[1] = "第2月";
                horizontalLabels[2] = "...";
                horizontalLabels[3] = "第"+(rate.getMaxMonth()/2)+"月";
                horizontalLabels[4] = "第"+(rate.getMaxMonth()/2+1)+"月";
                horizontalLabels[5] = "...";
                horizontalLabels[6] = "第"+(rate.getMaxMonth()-1)+"月";
                horizontalLabels[7] = "第"+(rate.getMaxMonth())+"月";
                horizontalLabels[8] = "第"+(rate.getMaxMonth()+1 )+"月";
                yieldGraph = new LineGraphView(this, "", DensityUtils.dip2px(this, 20.0F), true);

                yieldGraph.setHorizontalLabels(horizontalLabels);

                ((LineGraphView) yieldGraph).setDrawBackground(true);
                ((LineGraphView) yieldGraph).setBackgroundColor(Color.argb(128, 254, 232, 226));

                ((LineGraphView) yieldGraph).setDataPointsRadius(0f);
                ((LineGraphView) yieldGraph).setDrawDataPoints(true);

                int borderColor = Color.parseColor("#9B9A9B");

                yieldGraph.getGraphViewStyle().setGridColor(Color.parseColor("#EEEEEE"));
                yieldGraph.getGraphViewStyle().setHorizontalLabelsColor(borderColor);
                yieldGraph.getGraphViewStyle().setVerticalLabelsColor(borderColor);
                // Nine horizontal labels, one per data point.
                yieldGraph.getGraphViewStyle().setNumHorizontalLabels(9);
                yieldGraph.getGraphViewStyle().setNumVerticalLabels(5);
                yieldGraph.getGraphViewStyle().setTextSize((float) DensityUtils.dip2px(this, 10.0F));
                yieldGraph.getGraphViewStyle().setVerticalLabelsAlign(Paint.Align.RIGHT);
                yieldGraph.setManualYAxisBounds(Math.round(maxY)+1,graphMinY);
                // The order matters here: the bounds on the line above use the percent value, and
                // graphRunnable later sees the value divided by 100.
                graphMinY = graphMinY /100;

                // Adding the graph to the container here is what makes later refreshes take the
                // branch that only reposts the data.
                yieldContainer.addView(yieldGraph);

                // Posted to the new view, so the series and final bounds are applied after the
                // view has been added to the container.
                yieldGraph.post(graphRunnable);
            }
        }
    }
    


    /**
     * Pull-to-refresh triggers the same fetch as onResume.
     */
    @Override
    public void onRefresh() {
        loadDetail();
    }
    
    /**
     * Left empty; load-more is disabled in onCreate.
     */
    @Override
    public void onLoadMore() {
        
    }
    
    /**
     * Most views come from contentView, which is inflated separately and handed to the scroll
     * view. The buy button, its label and remainingText come from the activity layout itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currentrate_detail);
        
        try {
            coupon = (Coupon) getIntent().getSerializableExtra("coupon");
            
            if (coupon != null) {
                // When a coupon is present, this instance is also added to
                // Tab3Activity.activityStack.
                hasCoupon = true;
                Tab3Activity.activityStack.add(this);
            }
            else {
                hasCoupon = false;
            }
        } catch (Exception e) {
        }
        
        findViewById(R.id.back_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        findViewById(R.id.share_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });
        // Opens the bundled calculator page as a local file in WebBrowser.
        findViewById(R.id.cal_ll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent it = new Intent(CurrentRateDetailActivity.this, WebBrowser.class);
                it.putExtra("url", "file:///android_asset/currentrate_cal.html");
                it.putExtra("isLocal", true);
                startActivity(it);
            }
        });

        scrollView = (XScrollView) findViewById(R.id.xscrollview);
        scrollView.setPullRefreshEnable(true);
        scrollView.setPullLoadEnable(false);
        scrollView.setAutoLoadEnable(false);
        scrollView.setIXScrollViewListener(this);
        scrollView.setRefreshTime(formatRefreshTime());
        
        // Inflated without a parent. scrollView.setView attaches it further down.
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_currentrate_detail_content_layout, null);

        maxYieldText = (TextView) contentView.findViewById(R.id.tv_num2);
        startYieldText = (TextView) contentView.findViewById(R.id.tv_num22);
        lockupText = (TextView) contentView.findViewById(R.id.des_tv1);
        guaranteeText = (TextView) contentView.findViewById(R.id.des_tv2);
        minInText = (TextView) contentView.findViewById(R.id.des_tv3);
        startDateText = (TextView) contentView.findViewById(R.id.des_tv4);
        maxMonthText = (TextView) contentView.findViewById(R.id.des_tv5);
        remarkText = (TextView) contentView.findViewById(R.id.des_tv6);
        insDescText = (TextView) contentView.findViewById(R.id.id_tv_ins);

        item1Layout = (RelativeLayout) contentView.findViewById(R.id.item1);

        remainingText = (TextView) findViewById(R.id.remaining_tv);

        item1Text1 = (TextView) contentView.findViewById(R.id.item1_tv1);
        item1Text2 = (TextView) contentView.findViewById(R.id.item1_tv2);

        item2Text1 = (TextView) contentView.findViewById(R.id.item2_tv1);
        item2Text2 = (TextView) contentView.findViewById(R.id.item2_tv2);

        item3Text1 = (TextView) contentView.findViewById(R.id.item3_tv1);
        item3Text2 = (TextView) contentView.findViewById(R.id.item3_tv2);
        
        actDescText = (TextView) contentView.findViewById(R.id.act_desc_tv);
        actUrlText = (TextView) contentView.findViewById(R.id.act_url_tv);

        yieldContainer = (LinearLayout) contentView.findViewById(R.id.id_ll_yield_container);

        bookButton = (LinearLayout) findViewById(R.id.book_btn);

        bookText = (TextView) findViewById(R.id.book_tv);

        // Not logged in opens login, and nothing happens while rate is null. With a buy URL, a
        // coupon only shows a toast, and otherwise the URL opens in WebBrowser. Without a buy URL,
        // CurrentRateInActivity opens and receives the coupon if one is set.
        bookButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String name;
                if (AppUtils.isLoggedIn(context)) {
                    if (rate != null) {
                        if(!AppUtils.isEmpty(rate.getBuyUrl())){
                            if(coupon != null){
                                name = "暂未开放本金券转入";
                                Toast.makeText(CurrentRateDetailActivity.this, name, 1000).show();
                            }else{
                                Intent it = new Intent(CurrentRateDetailActivity.this, WebBrowser.class);
                                it.putExtra("immAuth", false);
                                it.putExtra("isLocal", false);
                                it.putExtra("url", rate.getBuyUrl());
                                startActivity(it);
                            }
                        }else{
                            Intent it = new Intent(CurrentRateDetailActivity.this, CurrentRateInActivity.class);
                            if (coupon != null) {
                                it.putExtra("coupon", coupon);
                            }

                            startActivity(it);
                        }
                    }
                }
                else {
                    Intent it = new Intent(CurrentRateDetailActivity.this, LoginActivity.class);
                    startActivity(it);
                }
            }
        });
        // Opens the transfer screen without checking login or whether rate has loaded.
        item1Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent it = new Intent(CurrentRateDetailActivity.this, CurrentRateInActivity.class);
                if (coupon != null) {
                    it.putExtra("coupon", coupon);
                }
                startActivity(it);
            }
        });
        contentView.findViewById(R.id.item2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The security URL is dereferenced with equals, so it must be non-null whenever
                // rate is set.
                if (rate != null && !rate.getSecurityUrl().equals("")) {
                    Intent it = new Intent(CurrentRateDetailActivity.this, WebBrowser.class);
                    it.putExtra("title", "数字货币的两个解决方案");
                    it.putExtra("url", rate.getSecurityUrl());
                    startActivity(it);
                }
            }
        });

        contentView.findViewById(R.id.item3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // As with item2, the detail URL must be non-null once rate is loaded.
                if (rate != null && !rate.getDetailUrl().equals("")) {
                    Intent it = new Intent(CurrentRateDetailActivity.this, WebBrowser.class);
                    it.putExtra("title", "详情介绍");
                    it.putExtra("url", rate.getDetailUrl());
                    startActivity(it);
                }
            }
        });

        // From here on, the inflated content is shown inside the pull-to-refresh scroll view.
        scrollView.setView(contentView);
        
        try {
            refreshDetail();
        } catch (Exception e) {
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning from the transfer or login screen refetches the
        // product.
        loadDetail();
        try {

            // While hasCoupon is still true (first resume with a coupon), the coupon is kept. Once
            // dataHandler has cleared the flag, the next resume drops it.
            if (!hasCoupon) {
                coupon = null;
            }

        } catch (Exception e) {

        }
    }
}
