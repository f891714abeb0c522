/*
 * Binds a list layout that includes a top bar and an empty-state view, holds a total row and its
 * text, a MultipleStatusView, a PtrFrameLayout and a RecyclerView, and exposes each through a
 * field. ViewDataBinding.mapBindings fills a 10-slot array guided by the include table and the id
 * table. The constructor copies the slots into fields, clears two layout tags, tags the root and
 * invalidates everything. Dirty state is one long guarded by this: invalidateAll replaces it, the
 * two change handlers OR bits into it, and executeBindings clears it before flushing both
 * includes.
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

public class EarningUnderwayBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout contentLayout;
    public final EmptyBinding itemEmptyBinding;
    public final IncludeTopBarBinding includeTopBar;
    private final LinearLayout emptyLayout;
    private final LinearLayout rootLayout;
    public final PtrFrameLayout ptrLayout;
    public final RecyclerView recyclerView;
    public final MultipleStatusView statusView;
    public final LinearLayout totalLayout;
    public final TextView totalText;
    /**
     * Bit 0x1 is the top bar, 0x2 the empty view and 0x4 a full invalidation; -1 leaves every bit
     * set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // The root, slot 0, includes the top bar into slot 2; the empty container, slot 1,
        // includes item_empty into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{2}, new int[]{R.layout.include_top_bar});
        sIncludes.setIncludes(1, new String[]{"item_empty"}, new int[]{3}, new int[]{R.layout.item_empty});
        // Views that are reached only by id take slots 4 to 9 of the 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_msv_content, 4);
        sViewsWithIds.put(R.id.id_rl_content, 5);
        sViewsWithIds.put(R.id.id_pcfl_content, 6);
        sViewsWithIds.put(R.id.id_ll_total, 7);
        sViewsWithIds.put(R.id.id_tv_total, 8);
        sViewsWithIds.put(R.id.id_rv_content, 9);
    }

    public EarningUnderwayBinding(final DataBindingComponent bindingComponent, final View root) {
        // The 2 gives room for the two observed local fields that onFieldChange switches on.
        super(bindingComponent, root, 2);
        // Each cast below reads the slot that the static tables assigned to that view.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10,
                EarningUnderwayBinding.sIncludes, EarningUnderwayBinding.sViewsWithIds);
        this.itemEmptyBinding = (EmptyBinding) bindings[3];
        this.includeTopBar = (IncludeTopBarBinding) bindings[2];
        this.totalLayout = (LinearLayout) bindings[7];
        this.statusView = (MultipleStatusView) bindings[4];
        this.ptrLayout = (PtrFrameLayout) bindings[6];
        this.contentLayout = (LinearLayout) bindings[5];
        this.recyclerView = (RecyclerView) bindings[9];
        this.totalText = (TextView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        // The empty container is the parent of the item_empty include and, like the root, has its
        // tag cleared after mapping.
        this.emptyLayout = (LinearLayout) bindings[1];
        this.emptyLayout.setTag((Object) null);
        this.setRootTag(root);
        // This is kept last because it needs both include fields assigned.
        this.invalidateAll();
    }

    public static EarningUnderwayBinding bind(final View view,
            final DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, null included, throws before a binding is built.
        if (!"layout/activity_list_earning_underway_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new EarningUnderwayBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4, so earlier change bits are dropped; both includes are then invalidated so
            // they rebind as well.
            this.mDirtyFlags = 4L;
        }
        this.includeTopBar.invalidateAll();
        this.itemEmptyBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending if the own flags are nonzero, else if either include reports pending work.
        if (this.includeTopBar.hasPendingBindings()) {
            return true;
        }
        if (this.itemEmptyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // With no variables, every id is refused with false.
        switch (variableId) {
            default: {
                return false;
            }
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        // Local field 0 routes to the top-bar handler and 1 to the empty-view handler; other ids
        // return false.
        switch (localFieldId) {
            case 0: {
                return this.onIncludeTopBarChanged((IncludeTopBarBinding) object, fieldId);
            }
            case 1: {
                return this.onItemEmptyChanged((EmptyBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onIncludeTopBarChanged(final IncludeTopBarBinding includeTopBar,
            final int fieldId) {
        // Only field id 0 sets 0x1 and returns true; other field ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    private boolean onItemEmptyChanged(final EmptyBinding itemEmpty, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Example: starting from 0, an empty-view change gives 2, and a later top-bar
                    // change gives 2 | 1 = 3.
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags2;
        synchronized (this) {
            // The snapshot and reset share one lock, so a bit set during the flush survives to the
            // next pass.
            mDirtyFlags2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Flush order is top bar, then empty view.
        this.includeTopBar.executePendingBindings();
        this.itemEmptyBinding.executePendingBindings();
    }
}
