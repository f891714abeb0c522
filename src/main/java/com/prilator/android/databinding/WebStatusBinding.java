/*
 * Maps a web status layout into the view fields of BaseStatusBinding. mapBindings produces a
 * 10-slot array whose entries become the top bar, the status and refresh containers, the WebView
 * and the loading views, and only the root LinearLayout is kept here. One mDirtyFlags long, locked
 * on this, records work: a top-bar field change sets 0x1, invalidateAll sets 0x2, and
 * executeBindings clears it before running the top bar's pending bindings.
 */
package com.prilator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.prilator.android.R;

public class WebStatusBinding extends BaseStatusBinding {
    
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root that holds include_top_bar, and slot 1 is that include's binding. The
        // id map supplies slots 2 to 9; for example, id_iv_loading becomes bindings[9], the
        // loading ImageView.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"include_top_bar"},
            new int[] {1},
            new int[] {R.layout.include_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_view_status_bar, 2);
        sViewsWithIds.put(R.id.id_msv_content, 3);
        sViewsWithIds.put(R.id.id_rl_content, 4);
        sViewsWithIds.put(R.id.id_pcfl_content, 5);
        sViewsWithIds.put(R.id.id_ll_content, 6);
        sViewsWithIds.put(R.id.id_wv_content, 7);
        sViewsWithIds.put(R.id.id_ll_loading, 8);
        sViewsWithIds.put(R.id.id_iv_loading, 9);
    }
    // views
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public WebStatusBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The views are resolved in the argument to this(...) so they exist before the superclass
        // constructor, which must run first, receives them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private WebStatusBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares a single observed local field, the top bar binding at local field id 0.
        super(bindingComponent, root, 1,
            (com.prilator.android.databinding.IncludeTopBarBinding) bindings[1], 
            (android.widget.ImageView) bindings[9], 
            (android.view.View) bindings[6], 
            (android.widget.LinearLayout) bindings[8], 
            (com.prilator.view.MultipleStatusView) bindings[3], 
            (in.srain.cube.views.ptr.PtrFrameLayout) bindings[5], 
            (android.widget.RelativeLayout) bindings[4], 
            (android.view.View) bindings[2], 
            (android.webkit.WebView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pending-bindings pass updates everything.
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier 0x1 is discarded in favour of 0x2.
                mDirtyFlags = 0x2L;
        }
        topBar.invalidateAll();
        requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The top bar's pending state is checked outside the lock, after this binding's own flags.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTopBarChange((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTopBarChange(IncludeTopBarBinding TopBar, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    // Only fieldId 0 marks bit 0x1. The true result lets the base class schedule a
                    // rebind.
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is cleared inside the lock so changes made while the top bar executes
            // are kept for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        topBar.executePendingBindings();
    }
    /* flag mapping
        flag 0 (0x1L): TopBar
        flag 1 (0x2L): null
    flag mapping end*/
}
