/*
 * Draws an on/off switch whose look comes from a single progress value between 0 and 1. The thumb
 * position and the track colour blended between the off and on colours both follow that value. A
 * click goes through performClick to toggle, which either flips the state directly or, when a
 * listener is set, only asks the listener. setOpened stores the state and moves progress there,
 * animated when the view is attached and laid out, and instantly otherwise. Detaching cancels any
 * running animation and snaps progress to the stored state.
 */
package com.prilator.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round thumb.
 * <p>
 * A tap with an {@link OnStateChangedListener} set only reports the wish (toggleToOn or
 * toggleToOff); the state changes when the listener calls {@link #setOpened(boolean)}, e.g.
 * after a request succeeds. Without a listener a tap toggles the switch directly.
 */
public class SwitchView extends View {

    private static final int COLOR_ON = Color.parseColor("#FF7A22");
    private static final int COLOR_OFF = Color.parseColor("#E5E5E5");
    private static final int DEFAULT_WIDTH_DP = 50;
    private static final int DEFAULT_HEIGHT_DP = 30;
    private static final long ANIMATION_DURATION = 200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    private boolean opened;
    /**
     * Thumb position, 0 at the left (off) to 1 at the right (on).
     */
    private float progress;
    /**
     * The running animation, if any; each new call to setOpened cancels it first.
     */
    private ValueAnimator animator;
    private OnStateChangedListener onStateChangedListener;

    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // The state is toggled before the normal click handling, so an OnClickListener already
        // sees the new state when no state listener is set.
        toggle();
        return super.performClick();
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * Moves the thumb to the new state (animated when the view is on screen); never calls the
     * listener.
     */
    public void setOpened(boolean opened) {
        this.opened = opened;
        float target = opened ? 1f : 0f;
        if (animator != null) {
            // The new animation starts from the current progress, so reversing halfway continues
            // from where the thumb is instead of jumping.
            animator.cancel();
        }
        // A view that is not attached or not laid out cannot animate visibly, so it jumps to the
        // target at once.
        if (getWindowToken() == null || getWidth() == 0) {
            progress = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        this.onStateChangedListener = onStateChangedListener;
    }

    private void toggle() {
        if (onStateChangedListener == null) {
            setOpened(!opened);
        } else if (opened) {
            onStateChangedListener.toggleToOff(this);
        } else {
            onStateChangedListener.toggleToOn(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 50×30 dp plus padding; resolveSize respects exact or at-most limits from the
        // parent.
        int width = resolveSize(Math.round(DEFAULT_WIDTH_DP * density) + getPaddingLeft() + getPaddingRight(),
                widthMeasureSpec);
        int height = resolveSize(Math.round(DEFAULT_HEIGHT_DP * density) + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            // Progress snaps to the end state so the next draw shows it without an animation.
            progress = opened ? 1f : 0f;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }
        float height = bottom - top;
        float radius = height / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(blend(COLOR_OFF, COLOR_ON, progress));
        track.set(left, top, right, bottom);
        canvas.drawRoundRect(track, radius, radius, paint);

        // The thumb gap is 7% of the height but at least 1 px, e.g. 4.2 px for a 60 px track.
        float inset = Math.max(1f, height * 0.07f);
        float thumbRadius = radius - inset;
        // The thumb centre travels from left + radius to right − radius. For example, width 100,
        // height 60 and progress 0.5 give 0 + 30 + 40 × 0.5 = 50.
        float thumbX = left + radius + (right - left - height) * progress;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, top + radius, thumbRadius, paint);
    }

    private static int blend(int from, int to, float fraction) {
        // Each channel is interpolated linearly and rounded, so fraction 0 gives from and fraction
        // 1 gives to.
        int a = Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }
}
