/*
 * Maps the message screen's 8 slots into typed fields (two tab titles, a status view, a pager and
 * the root) plus an included top bar, and keeps that include in step. With no variables,
 * mDirtyFlags records only a full rebind (0x2, set by invalidateAll) or a top-bar change (0x1).
 * executeBindings clears those bits under the lock and runs topBar's pending bindings.
 */
package com.prilator.android.databinding;

import android.view.View;

import com.prilator.android.BR;

public class ActivityMsgBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 8 slots: 0 is the root, 1 is the include_top_bar binding, and 2 to 7 come from
        // sViewsWithIds below.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
                new String[]{"include_top_bar"},
                new int[]{1},
                new int[]{com.prilator.android.R.layout.include_top_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_tab_title_left, 2);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_tab_title_left, 3);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_tab_title_right, 4);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_tab_title_right, 5);
        sViewsWithIds.put(com.prilator.android.R.id.id_msv_content, 6);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_content, 7);
    }

    // views
    public final android.widget.RelativeLayout rlTabTitleLeft;
    public final android.widget.RelativeLayout rlTabTitleRight;
    public final com.prilator.android.databinding.IncludeTopBarBinding topBar;
    public final com.prilator.view.MultipleStatusView msvContent;
    private final android.widget.LinearLayout mboundView0;
    public final com.prilator.view.NoScrollViewPager viewPager;
    public final android.widget.TextView tvTabTitleLeft;
    public final android.widget.TextView tvTabTitleRight;
    /**
     * Holds -1L only until the constructor's invalidateAll replaces it with 0x2; it is guarded by
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityMsgBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Reserves one observed local field, the top bar, which is reported later as localFieldId
        // 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.msvContent = (com.prilator.view.MultipleStatusView) bindings[6];
        this.rlTabTitleLeft = (android.widget.RelativeLayout) bindings[2];
        this.rlTabTitleRight = (android.widget.RelativeLayout) bindings[4];
        this.tvTabTitleLeft = (android.widget.TextView) bindings[3];
        this.tvTabTitleRight = (android.widget.TextView) bindings[5];
        this.viewPager = (com.prilator.view.NoScrollViewPager) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topBar = (com.prilator.android.databinding.IncludeTopBarBinding) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTopBar((com.prilator.android.databinding.IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all sets bit 0x1; other field ids return false and change nothing.
     */
    private boolean onChangeTopBar(com.prilator.android.databinding.IncludeTopBarBinding topBar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        topBar.executePendingBindings();
    }

    public static com.prilator.android.databinding.ActivityMsgBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts a view only when its plain tag equals the layout tag string; any other tag, null
        // included, throws RuntimeException.
        Object tag = view.getTag();
        if (!"layout/activity_msg_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new com.prilator.android.databinding.ActivityMsgBinding(bindingComponent, view);
    }
}
