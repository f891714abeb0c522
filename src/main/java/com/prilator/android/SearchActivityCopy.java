/*
 * Hosts three search screens as swipeable pages, with three clickable tab labels and a cursor
 * image sliding under the active one. Each page is the window view of an embedded activity started
 * through a LocalActivityManager, created and dispatched in onCreate before any page is started.
 * Setup order matters: initCursor measures the cursor before initViewPager creates the listener
 * that copies those measurements, and initTabs finds the labels before initViewPager colors them.
 * currentIndex is the shared record of the selected tab, updated by the page-change listener.
 */
package com.prilator.android;

import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilator.android.search.Search1Activity;
import com.prilator.android.search.Search2Activity;
import com.prilator.android.search.Search3Activity;

import java.util.ArrayList;
import java.util.List;

public class SearchActivityCopy extends BaseActivity {

    private Button backButton;
    private TextView tab1;
    private TextView tab2;
    private TextView tab3;
    ViewPager viewPager;
    private List<View> pageViews;
    ImageView cursor;
    private Context context = this;

    int cursorWidth;

    /**
     * Left margin in pixels that centers the cursor under the first tab; set in initCursor.
     */
    int cursorOffset;
    /**
     * Index of the tab the cursor is under; starts at 0 and is updated on every page selection.
     */
    public int currentIndex;
    LocalActivityManager activityManager;

    /**
     * Holds the cid extra from the launching intent after onCreate, -1 when absent; it is passed
     * on to every page and controls the back button.
     */
    private int categoryId;

    BroadcastReceiver receiver;

    /**
     * Starts the embedded activity with the given id and intent, and returns its decor view to be
     * used as a page.
     */
    private View startTabView(String id, Intent intent) {
        return activityManager.startActivity(id, intent).getDecorView();
    }

    private void initTabs() {
        this.tab1 = (TextView) findViewById(R.id.text1);
        this.tab2 = (TextView) findViewById(R.id.text2);
        this.tab3 = (TextView) findViewById(R.id.text3);
        this.tab1.setOnClickListener(new TabOnClickListener(0));
        this.tab2.setOnClickListener(new TabOnClickListener(1));
        // Each label's index equals its pager position, so a tap opens the matching page.
        this.tab3.setOnClickListener(new TabOnClickListener(2));
    }

    /**
     * Highlights exactly one of the three labels for index 0 to 2 and grays the others; any other
     * index leaves the colors untouched.
     */
    void updateTabColors(int index) {
        switch (index) {
        case 0:
            this.tab1.setTextColor(getResources().getColor(
                    R.color.duoying_red));
            this.tab2.setTextColor(getResources().getColor(
                    R.color.duoying_gray));
            this.tab3.setTextColor(getResources().getColor(
                    R.color.duoying_gray));
            break;
        case 1:
            this.tab1.setTextColor(getResources().getColor(
                    R.color.duoying_gray));
            this.tab2.setTextColor(getResources().getColor(
                    R.color.duoying_red));
            this.tab3.setTextColor(getResources().getColor(
                    R.color.duoying_gray));
            break;
        case 2:
            this.tab1.setTextColor(getResources().getColor(
                    R.color.duoying_gray));
            this.tab2.setTextColor(getResources().getColor(
                    R.color.duoying_gray));
            this.tab3.setTextColor(getResources().getColor(
                    R.color.duoying_red));
            break;
        default:
            break;
        }
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vPager);
        pageViews = new ArrayList<View>();

        Intent i1 = new Intent(context, Search1Activity.class).putExtra("cid",
                categoryId);
        pageViews.add(this.startTabView("Search1Activity", i1));
        Intent i2 = new Intent(context, Search2Activity.class).putExtra("cid",
                categoryId);
        pageViews.add(this.startTabView("Search2Activity", i2));
        Intent i3 = new Intent(context, Search3Activity.class).putExtra("cid",
                categoryId);
        pageViews.add(this.startTabView("Search3Activity", i3));
        // The list is fully filled before the adapter is attached, because the adapter reads its
        // size and entries directly.
        viewPager.setAdapter(new SearchActivityCopy$MyPagerAdapter(this, pageViews));
        viewPager.setCurrentItem(0);
        // The initial page is selected and colored before the listener is set, so onPageSelected
        // does not run for it.
        updateTabColors(0);
        viewPager.setOnPageChangeListener(new SearchActivityCopy$MyOnPageChangeListener(this));
    }

    private void initCursor() {
        cursor = (ImageView) findViewById(R.id.cursor);
        cursorWidth = BitmapFactory.decodeResource(getResources(),
                R.drawable.gray_triangle).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Center the cursor under the first of the three tabs
        cursorOffset = ((dm.widthPixels / 3) - cursorWidth) / 2;
        // Example: a 720-pixel screen and a 20-pixel cursor give (240 - 20) / 2 = 110, so the
        // image is shifted 110 pixels right.
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        cursor.setImageMatrix(matrix);
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_search);
        activityManager = new LocalActivityManager(this, true);
        activityManager.dispatchCreate(paramBundle);
        backButton = (Button) findViewById(R.id.back_btn);
        // A missing cid yields -1, which hides the back button; any other value shows it.
        categoryId = getIntent().getIntExtra("cid", -1);
        if (categoryId == -1) {
            backButton.setVisibility(View.GONE);
        } else {
            backButton.setVisibility(View.VISIBLE);
        }
        initCursor();
        initTabs();
        initViewPager();
        IntentFilter filter = new IntentFilter("DUOYING.TAB2_ONRESUME_ACTION");
        registerReceiver(receiver, filter);
    }

    protected void onDestroy() {
        try {
            // Each teardown step is guarded separately, so the embedded activities are still
            // destroyed if an earlier step throws.
            super.onDestroy();
        } catch (Exception e) {
        }
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
        activityManager.dispatchDestroy(true);
    }

    public class TabOnClickListener implements OnClickListener {
        public int index = 0;

        public TabOnClickListener(int i) {
            this.index = i;
        }

        public void onClick(View v) {
            // Moving the pager fires onPageSelected when the page actually changes; the colors are
            // also set here so the labels update at once.
            SearchActivityCopy.this.viewPager.setCurrentItem(this.index);
            updateTabColors(this.index);
        }
    }

}
