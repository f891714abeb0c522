/*
 * Process-wide singleton that shows guide overlays once each. Each show method returns early if
 * the activity is null or finishing, or if its prefs flag is already true. Otherwise it builds
 * parallel lists of targets, guide views, directions, offsets and paddings for GuideView.Builder.
 * Building is deferred until the anchor's next global layout; the overlay is then shown on the
 * window's decor view and tagged with the same prefs key that gated the call. guideView holds the
 * latest overlay so a tap on the guide content hides it.
 */
package com.prilator.format;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.util.PrefsUtils;
import com.prilator.view.CoverView;
import com.prilator.view.GuideView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导提示管理器
 */
public final class GuideManager {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static GuideManager sInstance;

    public static GuideManager getInstance() {
        if (sInstance == null) {
            sInstance = new GuideManager();
        }

        return sInstance;
    }

    /**
     * container and coverView are only read and cleared here; removeCover is the only place that
     * touches them.
     */
    private ViewGroup container;
    private CoverView coverView;
    /**
     * Replaced by each show call, so the tap handlers hide whichever overlay was built last.
     */
    private GuideView guideView;

    private GuideManager() {
    }

    /**
     * 是否已包含遮罩层
     */
    public boolean hasCover() {
        return coverView != null;
    }

    /**
     * 显示兑付引导提示
     */
    public void showRedeemGuide(final Activity activity, final View anchorView) {
        // The redeem guide is skipped once its prefs flag is true.
        if (activity == null || activity.isFinishing() || PrefsUtils.getBoolean2(activity, "user_guide_redeem", false)) {
            return;
        }

        // Index i of each list describes target i; here each list holds one entry for the single
        // anchor.
        final List<View> targetViews = new ArrayList<>();
        final List<View> customGuideViews = new ArrayList<>();
        final List<GuideView.Direction> directions = new ArrayList<>();
        final List<int[]> offsets = new ArrayList<>();
        final List<int[]> paddings = new ArrayList<>();

        targetViews.add(anchorView);

        ImageView iv2 = new ImageView(activity);
        iv2.setImageResource(R.drawable.user_guide_redeem);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        iv2.setLayoutParams(params);
        customGuideViews.add(iv2);
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guideView != null) {
                    guideView.hide();
                }
            }
        });

        directions.add(GuideView.Direction.BOTTOM);
        offsets.add(new int[] { (int) -activity.getResources().getDimension(R.dimen.dp10),
                              (int) activity.getResources().getDimension(R.dimen.dp15) });
        // Equal dp6 padding on all four sides of the target.
        paddings.add(new int[] { (int) activity.getResources().getDimension(R.dimen.dp6),
                               (int) activity.getResources().getDimension(R.dimen.dp6),
                               (int) activity.getResources().getDimension(R.dimen.dp6),
                               (int) activity.getResources().getDimension(R.dimen.dp6) });

        // Heights are read at call time, not in the layout callback. If the anchor has not been
        // laid out yet, they are 0.
        final int[] heights = new int[targetViews.size()];

        for (int i = 0; i < heights.length; i++) {
            heights[i] = targetViews.get(i).getHeight();
        }

        // Building waits for the next layout pass, so the decor view's measured height is
        // available when the overlay is shown.
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @TargetApi(16)
            public void onGlobalLayout() {
                // The listener removes itself first so the overlay is built only once per call.
                anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                guideView = GuideView.Builder.newInstance(activity).setTargetViews(targetViews)
                                                .setCustomGuideViews(customGuideViews).setDirections(directions)
                                                .setOffsets(offsets).setPaddings(paddings).setHeights(heights)
                                                .setShape(GuideView.MyShape.RECTANGULAR).build();
                guideView.setSpKey("user_guide_redeem");
                // The decor view is cast to FrameLayout and its measured height is passed along.
                guideView.show((FrameLayout) activity.getWindow().getDecorView(), activity.getWindow().getDecorView()
                               .getMeasuredHeight());
            }
        });
    }

    /**
     * 显示兑付日期引导提示
     */
    public void showRedeemDateGuide(final Activity activity, final View anchorView) {
        // Same flow as showRedeemGuide, gated by its own prefs key.
        if (activity == null || activity.isFinishing() || PrefsUtils.getBoolean2(activity, "user_guide_redeem_date", false)) {
            return;
        }

        final List<View> targetViews = new ArrayList<>();
        final List<View> customGuideViews = new ArrayList<>();
        final List<GuideView.Direction> directions = new ArrayList<>();
        final List<int[]> offsets = new ArrayList<>();
        final List<int[]> paddings = new ArrayList<>();

        targetViews.add(anchorView);

        ImageView iv2 = new ImageView(activity);
        iv2.setImageResource(R.drawable.user_guide_redeem_date);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        iv2.setLayoutParams(params);
        customGuideViews.add(iv2);
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guideView != null) {
                    guideView.hide();
                }
            }
        });

        directions.add(GuideView.Direction.BOTTOM);
        // No horizontal shift and no padding around the target.
        offsets.add(new int[] { 0, (int) activity.getResources().getDimension(R.dimen.dp10) });
        paddings.add(new int[] { 0, 0, 0, 0 });
        final int[] heights = new int[targetViews.size()];

        for (int i = 0; i < heights.length; i++) {
            heights[i] = targetViews.get(i).getHeight();
        }

        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @TargetApi(16)
            public void onGlobalLayout() {
                anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                guideView = GuideView.Builder.newInstance(activity).setTargetViews(targetViews)
                                                .setCustomGuideViews(customGuideViews).setDirections(directions)
                                                .setOffsets(offsets).setPaddings(paddings).setHeights(heights)
                                                .setShape(GuideView.MyShape.RECTANGULAR).build();
                guideView.setSpKey("user_guide_redeem_date");
                guideView.show((FrameLayout) activity.getWindow().getDecorView(), activity.getWindow().getDecorView()
                               .getMeasuredHeight());
            }
        });
    }

    /**
     * 显示首页新手引导：首个目标下方的引导文案，只显示一次（USER_GUIDE_RECOMMEND_KEY）
     */
    public void showRecommendGuide(final Activity activity, final List<View> targetViews) {
        // Also returns for a null or empty target list, since the anchor is taken from index 0.
        if (activity == null || activity.isFinishing() || targetViews == null || targetViews.isEmpty()
                || PrefsUtils.getBoolean2(activity, PrefsUtils.USER_GUIDE_RECOMMEND_KEY, false)) {
            return;
        }

        // The guide text goes below the first target; every target gets a hole in the mask.
        TextView tip = new TextView(activity);
        tip.setText("新手指南：常用功能都在这里，点一下直达");
        tip.setTextColor(Color.WHITE);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guideView != null) {
                    guideView.hide();
                }
            }
        });
        final List<View> customGuideViews = new ArrayList<>();
        customGuideViews.add(tip);
        final List<GuideView.Direction> directions = new ArrayList<>();
        final List<int[]> offsets = new ArrayList<>();
        final List<int[]> paddings = new ArrayList<>();
        // The same dp6 value is used as the horizontal offset and as all four paddings.
        final int padding = (int) activity.getResources().getDimension(R.dimen.dp6);
        // One direction, offset and padding entry is added per target, so these lists line up with
        // targetViews even though only one guide view exists.
        for (int i = 0; i < targetViews.size(); i++) {
            directions.add(GuideView.Direction.BOTTOM);
            offsets.add(new int[] { padding, (int) activity.getResources().getDimension(R.dimen.dp15) });
            paddings.add(new int[] { padding, padding, padding, padding });
        }

        final View anchorView = targetViews.get(0);
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @TargetApi(16)
            public void onGlobalLayout() {
                anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Rechecked after layout, because the activity may have finished or the guide may
                // have been shown between the call and the layout pass.
                if (activity.isFinishing() || PrefsUtils.getBoolean2(activity, PrefsUtils.USER_GUIDE_RECOMMEND_KEY, false)) {
                    return;
                }

                // Unlike the two redeem guides, no heights are passed here.
                guideView = GuideView.Builder.newInstance(activity).setTargetViews(targetViews)
                                                .setCustomGuideViews(customGuideViews).setDirections(directions)
                                                .setOffsets(offsets).setPaddings(paddings)
                                                .setShape(GuideView.MyShape.RECTANGULAR).build();
                guideView.setSpKey(PrefsUtils.USER_GUIDE_RECOMMEND_KEY);
                guideView.show((FrameLayout) activity.getWindow().getDecorView(), activity.getWindow().getDecorView()
                               .getMeasuredHeight());
            }
        });
    }

    /**
     * 移除遮罩层
     */
    public void removeCover() {
        // Only acts when both are set, and clears both so a second call does nothing.
        if (container != null && coverView != null) {
            container.removeView(coverView);
            container = null;
            coverView = null;
        }
    }
}
