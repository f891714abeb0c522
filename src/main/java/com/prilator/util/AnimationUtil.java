/*
 * Static helpers for view animations with the nineoldandroids library: a horizontal shake, a
 * count-up of a money amount in a TextView, and a pair of slide animations for a bottom product
 * panel with a mask image. slideUp and slideDown move the panel and mask together by changing
 * their RelativeLayout top margins, block scrolling and mask clicks while moving, then add a mask
 * click listener that sends message 0 or 1 to the caller's Handler. After slideDown, the mask also
 * starts a decaying swing built by buildRotateAnimator, and a click cancels that swing before the
 * message is sent.
 */
package com.prilator.util;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.prilator.android.R;
import com.prilator.view.SmartProductScrollView;

import java.math.BigDecimal;

/**
 * 动画工具类
 */
public class AnimationUtil {

    /***
     * 抖动
     */
    public static void shake(Context context, View target, Animator.AnimatorListener listener) {
        // CycleInterpolator(3) maps progress t to sin(6πt), so the view swings three times between
        // −dp8 and +dp8 from its current offset over 400 ms and returns there when t=1.
        ViewPropertyAnimator animator = ViewPropertyAnimator.animate(target);
        animator.translationX(context.getResources().getDimension(R.dimen.dp8))
                .setInterpolator(new CycleInterpolator(3)).setDuration(400L);
        if (listener != null) {
            animator.setListener(listener);
        }
        animator.start();
    }

    /***
     * 金额动画
     */
    public static void animateAmount(final TextView textView, final BigDecimal amount, float currentAmount) {
        // Counts from 0 to currentAmount linearly over 400 ms; for example with 1000 the text
        // shows about 500 after 200 ms. The amount argument is used only for the final text.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, currentAmount);
        valueAnimator.setDuration(400L);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The float goes through String.valueOf before BigDecimal so formatMoney gets the
                // float's printed decimal form rather than its exact binary value.
                textView.setText(StringUtils.formatMoney(new BigDecimal(String.valueOf(animation.getAnimatedValue()))));
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Replaces the last float-based frame with the exact BigDecimal, so values a float
                // cannot hold exactly still end correct.
                textView.setText(StringUtils.formatMoney(amount));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }

    /***
     * 底部产品面板滑动动画：topMargin 从 -distance 变到 0，结束后点击遮罩发送消息 0
     */
    public static void slideUp(final Handler handler, final SmartProductScrollView scrollView,
                               final ViewGroup contentView, final ImageView maskView, final float distance) {
        // Both views must sit directly in a RelativeLayout; any other LayoutParams type fails this
        // cast with a ClassCastException.
        final RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        final RelativeLayout.LayoutParams maskLp = (RelativeLayout.LayoutParams) maskView.getLayoutParams();
        // Content top margin goes from −distance to 0; distance is truncated to int, so 120.7f
        // animates from −120.
        ValueAnimator va = ValueAnimator.ofInt(new int[]{-(int) distance, 0});
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                contentLp.topMargin = (Integer) animation.getAnimatedValue();
                contentView.setLayoutParams(contentLp);
                contentView.invalidate();

                // The mask stays exactly distance below the content's top, moving from 0 to
                // distance while the content moves from −distance to 0.
                maskLp.topMargin = (Integer) animation.getAnimatedValue() + (int) distance;
                maskView.setLayoutParams(maskLp);
                maskView.invalidate();
            }
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Scrolling and mask clicks are turned off for the 300 ms slide so a tap or scroll
                // cannot start a second move halfway through.
                scrollView.setScrollEnable(false);
                maskView.setOnClickListener(null);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                scrollView.setScrollEnable(true);
                // After the panel has moved, a mask tap sends what = 0 to the caller's handler;
                // the handler chooses the next step, typically slideDown.
                maskView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(0);
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        va.setInterpolator(new LinearInterpolator());
        va.setDuration(300L);
        va.start();
    }

    /***
     * 底部产品面板滑动动画：topMargin 从 0 变到 -distance，结束后遮罩摇摆，点击发送消息 1
     */
    public static void slideDown(final Handler handler, final SmartProductScrollView scrollView,
                                 final ViewGroup contentView, final ImageView maskView, final float distance) {
        final RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        final RelativeLayout.LayoutParams maskLp = (RelativeLayout.LayoutParams) maskView.getLayoutParams();
        // The reverse of slideUp: content goes from 0 to −distance and the mask, following the
        // same sum, from distance to 0.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(new int[]{0, -(int) distance});
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                contentLp.topMargin = (Integer) animation.getAnimatedValue();
                contentView.setLayoutParams(contentLp);
                contentView.invalidate();
                maskLp.topMargin = (Integer) animation.getAnimatedValue() + (int) distance;
                maskView.setLayoutParams(maskLp);
                maskView.invalidate();
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                scrollView.setScrollEnable(false);
                maskView.setOnClickListener(null);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                scrollView.setScrollEnable(true);
                // The swing starts as soon as the slide ends, and the same AnimatorSet is captured
                // so the click below can stop it.
                final AnimatorSet animatorSet = buildRotateAnimator(maskView);
                maskView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling runs the set's onAnimationCancel, which resets rotation to 0,
                        // before message 1 reaches the handler.
                        if (animatorSet != null && animatorSet.isRunning()) {
                            animatorSet.cancel();
                        }
                        handler.sendEmptyMessage(1);
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(300L);
        valueAnimator.start();
    }

    /***
     * 以顶部中点为轴的摇摆动画，启动后返回
     */
    private static AnimatorSet buildRotateAnimator(final ImageView maskView) {
        // Pivot at the top centre so the mask swings like a hanging tag; it uses the measured
        // width, so the view must have been measured, and the division is on ints, so a width of
        // 75 gives 37.
        maskView.setPivotX(maskView.getMeasuredWidth() / 2);
        maskView.setPivotY(0);

        // Four parts played in sequence, 300+500+450+550 = 1800 ms in all, with the swing
        // shrinking from 36° to −32°, 17° and −10° before settling at 0.
        ValueAnimator fstAnimator = ObjectAnimator.ofFloat(maskView, "rotation", new float[]{0, 36f}).setDuration(300L);
        ValueAnimator secAnimator = ObjectAnimator.ofFloat(maskView, "rotation", new float[]{36f, 0, -32f}).setDuration(500L);
        ValueAnimator thrAnimator = ObjectAnimator.ofFloat(maskView, "rotation", new float[]{-32f, 0, 17f}).setDuration(450L);
        ValueAnimator fouAnimator = ObjectAnimator.ofFloat(maskView, "rotation", new float[]{17f, 0, -10f, 0}).setDuration(550L);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(fstAnimator, secAnimator, thrAnimator, fouAnimator);
        // An interpolator set on the AnimatorSet is applied to each child, so every segment eases
        // in and out on its own.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel can stop the swing at any angle, so rotation is reset to upright here;
                // a normal end already finishes on 0.
                maskView.setRotation(0);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });

        // Started here, so callers get a running set whose isRunning can be checked and which can
        // be cancelled.
        animatorSet.start();
        return animatorSet;
    }

}
