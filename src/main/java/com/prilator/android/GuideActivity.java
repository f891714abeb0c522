/*
 * Builds the guide's pages in code, one colored page with a title for each entry in TITLES, and
 * hands them to a pager through GuideViewAdapter. Only the last page gets the start button, whose
 * tap goes through clickStart to the home screen and closes the guide. A push message that reached
 * the guide as an extra is carried on to the home screen.
 */
package com.prilator.android;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.adapter.GuideViewAdapter;
import com.prilator.view.ViewPagerCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The first-run guide that SplashActivity opens until HomeActivity has stored the current version:
 * a few pages to swipe through, the last one with the button that opens the home screen.
 */
public class GuideActivity extends BaseActivity {

    /**
     * TITLES and COLORS are read with the same index, so they must keep the same length; TITLES
     * alone sets how many pages there are.
     */
    private static final String[] TITLES = {"稳健理财，收益看得见", "资金安全，银行级保障", "随时随地，轻松理财"};
    private static final int[] COLORS = {0xFFFF7A22, 0xFF3F7FE0, 0xFF2EAA66};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both BaseActivity flags are set right after super.onCreate, before the layout is set:
        // the lock check is turned off for this screen and screenshots are suppressed.
        lockCheckEnabled = false;
        suppressScreenshot = true;
        setContentView(R.layout.activity_guide);
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            pages.add(buildPage(i));
        }
        ViewPagerCompat pager = (ViewPagerCompat) findViewById(R.id.vp_guide);
        pager.setAdapter(new GuideViewAdapter(pages));
    }

    private View buildPage(int index) {
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(COLORS[index]);
        TextView title = new TextView(this);
        title.setText(TITLES[index]);
        title.setTextColor(Color.WHITE);
        title.setTextSize(22);
        page.addView(title);
        // With three titles only index 2 gets the start button, so the button always sits on the
        // last page.
        if (index == TITLES.length - 1) {
            Button start = new Button(this);
            start.setText("立即体验");
            start.setBackgroundResource(R.drawable.whats_new_start_btn);
            start.setTextColor(Color.WHITE);
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickStart(v);
                }
            });
            page.addView(start);
        }
        return page;
    }

    /**
     * Opens the home screen, handing on a push message that SplashActivity forwarded.
     */
    public void clickStart(View v) {
        Intent intent = new Intent(this, HomeActivity.class);
        // The extra is copied only when present, so a plain launch starts HomeActivity without a
        // message.
        if (getIntent().hasExtra("message")) {
            intent.putExtra("message", getIntent().getSerializableExtra("message"));
        }
        startActivity(intent);
        // The guide is closed once home has started, so back from home does not return to it.
        finishActivity();
    }
}
