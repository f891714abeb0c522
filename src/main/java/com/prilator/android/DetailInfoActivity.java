/*
 * Shows a product's brand title, expected annual yield and extra annual yield, all taken from the
 * Product passed in the intent; the close button goes to InfoCloseClickListener.
 */
package com.prilator.android;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.model_new.Product;

import java.math.BigDecimal;

public class DetailInfoActivity extends BaseActivity {
	private Context context = this;
	private LinearLayout contentLayout = null;
	private TextView expectedYieldText = null;
	private TextView addYieldText = null;
	private TextView titleText = null;

	private Product product;

	private void bindViews() {
		contentLayout = (LinearLayout) findViewById(R.id.v_ll);
		expectedYieldText = (TextView) findViewById(R.id.tv1);
		addYieldText = (TextView) findViewById(R.id.tv2);
		titleText = (TextView) findViewById(R.id.title1_tv);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.detail_info_layout);
		
		
    	bindViews();

    	try{
    		product=(Product) getIntent().getSerializableExtra("product");
    	}catch (Exception ex){}
		
		findViewById(R.id.close_btn).setOnClickListener(new InfoCloseClickListener(this));

		// Labels are filled only when a Product arrived. Both rates are stored as fractions and
		// shown as percentages with two decimals, so 0.0825 reads 8.25%.
		if (product != null) {
			titleText.setText(product.getBrandName() + "提供的预期年化收益率");
			expectedYieldText.setText(product.getProductAnnualYield().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
					+ "%");
			addYieldText.setText(product.getAddAnnualYield().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "%");
		}
	}
}
