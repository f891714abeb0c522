/*
 * Purchase-success screen driven by the YuecunIntoResult in the "data" extra. It changes the first
 * line's text when a coupon was used, and reveals up to two optional rows for points used and
 * cash-coupon amount. It counts those rows to pick one of three progress images, then fills in the
 * amount and the two earning dates. With missing data the rows stay hidden and the text views keep
 * their layout values.
 */
package com.prilator.android.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.WebBrowser;
import com.prilator.model_new.YuecunIntoResult;

import java.math.BigDecimal;

public class PaySuccessActivity extends BaseActivity {
	YuecunIntoResult result;
	private TextView line1Text;
	private TextView couponDesText;
	private TextView buyMoneyText;
	private TextView earnOriginText;
	private TextView earnMaturityText;
	private LinearLayout useScoreLayout;
	private TextView useScoreText;
	private LinearLayout cashCouponLayout;
	private TextView cashCouponText;
	private ImageView processImage;
	private TextView webText;

	
	private void bindClickListeners() {
		findViewById(R.id.back_btn).setOnClickListener(
				new PaySuccessBackListener(this));
		findViewById(R.id.ok_btn).setOnClickListener(
				new PaySuccessOkListener(this));
		webText.setOnClickListener(
				new PaySuccessWebListener(this));
	}

	/**
	 * Starts WebBrowser with the page title and address as the "title" and "url" extras.
	 */
	void openWebPage(String title, String url) {
		Intent intent = new Intent(this, WebBrowser.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		startActivity(intent);
	}
	
	private void initViews() {
		line1Text = (TextView) findViewById(R.id.line1_tv);
		couponDesText = (TextView) findViewById(R.id.coupon_des_tv);
		buyMoneyText = (TextView) findViewById(R.id.tv1);
		earnOriginText = (TextView) findViewById(R.id.tv2);
		earnMaturityText = (TextView) findViewById(R.id.tv3);
		webText = (TextView) findViewById(R.id.webTv);
		useScoreLayout = (LinearLayout) findViewById(R.id.bj_ll1);
		useScoreText = (TextView) findViewById(R.id.bj_tv1);
		cashCouponLayout = (LinearLayout) findViewById(R.id.bj_ll2);
		cashCouponText = (TextView) findViewById(R.id.bj_tv2);
		processImage = (ImageView)findViewById(R.id.pay_process_img);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_success_layout);
		PayTypeActivity.activityStack.add(this);
		setTitle("购买成功");
		initViews();
		bindClickListeners();
		result = (YuecunIntoResult) getIntent().getSerializableExtra(
				"data");
		if (null != result && result.getCoupon()!=null) {
			line1Text.setText("使用本金券购买");
			couponDesText.setVisibility(View.VISIBLE);
			
		} else {
			couponDesText.setVisibility(View.GONE);
		}
		// Counts the optional rows shown, 0 to 2; for example, 5 points used plus a cash-coupon
		// amount of 10 gives 2 and the three-step image.
		int processStep = 0;
		// intValue truncates, so a score such as 0.5 counts as 0 and its row stays hidden.
		if(result!=null&&result.getUseScore()!=null&&result.getUseScore().intValue()>0){
			processStep++;
			useScoreLayout.setVisibility(View.VISIBLE);
			useScoreText.setText(result.getUseScore().setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"个");
		}
		// The row appears when either flag equals 0, as long as an amount is present.
		if(result!=null&&(result.getIsCashCouponBuy()==0||result.getIsMoneyCouponBuy()==0)&&result.getCashCouponBuy()!=null){
			processStep++;
			cashCouponLayout.setVisibility(View.VISIBLE);
			cashCouponText.setText(result.getCashCouponBuy().setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"元");
		}
		switch (processStep) {
		case 0:{
			processImage.setImageResource(R.drawable.roll_in_success);
			break;
		}
		case 1:{
			processImage.setImageResource(R.drawable.roll_in2_success);
			break;
		}
		case 2:{
			processImage.setImageResource(R.drawable.roll_in3_success);
			break;
		}
		}
		// Dates keep their first ten characters; a null result or field, or a shorter date, throws
		// and leaves the views after it unchanged.
		try {
			buyMoneyText.setText(result.getBuyMoney().setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "元");
			earnOriginText.setText(result.getEarnOriginTime().substring(0, 10));
			earnMaturityText.setText(result.getEarnMaturityTime().substring(0, 10));
		} catch (Exception e) {}
	}

}
