/*
 * Reads the amount field and parses it as a BigDecimal, then picks a formula by what the
 * calculator holds. A non-null currentRate sends the amount and the entered days to
 * calculateIncome. Otherwise, the product's yield and its term in days go to simpleInterest, and
 * the result is written to incomeText. termDays turns the term into days from its unit text.
 */
package com.prilator.android;

import android.view.View;

import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;

import java.math.BigDecimal;

/**
 * The earnings calculator's button. For a product: simple interest on the amount at its expected
 * annual yield over its term (a month counts 30 days, a year 365). For the current-rate product:
 * the amount over the entered days at its monthly rising yield (calculateIncome). The earnings
 * show with two decimals; a missing or unreadable amount or day count is said.
 */
class CalculateClickListener implements View.OnClickListener {

	private final DetailCalculateActivity activity;

	CalculateClickListener(DetailCalculateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String amountText = activity.amountInput.getText().toString().trim();
		if (StringUtils.isEmpty(amountText)) {
			UiUtils.showToast(activity, "请输入投资金额");
			return;
		}
		BigDecimal money;
		try {
			money = new BigDecimal(amountText);
		} catch (NumberFormatException e) {
			UiUtils.showToast(activity, "请输入正确的投资金额");
			return;
		}
		// currentRate takes precedence over product; when neither is usable (no product, or no
		// yield) the tap shows nothing.
		if (activity.currentRate != null) {
			String dayText = activity.dayInput.getText().toString().trim();
			int day;
			try {
				// An empty or non-numeric day text throws here and is reported as a missing day
				// count.
				day = Integer.parseInt(dayText);
			} catch (NumberFormatException e) {
				UiUtils.showToast(activity, "请输入投资天数");
				return;
			}
			activity.calculateIncome(money, day);
		} else if (activity.product != null && activity.product.getExpAnnualYield() != null) {
			double income = activity.simpleInterest(money.floatValue(), termDays(),
					activity.product.getExpAnnualYield().doubleValue());
			// %.2f rounds the earnings to two places, for example 1234.5678 shows as 1234.57.
			activity.incomeText.setText(String.format("%.2f", income));
		}
	}

	private int termDays() {
		String unit = activity.product.getTermType() == null ? "" : activity.product.getTermType();
		// Matches by containing 月 (month) or 年 (year): a term of 3 with unit "个月" gives 90 days,
		// and 1 with "年" gives 365; any other or missing unit takes the term as days.
		if (unit.contains("月")) {
			return activity.product.getTerm() * 30;
		} else if (unit.contains("年")) {
			return activity.product.getTerm() * 365;
		}
		return activity.product.getTerm();
	}
}
