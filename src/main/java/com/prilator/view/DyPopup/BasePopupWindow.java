/*
 * Builds the window in the constructor and shows it over the activity's decor view. It closes
 * through one of two paths: animated or immediate. The subclass supplies the content view, the
 * animated part and the click-to-dismiss view; the base class wires touches, the back key and the
 * dismiss listener around them. The flag exiting is shared between dismiss, the timed close and
 * dismissWithOutAnima, so an exit in progress is neither restarted nor run twice. InnerPopupWindow
 * separates the real close from the dismiss calls the platform makes. Every close path ends in the
 * platform's own dismiss, so the registered OnDismissListener fires once for each close.
 */
package com.prilator.view.DyPopup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * Base of the app's popups. The constructor builds the window from {@link #getPopupView()}
 * (so subclass views exist once super(...) returns), then asks for the animated view and the
 * click-to-dismiss view. Showing plays {@link #getShowAnimation()} on the animated view;
 * {@link #dismiss()} plays {@link #getExitAnimation()} first, {@link #dismissWithOutAnima()}
 * closes at once.
 */
public abstract class BasePopupWindow implements BasePopup {

    private static final int FADE_DURATION = 200;

    /**
     * Both are exposed to subclasses. mPopupWindow refers to the same object as window.
     */
    protected Activity mContext;
    protected PopupWindow mPopupWindow;

    private final InnerPopupWindow window;
    private final View popupView;
    private final View animaView;
    private final boolean outsideTouchDismiss;
    private final boolean backPressDismiss;
    private final boolean alphaShow;
    /**
     * True from the start of an animated dismiss until the window actually closes.
     */
    private boolean exiting;
    private OnDismissListener onDismissListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Full-screen popup that closes on an outside touch and on back, focusable, fading in.
     */
    public BasePopupWindow(Activity context) {
        this(context, true, true);
    }

    public BasePopupWindow(Activity context, boolean isOutsideTouch, boolean isFocusable) {
        this(context, isOutsideTouch, isFocusable, true, true);
    }

    /**
     * @param isOutsideTouch   whether a tap on the click-to-dismiss view or outside the window closes it
     * @param isFocusable      whether the window takes focus (needed for key and text input)
     * @param backPressDismiss whether the back key closes it (only seen by a focusable window)
     * @param alphaShow        whether the whole popup fades in when shown
     */
    public BasePopupWindow(Activity context, boolean isOutsideTouch, boolean isFocusable,
                           boolean backPressDismiss, boolean alphaShow) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                isOutsideTouch, isFocusable, backPressDismiss, alphaShow);
    }

    /**
     * Popup of the given size (pixels or a LayoutParams constant), with the defaults of
     * {@link #BasePopupWindow(Activity)}.
     */
    public BasePopupWindow(Activity context, int width, int height) {
        this(context, width, height, true, true, true, true);
    }

    private BasePopupWindow(Activity context, int width, int height, boolean isOutsideTouch,
                            boolean isFocusable, boolean backPressDismiss, boolean alphaShow) {
        this.mContext = context;
        this.outsideTouchDismiss = isOutsideTouch;
        this.backPressDismiss = backPressDismiss;
        this.alphaShow = alphaShow;

        // Called from the constructor, before any subclass field initialisers have run. Subclasses
        // must therefore create their views inside getPopupView.
        popupView = getPopupView();
        // May be null, or the popup view itself. Both cases change how showing and dismissing
        // animate.
        animaView = getAnimaView();

        window = new InnerPopupWindow(popupView, width, height);
        mPopupWindow = window;
        window.setFocusable(isFocusable);
        window.setOutsideTouchable(isOutsideTouch);
        // A non-null background lets the window get outside touches and the back key on older
        // Android versions, while staying invisible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Style 0 turns off the system window animation, leaving only the view animations.
        window.setAnimationStyle(0);
        // When a text field in the popup opens the keyboard, the window shrinks instead of being
        // covered.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An outside touch is consumed even when outsideTouchDismiss is false, so it never
                // reaches the content.
                if (isOutside(v, event)) {
                    if (outsideTouchDismiss) {
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Fires on every close path, animated or immediate, because all of them end in the
                // PopupWindow's own dismiss.
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });

        View dismissView = getClickToDismissView();
        // When isOutsideTouch is false, the dismiss view gets no listener and tapping it does
        // nothing.
        if (dismissView != null && isOutsideTouch) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // Taps on the popup body must not fall through to a dismiss view behind it.
        if (animaView != null && animaView != dismissView && !animaView.isClickable()) {
            animaView.setClickable(true);
        }
    }

    /**
     * 进入动画 (played on getAnimaView; null for none)
     */
    protected abstract Animation getShowAnimation();

    /**
     * 点击后关闭弹窗的view (null for none)
     */
    protected abstract View getClickToDismissView();

    /**
     * 退出动画 (played on getAnimaView before the window closes; null for none)
     */
    public Animation getExitAnimation() {
        return null;
    }

    /**
     * Shows the popup centred over the activity's window.
     */
    public void showPopupWindow() {
        show(Gravity.CENTER, 0, 0);
    }

    /**
     * Shows the popup with its top-left corner at x, y of the activity's window.
     */
    public void showPopupWindow(int x, int y) {
        show(Gravity.TOP | Gravity.START, x, y);
    }

    /**
     * Does nothing while showing or once the activity is finishing. Before the activity's window
     * is attached, the show is posted until it is.
     */
    private void show(final int gravity, final int x, final int y) {
        // A second show while the window is visible is ignored.
        if (mContext == null || mContext.isFinishing() || window.isShowing()) {
            return;
        }
        final View parent = mContext.getWindow().getDecorView();
        if (parent.getWindowToken() == null) {
            parent.post(new Runnable() {
                @Override
                public void run() {
                    // The posted retry checks the token again and drops the show if the window is
                    // still not attached.
                    if (parent.getWindowToken() != null) {
                        show(gravity, x, y);
                    }
                }
            });
            return;
        }
        // Reset here so that a popup shown again after an interrupted exit can be dismissed
        // normally.
        exiting = false;
        try {
            window.showAtLocation(parent, gravity, x, y);
        } catch (WindowManager.BadTokenException e) {
            return;
        }

        Animation showAnimation = getShowAnimation();
        if (animaView != null && showAnimation != null) {
            animaView.clearAnimation();
            animaView.startAnimation(showAnimation);
        }
        // When the animated view is the whole content, the fade is skipped so it does not replace
        // that view's show animation.
        if (alphaShow && animaView != popupView) {
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(FADE_DURATION);
            popupView.startAnimation(fade);
        }
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    /**
     * Closes the popup after the exit animation, if there is one. Calls during that animation
     * are ignored.
     */
    public void dismiss() {
        // exiting blocks re-entry while the exit animation runs, so a second tap or back press
        // does not restart it.
        if (!window.isShowing() || exiting) {
            return;
        }
        Animation exitAnimation = getExitAnimation();
        if (animaView == null || exitAnimation == null) {
            dismissWithOutAnima();
            return;
        }
        exiting = true;
        // Fill-after holds the view at the animation's end state, such as slid off screen, until
        // the window closes, instead of snapping back.
        exitAnimation.setFillAfter(true);
        animaView.clearAnimation();
        animaView.startAnimation(exitAnimation);
        // Timed rather than tied to the animation's end, which never comes for a view that is not
        // drawn.
        popupView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If dismissWithOutAnima already ran, exiting is false and this timer does
                // nothing. With offset 0 and duration 250, the close comes after 250 ms.
                if (exiting) {
                    dismissWithOutAnima();
                }
            }
        }, exitAnimation.getStartOffset() + exitAnimation.getDuration());
    }

    /**
     * Closes the popup at once, without the exit animation.
     */
    public void dismissWithOutAnima() {
        // Clearing exiting first turns any pending timed close from dismiss into a no-op.
        exiting = false;
        if (window.isShowing()) {
            try {
                // close is used rather than dismiss, because the inner window's dismiss would
                // route back into the animated path.
                window.close();
            } catch (IllegalArgumentException e) {
                // the activity's window is already gone
            }
        }
        if (animaView != null) {
            animaView.clearAnimation();
        }
        // Clears the fade and fill-after states so the next show starts from the normal look.
        popupView.clearAnimation();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Vertical slide by pixels: e.g. (1000, 0, 250) comes up from below, (0, 1000, 250) leaves
     * downwards.
     */
    protected Animation getTranslateAnimation(int start, int end, int duration) {
        // Only the y values change; x stays at zero.
        TranslateAnimation animation = new TranslateAnimation(0, 0, start, end);
        animation.setDuration(duration);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    /**
     * Grows from the centre of the animated view.
     */
    protected Animation getDefaultScaleAnimation() {
        // A pivot of 0.5 RELATIVE_TO_SELF on both axes grows the view from its centre. The
        // duration is the same as the fade's.
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(FADE_DURATION);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    private static boolean isOutside(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            // A down outside the content view's bounds also counts as outside. The coordinates are
            // relative to that view, so a 600-pixel-wide window treats x = 650 as outside.
            return x < 0 || y < 0 || x >= v.getWidth() || y >= v.getHeight();
        }
        return false;
    }

    /**
     * Its own dismiss() is what the window calls on the back key; the popup closes itself
     * through close().
     */
    private class InnerPopupWindow extends PopupWindow {

        /**
         * True only during close(). It tells the overridden dismiss to really close the window.
         */
        private boolean closing;

        InnerPopupWindow(View contentView, int width, int height) {
            super(contentView, width, height);
        }

        @Override
        public void dismiss() {
            // Platform calls such as the back key arrive here with closing false and go through
            // the animated dismiss. With backPressDismiss false they are ignored and the window
            // stays open.
            if (closing) {
                super.dismiss();
            } else if (backPressDismiss) {
                BasePopupWindow.this.dismiss();
            }
        }

        void close() {
            closing = true;
            try {
                super.dismiss();
            } finally {
                closing = false;
            }
        }
    }
}
