/*
 * Hosts the MessageSysActivity and MessageDyActivity lists as two swipeable pages under a tab
 * header, with a cursor image that slides under the active tab. onCreate starts both lists through
 * a LocalActivityManager and uses their window decor views as pages. Tab clicks, swipes and the
 * edit and delete bars all feed into currentTab, editMode and updateTabs. The init order matters:
 * initCursor sets cursorOffset and cursorWidth, which MyOnPageChangeListener reads once in its
 * constructor, and initViews finds the views that updateTabs, called from initPager, touches.
 */
package com.prilator.android.msg;

import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.BaseActivity;
import com.prilator.android.R;

import java.util.ArrayList;
import java.util.List;

public class MessageFrameActivity extends BaseActivity {
	ViewPager viewPager;
	private List<View> pages;
	ImageView cursor;
	private TextView sysTab, dyTab;
	int cursorWidth;
	RelativeLayout bottomBar;
	private RelativeLayout editBar;
	TextView editLabel;
	private RelativeLayout deleteBar;

	private Context context = this;

	private int defaultTab = 0;
	int cursorOffset = 0;
	/**
	 * Index of the page the cursor marks. onPageSelected reads it as the previous tab to pick the
	 * animation, then overwrites it.
	 */
	public int currentTab = 0;
	LocalActivityManager localActivityManager = null;
	boolean editMode = false;
	
	BroadcastReceiver receiver = new MessageFrameReceiver(this);

	/**
	 * Needs localActivityManager.dispatchCreate to have run first. The child's whole decor view
	 * becomes one pager page.
	 */
	private View startChildActivity(String name, Intent intent) {
		Window w = this.localActivityManager.startActivity(name, intent);
		View view = w.getDecorView();
		return view;
	}

	/**
	 * Serves a fixed list of prebuilt views, so each page object is the view itself.
	 * instantiateItem adds and returns it, isViewFromObject compares by identity, and destroyItem
	 * only detaches it, leaving it in the list to be re-added.
	 */
	public static class MyPagerAdapter extends PagerAdapter {
		public List<View> pages;
		final MessageFrameActivity frame;

		public MyPagerAdapter(MessageFrameActivity frame, List<View> pages) {
			this.frame = frame;
			this.pages = pages;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(pages.get(arg1));

		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(pages.get(arg1), 0);
			return pages.get(arg1);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return (arg0 == arg1);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

	}

	public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		final MessageFrameActivity frame;
		int tabOffset;
		int secondTabOffset;

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int id) {
			// Picks a move from the old tab in frame.currentTab to the new id. If no branch
			// matches, animation stays null and setFillAfter throws inside the try, so only the
			// animation is skipped.
			Animation animation = null;
			switch (id) {
			case 0:
				if (frame.currentTab == 1) {
					animation = new TranslateAnimation(this.tabOffset, 0, 0, 0);
				} else if (frame.currentTab == 2) {
					animation = new TranslateAnimation(secondTabOffset, 0, 0, 0);
				}
				break;
			case 1:
				if (frame.currentTab == 0) {
					animation = new TranslateAnimation(frame.cursorOffset,
							this.tabOffset, 0, 0);
				} else if (frame.currentTab == 2) {
					animation = new TranslateAnimation(secondTabOffset,
							this.tabOffset, 0, 0);
				}
				break;
			case 2:
				if (frame.currentTab == 0) {
					animation = new TranslateAnimation(frame.cursorOffset,
							this.secondTabOffset, 0, 0);
				} else if (frame.currentTab == 1) {
					animation = new TranslateAnimation(this.tabOffset,
							this.secondTabOffset, 0, 0);
				}
				break;
			}
			try {
				// currentTab is set before anything that can throw, so tab state and updateTabs
				// stay right even when no animation runs.
				frame.currentTab = id;
				animation.setFillAfter(true);
				animation.setDuration(300);
				frame.cursor.startAnimation(animation);
			} catch (Exception e) {
			}
			frame.updateTabs(frame.currentTab);
		}

		/**
		 * tabOffset is twice cursorOffset plus cursorWidth, one half-screen tab. For example, on a
		 * 1080-pixel screen with a 30-pixel cursor, cursorOffset is 255, tabOffset is 540 and
		 * secondTabOffset is 1080. Both are fixed at construction.
		 */
		public MyOnPageChangeListener(MessageFrameActivity frame) {
			this.frame = frame;
			this.tabOffset = frame.cursorOffset * 2 + frame.cursorWidth;
			this.secondTabOffset = this.tabOffset * 2;
		}
	}

	private void initViews() {
		sysTab = (TextView) findViewById(R.id.text1);
		dyTab = (TextView) findViewById(R.id.text2);
		sysTab.setOnClickListener(new MessageTabClickListener(this, 0));
		dyTab.setOnClickListener(new MessageTabClickListener(this, 1));
		bottomBar = (RelativeLayout) findViewById(R.id.id_rl_bottom);
		editBar = (RelativeLayout) findViewById(R.id.id_rl_edit);
		editLabel = (TextView) findViewById(R.id.id_tv_edit);
		deleteBar = (RelativeLayout) findViewById(R.id.id_rl_del);
		editBar.setOnClickListener(new MessageEditClickListener(this));
		deleteBar.setOnClickListener(new MessageDeleteClickListener(this));
	}

	/**
	 * Tab 0 shows the edit bar and shows the bottom bar only in edit mode. Tab 1 hides both bars.
	 * Each case colours the matching label red and the others gray.
	 */
	private void updateTabs(int id) {
		switch (id) {
		case 0:
			editBar.setVisibility(View.VISIBLE);
			if (editMode) {
				bottomBar.setVisibility(View.VISIBLE);
			} else {
				bottomBar.setVisibility(View.GONE);
			}
			sysTab.setTextColor(getResources().getColor(R.color.duoying_red));
			dyTab.setTextColor(getResources().getColor(R.color.duoying_gray));
			break;
		case 1:
			editBar.setVisibility(View.GONE);
			bottomBar.setVisibility(View.GONE);
			sysTab.setTextColor(getResources().getColor(R.color.duoying_gray));
			dyTab.setTextColor(getResources().getColor(R.color.duoying_red));
			break;
		case 2:
			sysTab.setTextColor(getResources().getColor(R.color.duoying_gray));
			dyTab.setTextColor(getResources().getColor(R.color.duoying_gray));
			break;
		}
	}

	private void initPager() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		pages = new ArrayList<View>();

		Intent intent0 = new Intent(context, MessageSysActivity.class);
		View view0 = startChildActivity("MessageSysActivity", intent0);
		this.pages.add(view0);

		Intent intent1 = new Intent(context, MessageDyActivity.class);
		View view1 = startChildActivity("MessageDyActivity", intent1);
		this.pages.add(view1);

		MyPagerAdapter pagerAdapter = new MyPagerAdapter(this, pages);
		viewPager.setAdapter(pagerAdapter);
		// Called directly because the page change listener is attached only afterwards, so setting
		// the first item does not reach it.
		viewPager.setCurrentItem(defaultTab);
		updateTabs(defaultTab);

		viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));
	}

	private void initCursor() {
		cursor = (ImageView) findViewById(R.id.cursor);
		cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.gray_triangle).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels / 2;
		// screenW is half the screen width, so this centres the cursor image in the first tab.
		cursorOffset = (screenW - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursor.setImageMatrix(matrix);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.message_frame_layout);
		localActivityManager = new LocalActivityManager(this, true);
		localActivityManager.dispatchCreate(savedInstanceState);

		findViewById(R.id.back_btn).setOnClickListener(new MessageFrameBackListener(MessageFrameActivity.this));
		// MessageSysActivity registers for the same action, so both receive each broadcast of it.
		registerReceiver(receiver, new IntentFilter("DUOYING.MSG_SYS_OUT_EDIT"));

		initCursor();
		initViews();
		initPager();
	}

	@Override
	protected void onDestroy() {
		// Children are destroyed before this activity's own teardown. Exceptions from
		// super.onDestroy and from unregistering are ignored, so every step still runs.
		localActivityManager.dispatchDestroy(true);
		try {
			super.onDestroy();
		} catch (Exception e) {
		}
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("frame onResume");
	}
}
