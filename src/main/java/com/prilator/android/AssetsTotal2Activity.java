/*
 * Hosts two tabs whose pages are the decor views of AssetsTotalItem1Activity and
 * AssetsTotalItem2Activity, run inside a LocalActivityManager and shown through a ViewPager.
 * initCursor places a triangle cursor under the tabs. The page-change listener slides it and
 * shares offset, indicatorWidth, cursor and currentIndex with this activity. Tab clicks and page
 * swipes both end in updateTabColors. loadData fetches one earnings record and keeps its two
 * totals, and onResume puts the pager back on currentIndex and runs a lock-screen check.
 */
package com.prilator.android;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.config.ApiUrls;
import com.prilator.model.Token;
import com.prilator.model_new.FundDetail;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AssetsTotal2Activity extends BaseActivity {
	ViewPager pager;
	int indicatorWidth;
	Activity activity = this;
	TextView tab1, tab2;
	private List<View> pages;
	private ArrayList<FundDetail> details = new ArrayList<FundDetail>();
	BigDecimal totalInterest = new BigDecimal(0);
	BigDecimal currentInterest = new BigDecimal(0);
	private final String[] tabNames = { "定期理财已获收益", "余额存已获收益" };
	private final int[] tabIcons = { R.drawable.l2, R.drawable.l1 };
	private LinearLayout titleLayout = null;
	private ImageView tempDownImg = null;
	private TextView titleView = null;

	private int page = 1;
	private int type = 0;
	private int tabIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assets_all_layout);
		findViewById(R.id.back_btn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The manager must exist and receive dispatchCreate before initPager starts the embedded
		// activities. initCursor runs before initPager because the page-change listener reads
		// offset and indicatorWidth in its constructor. bindTabs also comes first because
		// initPager calls updateTabColors on tab1 and tab2.
		localActivityManager = new LocalActivityManager(this, true);
		localActivityManager.dispatchCreate(savedInstanceState);
		initCursor();
		bindTabs();
		initPager();
		loadData();
	}
	
	private void loadData() {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("pn", "" + page);
		// Asks for one row only; type stays 0 here, and both branches use the same earnings URL.
		params.put("pz", "1");

		Token token = AppUtils.getToken(activity);
		String url = "";

		if (type == 0) {
			url = ApiUrls.earningsUrl();
		} else {
			url = ApiUrls.earningsUrl();
		}

		AppUtils.addAuthHeader(fh, RequestSigner.sign(url, params, token.getAccessToken(), token.getTokenSecret()));
		fh.get(url, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				try {
					String s = t + "";
					// The reply is read as a UserCenterModel; parse errors are ignored, and the
					// totals then keep their previous values, zero at first.
					UserCenterModel m = JSON.parseObject(s, UserCenterModel.class);
					totalInterest = m.getGetMoneyTotal1();
					currentInterest = m.getGetMoneyTotal2();
				} catch (Exception e) {

				}
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
			}

			@Override
			public void onFinish() {
			}
		});
	}

	/**
	 * 0 highlights the first tab, 1 the second, and 2 greys both; other values leave the colours
	 * unchanged.
	 */
	void updateTabColors(int i) {

		switch (i) {
		case 0:
			tab1.setTextColor(getResources().getColor(R.color.duoying_red));
			tab2.setTextColor(getResources().getColor(R.color.duoying_gray));
			break;
		case 1:
			tab1.setTextColor(getResources().getColor(R.color.duoying_gray));
			tab2.setTextColor(getResources().getColor(R.color.duoying_red));
			break;
		case 2:
			tab1.setTextColor(getResources().getColor(R.color.duoying_gray));
			tab2.setTextColor(getResources().getColor(R.color.duoying_gray));
			break;
		default:
			break;
		}
	}

	private void bindTabs() {
		tab1 = (TextView) findViewById(R.id.text1);
		tab2 = (TextView) findViewById(R.id.text2);

		tab1.setOnClickListener(new SelectTabOnClickListener(0));
		tab2.setOnClickListener(new SelectTabOnClickListener(1));

	}

	private void initPager() {
		pager = (ViewPager) findViewById(R.id.vPager);
		pages = new ArrayList<View>();
		Intent i1 = new Intent(activity, AssetsTotalItem1Activity.class);
		// Each page is the decor view of an activity started under the given id.
		pages.add(startTabActivity("AssetsTotalItem1Activity", i1));

		Intent i2 = new Intent(activity, AssetsTotalItem2Activity.class);
		pages.add(startTabActivity("AssetsTotalItem2Activity", i2));

		AssetsTotal2Activity$MyPagerAdapter pa = new AssetsTotal2Activity$MyPagerAdapter(this, pages);
		pager.setAdapter(pa);
		pager.setCurrentItem(0);
		updateTabColors(0);

		pager.setOnPageChangeListener(new AssetsTotal2Activity$MyOnPageChangeListener(this));
	}

	int offset = 0;
	public int currentIndex = 0;

	private void initCursor() {
		cursor = (ImageView) findViewById(R.id.cursor);
		Bitmap bmap = BitmapFactory.decodeResource(getResources(), R.drawable.gray_triangle);
		indicatorWidth = bmap.getWidth();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Centres the cursor within one half of the screen: a screen 1080 px wide with a 40 px
		// indicator gives (540 - 40) / 2 = 250.
		offset = (dm.widthPixels / 2 - indicatorWidth) / 2;

		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		cursor.setImageMatrix(matrix);

	}

	private class SelectTabOnClickListener implements View.OnClickListener {
		private int index = 0;

		public SelectTabOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// Changing the page makes the pager fire onPageSelected, which animates the cursor.
			pager.setCurrentItem(index);
			updateTabColors(index);
		}
	}

	LocalActivityManager localActivityManager = null;
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:

				break;
			}
		};
	};

	/**
	 * Starts or resumes the activity under id in the local manager and returns its window's root
	 * view for use as a page.
	 */
	private View startTabActivity(String id, Intent intent) {
		Window window = localActivityManager.startActivity(id, intent);
		View to = window.getDecorView();
		return to;
	}
	ImageView cursor;

	@Override
	protected void onDestroy() {
		try {
			super.onDestroy();
		} catch (Exception e) {
		}
		// Destroys the embedded tab activities along with this one; it runs even if
		// super.onDestroy throws.
		localActivityManager.dispatchDestroy(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume sets a fresh adapter over the same pages, then moves the pager and the tab
		// colours back to currentIndex.
		AssetsTotal2Activity$MyPagerAdapter pa = new AssetsTotal2Activity$MyPagerAdapter(this, pages);
		pager.setAdapter(pa);
		pager.setCurrentItem(currentIndex);
		updateTabColors(currentIndex);
		try {
			Animation animation = null;
			if (currentIndex == 1) {
				// For the second tab the cursor moves from offset to offset * 2 + indicatorWidth,
				// the same end point as one in the page listener.
				animation = new TranslateAnimation(offset, offset * 2 + indicatorWidth, 0, 0);

			}
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursor.startAnimation(animation);
			updateTabColors(currentIndex);
		} catch (Exception e) {
		}
		System.out.println("tab2->aaaaaaaaaaaa");
		// When lock checking is on and the lock is enabled, a stored lock time already past opens
		// LockActivity; otherwise the lock time is refreshed.
		if(lockCheckEnabled && AppUtils.isLockEnabled(activity)){
			long lockTime = AppUtils.getLockTime(activity);
			Date d = new Date();
			Date lockDate = new Date(lockTime);
			if(d.after(lockDate)){
				startActivity(new Intent(activity, LockActivity.class));
			} else {
				AppUtils.refreshLockTime(activity);
			}
			
		}
		
	}

}
