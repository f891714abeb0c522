/*
 * Carries a list of target Views for the guide; the caller's list reference is stored and returned
 * unchanged.
 */
package com.prilator.eventbus;

import android.view.View;

import java.util.List;

/**
 * 推荐有礼下面的引导文案
 * 
 *
 */
public class RecommendUserGuideEvent {
    private List<View> targetViews;

    public RecommendUserGuideEvent(List<View> targetViews) {
        this.targetViews = targetViews;
    }

    public List<View> getTargetViews() {
        return targetViews;
    }

}
