/*
 * Forwards every IToast call to one delegate created by CustomToast.makeText, so callers hold this
 * type while CustomToast does the work. The public constructor asks for a toast with a null
 * message and length -1, and the static makeText passes the caller's message and length through.
 * Each setter returns the delegate's own result rather than this wrapper, so chained calls
 * continue on whatever object the delegate hands back.
 */
package com.prilator.view.toastcompat;

import android.content.Context;
import android.view.View;

/**
 * Toast wrapper that delegates to a CustomToast.
 * <p/>
 */
public class ToastCompat implements IToast {

    // --------------------------------------------------------------------------------------------------
    // 字段
    // --------------------------------------------------------------------------------------------------
    private IToast mIToast;

    // --------------------------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------------------------

    public ToastCompat(Context context) {
        this(context, null, -1);
    }

    /**
     * Package-private: outside code reaches it through makeText or the one-argument constructor.
     */
    ToastCompat(Context context, String msg, int lengthLong) {
        // The delegate is assigned only here, so every later call goes to this one toast.
        mIToast = CustomToast.makeText(context, msg, lengthLong);
    }

    public static IToast makeText(Context context, String msg, int lengthLong) {
        return new ToastCompat(context, msg, lengthLong);
    }

    // --------------------------------------------------------------------------------------------------
    // 方法
    // --------------------------------------------------------------------------------------------------

    @Override
    public IToast setGravity(int gravity, int xOffset, int yOffset) {
        return mIToast.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public IToast setDuration(long durationMillis) {
        return mIToast.setDuration(durationMillis);
    }

    @Override
    public IToast setView(View mCustomView) {
        return mIToast.setView(mCustomView);
    }

    @Override
    public IToast setMargin(float horizontalMargin, float verticalMargin) {
        return mIToast.setMargin(horizontalMargin, verticalMargin);
    }

    @Override
    public IToast setText(String msg) {
        return mIToast.setText(msg);
    }

    @Override
    public void show() {
        mIToast.show();
    }

    @Override
    public void cancel() {
        mIToast.cancel();
    }

}
