/*
 * Takes the product from the intent, plus an optional coupon that fixes the amount, and forwards
 * the entered amount to PayTypeActivity. loadConfirmInfo fetches a BuyProduct with the buy limits
 * and balances. handler then re-runs validateAmount with those limits and fills in the balance
 * rows. validateAmount also runs on every edit and decides whether the next button is enabled.
 */
package com.prilator.android.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prilator.afinal.FinalBitmap;
import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.api.AppConfig;
import com.prilator.api.ApiUrls;
import com.prilator.custom.CommonDecimalEditText;
import com.prilator.model.Token;
import com.prilator.model_new.BuyProduct;
import com.prilator.model_new.Coupon;
import com.prilator.model_new.Product;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * Purchase amount entry. It checks the amount against the product's step and the server's limits,
 * shows the balances, then opens the pay screen (PayTypeActivity).
 */
public class BuyInfoConfirmActivity extends BaseActivity {

	Activity activity = this;
	private FinalBitmap bitmapLoader;

	private ProgressDialog progressDialog = null;

	Product product;
	Coupon coupon;

	/**
	 * Set only by loadConfirmInfo's reply; until then validateAmount skips the minimum and surplus
	 * checks.
	 */
	BuyProduct buyProduct;

	private TextView nameView;
	private TextView priceView;
	private TextView descView1;
	private TextView descView2;
	private TextView descView3;
	private TextView insuranceTextView;
	private ImageView iconView;

	CommonDecimalEditText priceEdit;
	private Button nextButton;

	TextView yuEView;
	TextView duoyingbiView;
	RelativeLayout duoyingbiLayout;

	/**
	 * Checks three rules in order: the amount must be minMoney plus a whole number of addMoney
	 * steps (checked only when addMoney is at least 1), no less than the server's minMoney, and no
	 * more than its surplusMoney. The first rule that fails sets an error and disables the button.
	 * Example: with minMoney 100 and addMoney 100, an amount of 250 gives (250 - 100) % 100 = 50
	 * and fails, while 300 gives 0 and moves on.
	 */
	final void validateAmount() {

		BigDecimal amount = null;
		try {
			// A non-numeric entry leaves amount null, which disables the button below.
			amount = new BigDecimal(priceEdit.getText().toString());
		} catch (Exception ex) {
		}

		if (product != null && priceEdit.getText().toString().length() > 0
				&& amount != null) {
			BigDecimal priceEditValue = new BigDecimal(priceEdit.getText()
					.toString());
			BigDecimal addMoney = product.getAddMoney();
			BigDecimal minMoney = product.getMinMoney();
			// An addMoney below 1, such as 0.01, turns the step check off entirely.
			if (addMoney != null
					&& (amount.doubleValue() - minMoney.doubleValue())
							% addMoney.doubleValue() != 0
					&& addMoney.doubleValue() >= 1) {
				// The error reuses priceView's text, which onCreate set to the minimum-increment
				// label.
				priceEdit
						.setError(Html
								.fromHtml("<font color=#808183>"
										+ priceView.getText().toString()
										+ "</font>"));
				nextButton.setEnabled(false);
			} else if (buyProduct != null && buyProduct.getMinMoney() != null
					&& priceEditValue.subtract(buyProduct.getMinMoney())
							.doubleValue() < 0) {
				priceEdit.setError(Html.fromHtml("<font color=#808183>"
						+ "购买金额不能低于起购金额" + buyProduct.getMinMoney()
						+ "</font>"));
				nextButton.setEnabled(false);
			} else if (buyProduct != null
					&& buyProduct.getSurplusMoney() != null
					&& priceEditValue.subtract(buyProduct.getSurplusMoney())
							.doubleValue() > 0) {
				priceEdit.setError(Html.fromHtml("<font color=#808183>"
						+ "购买金额不能超过可购金额"
						+ buyProduct.getSurplusMoney() + "</font>"));
				nextButton.setEnabled(false);
			} else {
				nextButton.setEnabled(true);
			}
		} else {
			nextButton.setEnabled(false);
		}

	}

	/**
	 * Sends a signed GET with the product id and, if present, the coupon id. The reply is parsed
	 * into buyProduct and reported to handler as 1, and errors as 0.
	 */
	private void loadConfirmInfo() {
		FinalHttp finalHttp = new FinalHttp();
		Token token = AppUtils.getToken(activity);
		String relUrl = ApiUrls.buyConfirmInfoUrl();
		AjaxParams params = new AjaxParams();
		params.put("pid", product.getId() + "");
		if (coupon != null) {
			params.put("cid", coupon.getId() + "");
		}

		AppUtils.addAuthHeader(
				finalHttp,
				RequestSigner.sign(relUrl, params, token.getAccessToken(),
						token.getTokenSecret()));
		finalHttp.get(relUrl, params, new AjaxCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				progressDialog.show();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject jo = new JSONObject(t);
					String code = jo.getString("code");
					String message = jo.getString("message");
					if (code.equals("200")) {
						JSONObject data = jo.getJSONObject("data");
						buyProduct = BuyProduct.fromJson(data);
						handler.sendEmptyMessage(1);
					} else {
						handler.sendMessage(handler.obtainMessage(0, message));

					}
				} catch (JSONException ex) {
					handler.sendEmptyMessage(0);
				}
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				handler.sendEmptyMessage(0);

			}

		});

	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			progressDialog.dismiss();
			if (msg.what == 1) {
				try {
					validateAmount();
					// setScale(2, 4) uses rounding mode 4, which is HALF_UP, so 12.345 becomes
					// 12.35.
					String balance = buyProduct.getAvaBalance()
							.setScale(2, 4).toString();
					String scoreBalance = buyProduct.getScoreAvaBalance()
							.toString();
					yuEView.setText(balance);
					// The score row is shown only when the score balance's text is not exactly
					// "0".
					if (!scoreBalance.equals("0")) {
						duoyingbiLayout.setVisibility(View.VISIBLE);
						duoyingbiView.setText(scoreBalance);
					} else {
						duoyingbiLayout.setVisibility(View.GONE);
					}
				} catch (Exception ex) {

				}
			} else {
				// Fallback order: a fixed text, then the what code if it is not 0, then the server
				// message in obj.
				String errorMessage = "加载失败";
				if (msg.what != 0) {
					errorMessage = msg.what + "";
				}
				if (msg.obj != null) {
					errorMessage = msg.obj.toString();
				}
				Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_info_confirm_layout);

		PayTypeActivity.activityStack.add(this);

		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("加载中，请稍候...");

		bitmapLoader = FinalBitmap.create(activity);// 初始化FinalBitmap模块
		bitmapLoader.configLoadingImage(R.drawable.ic_launcher);
		
		try {
			Intent intent = getIntent();
			product = (Product) intent.getSerializableExtra("product");
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Falls back to an empty Product when the extra is missing or of another type, so the view
		// setup below has an object to read from.
		if (product == null) {
			product = new Product();
		}

		try {
			Intent intent = getIntent();
			coupon = (Coupon) intent.getSerializableExtra("coupon");
		} catch (Exception ex) {
		}

		iconView = (ImageView) findViewById(R.id.icon_img);
		nameView = (TextView) findViewById(R.id.name_tv);
		priceView = (TextView) findViewById(R.id.price_tv);
		descView1 = (TextView) findViewById(R.id.des_tv1);
		descView2 = (TextView) findViewById(R.id.des_tv2);
		descView3 = (TextView) findViewById(R.id.des_tv3);
		insuranceTextView = (TextView) findViewById(R.id.id_tv_bao);
		insuranceTextView.setText(AppConfig.insuranceText);
		priceEdit = (CommonDecimalEditText) findViewById(R.id.price_et);
		nextButton = (Button) findViewById(R.id.next_btn);
		yuEView = (TextView) findViewById(R.id.yu_e_tv);
		duoyingbiView = (TextView) findViewById(R.id.duoyingbi_tv);
		duoyingbiLayout = (RelativeLayout) findViewById(R.id.duoyingbi_rl);

		String iconUrl = product.getBrandLogoUrl();
		if (iconUrl != null && !iconUrl.equals("")) {
			iconView.setVisibility(View.VISIBLE);
			bitmapLoader.display(iconView, product.getBrandLogoUrl());
		} else {
			iconView.setVisibility(View.GONE);
		}
		String productTitle = product.getShortTitle();
		if (productTitle == null) {
			productTitle = product.getTitle();
		}
		nameView.setText(productTitle);

		try {
			// The yield is stored as a fraction, so 0.0625 × 100 gives 6.25%.
			descView1.setText(product.getExpAnnualYield()
					.multiply(new BigDecimal(100)).setScale(2, 4).toString()
					+ "%");
		} catch (Exception ex) {
		}

		descView2.setText(product.getTerm() + product.getTermType());
		descView3.setText(product.getMinMoney().toString() + "元");

		// 返回按钮
		findViewById(R.id.back_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.finish();
					}
				});

		if (product.getAddMoney() != null) {
			String priceTV = AppUtils.normalText("最小递增金额：")
					+ AppUtils.highlightText(product.getAddMoney()
							.toString() + "元");
			priceView.setText(Html.fromHtml(priceTV));
		}

		priceEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				validateAmount();
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The raw amount text goes out as "price". With a coupon, its nominal value is
				// overwritten with the entered amount before it is passed on.
				Intent intent = new Intent(activity, PayTypeActivity.class);
				intent.putExtra("product", product);
				intent.putExtra("price", priceEdit.getText().toString());
				if (coupon != null) {
					BigDecimal amount = new BigDecimal(priceEdit.getText()
							.toString());
					coupon.setNominalValue(amount);
					intent.putExtra("coupon", coupon);
				}
				activity.startActivity(intent);
			}
		});

		// With a coupon, the amount is fixed to the coupon's formatted nominal value and cannot be
		// edited. setText fires the watcher, so validateAmount runs on it.
		if (coupon != null) {
			priceEdit.setEnabled(false);
			priceEdit.setText(AppUtils.formatMoney(coupon.getNominalValue()));

		} else {
			priceEdit.setEnabled(true);
		}

		try {
			validateAmount();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Fills the balances if buyProduct is already set; otherwise the exception is swallowed,
		// and handler fills them when loadConfirmInfo answers.
		try {
			String balance = buyProduct.getAvaBalance()
					.setScale(2, 4).toString();
			String scoreBalance = buyProduct.getScoreAvaBalance()
					.toString();
			yuEView.setText(balance);
			if (!scoreBalance.equals("0")) {
				duoyingbiLayout.setVisibility(View.VISIBLE);
				duoyingbiView.setText(scoreBalance);
			} else {
				duoyingbiLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}

		loadConfirmInfo();
	}

	@Override
	protected void onDestroy() {
		// Dismissed before destruction so that a dialog still showing does not outlive the
		// activity's window.
		progressDialog.dismiss();
		super.onDestroy();
	}

}
