/*
 * Binds a list layout that includes a top bar and an empty-state view, with a MultipleStatusView,
 * a PtrFrameLayout and a RecyclerView, and exposes each as a field. mapBindings fills an 8-slot
 * array from the include and id tables, and the constructor copies the slots, clears the tags on
 * the root and the empty container, tags the root and invalidates. A single long of dirty bits,
 * locked on this, is replaced on invalidation, ORed on include changes and cleared in
 * executeBindings, which then flushes the top bar and the empty view in that order.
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

public class MoneyChangeListBinding extends ViewDataBinding {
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
    /**
     * 0x1 is a top-bar change, 0x2 an empty-view change and 0x4 a full invalidation; -1 holds
     * every bit until the constructor sets 4.
     */
    private long mDirtyFlags = -1L;

    static {
        // The root, slot 0, includes the top bar into slot 2; the empty container, slot 1,
        // includes item_empty into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{2}, new int[]{R.layout.include_top_bar});
        sIncludes.setIncludes(1, new String[]{"item_empty"}, new int[]{3}, new int[]{R.layout.item_empty});
        // The status view, content layout, refresh frame and list fill slots 4 to 7 of the 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_msv_content, 4);
        sViewsWithIds.put(R.id.id_rl_content, 5);
        sViewsWithIds.put(R.id.id_pcfl_content, 6);
        sViewsWithIds.put(R.id.id_rv_content, 7);
    }

    public MoneyChangeListBinding(final DataBindingComponent bindingComponent, final View root) {
        // Two observed local fields, matching cases 0 and 1 of onFieldChange.
        super(bindingComponent, root, 2);
        // Each cast below reads the slot the static tables assign, so the two must stay in step.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8,
                MoneyChangeListBinding.sIncludes, MoneyChangeListBinding.sViewsWithIds);
        this.itemEmptyBinding = (EmptyBinding) bindings[3];
        this.includeTopBar = (IncludeTopBarBinding) bindings[2];
        this.statusView = (MultipleStatusView) bindings[4];
        this.ptrLayout = (PtrFrameLayout) bindings[6];
        this.contentLayout = (LinearLayout) bindings[5];
        this.recyclerView = (RecyclerView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        // The empty container holds the item_empty include; its tag is cleared after mapping, like
        // the root's.
        this.emptyLayout = (LinearLayout) bindings[1];
        this.emptyLayout.setTag((Object) null);
        this.setRootTag(root);
        // This runs after both include fields are set, because it calls into them.
        this.invalidateAll();
    }

    public static MoneyChangeListBinding bind(final View view,
            final DataBindingComponent bindingComponent) {
        // The test starts from the literal, so a view with no tag throws RuntimeException rather
        // than NullPointerException.
        if (!"layout/activity_list_money_change_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new MoneyChangeListBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4, dropping any change bits, and then invalidates both includes before
            // scheduling a rebind.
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
        // Own flags come first, then the top bar, then the empty view; the first nonzero one
        // returns true.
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
        // No variables are declared, so setVariable returns false for every id.
        switch (variableId) {
            default: {
                return false;
            }
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        // Routes local field 0 to the top bar and 1 to the empty view; other ids return false.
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
        // Only field id 0 ORs in 0x1 and returns true.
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
                    // Example: after invalidation the flags are 4, and an empty-view change makes
                    // them 4 | 2 = 6 until the next flush clears them.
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
            // Copying and zeroing share one lock, so a bit raised during the flush is kept for the
            // next pass.
            mDirtyFlags2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Flushes the top bar first, then the empty view; this layout has no expressions of its
        // own.
        this.includeTopBar.executePendingBindings();
        this.itemEmptyBinding.executePendingBindings();
    }
}
