/*
 * Wraps one system Toast behind IToast: the factory builds it with the message (null becomes empty
 * text), and each setter forwards to that same Toast and returns this, so calls chain before show
 * or cancel.
 */
package com.prilator.view.toastcompat;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * IToast over the system Toast: a duration over 2 s shows as LENGTH_LONG, else LENGTH_SHORT.
 * A negative length leaves the duration to a later setDuration.
 */
public class CustomToast implements IToast {

    private final Toast toast;

    private CustomToast(Context context, String msg, int length) {
        // Toast accepts only its two length constants, so a length in milliseconds is bucketed:
        // 3000 gives LENGTH_LONG, while 2000, 0 and any negative value give LENGTH_SHORT.
        toast = Toast.makeText(context, msg == null ? "" : msg,
                length > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static IToast makeText(Context context, String msg, int length) {
        return new CustomToast(context, msg, length);
    }

    @Override
    public IToast setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    @Override
    public IToast setDuration(long durationMillis) {
        // Uses the same bucketing as the constructor, so setDuration(2500) after makeText(...,
        // 1000) moves the toast from LENGTH_SHORT to LENGTH_LONG.
        toast.setDuration(durationMillis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        return this;
    }

    @Override
    public IToast setView(View customView) {
        toast.setView(customView);
        return this;
    }

    @Override
    public IToast setMargin(float horizontalMargin, float verticalMargin) {
        toast.setMargin(horizontalMargin, verticalMargin);
        return this;
    }

    @Override
    public IToast setText(String msg) {
        toast.setText(msg);
        return this;
    }

    @Override
    public void show() {
        toast.show();
    }

    @Override
    public void cancel() {
        toast.cancel();
    }
}
