/*
 * Ties the earnings-list layout to two included layouts, a top bar and an empty-state view, and
 * exposes the list screen's views as fields: the status container, the pull-to-refresh frame, the
 * RecyclerView and the total labels. It binds no variables of its own. The constructor maps the
 * tree into slots, captures the views and invalidates everything. Change callbacks from the two
 * child bindings set dirty bits. Each executeBindings pass clears the bits and runs both
 * children's pending bindings.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.view.MultipleStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class YecListEarningBinding extends ViewDataBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    public final EmptyBinding itemEmpty;
    public final IncludeTopBarBinding includeTopBar;
    private final LinearLayout rootLayout;
    private final LinearLayout llEmptyContainer;
    /**
     * Bits: 0x1 top bar changed, 0x2 empty view changed, 0x4 full refresh. The constructor's
     * invalidateAll call replaces the -1 start value.
     */
    private long mDirtyFlags = -1;
    public final LinearLayout llTotal;
    public final MultipleStatusView msvContent;
    public final PtrFrameLayout pcflContent;
    public final LinearLayout rlContent;
    public final RecyclerView rvContent;
    public final TextView tvTotal;
    public final TextView tvTotalDesc;

    static {
        // 11 slots; the root (slot 0) includes the top bar at slot 2, and llEmptyContainer (slot
        // 1) includes item_empty at slot 3.
        INCLUDES = new IncludedLayouts(11);
        INCLUDES.setIncludes(1, new String[] { "item_empty" }, new int[] { 3 }, new int[] { R.layout.item_empty });
        INCLUDES.setIncludes(0, new String[] { "include_top_bar" }, new int[] { 2 }, new int[] { R.layout.include_top_bar });
        VIEW_IDS = new SparseIntArray();
        // Views found by resource id get slots 4 to 10.
        VIEW_IDS.put(R.id.id_msv_content, 4);
        VIEW_IDS.put(R.id.id_rl_content, 5);
        VIEW_IDS.put(R.id.id_pcfl_content, 6);
        VIEW_IDS.put(R.id.id_ll_total, 7);
        VIEW_IDS.put(R.id.id_tv_total_desc, 8);
        VIEW_IDS.put(R.id.id_tv_total, 9);
        VIEW_IDS.put(R.id.id_rv_content, 10);
    }

    public YecListEarningBinding(DataBindingComponent bindingComponent, View root) {
        // Two observer slots: 0 for the top bar and 1 for the empty view, as dispatched in
        // onFieldChange.
        super(bindingComponent, root, 2);
        Object[] objs = mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS);
        this.itemEmpty = (EmptyBinding) objs[3];
        this.includeTopBar = (IncludeTopBarBinding) objs[2];
        this.llTotal = (LinearLayout) objs[7];
        this.msvContent = (MultipleStatusView) objs[4];
        this.pcflContent = (PtrFrameLayout) objs[6];
        this.rlContent = (LinearLayout) objs[5];
        this.rvContent = (RecyclerView) objs[10];
        this.tvTotal = (TextView) objs[9];
        this.tvTotalDesc = (TextView) objs[8];
        this.rootLayout = (LinearLayout) objs[0];
        // Slots 0 and 1 were found by binding tag, and each tag is cleared once the view is
        // captured.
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
        // Both children are invalidated so the first pass rebinds them as well as this binding.
        this.includeTopBar.invalidateAll();
        this.itemEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True if any own bit is set or if either child still has work pending.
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
        // With no variables in this layout, every id is refused.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 reports top bar changes and slot 1 reports empty-view changes. Any other slot is
        // ignored.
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
            // Field id 0 from the top bar sets 0x1 and returns true, which requests a rebind of
            // this binding.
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
            // Field id 0 from the empty view sets 0x2 in the same way.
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
            // Clearing under the lock is what lets hasPendingBindings report false after the pass,
            // unless a child is still pending.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The top bar is bound first, then the empty view, on every pass.
        includeTopBar.executePendingBindings();
        itemEmpty.executePendingBindings();
    }

    public static YecListEarningBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A null or different tag fails the check and throws instead of binding the wrong layout.
        if (!"layout/activity_yec_list_earning_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new YecListEarningBinding(bindingComponent, view);
    }
}
