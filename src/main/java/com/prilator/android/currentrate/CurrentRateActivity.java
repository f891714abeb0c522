/*
 * Displays a current-rate account summary and a list of yield-buy entries inside a pull-to-refresh
 * scroll view. The account is fetched with a signed GET on every onResume and on every pull-down,
 * and the result goes to AccountCallback, which is built with this activity. updateAccountViews
 * copies each non-null account field into its text view and posts scrollRunnable.
 * onRefreshComplete stops the scroll view's indicators. initScrollView must run before initViews
 * and bindClicks, because both look up views inside contentView, which initScrollView inflates.
 */
package com.prilator.android.currentrate;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prilator.adapter.CurrentRateYieldBuyAdapter;
import com.prilator.afinal.FinalHttp;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.api.ApiUrls;
import com.prilator.custom.MyInsideListView;
import com.prilator.custom.XScrollView;
import com.prilator.custom.XScrollViewListener;
import com.prilator.model.Token;
import com.prilator.model_new.CurrentRateAccount;
import com.prilator.model_new.CurrentRateYieldBuy;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CurrentRateActivity extends BaseActivity implements
        XScrollViewListener {

    /**
     * Public and static, so other classes can read or set it. Every onCreate resets it to false.
     */
    public static boolean reloadFlag = false; 

    XScrollView scrollView;
    private MyInsideListView buyListView;
    View contentView;
    TextView totalText, yesterdayText;
    private TextView totalEarningsText;
    private TextView remainEarningsText;
    private TextView principalText;
    CurrentRateAccount account;
    ArrayList<CurrentRateYieldBuy> buyList;

    CurrentRateYieldBuyAdapter adapter;

    Activity activity = this;

    /**
     * Both are reset to zero in updateAccountViews just before scrollRunnable is posted.
     */
    float startY = 0, endY = 0;

    Handler handler = new Handler();
    private Runnable scrollRunnable = new ScrollRunnable(this);

    Handler accountHandler = new CurrentRateHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so BaseActivity's onCreate already runs with it
        // in place.
        setContentView(R.layout.activity_currentrate_layout);
        super.onCreate(savedInstanceState);
        reloadFlag = false;
        setTitle("月盈宝");

        initScrollView();
        initViews();
        bindClicks();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the figures every time the screen returns
        // to the foreground, including the first time it is shown.
        loadAccount();
    }

    private void bindClicks() {
        // 返回
        findViewById(R.id.back_btn).setOnClickListener(new CurrentRateBackListener(this));

        // 活期转出
        findViewById(R.id.id_btn_currentrate_out).setOnClickListener(
                new TransferOutClickListener(this));
        // 活期转入
        findViewById(R.id.id_btn_currentrate_in).setOnClickListener(
                new TransferInClickListener(this));
        // These views live in contentView, not in the activity layout, so they must be looked up
        // through contentView. The back button, transfer buttons and detail_tv come from the
        // activity layout.
        contentView.findViewById(R.id.ll_currentrate_principal).setOnClickListener(new PrincipalClickListener(this));
        contentView.findViewById(R.id.detail_img).setOnClickListener(new DetailImageClickListener(this));
        contentView.findViewById(R.id.ll_total_amount).setOnClickListener(new TotalAmountClickListener(this));
        contentView.findViewById(R.id.id_ll_total_earnings).setOnClickListener(new TotalEarningsClickListener(this));
        findViewById(R.id.detail_tv).setOnClickListener(new DetailTextClickListener(this));
    }

    private void initScrollView() {
        scrollView = (XScrollView) findViewById(R.id.xscrollview);
        scrollView.setPullRefreshEnable(true);
        // Load-more is turned off, which is why onLoadMore can stay empty.
        scrollView.setPullLoadEnable(false);
        scrollView.setAutoLoadEnable(false);
        scrollView.setIXScrollViewListener(this);
        scrollView.setRefreshTime(formatTime());
        contentView = LayoutInflater.from(this).inflate(
                R.layout.activity_currentrate_content_layout, null);
        // contentView becomes the body of the scroll view, so its child views are reached with
        // contentView.findViewById rather than the activity's findViewById.
        scrollView.setView(contentView);
    }

    private void initViews() {
        totalText = (TextView) contentView
                .findViewById(R.id.currentrate_total_tv);
        yesterdayText = (TextView) contentView
                .findViewById(R.id.currentrate_yes_tv);
        principalText = (TextView) contentView
                .findViewById(R.id.currentrate_principal_tv);
        remainEarningsText = (TextView) contentView
                .findViewById(R.id.tv_remain_earnings);
        totalEarningsText = (TextView) contentView.findViewById(R.id.tv_total_earnings);
        buyListView = (MyInsideListView) contentView
                .findViewById(R.id.id_lv_yield_buy);

        buyList = new ArrayList<CurrentRateYieldBuy>();
        adapter = new CurrentRateYieldBuyAdapter(this, buyList); // 设置ListView的Adapter

        buyListView.setAdapter(adapter);
    }

    final void updateAccountViews() { 
        // Each field is checked on its own. A null field leaves that view's earlier text in place,
        // so a partial response updates only what it carries.
        if (account != null) {
            if (account.getYestEarnings() != null) {
                yesterdayText.setText(account.getYestEarnings());
            }
            if (account.getTotalAmount() != null) {
                totalText.setText(AppUtils.formatAmount(account
                        .getTotalAmount()));
            }
            if (account.getPrincipalRemainAmount() != null) {
                principalText.setText(AppUtils.formatMoney(account
					.getPrincipalRemainAmount().toString()));
            }
            if (account.getEarningsRemainAmount() != null) {
                remainEarningsText.setText(AppUtils.formatMoney(account
					.getEarningsRemainAmount().toString()));
            }
            if (account.getEarningsTotalAmount() != null) {
                totalEarningsText.setText(AppUtils.formatMoney(account
					.getEarningsTotalAmount().toString()));
            }

            startY = 0;
            endY = 0;
            // Posting queues the runnable on the UI thread after the current message instead of
            // running it inline, so the new text can be laid out first.
            totalText.post(scrollRunnable);
        }
    }

    private void loadAccount() {
        FinalHttp httpHelper = new FinalHttp();
        Token token = AppUtils.getToken(activity);
        AppUtils.setAuthorization(  
                httpHelper,
                RequestSigner.sign(ApiUrls.currentRateAccountUrl(),
                       null, token.getAccessToken(), token.getTokenSecret()));
        httpHelper.get(ApiUrls.currentRateAccountUrl(), new AccountCallback(this));
    }

    final void onRefreshComplete() {
        scrollView.stopRefresh();
        scrollView.stopLoadMore();
        scrollView.setRefreshTime(formatTime());
    }

    private String formatTime() {
        // The pattern gives month-day and hour:minute with no year. Locale.CHINA fixes the
        // formatting locale.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
                .format(new Date());
    }

    @Override
    public void onRefresh() {
        loadAccount();
    }

    /**
     * 判断第一个字是否是数字
     */
    public boolean startsWithDigit(String target) {
        // substring(0, 1) keeps a single character, so the loop runs once: "5a" gives true and
        // "a5" gives false. An empty or null string throws, the catch swallows the exception, and
        // false is returned.
        boolean flag = false;
        try {
            String key = target.substring(0, 1);
            for (int i = 0; i < key.length(); i++) {
                flag = Character.isDigit(key.charAt(i));
                if (!flag) {
                    return flag;
                }
            }
        } catch (Exception e) {

        }
        return flag;
    }

    @Override
    public void onLoadMore() {
        
    }
}
