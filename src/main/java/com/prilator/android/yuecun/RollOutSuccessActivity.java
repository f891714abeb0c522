/*
 * Shows the outcome of a transfer out from the YuecunOutResult passed in the data extra. The
 * source extra picks the wording: 2 selects the reservation texts, and any other value
 * (RollOutActivity sends 1) selects the immediate ones. The screen shows the amount, an optional
 * fee, the amount after the fee and an expected date, and both of its buttons just close it.
 */
package com.prilator.android.yuecun;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.pay.PayTypeActivity;
import com.prilator.model_new.YuecunOutResult;
import com.prilator.util.AppUtils;

import java.math.BigDecimal;

public class RollOutSuccessActivity extends BaseActivity {

    private TextView amountTv;
    private TextView feeTv;
    private TextView receiveTv;
    private TextView expectDateTv;
    private TextView receiveAmountTv;
    private TextView feeDescTv;
    private ImageView statusImage;
    /**
     * Read once from the intent, defaulting to 0. It picks the titles, blanks the first receive
     * line for 2 and chooses the date label.
     */
    private int source;

    private void initClickListeners() {
        findViewById(R.id.back_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        findViewById(R.id.ok_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    private void initViews() {
        amountTv = (TextView) findViewById(R.id.tv1);
        feeTv = (TextView) findViewById(R.id.tv2);
        receiveTv = (TextView) findViewById(R.id.tv3);
        expectDateTv = (TextView) findViewById(R.id.tv4);
        receiveAmountTv = (TextView) findViewById(R.id.tv5);
        feeDescTv = (TextView) findViewById(R.id.des_tv);
        statusImage = (ImageView) findViewById(R.id.imageView1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.roll_out_success_layout);
        super.onCreate(savedInstanceState);
        PayTypeActivity.activityStack.add(this);
        source = getIntent().getIntExtra("source", 0);
        if (source == 2) {
            ((TextView) findViewById(R.id.title_tv)).setText("月盈宝预约转出成功");
            ((TextView) findViewById(R.id.id_tv_des_a)).setText("恭喜您成功预约转出");
        } else {
            ((TextView) findViewById(R.id.title_tv)).setText("余额存转出成功");
            ((TextView) findViewById(R.id.id_tv_des_a)).setText("恭喜您成功转出");
        }
        initViews();
        initClickListeners();

        // Callers must supply this extra, since it is dereferenced directly below.
        YuecunOutResult yuecunOutResult = (YuecunOutResult) getIntent().getSerializableExtra("data");

        amountTv.setText(Html.fromHtml(AppUtils.valueHtml(yuecunOutResult.getOutMoney().setScale(2, BigDecimal.ROUND_HALF_UP).toString()) + AppUtils.labelHtml("元")));
        String feeText = "";
        // A null fee hides both the fee line and its description, and feeTv is given the empty
        // text.
        if (yuecunOutResult.getFee() == null) {
            feeTv.setVisibility(View.GONE);
            feeDescTv.setVisibility(View.GONE);
        } else {
            feeText = AppUtils.labelHtml("手续费:") + AppUtils.valueHtml(yuecunOutResult.getFee().setScale(2, BigDecimal.ROUND_HALF_UP).toString()) + AppUtils.labelHtml("元");
            feeTv.setVisibility(View.VISIBLE);
            feeDescTv.setVisibility(View.VISIBLE);
        }
        feeTv.setText(Html.fromHtml(feeText));

        // An exception here leaves receiveTv as it was and the method continues.
        try {
            if (source == 2) {
                receiveTv.setText("");
            } else {
                BigDecimal amountBigDecimal = yuecunOutResult.getOutMoney();

                // A missing fee counts as zero. Out 100.00 with a fee of 0.50 gives 99.50; with no
                // fee it gives 100.00.
                BigDecimal feeBigDecimal = yuecunOutResult.getFee() == null ? new BigDecimal(0) : yuecunOutResult.getFee();
                BigDecimal realBigDecimal = amountBigDecimal.subtract(feeBigDecimal);
                String val = AppUtils.labelHtml("应到账金额：") + AppUtils.valueHtml(realBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString()) + AppUtils.labelHtml("元");
                receiveTv.setText(Html.fromHtml(val));
            }
        } catch (Exception e1) {
        }

        // expectDate is reformatted from yyyy-MM-dd HH:mm:ss to yyyy-MM-dd. If anything in this
        // block throws, the catch shows immediate arrival and the second status image instead.
        try {
            if (source == 2) {
                String val = AppUtils.labelHtml("预约到账时间：") + AppUtils.valueHtml(AppUtils.formatDate("yyyy-MM-dd HH:mm:ss", yuecunOutResult.getExpectDate(), "yyyy-MM-dd"));
                expectDateTv.setText(Html.fromHtml(val));
            } else {
                String val = AppUtils.labelHtml("预计到账时间：") + AppUtils.valueHtml(AppUtils.formatDate("yyyy-MM-dd HH:mm:ss", yuecunOutResult.getExpectDate(), "yyyy-MM-dd"));
                expectDateTv.setText(Html.fromHtml(val));
            }
            statusImage.setImageResource(R.drawable.ic_red_dot_line);
        } catch (Exception e) {
            String val = AppUtils.labelHtml("立即到账");
            expectDateTv.setText(Html.fromHtml(val));
            statusImage.setImageResource(R.drawable.ic_red_dot_line2);
        }

        // The same net amount as the receive line above, computed again for receiveAmountTv. It is
        // outMoney minus fee when a fee exists, otherwise outMoney alone, rounded half-up to two
        // places.
        String valString = null;
        if (yuecunOutResult.getFee() == null) {
            valString = yuecunOutResult.getOutMoney().setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } else {
            valString = yuecunOutResult.getOutMoney().subtract(yuecunOutResult.getFee()).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }
        String val = AppUtils.labelHtml("应到账金额：") + AppUtils.valueHtml(valString) + AppUtils.labelHtml("元");
        receiveAmountTv.setText(Html.fromHtml(val));
    }
}
