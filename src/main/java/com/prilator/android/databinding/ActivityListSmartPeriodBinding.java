/*
 * Binds a layout with a top bar include, an empty-item include and eight views located by id, held
 * in twelve slots. The views are mapped once in the constructor, and after that all work flows
 * through the dirty flags. invalidateAll and include changes set bits, requestRebind queues
 * executeBindings, and executeBindings zeroes the flags and runs both includes. No values are
 * bound here, so a bind consists only of the includes' own passes.
 */
package com.prilator.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.view.MultipleStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ActivityListSmartPeriodBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Twelve slots: root 0, footer 1, includes 2 and 3, and eight id-listed views 4 to 11. The
        // empty item is included under the footer and the top bar under the root.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
                new String[]{"include_top_bar"},
                new int[]{2}, new int[]{R.layout.include_top_bar});
        sIncludes.setIncludes(1,
                new String[]{"item_empty"},
                new int[]{3}, new int[]{R.layout.item_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_msv_content, 4);
        sViewsWithIds.put(R.id.id_rl_content, 5);
        sViewsWithIds.put(R.id.id_tv_num, 6);
        sViewsWithIds.put(R.id.id_tv_date_start, 7);
        sViewsWithIds.put(R.id.id_tv_date_end, 8);
        sViewsWithIds.put(R.id.id_tv_yield, 9);
        sViewsWithIds.put(R.id.id_pcfl_content, 10);
        sViewsWithIds.put(R.id.id_rv_content, 11);
    }

    // views
    @NonNull
    public final EmptyBinding itemEmpty;
    @NonNull
    public final IncludeTopBarBinding topBar;
    @NonNull
    public final com.prilator.view.MultipleStatusView statusView;
    @NonNull
    public final in.srain.cube.views.ptr.PtrFrameLayout refreshLayout;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView tvDateEnd;
    @NonNull
    public final android.widget.TextView tvDateStart;
    @NonNull
    public final android.widget.TextView tvNum;
    @NonNull
    public final android.widget.TextView tvYield;
    @NonNull
    private final android.widget.LinearLayout llFooter;
    /**
     * Monitor-guarded dirty bits: -1 until the constructor's invalidateAll sets 0x4, then ORed by
     * include changes and zeroed by executeBindings.
     */
    private long mDirtyFlags = -1L;

    private final android.widget.LinearLayout rootLayout;

    public ActivityListSmartPeriodBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 tells the base class to track two local fields, the two included bindings.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.itemEmpty = (EmptyBinding) bindings[3];
        this.topBar = (IncludeTopBarBinding) bindings[2];
        this.statusView = (MultipleStatusView) bindings[4];
        this.refreshLayout = (PtrFrameLayout) bindings[10];
        this.contentLayout = (LinearLayout) bindings[5];
        this.recyclerView = (RecyclerView) bindings[11];
        this.tvDateEnd = (TextView) bindings[8];
        this.tvDateStart = (TextView) bindings[7];
        this.tvNum = (TextView) bindings[6];
        this.tvYield = (TextView) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.llFooter = (LinearLayout) bindings[1];
        // Clearing the tags used for lookup leaves the root's and footer's tags free for other
        // use.
        this.llFooter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier bits with the single full-rebind bit, which is still non-zero
            // and so still pending.
            mDirtyFlags = 0x4L;
        }
        topBar.invalidateAll();
        itemEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding has no own bits; a pending top bar or empty item still
        // reports true.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        if (itemEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // No variables are bound, so every id is refused with false.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local id: 0 goes to the top bar handler and 1 to the empty-item handler,
        // while other ids return false.
        switch (localFieldId) {
            case 0:
                return onTopBarChanged((IncludeTopBarBinding) object, fieldId);
            case 1:
                return onItemEmptyChanged((EmptyBinding) object, fieldId);
        }
        return false;
    }

    private boolean onTopBarChanged(IncludeTopBarBinding topBar, int fieldId) {
        switch (fieldId) {
            case 0:
                // The lock is held for the OR so it cannot interleave with the read and reset in
                // executeBindings. After invalidateAll, this step makes the flags 0x5.
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onItemEmptyChanged(EmptyBinding itemEmpty, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together, so a bit set during the include passes survives to
        // the next bind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        topBar.executePendingBindings();
        itemEmpty.executePendingBindings();
    }

    @NonNull
    public static ActivityListSmartPeriodBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else, including an untagged
        // view, throws.
        if (!"layout/activity_list_smart_period_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityListSmartPeriodBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): topBar
        flag 1 (0x2L): itemEmpty
        flag 2 (0x4L): null
    flag mapping end*/
}
