/*
 * Shows the outcome of a top-up, the amount added and the resulting balance, both read from a
 * YuecunIntoResult in the intent. Its buttons go to listener classes, and it joins the shared
 * stack so finishAll can close it.
 */
package com.prilator.android.pay;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.model_new.YuecunIntoResult;
import com.prilator.util.AppUtils;

import java.math.BigDecimal;

public class TopUpSuccessActivity extends BaseActivity {
    private TextView resultText;

    private void bindButtons() {
        findViewById(R.id.back_btn).setOnClickListener(new SuccessBackListener(this));
        findViewById(R.id.ok_btn).setOnClickListener(new SuccessOkListener(this));
    }

    private void bindViews() {
        resultText = (TextView) findViewById(R.id.tv1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topup_success_layout);
        PayTypeActivity.activityStack.add(this);
        setTitle("充值成功");
        bindViews();
        bindButtons();

        // If the extra or either amount is missing, building the text throws and the result view
        // keeps its layout text. Both amounts are rounded half up to two places, so 100.005 shows
        // as 100.01.
        YuecunIntoResult res = (YuecunIntoResult) getIntent()
                .getSerializableExtra("data");
        try {
            String text = AppUtils.formatHtml("恭喜您成功充值 ")
                    + AppUtils.formatEmphasis(res.getInMoney()
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toString())
                    + AppUtils.formatHtml(" 元")
                    + "<br>"
                    + AppUtils.formatHtml("账户余额"
                    + res.getAvaBalance()
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                    + "元");
            resultText.setText(Html.fromHtml(text));
        } catch (Exception ign) {
        }
    }
}
