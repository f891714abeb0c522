/*
 * Shows an earnings calculator popup for one of three product kinds and computes expected earnings
 * with BigDecimal arithmetic. Each constructor stores exactly one product and then calls initView,
 * which picks the branch from whichever product field is non-null. For Product and DBProductModel,
 * the user types an amount and presses btnOk to run calDQYield or calDBYield. For
 * SmartProductModel, the button row is hidden and calSmartYield reruns on every edit of either the
 * period or the amount field. All three calculators truncate partial results with ROUND_DOWN and
 * write the result to tvEarnings with the 元 suffix.
 */
package com.prilator.view.DyPopup;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.prilator.android.R;
import com.prilator.android.databinding.PopCalBinding;
import com.prilator.common.AppConstants;
import com.prilator.lifecycle.InputLimitWatcher;
import com.prilator.model.DBProductModel;
import com.prilator.model.Product;
import com.prilator.model.SmartProductModel;
import com.prilator.util.StringUtils;

import java.math.BigDecimal;

public class CalPopupWindow extends BasePopupWindow {
	private PopCalBinding binding;
	/**
	 * Only one of these three fields is set by each constructor. initView and the button handlers
	 * rely on that: initView tests product first, then dbProduct, then smartProduct.
	 */
	private Product product;
	private SmartProductModel smartProduct;
	private DBProductModel dbProduct;
	private static final int SCALE_FINAL = 2; //最终结果保留的小数位
	private static final int SCALE_CALCULATE = 6; //中间结果保留的小数位
	
	/**
	 * Each constructor passes the same flags to the base class and sets its product before
	 * initView, because initView reads the product fields.
	 */
	public CalPopupWindow(Activity context, Product product) {
		super(context, true, false);
		this.product = product;
		initView();
	}
	
	public CalPopupWindow(Activity context, SmartProductModel smartProduct) {
		super(context, true, false);
		this.smartProduct = smartProduct;
		initView();
	}
	
	public CalPopupWindow(Activity context, DBProductModel dbProduct) {
		super(context, true, false);
		this.dbProduct = dbProduct;
		initView();
	}
	
	@Override
	protected Animation getShowAnimation() {
		return null;
	}

	@Override
	public Animation getExitAnimation() {
		return null;
	}

	@Override
	protected View getClickToDismissView() {
		return binding.rlClose;
	}

	@Override
	public View getPopupView() {
		// This inflation is what assigns binding. initView and every getter below dereference it.
		binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.pop_cal, null, false);
		return binding.getRoot();
	}

	@Override
	public View getAnimaView() {
		return binding.rlDialog;
	}
	
	/**
	 * If binding has not yet been set by getPopupView when this runs, nothing is configured.
	 */
	private void initView() {
		if (binding == null) {
			return;
		}
		
		// The fixed-term branch starts with btnOk disabled, and the InputLimitWatcher below is
		// given btnOk as its enable view.
		if (product != null) {
			binding.tvPeriod.setVisibility(View.VISIBLE);
			binding.btnOk.setEnabled(false);
			// 定期固定周期产品
			if (product.getBeforeSubsidyAnnualYield() != null && product.getSubsidyAnnualYield() != null) {
				// With both subsidy rates present, the label reads as base plus subsidy, for
				// example 5+1%. Otherwise only the expected yield is shown, and that yield must
				// then be non-null.
				binding.tvYield.setText(StringUtils.formatAmount(product.getBeforeSubsidyAnnualYield().multiply(AppConstants.hundredDivisor)) + "+" + StringUtils.formatAmount(product.getSubsidyAnnualYield().multiply(AppConstants.hundredDivisor)) + "%");
			} else {
				binding.tvYield.setText(StringUtils.formatAmount(product.getExpAnnualYield().multiply(AppConstants.hundredDivisor)) + "%");
			}
			if (StringUtils.isNotEmpty(product.getSubsidyDesc())) {
				binding.tvYieldSubsidyDesc.setText(product.getSubsidyDesc());
				binding.tvYieldSubsidyDesc.setVisibility(View.VISIBLE);
			} else {
				binding.tvYieldSubsidyDesc.setVisibility(View.GONE);
			}
			binding.tvPeriod.setText(product.getTerm() + product.getTermType());
			
			// The watcher is created with the limit 2 and attached before the click handler.
			// Long-click is turned off on the amount field.
			InputLimitWatcher etAmountWatcher = new InputLimitWatcher(binding.etAmount, 2);
			etAmountWatcher.setEnableView(binding.btnOk);
			binding.etAmount.addTextChangedListener(etAmountWatcher);
			binding.etAmount.setLongClickable(false);
			binding.btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					calDQYield();
				}
			});
		} else if (dbProduct != null) {
			// This mirrors the Product branch, but the period label comes from getCycleDay with a
			// 天 suffix, and the label is empty when the cycle day is null.
			binding.tvPeriod.setVisibility(View.VISIBLE);
			binding.btnOk.setEnabled(false);
			if (dbProduct.getBeforeSubsidyAnnualYield() != null && dbProduct.getSubsidyAnnualYield() != null) {
				binding.tvYield.setText(StringUtils.formatAmount(dbProduct.getBeforeSubsidyAnnualYield().multiply(AppConstants.hundredDivisor)) + "+" + StringUtils.formatAmount(dbProduct.getSubsidyAnnualYield().multiply(AppConstants.hundredDivisor)) + "%");
			} else {
				binding.tvYield.setText(StringUtils.formatAmount(dbProduct.getExpAnnuaYield().multiply(AppConstants.hundredDivisor)) + "%");
			}

			if (StringUtils.isNotEmpty(dbProduct.getSubsidyDesc())) {
				binding.tvYieldSubsidyDesc.setText(dbProduct.getSubsidyDesc());
				binding.tvYieldSubsidyDesc.setVisibility(View.VISIBLE);
			} else {
				binding.tvYieldSubsidyDesc.setVisibility(View.GONE);
			}
			
			binding.tvPeriod.setText(dbProduct.getCycleDay() != null ? dbProduct.getCycleDay() + "天" : "");

			InputLimitWatcher etAmountWatcher = new InputLimitWatcher(binding.etAmount, 2);
			etAmountWatcher.setEnableView(binding.btnOk);
			binding.etAmount.addTextChangedListener(etAmountWatcher);
			binding.etAmount.setLongClickable(false);
			binding.btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					calDBYield();
				}
			});
		} else if (smartProduct != null) {
			// Smart products show the editable period row instead of the fixed period label. llBtn
			// is hidden because results update live.
			binding.llPeriod.setVisibility(View.VISIBLE);
			binding.llBtn.setVisibility(View.GONE);

			//三个利率哪一个不为空显示哪一个
			if (smartProduct.getBeforeSubsidyAnnualYield() != null && smartProduct.getSubsidyAnnualYield() != null) {
				// The label falls back in order through subsidy pair, fixed rate, and increasing
				// range. If none is set, tvYield keeps its layout text.
				binding.tvYield.setText(StringUtils.formatAmount(smartProduct.getBeforeSubsidyAnnualYield().multiply(AppConstants.hundredDivisor)) + "+" + StringUtils.formatAmount(smartProduct.getSubsidyAnnualYield().multiply(AppConstants.hundredDivisor)) + "%");
			} else if (smartProduct.getExpAnnuaYield() != null) {
				//固定利率
				binding.tvYield.setText(StringUtils.formatAmount(smartProduct.getExpAnnuaYield().multiply(AppConstants.hundredDivisor)) + "%");
			} else if (smartProduct.getIncreaseStartAnnualYield() != null && smartProduct.getMaxIncreaseAnnualYield() != null) {
				binding.tvYield.setText(StringUtils.formatAmount(smartProduct.getIncreaseStartAnnualYield().multiply(AppConstants.hundredDivisor)) + "~" + StringUtils.formatAmount(smartProduct.getMaxIncreaseAnnualYield().multiply(AppConstants.hundredDivisor)) + "%");
			}

			if (StringUtils.isNotEmpty(smartProduct.getSubsidyDesc())) {
				binding.tvYieldSubsidyDesc.setText(smartProduct.getSubsidyDesc());
				binding.tvYieldSubsidyDesc.setVisibility(View.VISIBLE);
			} else {
				binding.tvYieldSubsidyDesc.setVisibility(View.GONE);
			}

			binding.etPeriod.setLongClickable(false);
			binding.etAmount.setLongClickable(false);
			
			InputLimitWatcher amountWatcher = new InputLimitWatcher(binding.etAmount, 2);
			binding.etAmount.addTextChangedListener(amountWatcher);
			
			// This single watcher is shared by both fields, so any keystroke in either field
			// recomputes using the current text of both.
			TextWatcher watcher = new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					calSmartYield();
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			};
			binding.etPeriod.addTextChangedListener(watcher);
			binding.etAmount.addTextChangedListener(watcher);
			// These default values trigger the watcher. After 365 is set, the amount is still
			// empty and 0.00元 is shown. Setting 10000 then computes the real figure.
			binding.etPeriod.setText("365");
			binding.etAmount.setText("10000");
		}
	}
	
	/**
	 * Earnings use this formula: amount × rate × term ÷ AppConstants.daysPerYear. An empty amount
	 * short-circuits to 0.00元.
	 */
	private void calDQYield() {
		String amountStr = binding.etAmount.getText().toString();
		if (StringUtils.isEmpty(amountStr)) {
			binding.tvEarnings.setText("0.00元");
			return;
		}
		BigDecimal earningsAmt = AppConstants.zeroAmount;
		try {
			BigDecimal term = new BigDecimal(product.getTerm());
			BigDecimal amount = new BigDecimal(amountStr);
			if (product.getBeforeSubsidyAnnualYield() != null && product.getSubsidyAnnualYield() != null) {
				earningsAmt = amount.multiply(product.getBeforeSubsidyAnnualYield()).multiply(term).divide(AppConstants.daysPerYear, SCALE_CALCULATE, BigDecimal.ROUND_DOWN);
				// The subsidy rate applies only for subsidyDay days when that is shorter than the
				// term. Otherwise it applies for the whole term. For example, with term 30 and
				// subsidyDay 10, the base rate covers 30 days and the subsidy covers 10.
				if (product.getSubsidyDay() != null && product.getSubsidyDay().intValue() < term.intValue()) { //补贴利率天数小于投资天数
					earningsAmt = earningsAmt.add(amount.multiply(product.getSubsidyAnnualYield()).multiply(new BigDecimal(product.getSubsidyDay().intValue())).divide(AppConstants.daysPerYear, SCALE_CALCULATE, BigDecimal.ROUND_DOWN));
				} else { //补贴利率天数大于等于投资天数
					earningsAmt = earningsAmt.add(amount.multiply(product.getSubsidyAnnualYield()).multiply(term).divide(AppConstants.daysPerYear, SCALE_CALCULATE, BigDecimal.ROUND_DOWN));
				}
			} else {
				earningsAmt = amount.multiply(product.getExpAnnualYield()).multiply(term).divide(AppConstants.daysPerYear, SCALE_FINAL, BigDecimal.ROUND_DOWN);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// ROUND_DOWN truncates rather than rounds, so 12.3459 is shown as 12.34.
		binding.tvEarnings.setText(StringUtils.formatAmount(earningsAmt.setScale(SCALE_FINAL, BigDecimal.ROUND_DOWN)) + "元");
	}

	private void calDBYield() {
		String amountStr = binding.etAmount.getText().toString();
		if (StringUtils.isEmpty(amountStr)) {
			binding.tvEarnings.setText("0.00元");
			return;
		}
		BigDecimal earningsAmt = AppConstants.zeroAmount;
		try {
			// The term comes from the cycle day, so a null getCycleDay throws here and is caught
			// below.
			BigDecimal term = new BigDecimal(dbProduct.getCycleDay().intValue());
			BigDecimal amount = new BigDecimal(amountStr);
			if (dbProduct.getBeforeSubsidyAnnualYield() != null && dbProduct.getSubsidyAnnualYield() != null) {
				earningsAmt = amount.multiply(dbProduct.getBeforeSubsidyAnnualYield()).multiply(term).divide(AppConstants.daysPerYear, SCALE_CALCULATE, BigDecimal.ROUND_DOWN);
				if (dbProduct.getSubsidyDay() != null && dbProduct.getSubsidyDay().intValue() < term.intValue()) { //补贴利率天数小于投资天数
					earningsAmt = earningsAmt.add(amount.multiply(dbProduct.getSubsidyAnnualYield()).multiply(new BigDecimal(dbProduct.getSubsidyDay().intValue())).divide(AppConstants.daysPerYear, SCALE_CALCULATE, BigDecimal.ROUND_DOWN));
				} else { //补贴利率天数大于等于投资天数
					earningsAmt = earningsAmt.add(amount.multiply(dbProduct.getSubsidyAnnualYield()).multiply(term).divide(AppConstants.daysPerYear, SCALE_CALCULATE, BigDecimal.ROUND_DOWN));
				}
			} else {
				earningsAmt = amount.multiply(dbProduct.getExpAnnuaYield()).multiply(term).divide(AppConstants.daysPerYear, SCALE_FINAL, BigDecimal.ROUND_DOWN);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		binding.tvEarnings.setText(StringUtils.formatAmount(earningsAmt.setScale(SCALE_FINAL, BigDecimal.ROUND_DOWN)) + "元");
	}
	
	/**
	 * A period and an amount are both required. Non-positive values give zero. The rate model is
	 * chosen in this order: subsidy pair, stepped increasing rate, then fixed expAnnuaYield.
	 */
	private void calSmartYield() {
		String period = binding.etPeriod.getText().toString();
		String investAmtStr = binding.etAmount.getText().toString();
		if (StringUtils.isEmpty(period) || StringUtils.isEmpty(investAmtStr)) {
			binding.tvEarnings.setText("0.00元");
			return;
		}
		BigDecimal earningsAmt = AppConstants.zeroAmount;
		try {
			BigDecimal term = new BigDecimal(period);
			BigDecimal amount = new BigDecimal(investAmtStr);
			// A period of 0 or a negative amount lands here and displays 0.00元.
			if (term == null || amount == null || term.compareTo(AppConstants.zeroAmount) <= 0 || amount.compareTo(AppConstants.zeroAmount) <= 0) {
				earningsAmt = AppConstants.zeroAmount;
			} else {
				if (smartProduct.getBeforeSubsidyAnnualYield() != null && smartProduct.getSubsidyAnnualYield() != null) {
					earningsAmt = amount.multiply(smartProduct.getBeforeSubsidyAnnualYield()).multiply(term).divide(AppConstants.daysPerYear, SCALE_CALCULATE, BigDecimal.ROUND_DOWN);
					if (smartProduct.getSubsidyDay() != null && smartProduct.getSubsidyDay().intValue() < term.intValue()) { //补贴利率天数小于投资天数
						earningsAmt = earningsAmt.add(amount.multiply(smartProduct.getSubsidyAnnualYield()).multiply(new BigDecimal(smartProduct.getSubsidyDay().intValue())).divide(AppConstants.daysPerYear, SCALE_CALCULATE, BigDecimal.ROUND_DOWN));
					} else { //补贴利率天数大于等于投资天数
						earningsAmt = earningsAmt.add(amount.multiply(smartProduct.getSubsidyAnnualYield()).multiply(term).divide(AppConstants.daysPerYear, SCALE_CALCULATE, BigDecimal.ROUND_DOWN));
					}
				} else if (smartProduct.getIncreaseStartAnnualYield() != null && smartProduct.getMaxIncreaseAnnualYield() != null && smartProduct.getCycleDay() != null && smartProduct.getCycleDay().intValue() > 0) {
					int fold = term.intValue() / smartProduct.getCycleDay().intValue();
					if (fold > 0) {
						// The term is capped at maxCycle × cycleDay. With maxCycle 2 and cycleDay
						// 30, term 100 becomes 60 and fold becomes 2.
						if (smartProduct.getMaxCycle() != null && smartProduct.getMaxCycle().intValue() > 0 && term.intValue() > smartProduct.getMaxCycle().intValue() * smartProduct.getCycleDay().intValue()) {
							term = new BigDecimal(smartProduct.getMaxCycle().intValue() * smartProduct.getCycleDay().intValue());
							fold = term.intValue() / smartProduct.getCycleDay().intValue();
							// Writing the capped period back fires the shared watcher, which
							// reruns calSmartYield. On that rerun, 60 is no longer above the cap,
							// so it does not loop.
							binding.etPeriod.setText(String.valueOf(term.intValue()));
						}
					
						// inCreaseAmt is the rate for the current cycle. Each cycle earns amount ×
						// rate × cycleDay ÷ daysPerYear.
						BigDecimal inCreaseAmt = smartProduct.getIncreaseStartAnnualYield();
						for (int i = 0; i < fold; i++) {
							earningsAmt = earningsAmt.add(amount.multiply(inCreaseAmt).multiply(new BigDecimal(smartProduct.getCycleDay().intValue())).divide(AppConstants.daysPerYear, SCALE_CALCULATE, BigDecimal.ROUND_DOWN));
							// The rate rises by getIncreaseAnnualYield after cycle i only while i
							// is below increasePeriods. A null increasePeriods lets it rise after
							// every cycle.
							if (smartProduct.getIncreasePeriods() == null || i < smartProduct.getIncreasePeriods().intValue()) {
								inCreaseAmt = inCreaseAmt.add(smartProduct.getIncreaseAnnualYield());
							}
							// This caps the stepped rate at the maximum, so later cycles keep
							// earning at the maximum.
							if (smartProduct.getMaxIncreaseAnnualYield() != null && inCreaseAmt.compareTo(smartProduct.getMaxIncreaseAnnualYield()) > 0) {
								inCreaseAmt = smartProduct.getMaxIncreaseAnnualYield();
							}
						}
						int remain = term.intValue() % smartProduct.getCycleDay().intValue();
						if (remain > 0) {
							earningsAmt = earningsAmt.add(amount.multiply(inCreaseAmt).multiply(new BigDecimal(remain)).divide(AppConstants.daysPerYear, SCALE_CALCULATE, BigDecimal.ROUND_DOWN));
						}
					} else {
						// A term shorter than one cycle earns the start rate for the whole period.
						earningsAmt = amount.multiply(smartProduct.getIncreaseStartAnnualYield()).multiply(term).divide(AppConstants.daysPerYear, SCALE_FINAL, BigDecimal.ROUND_DOWN);
					}
				} else {
					earningsAmt = amount.multiply(smartProduct.getExpAnnuaYield()).multiply(term).divide(AppConstants.daysPerYear, SCALE_FINAL, BigDecimal.ROUND_DOWN);
				}
			}
		} catch (RuntimeException e) {
			// Any failure, such as unparsable text, shows zero here rather than a partial sum.
			earningsAmt = AppConstants.zeroAmount;
		} catch (Exception e) {
			earningsAmt = AppConstants.zeroAmount;
		}
		
		binding.tvEarnings.setText(StringUtils.formatAmount(earningsAmt.setScale(SCALE_FINAL, BigDecimal.ROUND_DOWN)) + "元");
	}
}
