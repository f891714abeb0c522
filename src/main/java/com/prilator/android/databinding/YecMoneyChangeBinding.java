/*
 * Ties the money-change list layout to an included top bar and an included empty-state view, and
 * exposes the status container, pull-to-refresh frame and RecyclerView as fields. No variable is
 * bound, so all state is the dirty bit set. Construction maps the tree and invalidates everything.
 * The child bindings' change callbacks set bits. executeBindings clears the bits and runs both
 * children's pending bindings.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.prilator.android.R;
import com.prilator.view.MultipleStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class YecMoneyChangeBinding extends ViewDataBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    public final EmptyBinding itemEmpty;
    public final IncludeTopBarBinding includeTopBar;
    private final LinearLayout rootLayout;
    private final LinearLayout llEmptyContainer;
    /**
     * 0x1 marks a top bar change, 0x2 an empty-view change and 0x4 a full refresh. The -1 start
     * value is overwritten by invalidateAll during construction.
     */
    private long mDirtyFlags = -1;
    public final MultipleStatusView msvContent;
    public final PtrFrameLayout pcflContent;
    public final LinearLayout rlContent;
    public final RecyclerView rvContent;

    static {
        // Eight slots: the root at 0 includes the top bar at 2, and the container at 1 includes
        // item_empty at 3.
        INCLUDES = new IncludedLayouts(8);
        INCLUDES.setIncludes(1, new String[] { "item_empty" }, new int[] { 3 }, new int[] { R.layout.item_empty });
        INCLUDES.setIncludes(0, new String[] { "include_top_bar" }, new int[] { 2 }, new int[] { R.layout.include_top_bar });
        // Views looked up by id occupy slots 4 to 7.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.id_msv_content, 4);
        VIEW_IDS.put(R.id.id_rl_content, 5);
        VIEW_IDS.put(R.id.id_pcfl_content, 6);
        VIEW_IDS.put(R.id.id_rv_content, 7);
    }

    public YecMoneyChangeBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves observer slot 0 for the top bar and slot 1 for the empty view.
        super(bindingComponent, root, 2);
        Object[] objs = mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS);
        this.itemEmpty = (EmptyBinding) objs[3];
        this.includeTopBar = (IncludeTopBarBinding) objs[2];
        this.msvContent = (MultipleStatusView) objs[4];
        this.pcflContent = (PtrFrameLayout) objs[6];
        this.rlContent = (LinearLayout) objs[5];
        this.rvContent = (RecyclerView) objs[7];
        this.rootLayout = (LinearLayout) objs[0];
        // Slots 0 and 1 come from binding tags, cleared after capture.
        this.rootLayout.setTag(null);
        this.llEmptyContainer = (LinearLayout) objs[1];
        this.llEmptyContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // Invalidating the children too makes the first pass rebind the whole screen.
        this.includeTopBar.invalidateAll();
        this.itemEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked first, then each child in turn.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeTopBar.hasPendingBindings()) {
            return true;
        }
        if (this.itemEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so no id is accepted.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any slot other than 0 or 1 returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onTopBarChange((IncludeTopBarBinding) object, fieldId);
            case 1:
                return onEmptyChange((EmptyBinding) object, fieldId);
        }
        return false;
    }

    private boolean onTopBarChange(IncludeTopBarBinding childBinding, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts: it sets 0x1 and asks for a rebind.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    private boolean onEmptyChange(EmptyBinding childBinding, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the empty view sets 0x2.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x2;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock leaves any change arriving mid-pass for
            // the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Both children run their own pending bindings on every pass.
        includeTopBar.executePendingBindings();
        itemEmpty.executePendingBindings();
    }

    public static YecMoneyChangeBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The tag must match exactly, or a RuntimeException reports the tag that was found.
        if (!"layout/activity_yec_money_change_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new YecMoneyChangeBinding(bindingComponent, view);
    }
}
