/*
 * Pairs an int type with a target View; both are set only by the constructor and read back through
 * two getters, with no setters.
 */
package com.prilator.eventbus;

import android.view.View;

public class SmartListGuideEvent {
    private int type;
    private View targetView;

    public SmartListGuideEvent(int type, View targetView) {
        this.type = type;
        this.targetView = targetView;
    }

    public int getType() {
        return type;
    }

    public View getTargetView() {
        return targetView;
    }
}
