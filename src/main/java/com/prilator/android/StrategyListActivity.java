/*
 * Shows three article activities as swipeable pages under three text tabs with a sliding cursor. A
 * LocalActivityManager starts each article activity, and its window's root view becomes one page.
 * The page listener reads currentPage, cursorOffset and cursorWidth from this activity. onCreate
 * runs initCursor before initPager because the listener computes its offsets when it is built. It
 * runs initTabs before initPager because initPager highlights the first tab.
 */
package com.prilator.android;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.articles.Article1Activity;
import com.prilator.android.articles.Article2Activity;
import com.prilator.android.articles.Article3Activity;

import java.util.ArrayList;
import java.util.List;

public class StrategyListActivity extends BaseActivity {
	ViewPager pager;
	private TextView tab1Text, tab2Text, tab3Text;
	private List<View> pageViews;
	private Context context = this;
	int cursorOffset = 0;
	int currentPage = 0;
	int cursorWidth;
	ImageView cursor;
	LocalActivityManager localActivityManager = null;
	private LinearLayout backBtn;

	/**
	 * Starts the intent's activity in the local manager under the given id and returns its
	 * window's root view for use as a page.
	 */
	private View startTabView(String id, Intent intent) {
		Window window = localActivityManager.startActivity(id, intent);
		return window.getDecorView();
	}

	private void initTabs() {
		tab1Text = (TextView) findViewById(R.id.text1);
		tab2Text = (TextView) findViewById(R.id.text2);
		tab3Text = (TextView) findViewById(R.id.text3);

		tab1Text.setOnClickListener(new TabClickListener(this, 0));
		tab2Text.setOnClickListener(new TabClickListener(this, 1));
		tab3Text.setOnClickListener(new TabClickListener(this, 2));
	}

	/**
	 * Paints the tab at index red and the other two gray; an index outside 0 to 2 leaves all
	 * colours unchanged.
	 */
	private void highlightTab(int index) {
		switch (index) {
		case 0:
			tab1Text.setTextColor(getResources().getColor(R.color.duoying_red));
			tab2Text.setTextColor(getResources().getColor(R.color.duoying_gray));
			tab3Text.setTextColor(getResources().getColor(R.color.duoying_gray));
			break;
		case 1:
			tab1Text.setTextColor(getResources().getColor(R.color.duoying_gray));
			tab2Text.setTextColor(getResources().getColor(R.color.duoying_red));
			tab3Text.setTextColor(getResources().getColor(R.color.duoying_gray));
			break;
		case 2:
			tab1Text.setTextColor(getResources().getColor(R.color.duoying_gray));
			tab2Text.setTextColor(getResources().getColor(R.color.duoying_gray));
			tab3Text.setTextColor(getResources().getColor(R.color.duoying_red));
			break;
		}
	}

	// lets the page change listener highlight a tab
	static void updateTabHighlight(StrategyListActivity activity, int index) {
		activity.highlightTab(index);
	}

	private void initPager() {
		pager = (ViewPager) findViewById(R.id.vPager);
		pageViews = new ArrayList<View>();

		Intent intent1 = new Intent(context, Article1Activity.class);
		View view1 = startTabView("Article1Activity", intent1);
		pageViews.add(view1);

		Intent intent2 = new Intent(context, Article2Activity.class);
		View view2 = startTabView("Article2Activity", intent2);
		pageViews.add(view2);

		Intent intent3 = new Intent(context, Article3Activity.class);
		View view3 = startTabView("Article3Activity", intent3);
		pageViews.add(view3);

		// Pages keep the order they were added in, so pager positions 0, 1 and 2 match Article1,
		// Article2 and Article3 and the tab indexes 0, 1 and 2.
		pager.setAdapter(new StrategyListActivity$MyPagerAdapter(this, pageViews));
		pager.setCurrentItem(0);
		highlightTab(0);
		// The listener is attached after setCurrentItem(0), and currentPage already starts at 0,
		// so the cursor keeps its initial place.
		pager.setOnPageChangeListener(new StrategyListActivity$MyOnPageChangeListener(this));
	}

	private void initCursor() {
		cursor = (ImageView) findViewById(R.id.cursor);

		cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.gray_triangle).getWidth();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// Centers the cursor in the first third: on a 1080-pixel screen with a 60-pixel cursor,
		// (360 - 60) / 2 = 150.
		cursorOffset = ((screenW / 3 - cursorWidth) / 2);

		Matrix matrix = new Matrix();
		// The image matrix shifts the drawn cursor by cursorOffset, and the page listener's
		// animations move it from there.
		matrix.postTranslate(cursorOffset, 0);
		cursor.setImageMatrix(matrix);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.strategy_list_layout);

		// The second argument puts the manager in single mode, where only one embedded activity is
		// resumed at a time.
		localActivityManager = new LocalActivityManager(this, true);
		// This has to run before initPager starts the embedded activities.
		localActivityManager.dispatchCreate(savedInstanceState);

		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new BackClickListener(this));
		initCursor();
		initTabs();
		initPager();

	}

	@Override
	protected void onDestroy() {
		// Any exception from super.onDestroy is swallowed so that the embedded activities below
		// are still destroyed.
		try {
			super.onDestroy();
		} catch (Exception e) {
		}
		// Passing true marks the embedded activities as finishing.
		localActivityManager.dispatchDestroy(true);
	}

}
