/*
 * Binds the trade-record screen layout. The data-binding library's mapBindings finds its views
 * once, and this class keeps them as fields and passes rebinding on to two included layouts, the
 * top bar and the empty placeholder. One mDirtyFlags long, guarded by synchronized(this), records
 * pending work: the constructor and invalidateAll set it, onFieldChange sets a bit when an
 * included binding reports a change, and executeBindings reads and clears it before running the
 * included bindings.
 */
package com.prilator.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.prilator.android.R;
import com.prilator.view.MultipleStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ActivityTradeRecordBinding extends ViewDataBinding {
    
    /**
     * Describes the includes for an 8-slot bindings array: include_top_bar sits inside the view at
     * slot 0 and fills slot 2, and item_empty sits inside slot 1 and fills slot 3.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_top_bar"},
            new int[] {2},
            new int[] {R.layout.include_top_bar});
        sIncludes.setIncludes(1, 
            new String[] {"item_empty"},
            new int[] {3},
            new int[] {R.layout.item_empty});
        // Maps view ids to the remaining slots 4 to 7. For example, the view with id_rv_content
        // lands in bindings[7] and is cast to RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_msv_content, 4);
        sViewsWithIds.put(R.id.id_rl_content, 5);
        sViewsWithIds.put(R.id.id_pcfl_content, 6);
        sViewsWithIds.put(R.id.id_rv_content, 7);
    }
    // views
    public final EmptyBinding itemEmpty;
    public final IncludeTopBarBinding topBar;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    public final MultipleStatusView statusView;
    public final PtrFrameLayout refreshLayout;
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;
    /**
     * Starts at -1, so every bit is set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1;

    public ActivityTradeRecordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed local fields: topBar is local field id 0 and itemEmpty
        // is id 1 in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.itemEmpty = (EmptyBinding) bindings[3];
        this.topBar = (IncludeTopBarBinding) bindings[2];
        this.statusView = (MultipleStatusView) bindings[4];
        this.refreshLayout = (PtrFrameLayout) bindings[6];
        this.contentLayout = (LinearLayout) bindings[5];
        this.recyclerView = (RecyclerView) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing into them, so pending bits 0x1 and 0x2
                // are dropped and only the full-refresh bit 0x4 remains.
                mDirtyFlags = 0x4L;
        }
        topBar.invalidateAll();
        itemEmpty.invalidateAll();
        // The included bindings are invalidated first so they also refresh when this scheduled
        // rebind runs.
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
        if (itemEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    public boolean setVariable(int variableId, Object variable) {
        // There are no cases, so every variable id is rejected with false.
        switch(variableId) {
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTopBarChange((IncludeTopBarBinding) object, fieldId);
            case 1 :
                return onItemEmptyChange((EmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTopBarChange(IncludeTopBarBinding TopBar, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    // Only fieldId 0 sets the bit. Returning true tells the base class a rebind is
                    // needed, and any other fieldId returns false.
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onItemEmptyChange(EmptyBinding ItemEmpty, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a change reported while the included
            // bindings run sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        topBar.executePendingBindings();
        itemEmpty.executePendingBindings();
    }
    public static ActivityTradeRecordBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or different tag fails the equals check and throws, so only a root tagged for
        // this layout can be bound.
        if (!"layout/activity_trade_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTradeRecordBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): TopBar
        flag 1 (0x2L): ItemEmpty
        flag 2 (0x4L): null
    flag mapping end*/
}
