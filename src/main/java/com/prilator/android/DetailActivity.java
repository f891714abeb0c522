/*
 * Shows one product's detail screen. onCreate takes the product and an optional coupon from the
 * intent and puts the inflated content layout inside a pull-to-refresh XScrollView. It then binds
 * the views and listeners and runs bindProduct once on the data from the intent. onResume and
 * pull-to-refresh call loadDetail, which sends a signed GET request; DetailResponseCallback, given
 * this activity, handles the reply. bindProduct fills every view from product according to its
 * status and type, and it sets remainingMillis against serverTime to start a countdown through
 * timerHandler and countdownTask. The static fromCoupon flag, set in onCreate and read in
 * onResume, decides whether coupon survives a resume.
 */
package com.prilator.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.afinal.FinalBitmap;
import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.api.ApiUrls;
import com.prilator.custom.LoadingDialog;
import com.prilator.custom.XScrollView;
import com.prilator.custom.XScrollViewListener;
import com.prilator.model.Token;
import com.prilator.model_new.Coupon;
import com.prilator.model_new.Product;
import com.prilator.util.AppUtils;
import com.prilator.util.DateUtils;
import com.prilator.util.RequestSigner;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class DetailActivity extends BaseActivity implements XScrollViewListener {

    /**
     * Static, so it holds whatever the most recently created DetailActivity set, not a per-screen
     * value.
     */
    public static boolean fromCoupon = false;
    private FinalBitmap bitmapLoader;
    Context context = this;
    LoadingDialog loadingDialog = null;
    LinearLayout bookButton;
    TextView bookTv;
    XScrollView scrollView;
    Product product;
    Coupon coupon;
    private TextView nameTv;
    private ImageView iconImg;
    private TextView termTv;
    private TextView tagTv;
    private TextView minMoneyTv;
    private TextView interestDateTv;
    private TextView scoreTv;
    private ImageView clockIcon;
    private TextView insDescTv;
    TextView item1Tv1;
    private TextView item1Tv2;
    TextView item2Tv1;
    private TextView item2Tv2;
    TextView item3Tv1;
    private TextView item3Tv2;
    private TextView actDescTv, actUrlTv;
    private RelativeLayout item1Layout, docLayout;
    TextView annualYieldTv, remainingTv, remindTv;
    /**
     * Milliseconds from the server's "now" to the sale start or the purchase deadline; it may be
     * negative. bindProduct sets it and countdownText unboxes it, so countdownText must not run
     * before bindProduct has assigned it.
     */
    Long remainingMillis;
    RelativeLayout remindLayout;
    private LinearLayout calendarLayout; // 加息日历父控件
    /**
     * Stays blank until something sets it. The first time bindProduct needs it blank, it stores
     * the local time, and later binds reuse that stored value instead of the current time.
     */
    String serverTime = "";
    View contentView;
    /**
     * Set only by bindProduct, from remindStatus 1 (true) or any nonzero other value (false); a
     * status of 0 leaves it unchanged.
     */
    boolean remindOn = false; // remind this product or not

    /**
     * Every path that posts countdownTask first removes it, so at most one countdown tick is
     * pending from these posts.
     */
    Handler timerHandler = new Handler();
    private Runnable countdownTask = new CountdownTask(this);

    Handler refreshHandler = new RefreshHandler(this);

    /**
     * loadDetail sends it message 2 when there is no product to load.
     */
    Handler messageHandler = new MessageHandler(this);

    /**
     * Returns the first child of the content frame, which is the root of the layout passed to
     * setContentView; it is null when the frame has no child.
     */
    static View rootViewOf(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.findViewById(android.R.id.content);
        return decorView.getChildAt(0);
    }

    /**
     * Reset to 0 by bindProduct each time, just before refreshTask is posted.
     */
    float scrollOffset = 0f;
    private Runnable refreshTask = new RefreshTask(this);

    private ImageView infoImg;

    /**
     * Returns at once when product is null. Otherwise it needs a non-null minMoney and the views
     * from onCreate, and a failure partway leaves the views half updated.
     */
    final void bindProduct() {
        if (product == null) {
            return;
        }
        scrollOffset = 0f;
        // Posting to the view's queue makes refreshTask run after the current pass, once the view
        // is attached and laid out.
        annualYieldTv.post(refreshTask);

        // A null add-on yield throws inside the try and leaves addBid at 0, which hides the info
        // icon just like a real 0.
        double addBid = 0.0d;
        try {
            addBid = product.getAddAnnualYield().doubleValue();
        } catch (Exception e) {
        }

        if (addBid == 0.0d) {
            infoImg.setVisibility(View.GONE);
        } else {
            infoImg.setVisibility(View.VISIBLE);
        }

        // Set only for the status-2 case where a novice user views a non-novice product; it later
        // keeps remainingTv hidden for that case.
        boolean button_disabled = false;

        // Status 1 gets its own drawable and a disabled button. Status 2 is enabled unless the
        // product is not a novice product while the current user is a novice. Statuses 3, 5 and 6
        // are disabled. Any other status leaves the button as an earlier bind left it.
        if (product.getStatus() == 1) {// 即将开售
            bookButton.setBackgroundResource(R.drawable.d_book_btn4);
            bookButton.setEnabled(false);
            bookTv.setText("");
        } else if (product.getStatus() == 2) {// 立即购买
            if (product.getIsNovice() == 0 // 项目非新手标
                    && product.getIsCurrUserNovice() == 1// 当前用户是新手标用户
                    ) {
                bookButton.setBackgroundResource(R.drawable.book_action);
                bookButton.setEnabled(false);
                bookTv.setText("");
                button_disabled = true;
            } else {
                bookButton.setBackgroundResource(R.drawable.book_action);
                bookButton.setEnabled(true);
                if(coupon != null){
                    bookTv.setText("");
                } else{
                    bookTv.setText("");
                }
            }
        } else if (product.getStatus() == 3) {
            bookButton.setBackgroundResource(R.drawable.book_action);
            bookButton.setEnabled(false);
            bookTv.setText("");
        } else if (product.getStatus() == 5) {
            bookButton.setBackgroundResource(R.drawable.book_action);
            bookButton.setEnabled(false);
            bookTv.setText("");
        } else if (product.getStatus() == 6) {
            bookButton.setBackgroundResource(R.drawable.book_action);
            bookButton.setEnabled(false);
            bookTv.setText("");
        }

        // Types 3 and 1/2/4 fill the rows the same way; the doc row is hidden when isExistDoc is 1
        // and shown for any other value.
        if (this.product.getType() == 3) {
            item1Tv1.setText("");
            item2Tv1.setText("");
            item3Tv1.setText("");
            item1Tv2.setText(this.product.getSummaryBriefly());
            item2Tv2.setText(this.product.getSecurityBriefly());
            item3Tv2.setText(this.product.getCharacteristicBriefly());
            if (product.getIsExistDoc() == 1) {
                docLayout.setVisibility(View.GONE);
            } else {
                docLayout.setVisibility(View.VISIBLE);
            }
        } else if (this.product.getType() == 1 || this.product.getType() == 2 || this.product.getType() == 4) {
            item1Tv1.setText("");
            item2Tv1.setText("");
            item3Tv1.setText("");

            item1Tv2.setText(this.product.getSummaryBriefly());
            item2Tv2.setText(this.product.getSecurityBriefly());
            item3Tv2.setText(this.product.getCharacteristicBriefly());
            if (product.getIsExistDoc() == 1) {
                docLayout.setVisibility(View.GONE);
            } else {
                docLayout.setVisibility(View.VISIBLE);
            }
        }

        if (product.getActDesc() != null) {
            actDescTv.setText(product.getActDesc());
        }

        // The link is shown only for a non-null, non-empty URL; otherwise it is hidden and its
        // earlier listener stays attached but cannot be tapped.
        if (product.getActUrl() != null && !product.getActUrl().equals("")) {
            actUrlTv.setVisibility(View.VISIBLE);
            actUrlTv.setOnClickListener(new ActUrlListener(this));
        } else {
            actUrlTv.setVisibility(View.GONE);
        }

        String title = product.getTitle();
        // A non-empty brand is put in front of the title: brand "A" and title "B" become "A-B".
        if (product.getBrandName() != null && !product.getBrandName().equals("")) {
            title = product.getBrandName() + "-" + title;
        }

        nameTv.setText(title);
        String logoUrl = product.getBrandLogoUrl();
        if (logoUrl != null && !logoUrl.equals("")) {
            iconImg.setVisibility(View.VISIBLE);
            bitmapLoader.display(iconImg, logoUrl);
        } else {
            iconImg.setVisibility(View.GONE);
        }

        // Yield comes as a fraction and is shown as a percent number, half-up to 2 places: 0.08565
        // becomes "8.57".
        if (product.getExpAnnualYield() != null) {
            annualYieldTv.setText(product.getExpAnnualYield().multiply(new BigDecimal(100))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }

        termTv.setText(Html.fromHtml(AppUtils.styled("") + AppUtils.highlight("" + product.getTerm())
                + AppUtils.styled(product.getTermType())));

        // i counts the non-blank tags already added, so numbering skips blanks and a newline goes
        // only before the second and later entries. For example, with tag1 blank, tags 2 and 3
        // come out numbered 1 and 2 on two lines.
        if (product.getType() == 4) {
            StringBuffer sb = new StringBuffer();
            int i = 1;
            if (!AppUtils.isBlank(product.getTag1())) {
                sb.append("").append(i).append("").append(product.getTag1());
                i++;
            }
            if (!AppUtils.isBlank(product.getTag2())) {
                if (i != 1) sb.append("\n");
                sb.append("").append(i).append("").append(product.getTag2());
                i++;
            }
            if (!AppUtils.isBlank(product.getTag3())) {
                if (i != 1) sb.append("\n");
                sb.append("").append(i).append("").append(product.getTag3());
                i++;
            }
            String qianwei = sb.toString();
            // When no tag is set, the tag view shows plain text and gets no click listener here.
            if (!AppUtils.isBlank(qianwei)) {
                tagTv.setText(Html.fromHtml(AppUtils.underline("")));
                tagTv.setOnClickListener(new TagClickListener(this, qianwei));
            } else {
                tagTv.setText("");
            }


        } else {
            tagTv.setText(Html.fromHtml(AppUtils.highlight(product.getRiskGrade()) + AppUtils
                    .styled("")));
        }

        String min = "";
        // Amounts of at least 10000 are shown in units of 10000 without rounding, so 50000 shows
        // "5" and 12345 shows "1.2345". Division by 10000 always terminates, so divide cannot
        // throw here.
        if (product.getMinMoney().doubleValue() >= 10000d) {
            min = AppUtils.highlight(product.getMinMoney().divide(new BigDecimal(10000))
                    .toString()
                    + "")
                    + AppUtils.styled("");
        } else {
            min = AppUtils.highlight(product.getMinMoney().toString() + "") + AppUtils
                    .styled("");
        }

        minMoneyTv.setText(Html.fromHtml(min));

        if (product.getType() == 1 || product.getType() == 2) {
            if (product.getStartInterestDate() != null && !product.getStartInterestDate().equals
                    ("")) {
                interestDateTv.setVisibility(View.VISIBLE);
                interestDateTv.setText("" + product.getStartInterestDate());
            } else {
                interestDateTv.setVisibility(View.GONE);
            }

            // The raising-period yield is shown as a percent, half-up to 2 places: 0.02 shows
            // "2.00%".
            if (product.getRaisingPeriodYield() != null) {
                String bb = AppUtils.styled("额度抢完前补贴年收益") + AppUtils.highlight(product
                        .getRaisingPeriodYield().multiply(new BigDecimal(100)).setScale
                                (2, BigDecimal.ROUND_HALF_UP).toString()
                        + "%") + AppUtils.styled("，购买当日起算");
                scoreTv.setText(Html.fromHtml(bb));
            }

            try {
                timerHandler.removeCallbacks(countdownTask);
            } catch (Exception e) {
            }
        } else if (product.getType() == 4) {
            if (product.getStartInterestDate() != null && !product.getStartInterestDate().equals
                    ("")) {
                interestDateTv.setVisibility(View.VISIBLE);
                interestDateTv.setText(Html.fromHtml(AppUtils.styled("") + AppUtils
                        .styled(product.getStartInterestDate()) + AppUtils.styled
                        ("") + AppUtils.styled(product
                        .getEndInterestDate())));
            } else {
                interestDateTv.setVisibility(View.GONE);
            }

            String jia = "";
            // Unlike the minimum-amount line above, this rounds to whole units: 15000 gives 1.5,
            // which rounds half up to "2".
            if (product.getMinMoney().doubleValue() >= 10000d) {
                jia = AppUtils.styled("") + AppUtils.highlight(product
                        .getMinMoney().divide(new BigDecimal(10000)).setScale(0, BigDecimal.ROUND_HALF_UP) + "") +
                        AppUtils.styled("") + AppUtils.highlight(product.getGiveScore() + "") + AppUtils.styled
                        ("");

            } else {
                jia = AppUtils.styled("") + AppUtils.highlight(product.getMinMoney() + "")
                        + AppUtils.styled("") + AppUtils.highlight(product.getGiveScore() + "") + AppUtils
                        .styled("");

            }
            scoreTv.setText(Html.fromHtml(jia));
            // The score line stays hidden when the gift score is null or zero, even though its
            // text was already set.
            if (jia.equals("") || product.getGiveScore() == null || product.getGiveScore().doubleValue() == 0) {
                scoreTv.setVisibility(View.GONE);
            } else {
                scoreTv.setVisibility(View.VISIBLE);
            }

            try {
                timerHandler.removeCallbacks(countdownTask);
            } catch (Exception e) {
            }
        } else if (product.getType() == 3) {
            if (product.getStartInterestDate() != null && !product.getStartInterestDate().equals
                    ("")) {
                interestDateTv.setVisibility(View.VISIBLE);
                interestDateTv.setText(Html.fromHtml(AppUtils.styled("") + AppUtils
                        .styled(product.getStartInterestDate()) + AppUtils.styled
                        ("") + AppUtils.styled(product
                        .getEndInterestDate())));
            } else {
                interestDateTv.setVisibility(View.GONE);
            }
            clockIcon.setVisibility(View.VISIBLE);

            // Builds the same text as the type-4 branch, including the half-up rounding for
            // amounts of at least 10000.
            String jia2 = "";
            if (product.getMinMoney().doubleValue() >= 10000d) {
                jia2 = AppUtils.styled("") + AppUtils.highlight(product
                        .getMinMoney().divide(new BigDecimal(10000)).setScale(0, BigDecimal.ROUND_HALF_UP) + "") +
                        AppUtils.styled("") + AppUtils.highlight(product.getGiveScore() + "") +
                        AppUtils.styled("");

            } else {
                jia2 = AppUtils.styled("") + AppUtils.highlight(product.getMinMoney() + "") +
                        AppUtils.styled("") + AppUtils.highlight(product.getGiveScore() + "") +
                        AppUtils.styled("");
            }
            scoreTv.setText(Html.fromHtml(jia2));
            if (jia2.equals("") || product.getGiveScore() == null || product.getGiveScore().doubleValue() == 0) {
                scoreTv.setVisibility(View.GONE);
            } else {
                scoreTv.setVisibility(View.VISIBLE);
            }

        } else {
            scoreTv.setVisibility(View.GONE);

        }

        // Done for every type, so a bind never leaves a tick from an earlier bind pending beside
        // the one it may post.
        try {
            timerHandler.removeCallbacks(countdownTask);
        } catch (Exception e) {
        }

        // 剩余倒计时
        if (product.getStatus() == 1) {// 未开始
            Long startTime = AppUtils.parseTime("yyyy-MM-dd HH:mm:ss",
                    product.getSnappingTime() != null ? product.getSnappingTime() : product
                            .getBuyExpiredTime());

            // 没有服务器时间时使用本地时间
            if (AppUtils.isBlank(serverTime)) {
                serverTime = DateUtils.formatDate(new Date());
            }

            Long serverTimeLong = DateUtils.parseDate(serverTime).getTime();
            remainingMillis = startTime - serverTimeLong;
            remainingTv.setText(countdownText());

            // 假定服务器时间是本地时间
            timerHandler.postDelayed(countdownTask, 1000);

        } else { // 已开始，剩余金额
            // Once the sale has started, the remaining amount is shown when it is known. An amount
            // of at least 10000 is shown in units of 10000, half-up to 2 places, so 123456 shows
            // "12.35".
            if (product.getSurplusMoney() != null) {
                String money = "";
                if (product.getSurplusMoney().doubleValue() >= 10000) {
                    money = "" + product.getSurplusMoney()
                            .divide(new BigDecimal(10000))
                            .setScale(2, BigDecimal.ROUND_HALF_UP)
                            + "";
                } else {
                    money = "" + product.getSurplusMoney()
                            + "";
                }
                remainingTv.setText(Html.fromHtml(money));

            } else { // 没有剩余金额，显示剩余时间
                // Without a remaining amount, the countdown targets the purchase deadline. It uses
                // the same serverTime fallback and the same one-second post.
                if (product.getBuyExpiredTime() != null) {
                    Long startTime = AppUtils.parseTime("yyyy-MM-dd HH:mm:ss",
                            product.getBuyExpiredTime());

                    if (AppUtils.isBlank(serverTime)) {
                        serverTime = DateUtils.formatDate(new Date());
                    }

                    Long serverTimeLong = DateUtils.parseDate(serverTime).getTime();
                    remainingMillis = startTime - serverTimeLong;
                    remainingTv.setText(countdownText());
                    // 假定服务器时间是本地时间
                    timerHandler.postDelayed(countdownTask, 1000);
                } else {
                    remainingTv.setText("");
                }
            }
        }

        if (product.getInsDesc() != null) {
            insDescTv.setText(product.getInsDesc());
            contentView.findViewById(R.id.id_ll_ins).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.id_ll_ins).setVisibility(View.GONE);
        }

        // Reads the enabled state set by the status branches above, so this must come after them.
        if (bookButton.isEnabled()) {
            remainingTv.setTextColor(getResources().getColor(R.color.text_main_remain_enabled));
        } else {
            remainingTv.setTextColor(Color.WHITE);
        }

        // Visible only before the sale starts, or during it for users allowed to buy.
        if (product.getStatus() == 1 || (product.getStatus() == 2 && !button_disabled))
            remainingTv.setVisibility(View.VISIBLE);
        else
            remainingTv.setVisibility(View.GONE);

        // remind button
        if (product.getRemindStatus() == 0) {
            remindLayout.setVisibility(View.INVISIBLE);
            remindLayout.setOnClickListener(null);
        } else {
            if (product.getRemindStatus() == 1) {
                remindTv.setText("");
                remindOn = true;
            } else {
                remindTv.setText("");
                remindOn = false;
            }
            remindLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With no product, it only signals messageHandler. The loading dialog is created and shown
     * only the first time; later reloads reuse the existing dialog without calling show again.
     */
    private void loadDetail() {
        if (product == null) {
            messageHandler.sendEmptyMessage(2);
        } else {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.show(null, "加载中，请稍候...");
                loadingDialog.setCancelable(false);
            }

            FinalHttp fh = new FinalHttp();
            System.out.println(ApiUrls.detailUrl(product.getId(), coupon));
            // sign and put to header
            Token token = AppUtils.currentToken(context);
            // The signature is computed over the URL built without the coupon, with the coupon id
            // put in the params under an empty key. The request itself goes to the URL built with
            // the coupon.
            String url = ApiUrls.detailUrl(product.getId(), (Coupon) null);
            AjaxParams pars = null;

            if (coupon != null) {
                pars = new AjaxParams();
                String id = "" + coupon.getId();
                pars.put("", id);
            }

            // Needs a current token; its access token and secret feed RequestSigner, whose result
            // is sent as the Authorization header.
            Map<String, String> signedPars = Collections.singletonMap("Authorization",
                    RequestSigner.sign(url, pars, token.getAccessToken(), token.getTokenSecret()));
            AppUtils.applyHeaders(fh, signedPars);

            fh.get(ApiUrls.detailUrl(product.getId(), coupon), new DetailResponseCallback
                    (this));
        }

    }

    /**
     * Takes whole totals for each unit and then subtracts the larger unit from each. For 93784000
     * ms, the totals are 1 day, 26 h, 1563 min and 93784 s. The subtraction gives 4 s, 3 min and 2
     * h, which the "00" pattern pads to 02, 03 and 04.
     */
    final String countdownText() {
        String bMsg = "";
        if (product.getStatus() == 1) {
            bMsg = "";
        }

        // 格式化
        DecimalFormat df = new DecimalFormat();
        df.applyPattern("00");

        int day = (int) (remainingMillis / (24 * 60 * 60 * 1000));
        int hh = (int) (remainingMillis / (60 * 60 * 1000));
        int mm = (int) (remainingMillis / (60 * 1000));
        int ss = (int) (remainingMillis / 1000);
        String time = "";
        ss = ss - mm * 60;
        mm = mm - hh * 60;
        hh = hh - day * 24;
        time = bMsg + day + "" + df.format(hh) + "" + df.format(mm) + "" + df.format(ss) + "";
        // Once the target time has passed, only the prefix text is returned and the digits are
        // dropped.
        if (remainingMillis < 0) {
            time = bMsg + "";
        }

        return time;
    }

    /**
     * Ends both the pull-to-refresh and the load-more indicators, then stamps the refresh time.
     */
    final void refreshView() {
        scrollView.stopRefresh();
        scrollView.stopLoadMore();
        scrollView.setRefreshTime(currentTime());
    }

    private String currentTime() {
        SimpleDateFormat format = new SimpleDateFormat("", Locale.CHINA);
        return format.format(new Date());
    }

    @Override
    public void onRefresh() {
        loadDetail();
    }

    /**
     * Left empty because onCreate turns off pull-to-load and auto-load for this scroll view.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        bitmapLoader = FinalBitmap.create(context);
        bitmapLoader.configLoadingImage(R.drawable.ic_launcher);

        // A positive "pid" extra builds a Product holding only its id. Otherwise the serialized
        // "product" extra is used, and a failure here leaves product null.
        try {
            int pid = getIntent().getIntExtra("pid", 0);
            if (pid > 0) {
                product = new Product();
                product.setId(pid);
            } else {
                product = (Product) getIntent().getSerializableExtra("product");
            }
        } catch (Exception e) {
        }

        // Arriving with a coupon sets the shared fromCoupon flag and pushes this activity onto
        // Tab3Activity.activityStack.
        try {
            coupon = (Coupon) getIntent().getSerializableExtra("coupon");
            if (coupon != null) {
                fromCoupon = true;
                Tab3Activity.activityStack.add(this);
            } else {
                fromCoupon = false;
            }
        } catch (Exception e) {
        }

        findViewById(R.id.back_btn).setOnClickListener(new DetailBackListener(this));
        findViewById(R.id.share_btn).setOnClickListener(new ShareListener(this));

        scrollView = (XScrollView) findViewById(R.id.xscrollview);
        scrollView.setPullRefreshEnable(true);
        scrollView.setPullLoadEnable(false);
        scrollView.setAutoLoadEnable(false);
        scrollView.setIXScrollViewListener(this);
        scrollView.setRefreshTime(currentTime());

        // Inflated with no parent and handed to the scroll view at the end of onCreate.
        // remainingTv, calendarLayout, bookButton and bookTv come from the activity layout
        // instead, not from contentView.
        contentView = LayoutInflater.from(this).inflate(R.layout
                .activity_detail_content_layout, null);
        // views
        annualYieldTv = (TextView) contentView.findViewById(R.id.tv_num2);
        nameTv = (TextView) contentView.findViewById(R.id.name_tv);
        iconImg = (ImageView) contentView.findViewById(R.id.icon_img);
        termTv = (TextView) contentView.findViewById(R.id.des_tv1);
        tagTv = (TextView) contentView.findViewById(R.id.des_tv2);
        minMoneyTv = (TextView) contentView.findViewById(R.id.des_tv3);
        interestDateTv = (TextView) contentView.findViewById(R.id.des_tv4);
        scoreTv = (TextView) contentView.findViewById(R.id.des_tv5);
        clockIcon = (ImageView) contentView.findViewById(R.id.clock_icon);
        insDescTv = (TextView) contentView.findViewById(R.id.id_tv_ins);
        item1Layout = (RelativeLayout) contentView.findViewById(R.id.item1);
        docLayout = (RelativeLayout) contentView.findViewById(R.id.item4);
        remainingTv = (TextView) findViewById(R.id.remaining_tv);
        item1Tv1 = (TextView) contentView.findViewById(R.id.item1_tv1);
        item1Tv2 = (TextView) contentView.findViewById(R.id.item1_tv2);
        item2Tv1 = (TextView) contentView.findViewById(R.id.item2_tv1);
        item2Tv2 = (TextView) contentView.findViewById(R.id.item2_tv2);
        item3Tv1 = (TextView) contentView.findViewById(R.id.item3_tv1);
        item3Tv2 = (TextView) contentView.findViewById(R.id.item3_tv2);
        actDescTv = (TextView) contentView.findViewById(R.id.act_desc_tv);
        actUrlTv = (TextView) contentView.findViewById(R.id.act_url_tv);
        remindTv = (TextView) contentView.findViewById(R.id.id_tv_remind);
        remindLayout = (RelativeLayout) contentView.findViewById(R.id.id_rl_remind);
        // 加息日历父控件
        calendarLayout = (LinearLayout) findViewById(R.id.cal_ll);
        bookButton = (LinearLayout) findViewById(R.id.book_btn);
        bookTv = (TextView) findViewById(R.id.book_tv);
        bookButton.setOnClickListener(new BookListener(this));
        item1Layout.setOnClickListener(new Item1Listener(this));
        contentView.findViewById(R.id.item2).setOnClickListener(new Item2Listener(this));
        contentView.findViewById(R.id.item3).setOnClickListener(new Item3Listener(this));
        contentView.findViewById(R.id.item4).setOnClickListener(new Item4Listener(this));
        calendarLayout.setOnClickListener(new CalendarListener(this));
        // 加息标识
        infoImg = (ImageView) contentView.findViewById(R.id.info_img);
        infoImg.setOnClickListener(new InfoListener(this));

        scrollView.setView(contentView);
        // The first bind uses only the data from the intent, and any exception it throws is
        // swallowed; onResume then calls loadDetail to fetch the detail.
        try {
            bindProduct();
        } catch (Exception e) {
        }
    }

    /**
     * Removes a pending countdown tick so it does not run after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            timerHandler.removeCallbacks(countdownTask);
        } catch (Exception e) {
        }
    }

    /**
     * Reloads each time the screen comes to the front. The coupon is cleared only after loadDetail
     * has built its URLs, and only when the shared fromCoupon flag is false.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadDetail();
        try {
            if (!fromCoupon) {
                coupon = null;
            }
        } catch (Exception e) {
        }
    }
}
