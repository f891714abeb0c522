/*
 * Fills the fields of BaseStatusBinding for a web status layout from a 10-slot bindings array
 * produced by mapBindings, keeping only the root LinearLayout itself. Rebinding state is one
 * mDirtyFlags long guarded by synchronized(this). A top-bar change sets 0x1, invalidateAll sets
 * 0x2, and executeBindings clears the flags and runs the top bar's pending bindings.
 */
package com.prilator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.prilator.android.R;

public class WebStatusAltBinding extends BaseStatusBinding {
    
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The top bar include sits inside the root at slot 0 and fills slot 1, and the id map
        // fills slots 2 to 9; for example, id_wv_content becomes bindings[7], the WebView.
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

    public WebStatusAltBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Mapping runs inside the this(...) argument because Java requires the superclass
        // constructor to run first, and that constructor already needs the resolved views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private WebStatusAltBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, the top bar. Each cast turns a slot into the type the
        // base constructor expects.
        super(bindingComponent, root, 1,
            (IncludeTopBarBinding) bindings[1], 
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
        // Makes the first executePendingBindings do a full pass.
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing, so a pending 0x1 is replaced by the
                // full-refresh bit.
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
        // Only fieldId 0 counts. Returning true tells the base class to request a rebind.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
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
            // Reading and clearing under the lock means a change reported during the top-bar pass
            // sets bits for the next one.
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
