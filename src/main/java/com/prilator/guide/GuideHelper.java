/*
 * Eagerly created singleton that sends a guide request to one of two GuideManager methods
 * according to type. A null activity or target view turns the call into a no-op before
 * GuideManager is reached.
 */
package com.prilator.guide;

import android.app.Activity;
import android.view.View;

import com.prilator.format.GuideManager;

/**
 * Shows the one-time guides of the order lists through GuideManager: type TYPE_REDEEM points at a
 * row's redeem button, TYPE_REDEEM_DATE at its redeem date. Other types show nothing, and each
 * guide is shown once (GuideManager keeps the flag).
 */
public final class GuideHelper {

    public static final int TYPE_REDEEM = 1;
    public static final int TYPE_REDEEM_DATE = 2;

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final GuideHelper INSTANCE = new GuideHelper();

    private GuideHelper() {
    }

    /**
     * The private constructor makes this the only way to obtain the instance.
     */
    public static GuideHelper getInstance() {
        return INSTANCE;
    }

    public void showGuide(Activity activity, int type, View targetView) {
        if (activity == null || targetView == null) {
            return;
        }
        if (type == TYPE_REDEEM) {
            GuideManager.getInstance().showRedeemGuide(activity, targetView);
        } else if (type == TYPE_REDEEM_DATE) {
            GuideManager.getInstance().showRedeemDateGuide(activity, targetView);
        }
    }
}
