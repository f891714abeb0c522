/*
 * Binds the discovery fragment layout to typed fields. The constructor walks the inflated tree
 * once and fills an eleven-slot array, and the included top bar comes back as its own nested
 * binding. A long dirty mask records pending work: invalidateAll and top-bar change callbacks set
 * bits, requestRebind schedules executeBindings, and that pass clears the mask and flushes the top
 * bar. Callers get instances through bind, which checks the root's layout tag first.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.prilator.android.R;

public class FragmentDiscoveryBinding extends android.databinding.ViewDataBinding {
    /**
     * The include_top_bar layout sits inside slot 1 (the outer relative layout), and its binding
     * is stored in slot 2 of the eleven-slot array.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1,
                new String[]{"include_top_bar"},
                new int[]{2},
                new int[]{R.layout.include_top_bar});
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 have no entry because
        // those views carry no id here, so mapBindings finds them through their binding tags
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_view_status_bar, 3);
        sViewsWithIds.put(R.id.id_ll_top, 4);
        sViewsWithIds.put(R.id.id_msv_content, 5);
        sViewsWithIds.put(R.id.id_rl_content, 6);
        sViewsWithIds.put(R.id.id_pcfl_content, 7);
        sViewsWithIds.put(R.id.id_wv_content, 8);
        sViewsWithIds.put(R.id.id_ll_loading, 9);
        sViewsWithIds.put(R.id.id_iv_loading, 10);
    }

    public final com.prilator.android.databinding.IncludeTopBarBinding topBar;
    public final android.widget.ImageView ivLoading;
    public final android.widget.LinearLayout llLoading;
    public final android.widget.LinearLayout llTop;
    public final com.prilator.view.MultipleStatusView msvContent;
    public final in.srain.cube.views.ptr.PtrFrameLayout pcflContent;
    public final android.widget.RelativeLayout rlContent;
    public final android.view.View viewStatusBar;
    public final android.webkit.WebView wvContent;
    /**
     * Starts with all bits set, so a binding is pending even before invalidateAll runs. Bit 0x1
     * marks a top-bar change and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout llRoot;
    private final android.widget.RelativeLayout rlOuter;

    public FragmentDiscoveryBinding(
            android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The trailing 1 reserves one observed-field slot, which onFieldChange treats as local
        // field 0 for the top bar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.topBar = (com.prilator.android.databinding.IncludeTopBarBinding) bindings[2];
        this.ivLoading = (android.widget.ImageView) bindings[10];
        this.llLoading = (android.widget.LinearLayout) bindings[9];
        this.llTop = (android.widget.LinearLayout) bindings[4];
        this.msvContent = (com.prilator.view.MultipleStatusView) bindings[5];
        this.pcflContent = (in.srain.cube.views.ptr.PtrFrameLayout) bindings[7];
        this.rlContent = (android.widget.RelativeLayout) bindings[6];
        this.viewStatusBar = (android.view.View) bindings[3];
        this.wvContent = (android.webkit.WebView) bindings[8];
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag once mapBindings has used it to locate this id-less view; rlOuter
        // gets the same treatment below.
        this.llRoot.setTag(null);
        this.rlOuter = (android.widget.RelativeLayout) bindings[1];
        this.rlOuter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending top-bar bit is folded into the full rebind:
            // a mask of 0x3 becomes 0x2.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the nested binding before scheduling, so one rebind pass refreshes both.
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
        // Pending work in the top bar counts even when this binding's own mask is 0.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTopBarChanged((com.prilator.android.databinding.IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onTopBarChanged(com.prilator.android.databinding.IncludeTopBarBinding TopBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Only field 0 of the top bar marks this binding dirty with 0x1. Any other
                    // field id falls through and returns false.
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
            // Reads and clears the mask under the lock, so a change that arrives during the pass
            // sets fresh bits for the next rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        topBar.executePendingBindings();
    }

    public static FragmentDiscoveryBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag fails equals and throws, and the message shows whatever tag was
        // found.
        if (!"layout/fragment_discovery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDiscoveryBinding(bindingComponent, view);
    }
}
