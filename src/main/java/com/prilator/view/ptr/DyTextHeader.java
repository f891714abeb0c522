/*
 * Pull-to-refresh header like DyCommonHeader, with an extra description label. The label is fed by
 * setDesc and reapplied on every reset. Construction reads the animation duration from XML, builds
 * the two rotate animations, inflates the layout into this view and resets it. onUIPositionChange
 * turns the rotate view when the pull crosses the refresh offset, and the phase callbacks set the
 * status text, the rotate view and the spinner.
 */
package com.prilator.view.ptr;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prilator.android.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * This layout view for "Pull to Refresh" supports the refresh view with a rotate view and rotate animation,
 * plus a description text set by {@link #setDesc(String)}.
 */
public class DyTextHeader extends FrameLayout implements PtrUIHandler {

    /**
     * Shown during prepare and turned as the pull crosses the refresh offset; hidden on reset,
     * begin and complete.
     */
    private View mRotateView;

    private TextView mTvRefresh, mTvDesc;
    private ProgressBar mProgressBar;

    // Rotate animation
    protected RotateAnimation mFlipAnimation;
    protected RotateAnimation mReverseFlipAnimation;

    /**
     * Duration in milliseconds for both animations: 150 unless the first PtrClassicHeader
     * attribute overrides it. It only takes effect if read before buildAnimation.
     */
    private int mRotateAniTime = 150;

    /**
     * Null until setDesc runs, so the reset made during construction shows an empty description.
     */
    private String desc;
    /**
     * Cleared by the first setDesc and never set again, so only that first call writes to the
     * label directly.
     */
    private boolean setFirst = true;

    public DyTextHeader(Context context) {
        super(context);
        initViews(null);
    }

    public DyTextHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public DyTextHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs);
    }

    /**
     * All child views are added by xml.
     *
     * @param attr used to read the styleable array PtrClassicHeader.
     */
    protected void initViews(AttributeSet attr) {

        // With a null attribute set, as from the one-argument constructor, getInt keeps the 150
        // default.
        TypedArray arr = getContext().obtainStyledAttributes(attr, R.styleable.PtrClassicHeader, 0, 0);

        if (arr != null) {
            mRotateAniTime = arr.getInt(0, mRotateAniTime);
        }

        // Must follow reading the duration, because both animations copy mRotateAniTime when
        // built.
        buildAnimation();

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Inflating with this as root attaches the layout here, so the lookups search its inflated
        // children.
        View header = inflater.inflate(R.layout.dy_text_header, this);
        mRotateView = header.findViewById(R.id.ptr_classic_header_rotate_view);
        mTvDesc = (TextView) header.findViewById(R.id.id_tv_desc);
        mTvRefresh = (TextView) header.findViewById(R.id.id_tv_refresh);
        mProgressBar = (ProgressBar) header.findViewById(R.id.ptr_classic_header_rotate_view_progressbar);
        mProgressBar.setIndeterminateDrawable(getContext().getResources().getDrawable(R.drawable.spinner_b));
        // Runs last because it uses mTvDesc and the other views found above.
        resetView();
    }

    /**
     * Mock Rotate animation by self. You can use other animation.
     */
    protected void buildAnimation() {
        // Turns 0 to -180 degrees around the centre. Fill-after holds that pose until the reverse
        // animation or clearAnimation.
        mFlipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mFlipAnimation.setInterpolator(new LinearInterpolator());
        mFlipAnimation.setDuration(mRotateAniTime);
        mFlipAnimation.setFillAfter(true);

        mReverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
        mReverseFlipAnimation.setDuration(mRotateAniTime);
        mReverseFlipAnimation.setFillAfter(true);
    }

    private void resetView() {
        // Reapplies the stored description on every onUIReset, which is how values from later
        // setDesc calls become visible.
        mTvDesc.setText(desc);
        hideRotateView();

        mTvRefresh.setText("释放刷新...");
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    private void hideRotateView() {
        // Clearing drops any held fill-after rotation so the view reappears unrotated on the next
        // prepare.
        mRotateView.clearAnimation();
        mRotateView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // Restores the release prompt and hides the spinner before revealing the rotate view.
        mTvRefresh.setText("释放刷新...");
        mProgressBar.setVisibility(View.INVISIBLE);
        mRotateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Once refreshing starts, the spinner replaces the rotate view.
        hideRotateView();
        mTvRefresh.setText("正在刷新...");
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        hideRotateView();
        mTvRefresh.setText("刷新完成...");
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets the description text. Only the first call shows it at once; later values appear on the next reset.
     *
     * @param desc the description text.
     */
    public void setDesc(String desc) {
        this.desc = desc;
        // Example: setDesc("A") then setDesc("B") leaves "A" on screen while desc holds "B" until
        // the next reset.
        if (setFirst) {
            setFirst = false;
            mTvDesc.setText(desc);
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Example with an offset of 100: moving 95 to 105 starts the flip and 105 to 95 the
        // reverse. Landing exactly on 100 fires neither until the next move past it. Only drags
        // under touch in status 2 animate.
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // status 2 is the prepare status
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                if (mRotateView != null) {
                    mRotateView.clearAnimation();
                    mRotateView.startAnimation(mReverseFlipAnimation);
                }
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                if (mRotateView != null) {
                    mRotateView.clearAnimation();
                    mRotateView.startAnimation(mFlipAnimation);
                }
            }
        }
    }

}
