/*
 * Header for the pull-to-refresh PtrFrameLayout. It builds a centred row of spinner and text in
 * code. The PtrUIHandler callbacks switch that text and the spinner's visibility as the frame
 * moves through reset, prepare, pulling, refresh and complete.
 */
package com.prilator.view.ptr;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prilator.android.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Plain "Pull to Refresh" header: one line of text with a spinner while refreshing, no arrow.
 * Its views are built in code.
 */
public class DySimpleHeader extends FrameLayout implements PtrUIHandler {

    private static final String TEXT_PULL = "下拉刷新...";
    private static final String TEXT_RELEASE = "释放刷新...";
    private static final String TEXT_REFRESHING = "正在刷新...";
    private static final String TEXT_COMPLETE = "刷新完成...";

    private TextView mTvRefresh;
    private ProgressBar mProgressBar;

    public DySimpleHeader(Context context) {
        super(context);
        initViews();
    }

    public DySimpleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DySimpleHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        float density = getResources().getDisplayMetrics().density;
        // dp values converted to pixels: 12 dp of vertical padding, a 20 dp spinner and a 10 dp
        // gap before the text.
        int padding = Math.round(12 * density);
        int spinnerSize = Math.round(20 * density);

        LinearLayout line = new LinearLayout(getContext());
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setGravity(Gravity.CENTER);
        line.setPadding(0, padding, 0, padding);

        mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        // Replaces the small progress bar's default spinning drawable with the app's own.
        mProgressBar.setIndeterminateDrawable(getContext().getResources().getDrawable(R.drawable.spinner_b));
        LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(spinnerSize, spinnerSize);
        spinnerParams.rightMargin = Math.round(10 * density);
        line.addView(mProgressBar, spinnerParams);

        mTvRefresh = new TextView(getContext());
        mTvRefresh.setTextColor(Color.parseColor("#999999"));
        mTvRefresh.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        line.addView(mTvRefresh, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The header starts in the "pull" state before any callback arrives.
        resetView();
    }

    /**
     * The spinner keeps its space while hidden, so the text does not move.
     */
    private void resetView() {
        mTvRefresh.setText(TEXT_PULL);
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // A new pull starts from the "pull" text even if the last cycle ended on "complete".
        mTvRefresh.setText(TEXT_PULL);
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // The spinner is visible only between refresh begin and refresh complete.
        mTvRefresh.setText(TEXT_REFRESHING);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mTvRefresh.setText(TEXT_COMPLETE);
        // The "complete" text stays visible until the frame calls onUIReset.
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * While the finger pulls (status 2, prepare), the text says whether letting go now refreshes.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Only finger-driven moves in the prepare state change the text. Moves while refreshing or
        // while scrolling back are ignored.
        if (!isUnderTouch || status != 2) {
            return;
        }
        final int offsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
        // The text changes only when the position crosses the refresh offset between two events,
        // not on every move. With an offset of 120, going from 118 to 125 shows "release" and
        // going from 125 to 119 shows "pull". A position exactly at 120 changes nothing.
        if (currentPos < offsetToRefresh && lastPos >= offsetToRefresh) {
            mTvRefresh.setText(TEXT_PULL);
        } else if (currentPos > offsetToRefresh && lastPos <= offsetToRefresh) {
            mTvRefresh.setText(TEXT_RELEASE);
        }
    }
}
