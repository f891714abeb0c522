/*
 * Adapts Lock9View's CallBack to the OnCompleteListener interface and passes the finished pattern
 * string through unchanged.
 */
package com.prilator.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.takwolf.android.lock9.Lock9View;

/**
 * The earlier gesture lock: the 3x3 pattern grid of {@link Lock9View}. When the finger is lifted
 * the pattern is handed to the {@link OnCompleteListener} as the node numbers in drawing order
 * (1 to 9, row by row, e.g. "1235"), the form the current lock screen stores too.
 */
public class LockPattern extends Lock9View {

    public interface OnCompleteListener {
        void onComplete(String password);
    }

    public LockPattern(Context context) {
        super(context);
    }

    public LockPattern(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCompleteListener(final OnCompleteListener listener) {
        // A null listener passes null to setCallBack rather than a wrapper that would call through
        // null. listener is final so the anonymous CallBack can capture it.
        setCallBack(listener == null ? null : new CallBack() {
            @Override
            public void onFinish(String password) {
                listener.onComplete(password);
            }
        });
    }
}
