/*
 * The Builder fills parallel per-target lists, and show reads them all at once. For each target,
 * show turns its on-screen position into a hole rectangle in the parent's coordinates and adds the
 * matching guide view beside it as a child placed by margins. It then builds one even-odd path
 * from all the holes and attaches the overlay to the parent. dispatchDraw paints that path before
 * the children, so the guide views sit above the dimming while the holes stay clear. show does
 * nothing while the overlay is attached, so it must be hidden before it is shown again.
 */
package com.prilator.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.prilator.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Newbie guide overlay: dims the whole window except a hole around each target view and places a
 * guide view (an image, usually) beside each target. The lists given to the Builder are parallel:
 * entry i of each describes target i. A tap anywhere on the overlay hides it.
 */
public class GuideView extends RelativeLayout {

    public enum Direction {
        LEFT, TOP, RIGHT, BOTTOM
    }

    public enum MyShape {
        CIRCULAR, RECTANGULAR
    }

    private final List<View> targetViews = new ArrayList<>();
    private final List<View> customGuideViews = new ArrayList<>();
    private final List<Direction> directions = new ArrayList<>();
    private final List<int[]> offsets = new ArrayList<>();
    private final List<int[]> paddings = new ArrayList<>();
    /**
     * Hole rectangles in the parent's coordinates, rebuilt by each show.
     */
    private final List<RectF> holes = new ArrayList<>();
    /**
     * Per-target override of a hole's height. The array may be shorter than the target list, or
     * null.
     */
    private int[] heights;
    private MyShape shape = MyShape.RECTANGULAR;
    /**
     * When null, show writes no preference.
     */
    private String spKey;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();

    public GuideView(Context context) {
        super(context);
        setWillNotDraw(false);
        maskPaint.setColor(Color.parseColor("#B3000000"));
        maskPaint.setStyle(Paint.Style.FILL);
        // Clickable so the overlay swallows touches meant for the screen below. A tap anywhere,
        // inside a hole too, hides the overlay.
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    /**
     * Preference key set to true when the guide shows, so a caller checking it shows the guide
     * only once.
     */
    public void setSpKey(String spKey) {
        this.spKey = spKey;
    }

    /**
     * Adds the overlay to the top of parent (the window's decor view), height pixels tall or the
     * whole parent when height is not positive. Targets must be laid out by then.
     */
    public void show(FrameLayout parent, int height) {
        if (parent == null || getParent() != null) {
            return;
        }
        int[] parentLocation = new int[2];
        // Targets' screen positions are turned into the parent's coordinates by subtracting the
        // parent's own screen position.
        parent.getLocationOnScreen(parentLocation);
        int parentWidth = parent.getWidth();

        holes.clear();
        // Guide views from an earlier show are removed and placed again.
        removeAllViews();
        for (int i = 0; i < targetViews.size(); i++) {
            View target = targetViews.get(i);
            int[] location = new int[2];
            target.getLocationOnScreen(location);
            // A positive heights entry replaces the target's own height. Zero, a missing entry or
            // no array uses getHeight.
            int targetHeight = heights != null && i < heights.length && heights[i] > 0 ? heights[i] : target.getHeight();
            // A missing or null padding entry means a hole with no padding.
            int[] padding = i < paddings.size() && paddings.get(i) != null ? paddings.get(i) : new int[4];
            // For a target at screen (100, 300), 200×80, with the parent at (0, 50) and padding
            // {10,10,10,10}, the hole is left 90, top 240, right 310, bottom 340.
            RectF hole = new RectF(location[0] - parentLocation[0] - padding[0],
                    location[1] - parentLocation[1] - padding[1],
                    location[0] - parentLocation[0] + target.getWidth() + padding[2],
                    location[1] - parentLocation[1] + targetHeight + padding[3]);
            holes.add(hole);
            // A target without a guide view still gets a hole.
            if (i < customGuideViews.size() && customGuideViews.get(i) != null) {
                // When those lists are shorter, the direction defaults to BOTTOM and the offset to
                // none.
                placeGuideView(customGuideViews.get(i), hole, i < directions.size() ? directions.get(i) : Direction.BOTTOM,
                        i < offsets.size() ? offsets.get(i) : null, parentWidth);
            }
        }
        buildMask();
        // With a positive height the overlay covers only the top of the parent. The mask path
        // reaches past that, but drawing is limited to the view.
        parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT));
        bringToFront();
        // The flag is written when the guide shows, not when it hides, so the guide counts as seen
        // even if the screen closes at once.
        if (spKey != null) {
            PrefsUtils.putBoolean(getContext(), spKey, true);
        }
    }

    public void hide() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * The guide view goes beside the hole on the given side, aligned with the hole's left (above
     * or below) or top (left or right), then moves by offset {x, y}; it is kept inside the width.
     */
    private void placeGuideView(View guide, RectF hole, Direction direction, int[] offset, int parentWidth) {
        // A guide view still attached from an earlier show is detached first, because addView
        // throws for a view that already has a parent.
        if (guide.getParent() instanceof ViewGroup) {
            ((ViewGroup) guide.getParent()).removeView(guide);
        }
        // Unspecified specs give the view's natural size, which the placement needs before layout.
        guide.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = guide.getMeasuredWidth();
        int height = guide.getMeasuredHeight();
        float left;
        float top;
        // For the hole (90, 240, 310, 340) and a 150×60 guide: LEFT gives (-60, 240), TOP (90,
        // 180), RIGHT (310, 240) and BOTTOM (90, 340).
        switch (direction) {
            case LEFT:
                left = hole.left - width;
                top = hole.top;
                break;
            case TOP:
                left = hole.left;
                top = hole.top - height;
                break;
            case RIGHT:
                left = hole.right;
                top = hole.top;
                break;
            default:
                left = hole.left;
                top = hole.bottom;
                break;
        }
        if (offset != null && offset.length >= 2) {
            left += offset[0];
            top += offset[1];
        }
        // Only the right edge is pulled in. With a parent width of 1080, a left of 1000 and a
        // width of 150, left becomes 930.
        if (parentWidth > 0 && left + width > parentWidth) {
            left = parentWidth - width;
        }
        // Existing RelativeLayout params are kept with their size and rules; only their margins
        // change.
        LayoutParams params = guide.getLayoutParams() instanceof LayoutParams
                ? (LayoutParams) guide.getLayoutParams()
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Negative positions are clamped to 0, so the LEFT example's -60 becomes 0. There is no
        // clamp at the bottom.
        params.leftMargin = (int) Math.max(0, left);
        params.topMargin = (int) Math.max(0, top);
        addView(guide, params);
    }

    private void buildMask() {
        maskPath.reset();
        // Points inside both the outer rectangle and a hole are covered twice, so even-odd filling
        // leaves them unpainted.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        // An outer rectangle larger than the view, so everything outside the holes is dimmed.
        maskPath.addRect(-1, -1, 100000, 100000, Path.Direction.CW);
        for (RectF hole : holes) {
            if (shape == MyShape.CIRCULAR) {
                // The radius is half the hole's larger side. A 220×100 hole gives a radius of 110,
                // so the circle reaches past the shorter sides.
                float radius = Math.max(hole.width(), hole.height()) / 2;
                maskPath.addCircle(hole.centerX(), hole.centerY(), radius, Path.Direction.CW);
            } else {
                maskPath.addRect(hole, Path.Direction.CW);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The mask is drawn first, then the children, so the guide views appear above the dim
        // layer.
        canvas.drawPath(maskPath, maskPaint);
        super.dispatchDraw(canvas);
    }

    public static class Builder {

        private final GuideView guideView;

        private Builder(Activity activity) {
            guideView = new GuideView(activity);
        }

        public static Builder newInstance(Activity activity) {
            return new Builder(activity);
        }

        public Builder setTargetViews(List<View> targetViews) {
            guideView.targetViews.clear();
            // The elements are copied into the view's own list, so later changes to the caller's
            // list have no effect.
            guideView.targetViews.addAll(targetViews);
            return this;
        }

        public Builder setCustomGuideViews(List<View> customGuideViews) {
            guideView.customGuideViews.clear();
            guideView.customGuideViews.addAll(customGuideViews);
            return this;
        }

        public Builder setDirections(List<Direction> directions) {
            guideView.directions.clear();
            guideView.directions.addAll(directions);
            return this;
        }

        /**
         * Per target {x, y} in pixels added to the guide view's place.
         */
        public Builder setOffsets(List<int[]> offsets) {
            guideView.offsets.clear();
            guideView.offsets.addAll(offsets);
            return this;
        }

        /**
         * Per target {left, top, right, bottom} in pixels that the hole extends past the target.
         */
        public Builder setPaddings(List<int[]> paddings) {
            guideView.paddings.clear();
            guideView.paddings.addAll(paddings);
            return this;
        }

        /**
         * Per target hole height; 0 takes the target's height when shown.
         */
        public Builder setHeights(int[] heights) {
            // The array itself is kept, not copied.
            guideView.heights = heights;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        public GuideView build() {
            // Returns the one instance the Builder has been filling. Setter calls made afterwards
            // still change it.
            return guideView;
        }
    }
}
