/*
 * Withdrawal-success screen that renders the GetCashModel passed in the "data" extra as one HTML
 * block of amount, fee, amount due and expected arrival date. Money values are rounded half-up to
 * two decimals, so 12.345 shows as 12.35.
 */
package com.prilator.android.pay;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.model_new.GetCashModel;
import com.prilator.util.AppUtils;

import java.math.BigDecimal;

/**
 * 提现成功页面
 */
public class GetCashSuccessActivity extends BaseActivity {

	private TextView amountText;

	private void bindClickListeners() {
		findViewById(R.id.back_btn).setOnClickListener(
				new GetCashSuccessBackListener(this));
		findViewById(R.id.ok_btn).setOnClickListener(
				new GetCashSuccessOkListener(this));
	}

	private void initViews() {
		amountText = (TextView) findViewById(R.id.tv1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getcash_success_layout);
		PayTypeActivity.activityStack.add(this);
		setTitle("提现成功");
		initViews();
		bindClickListeners();
		GetCashModel cashModel = (GetCashModel) getIntent()
				.getSerializableExtra("data");
		try {
			// The date keeps only its first ten characters; a null model or field, or a date
			// shorter than ten characters, throws, and the catch leaves the text view as the
			// layout set it.
			String content = AppUtils.formatText("申请提现成功") + "<br>"
					+ AppUtils.formatText("提现金额 ")
					+ AppUtils.formatAmount(cashModel.getAmount().setScale(2, BigDecimal.ROUND_HALF_UP).toString())
					+ AppUtils.formatText(" 元") + "<br>"
					+ AppUtils.formatText("手续费：")
					+ AppUtils.formatAmount(cashModel.getFee().setScale(2, BigDecimal.ROUND_HALF_UP).toString())
					+ AppUtils.formatText("元") + "<br><br>"
					+ AppUtils.formatText("应到账金额：")
					+ AppUtils.formatAmount(cashModel.getShouldMoney().setScale(2, BigDecimal.ROUND_HALF_UP).toString())
					+ AppUtils.formatText("元") + "<br>"
					+ AppUtils.formatText("预计到账日期：")
					+ AppUtils.formatAmount(cashModel.getSacLongchampTaille().substring(0, 10) );
			amountText.setText(Html.fromHtml(content));
			
		} catch (Exception e) {}
	}

}
