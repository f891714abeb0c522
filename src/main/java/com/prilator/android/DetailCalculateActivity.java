/*
 * Shows a yield calculator for one product, or for a rate that rises month by month. onCreate
 * reads a Product and a CurrentRate from the intent and chooses which input row to show by whether
 * a CurrentRate arrived. It then fills the yield and term labels. calculateIncome later walks
 * through calendar months to sum the interest, then writes the income label and the final yield
 * label. Button clicks go to CalculateClickListener.
 */
package com.prilator.android;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.model_new.CurrentRate;
import com.prilator.model_new.Product;
import com.prilator.util.AppUtils;

import java.math.BigDecimal;
import java.util.Calendar;

public class DetailCalculateActivity extends BaseActivity {
	EditText dayInput, amountInput;
	TextView incomeText;
	private TextView termText,termTypeText,annualYieldText;
	private RelativeLayout dayARow;
	private LinearLayout dayBRow;
	private Button calculateButton;// 计算按钮
	Product product;
	CurrentRate currentRate ;
	Context context=this;

	// 计算单利
	final double simpleInterest(float p, int d, double rate) {

		// Daily simple interest on a 365-day year: 10000 at 0.05 for 30 days gives 15000 / 365,
		// about 41.10.
		return (d * p * rate) / 365.0;
	}
	
	private void bindViews() {
		dayARow = (RelativeLayout) findViewById(R.id.id_rl_day_a);
		dayBRow = (LinearLayout) findViewById(R.id.id_ll_day_b);
		amountInput = (EditText) findViewById(R.id.et1);
		dayInput = (EditText) findViewById(R.id.id_et_day);
		annualYieldText = (TextView) findViewById(R.id.tv1_2);
		termText = (TextView) findViewById(R.id.tv2_2);
		termTypeText = (TextView) findViewById(R.id.tv2_1);

		incomeText = (TextView) findViewById(R.id.tv1);

		calculateButton = (Button) findViewById(R.id.btn1);
	}

	// 按月递增年化收益率计算收益，收益率不超过最大年化收益率
	void calculateIncome(BigDecimal money, int day) {
		// Nothing is written when there is no CurrentRate or when the amount or the day count is
		// zero or negative, so the labels keep their previous text.
		if (currentRate == null || money.compareTo(new BigDecimal(0)) <= 0 || day <= 0) {
			return;
		}

		BigDecimal interest = new BigDecimal(0);
		BigDecimal curYearProfit = currentRate.getStartAnnualYield();
		BigDecimal maxYearProfit = currentRate.getMaxAnnualYield();
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		// Each pass covers one calendar month, starting with the current one, and counts it as a
		// whole month whatever today's date is. Example: 10000 at a start rate of 0.05, raise
		// 0.005, cap 0.06, for 45 days from a 31-day month. 15500/365 gives 42.47, the rate
		// becomes 0.055, then 7700/365 gives 21.10, for a total of 63.57.
		while (day > 0) {
			int monthDays = com.prilator.util.DateUtils.getDaysOfMonth(year, month);
			if (day > monthDays) {
				// Each month's share is rounded half-up to two decimals before it is added, so the
				// total can differ slightly from a single rounding at the end.
				interest = interest.add(money.multiply(curYearProfit).multiply(new BigDecimal(monthDays)).divide(new BigDecimal(365), 2, BigDecimal.ROUND_HALF_UP));
				// The rate rises only after a full month and is clamped to the maximum, so a final
				// partial month does not raise it.
				curYearProfit = curYearProfit.add(currentRate.getRaiseAnnualYield()).min(maxYearProfit);
				day -= monthDays;
			} else {
				interest = interest.add(money.multiply(curYearProfit).multiply(new BigDecimal(day)).divide(new BigDecimal(365), 2, BigDecimal.ROUND_HALF_UP));
				day = 0;
			}
			
			// Month is 1-based here; December rolls over to January of the next year.
			if (month == 12) {
				year++;
				month = 1;
			} else {
				month++;
			}
		}

		BigDecimal annualYield = (curYearProfit.compareTo(maxYearProfit) > 0) ? maxYearProfit : curYearProfit;
		incomeText.setText(String.format("%.2f", interest));
		// The label shows the rate used for the last segment as a percentage.
		annualYieldText.setText(AppUtils.formatNumber(annualYield.multiply(new BigDecimal(100))));
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.detail_calculate_layout);
    	
		bindViews();
    	try{
    	product=(Product) getIntent().getSerializableExtra("product");
    	}catch(Exception ex){}

		try{
			currentRate=(CurrentRate) getIntent().getSerializableExtra("currentRate");
		}catch(Exception ex){}

		calculateButton.setOnClickListener(new CalculateClickListener(this));
		findViewById(R.id.close_btn).setOnClickListener(new CalculateCloseClickListener(this));



    	// With a CurrentRate, the rising-rate row replaces the fixed-term row and the label shows
    	// the start rate, so 0.045 becomes 4.50. Otherwise the product's expected yield, term and
    	// term type fill the labels. A missing product leaves them unset because the exception is
    	// ignored.
    	if(currentRate!=null){
			dayARow.setVisibility(View.GONE);
			dayBRow.setVisibility(View.VISIBLE);

			try{annualYieldText.setText(currentRate.getStartAnnualYield().multiply(new BigDecimal(100)).setScale(2,BigDecimal.ROUND_HALF_UP).toString());}catch (Exception ex){}
    	}else{
			dayARow.setVisibility(View.VISIBLE);
			dayBRow.setVisibility(View.GONE);

			try{
				annualYieldText.setText(product.getExpAnnualYield().multiply(new BigDecimal(100)).setScale(2,BigDecimal.ROUND_HALF_UP).toString());
				termText.setText("" + product.getTerm());
				termTypeText.setText("" + product.getTermType());
			}catch (Exception ex){}
    	}


		
	}
}
