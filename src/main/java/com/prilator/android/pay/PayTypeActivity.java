/*
 * Lets a user pay for a product passed in the intent, either with a product coupon alone or by
 * splitting the price between coins, account balance and the ll channel. onCreate reads the
 * product, coupon and price, binds the views and listeners, then calls loadPayInfo.
 * refreshPayState works out the split into useScoreAmount, balancePayAmount and llPayAmount each
 * time it runs. submitPayment sends that split with the freeze order id, and startPayment runs a
 * PayTask on llOrder and chinaPayOrder. The static activityStack is shared with the top-up
 * screens, so finishAll can close every screen of the flow at once.
 */
package com.prilator.android.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.afinal.FinalBitmap;
import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.api.AppConfig;
import com.prilator.api.ApiUrls;
import com.prilator.model.Token;
import com.prilator.model_new.ChinaPayOrder;
import com.prilator.model_new.Coupon;
import com.prilator.model_new.LLPayOrder;
import com.prilator.model_new.PayTypeModel;
import com.prilator.model_new.Product;
import com.prilator.model_new.YuecunIntoResult;
import com.prilator.util.AppUtils;
import com.prilator.util.PayTask;
import com.prilator.util.RequestSigner;

import java.util.ArrayList;

public class PayTypeActivity extends BaseActivity {
    private ImageView iconImage;
    private TextView nameText;
    private TextView des1Text;
    private TextView des2Text;
    private TextView des3Text;
    private TextView des4Text;
    private TextView idText;
    private Button nextButton;
    /**
     * agreeCheck gates nextButton; coinCheck, balanceCheck and llCheck mark which channels take
     * part, and refreshPayState both reads and rewrites their checked and enabled states.
     */
    CheckBox agreeCheck;
    CheckBox coinCheck;
    CheckBox balanceCheck;
    CheckBox llCheck;
    private RelativeLayout couponLayout;
    private TextView couponDesText;
    private CheckBox couponCheck;
    private TextView couponLine;
    TextView bjDesText;
    RelativeLayout spLayout;
    TextView bjQuanText;
    ImageView tagImage;
    /**
     * productCoupon comes from the intent and, when set, takes the place of every other channel;
     * balanceCoupon is picked in onResume and is subtracted from the price before the split.
     */
    Coupon productCoupon;
    Coupon balanceCoupon;
    YuecunIntoResult yuecunResult;
    private TextView couponDesText2;

    private FinalBitmap imageLoader;
    PayTypeActivity self = this;
    /**
     * coinAmount counts coins at 100 per yuan, since refreshPayState divides it by 100;
     * balanceAmount is in yuan.
     */
    double coinAmount = 0;
    double balanceAmount = 0;
    /**
     * The three amounts that submitPayment sends: useScoreAmount is in coins, the other two are in
     * yuan.
     */
    private double useScoreAmount = 0.0;
    private double balancePayAmount = 0.0;
    private double llPayAmount = 0.0;
    LLPayOrder llOrder = null;
    ChinaPayOrder chinaPayOrder = null;
    PayTypeModel payTypeModel = null;

    Product product;
    /**
     * The purchase amount as a decimal string from the intent; refreshPayState parses it with
     * Double.parseDouble, so a null or non-numeric value throws there.
     */
    private String price;

    ProgressDialog progressDialog = null;
    /**
     * errorHandler receives what 1 when submitPayment fails and what 99 from onResume.
     */
    Handler errorHandler = new ErrorHandler(this);
    Handler resultHandler = new ResultHandler(this);

    // activities of the pay flow, closed together by finishAll()
    public static ArrayList<Activity> activityStack = new ArrayList<Activity>();

    /**
     * Calls finish on each non-null entry and ignores an exception from any one, so the rest still
     * close; clearing the list afterwards keeps finished activities from being held or finished
     * again.
     */
    public static void finishAll() {
        for (Activity activity : activityStack) {
            if (activity != null) {
                try {
                    activity.finish();
                } catch (Exception ignored) {
                }
            }
        }
        activityStack.clear();
    }

    // meth: -1 initial split, 2 balance toggled, 3 other payment toggled, 4 agreement only
    void refreshPayState(int meth) {
        // A product coupon replaces the split: the three channel boxes are cleared, locked and
        // greyed, and des2 to des4 show zero.
        if (productCoupon != null) {
            // use product coupon
            couponLayout.setVisibility(View.GONE);
            couponDesText.setVisibility(View.GONE);
            couponCheck.setVisibility(View.GONE);
            couponLine.setVisibility(View.GONE);

            couponCheck.setChecked(true);
            coinCheck.setChecked(false);
            balanceCheck.setChecked(false);
            llCheck.setChecked(false);

            couponCheck.setEnabled(false);
            coinCheck.setEnabled(false);
            balanceCheck.setEnabled(false);
            llCheck.setEnabled(false);
            coinCheck.setTextColor(Color.rgb(0xaa, 0xaa, 0xaa));
            balanceCheck.setTextColor(Color.rgb(0xaa, 0xaa, 0xaa));
            llCheck.setTextColor(Color.rgb(0xaa, 0xaa, 0xaa));

            couponCheck.setText("  使用本金券"
                    + AppUtils.formatMoney(productCoupon.getNominalValue())
                    + "元");

            couponDesText.setText(AppUtils.formatMoney(Double.parseDouble(price))
                    + "元");
            bjQuanText.setText("  使用本金券"
                    + AppUtils.formatMoney(productCoupon.getNominalValue())
                    + "元");
            bjDesText.setText(AppUtils.formatMoney(Double.parseDouble(price))
                    + "元");

            des2Text.setText("0.00元");
            des3Text.setText("0.00元");
            des4Text.setText("0.00元");

            // In this branch only the agreement decides the next button.
            if (agreeCheck.isChecked()) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        } else { // do not use product coupon
            couponLayout.setVisibility(View.GONE);
            couponDesText.setVisibility(View.GONE);
            couponCheck.setVisibility(View.GONE);
            couponLine.setVisibility(View.GONE);

            // left starts as the price minus the balance coupon, so price "50" with a 5 yuan
            // coupon gives 45, and each channel below takes its share from it.
            double left = Double.parseDouble(price);
            if (balanceCoupon != null) {
                left -= balanceCoupon.getNominalValue();
            }
            // With no channel checked, the agreement box is unlocked again.
            if (!coinCheck.isChecked() && !balanceCheck.isChecked()
                    && !llCheck.isChecked()) {
                agreeCheck.setEnabled(true);
            }

            // Coins are worth 1/100 yuan. With left 45 and coinAmount 1000, the 10 yuan fits, so
            // all 1000 coins are used and left becomes 35. With coinAmount 6000, the 60 yuan
            // exceeds 45, so only 4500 coins are used, the other channels are cleared and left is
            // 0.
            if (coinAmount > 0) {
                if (left - coinAmount / 100.0 > 0) {
                    des2Text.setText(AppUtils
                            .formatMoney((float) (coinAmount / 100.0)) + "元");
                    useScoreAmount = coinAmount;
                    left -= (float) (coinAmount / 100.0);
                } else {
                    des2Text.setText(AppUtils.formatMoney(left) + "元");
                    balanceCheck.setChecked(false);
                    llCheck.setChecked(false);
                    des3Text.setText("0.00元");
                    des4Text.setText("0.00元");
                    useScoreAmount = left * 100;
                    llPayAmount = 0;
                    left = 0;
                }
                coinCheck.setChecked(true);
            } else {
                des2Text.setText("0.00元");
                coinCheck.setChecked(false);
            }
            // The coin box stays locked, and only coinAmount sets whether it is checked.
            coinCheck.setEnabled(false);

            // An agreement tap refreshes only the next button; the balance and ll amounts keep
            // their last values unless the coin step above zeroed them.
            if (meth == 4) {
                if (agreeCheck.isChecked()) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            } else if (meth == -1) {
                // In the initial split the balance pays first and the ll channel takes the rest.
                if (left > 0) {
                    if (balanceAmount > 0) {
                        // With left 35 and balanceAmount 50, the balance pays 35 and ll pays
                        // nothing, and ll stays free to be chosen. With balanceAmount 20, the
                        // balance pays 20 and ll pays 15, and the ll box is locked on because it
                        // must cover the gap.
                        if (balanceAmount >= left) {
                            balancePayAmount = left;
                            des3Text.setText(AppUtils.formatMoney(left) + "元");
                            balanceCheck.setChecked(true);
                            balanceCheck.setEnabled(true);
                            llPayAmount = 0;
                            des4Text.setText("0.00元");
                            llCheck.setChecked(false);
                            llCheck.setEnabled(true);
                        } else {
                            balancePayAmount = balanceAmount;
                            des3Text.setText(AppUtils
                                    .formatMoney(balancePayAmount) + "元");
                            balanceCheck.setChecked(true);
                            balanceCheck.setEnabled(true);
                            llPayAmount = left - balancePayAmount;
                            des4Text.setText(AppUtils.formatMoney(llPayAmount)
                                    + "元");
                            llCheck.setChecked(true);
                            llCheck.setEnabled(false);
                        }
                    } else {
                        // With no balance, ll pays all of left and both boxes are locked.
                        balancePayAmount = 0;
                        des3Text.setText("0.00元");
                        balanceCheck.setChecked(false);
                        balanceCheck.setEnabled(false);
                        llPayAmount = left;
                        des4Text.setText(AppUtils.formatMoney(left) + "元");
                        llCheck.setChecked(true);
                        llCheck.setEnabled(false);
                    }
                } else {
                    // Coins or coupon already cover the price, so both channels are cleared and
                    // locked.
                    balancePayAmount = 0;
                    des3Text.setText("0.00元");
                    balanceCheck.setChecked(false);
                    balanceCheck.setEnabled(false);

                    llPayAmount = 0;
                    des4Text.setText("0.00元");
                    llCheck.setChecked(false);
                    llCheck.setEnabled(false);

                }
            } else if (meth == 2) {
                // When the balance box is toggled on, the balance-first split runs again without
                // changing which boxes are enabled; toggled off, all of left moves to ll.
                if (balanceCheck.isChecked()) {
                    if (balanceAmount >= left) {
                        balancePayAmount = left;
                        des3Text.setText(AppUtils.formatMoney(left) + "元");
                        balanceCheck.setChecked(true);
                        llPayAmount = 0;
                        des4Text.setText("0.00元");
                        llCheck.setChecked(false);
                    } else {
                        balancePayAmount = balanceAmount;
                        des3Text.setText(AppUtils.formatMoney(balancePayAmount)
                                + "元");
                        balanceCheck.setChecked(true);
                        llPayAmount = left - balancePayAmount;
                        des4Text.setText(AppUtils.formatMoney(llPayAmount)
                                + "元");
                        llCheck.setChecked(true);
                    }
                } else {
                    balancePayAmount = 0;
                    des3Text.setText("0.00元");
                    balanceCheck.setChecked(false);

                    llPayAmount = left;
                    des4Text.setText(AppUtils.formatMoney(left) + "元");
                    llCheck.setChecked(true);
                }
            } else if (meth == 3) {
                // When the ll box is toggled on, all of left moves to ll and the balance is
                // cleared; toggled off, all of left moves to the balance, whatever balanceAmount
                // holds.
                if (llCheck.isChecked()) {
                    balancePayAmount = 0;
                    des3Text.setText("0.00元");
                    balanceCheck.setChecked(false);

                    llPayAmount = left;
                    des4Text.setText(AppUtils.formatMoney(left) + "元");
                    llCheck.setChecked(true);
                } else {
                    balancePayAmount = left;
                    des3Text.setText(AppUtils.formatMoney(left) + "元");
                    balanceCheck.setChecked(true);
                    llPayAmount = 0;
                    des4Text.setText("0.00元");
                    llCheck.setChecked(false);
                }
            }
        }
    }

    /**
     * Requests the pay information for this product and amount, adding the product coupon id only
     * when one is present. All parameters must be in place before RequestSigner.sign, because the
     * signature built from them is attached to the client; PayInfoCallback handles the reply.
     */
    private void loadPayInfo() {
        FinalHttp requestClient = new FinalHttp();
        Token token = AppUtils.getToken(self);
        String url = ApiUrls.payUrl();
        final AjaxParams params = new AjaxParams();
        params.put("pid", "" + product.getId());
        params.put("buyMoney", price);
        if (productCoupon != null) {
            params.put("cid", "" + productCoupon.getId());
        }
        AppUtils.attachSignature(requestClient,
                RequestSigner.sign(url, params, token.getAccessToken(),
                        token.getTokenSecret()));
        requestClient.get(url, params, new PayInfoCallback(this));
    }

    /**
     * Shows the progress dialog unless it is already showing, then fetches the user info with a
     * request signed over no parameters; UserInfoCallback handles the reply.
     */
    final void loadUserInfo() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        FinalHttp requestClient = new FinalHttp();
        Token token = AppUtils.getToken(self);
        AppUtils.attachSignature(requestClient,
                RequestSigner.sign(ApiUrls.userInfoUrl(), null, token.getAccessToken(),
                        token.getTokenSecret()));

        requestClient.get(ApiUrls.userInfoUrl(),
                new UserInfoCallback(this));
    }

    /**
     * Sends the split held in the three amount fields. payTypeModel must already be set, because
     * its freeze order id is read first and a null model throws before any request goes out.
     */
    final void submitPayment() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        FinalHttp requestClient = new FinalHttp();
        String url = ApiUrls.submitPayUrl();
        Token token = AppUtils.getToken(self);
        final AjaxParams params = new AjaxParams();
        params.put("freezeOrderId", ""
                + payTypeModel.getProductBuyNext().getFreezeOrderId());
        params.put("buyAmount", "" + price);
        params.put("useScore", "" + AppUtils.formatMoney(useScoreAmount));
        params.put("balancePayAmount", ""
                + AppUtils.formatMoney(balancePayAmount));
        params.put("llPayAmount", "" + AppUtils.formatMoney(llPayAmount));
        // The print runs before cid is added, so the coupon id does not appear in it.
        System.out.println(params);
        // Both coupons use the key cid, and the balance coupon id is put last.
        if (productCoupon != null) {
            params.put("cid", "" + productCoupon.getId());
        }
        if (balanceCoupon != null) {
            params.put("cid", "" + balanceCoupon.getId());
        }
        // Signing comes after every parameter, cid included, so the signature is made from exactly
        // what is sent.
        AppUtils.attachSignature(requestClient,
                RequestSigner.sign(url, params, token.getAccessToken(),
                        token.getTokenSecret()));
        requestClient.get(url, params,
                new PaymentCallback(this));
    }

    /**
     * Runs a PayTask with the two order objects and yuecunResult, with a purchase-success message;
     * resultHandler receives its outcome.
     */
    final void startPayment() {
        new PayTask(self, resultHandler, llOrder, chinaPayOrder, "购买成功",
                yuecunResult).execute();
    }

    /**
     * Only resultCode is checked. Any RESULT_OK return submits the payment, and an exception while
     * building or sending the request is posted as what 1 to errorHandler; other result codes are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                try {
                    submitPayment();
                } catch (Exception ex) {
                    errorHandler.sendEmptyMessage(1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the intent, binds views and listeners, then starts loadPayInfo; no split is worked out
     * here until refreshPayState runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_type_layout);
        // Registers this screen so that finishAll closes it with the rest of the flow.
        activityStack.add(this);
        AppUtils.setPendingResult(self, -1);

        progressDialog = new ProgressDialog(self);
        progressDialog.setMessage("加载中，请稍候...");
        imageLoader = FinalBitmap.create(self);
        imageLoader.configLoadingImage(R.drawable.ic_launcher);
        try {
            // A missing or wrongly typed product falls back to an empty Product, so the getters
            // used later do not hit null.
            product = (Product) getIntent().getSerializableExtra("product");
        } catch (Exception ign) {
        }
        if (product == null) {
            product = new Product();
        }
        try {
            // productCoupon stays null when absent, and that sends refreshPayState into its split
            // branch.
            productCoupon = (Coupon) getIntent().getSerializableExtra("coupon");
        } catch (Exception ign) {
        }
        price = getIntent().getStringExtra("price");

        iconImage = (ImageView) findViewById(R.id.icon_img);
        nameText = (TextView) findViewById(R.id.name_tv);
        des1Text = (TextView) findViewById(R.id.des_tv1);
        des2Text = (TextView) findViewById(R.id.des_tv2);
        des3Text = (TextView) findViewById(R.id.des_tv3);
        des4Text = (TextView) findViewById(R.id.des_tv4);
        idText = (TextView) findViewById(R.id.id_tv_bao);
        idText.setText(AppConfig.appName);
        couponDesText2 = (TextView) findViewById(R.id.coupon_des_tv2);
        nextButton = (Button) findViewById(R.id.next_btn);
        coinCheck = (CheckBox) findViewById(R.id.cb1);
        balanceCheck = (CheckBox) findViewById(R.id.cb2);
        llCheck = (CheckBox) findViewById(R.id.cb3);
        agreeCheck = (CheckBox) findViewById(R.id.cb);
        // Builds the agreement link only when payTypeModel is set. Product types 1, 2 and 4 get
        // the finance platform agreement in place of the entrust agreement, and both links carry
        // the freeze order id and the access token.
        if (payTypeModel != null) {
            String href = AppUtils.formatHtml("&emsp;我已同意&ensp;")
                    + "<u><a href='"
                    + ApiUrls.entrustAgreementUrl(payTypeModel
                    .getProductBuyNext().getFreezeOrderId(),
                    AppUtils.getToken(self).getAccessToken()) + "'>"
                    + "《委托及服务协议》" + "</a></u>";
            if (product.getType() == 1 || product.getType() == 2
                    || product.getType() == 4) // add finance agreement
            {
                href = AppUtils.formatHtml("&emsp;我已同意&ensp;")
                        + "<u><a href='"
                        + ApiUrls.financeAgreementUrl(payTypeModel
                        .getProductBuyNext().getFreezeOrderId(),
                        AppUtils.getToken(self).getAccessToken()) + "'>"
                        + "《金融平台服务协议》" + "</a></u>";
            }
            agreeCheck.setText(Html.fromHtml(href));
            AppUtils.bindAgreementLink(agreeCheck, self);
        }
        agreeCheck.setEnabled(true);
        couponLayout = (RelativeLayout) findViewById(R.id.coupon_rl);
        couponDesText = (TextView) findViewById(R.id.coupon_des_tv);
        couponCheck = (CheckBox) findViewById(R.id.coupon_cb);
        couponLine = (TextView) findViewById(R.id.coupon_line);
        bjDesText = (TextView) findViewById(R.id.bj_des_tv);
        spLayout = (RelativeLayout) findViewById(R.id.rl_sp);
        bjQuanText = (TextView) findViewById(R.id.bj_quan_tv);
        tagImage = (ImageView) findViewById(R.id.tr);

        imageLoader.display(iconImage, product.getBrandLogoUrl());
        // The icon is hidden when the logo URL is null or empty.
        if (product.getBrandLogoUrl() == null
                || product.getBrandLogoUrl().equals("")) {
            iconImage.setVisibility(View.GONE);
        } else {
            iconImage.setVisibility(View.VISIBLE);
        }

        // Falls back to the full title only when the short title is null, not when it is empty.
        String name = product.getShortTitle();
        if (name == null) {
            name = product.getTitle();
        }
        nameText.setText(name);
        des1Text.setText(price + "元");

        findViewById(R.id.back_btn).setOnClickListener(new BackClickListener2(this));
        nextButton.setOnClickListener(new NextClickListener2(this));

        // The coin box starts checked and locked; refreshPayState later sets it from coinAmount.
        coinCheck.setChecked(true);
        coinCheck.setEnabled(false);
        // A tap on the balance, the card or the agreement works the split out again (2, 3, 4).
        View.OnClickListener recheck = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshPayState(v == balanceCheck ? 2 : v == llCheck ? 3 : 4);
            }
        };
        balanceCheck.setOnClickListener(recheck);
        llCheck.setOnClickListener(recheck);
        agreeCheck.setOnClickListener(recheck);

        // discount is how far the coins exceed the price in yuan. For example, 6000 coins against
        // price "50" gives 60 - 50 = 10, which clears and locks the balance and ll boxes; a price
        // that fails to parse keeps -1, and nothing is locked.
        double discount = -1;
        try {
            discount = coinAmount / 100.0 - Double.parseDouble(price);

        } catch (Exception ign) {
        }
        if (discount > 0) {
            balanceCheck.setChecked(false);
            balanceCheck.setEnabled(false);
            llCheck.setChecked(false);
            llCheck.setEnabled(false);
        }

        coinCheck.setText("  可用多盈币" + AppUtils.formatMoney(coinAmount) + "个(0元)");
        balanceCheck.setText("  可用余额" + AppUtils.formatMoney(balanceAmount) + "元");

        loadPayInfo();

        // couponDesText2 is hidden in both cases.
        if (productCoupon != null) {
            couponDesText2.setVisibility(View.GONE);
        } else {
            couponDesText2.setVisibility(View.GONE);
        }
    }

    /**
     * Rereads the selected money coupon index each time the screen resumes. A valid index sets
     * balanceCoupon and posts 99 to errorHandler; an index out of range throws inside the try,
     * which leaves balanceCoupon null and posts nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int which = AppUtils.getSelectedCouponIndex(self);
        if (which >= 0 && payTypeModel != null
                && payTypeModel.getAvailableMoneyCouponList() != null) {
            try {
                balanceCoupon = (Coupon) payTypeModel.getAvailableMoneyCouponList().get(
                        which);
                errorHandler.sendEmptyMessage(99);
            } catch (Exception ign) {
                balanceCoupon = null;
            }
        } else {
            // With no selection the coupon is cleared, and 99 is posted only when payTypeModel is
            // set.
            balanceCoupon = null;
            if (payTypeModel != null) {
                errorHandler.sendEmptyMessage(99);
            }
        }
    }
}
