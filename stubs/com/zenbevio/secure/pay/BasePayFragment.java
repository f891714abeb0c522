// Stand-in for the payment SDK (billing, not served): a page shown inside the SDK's screen.
package com.zenbevio.secure.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;

/**
 * Not an Android fragment: the host sets {@link #activity} and calls the lifecycle methods; the
 * page's views go straight into that screen.
 */
public abstract class BasePayFragment {
    public BaseActivity activity;

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onStart();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract boolean onKeyDown(int keyCode, KeyEvent event);

    public abstract void onStop();

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onDestroy();

    public void setContentLayout(View layout) {
        activity.setContentView(layout);
    }

    /** The stand-in draws no title bar of its own, so every mode looks the same. */
    public void setTitleBarMode(int mode) {
    }

    public void setTitle(String title) {
        activity.setTitle(title);
    }

    public View findViewById(int id) {
        return activity.findViewById(id);
    }
}
