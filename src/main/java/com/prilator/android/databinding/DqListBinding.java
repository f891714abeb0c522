/*
 * Binds a list layout that includes a top bar and an empty-state view, with type and status labels
 * and icons, a divider, a MultipleStatusView, a pull-to-refresh PtrFrameLayout and a RecyclerView,
 * each exposed as a field. mapBindings fills a 13-slot array from the include table and the id
 * table. The constructor then copies the slots into fields, clears the tags on the root and on the
 * empty container, tags the root and invalidates. One long of dirty bits, guarded by this, is set
 * by invalidateAll and by the two change handlers and cleared by executeBindings, which then
 * flushes both included bindings in order.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.view.MultipleStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class DqListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout contentLayout;
    public final View dividerView;
    public final EmptyBinding itemEmptyBinding;
    public final IncludeTopBarBinding includeTopBar;
    public final ImageView statusIcon;
    public final TextView statusText;
    public final MultipleStatusView statusView;
    public final ImageView typeIcon;
    public final TextView typeText;
    private final LinearLayout emptyLayout;
    private final LinearLayout rootLayout;
    public final PtrFrameLayout ptrLayout;
    public final RecyclerView recyclerView;
    /**
     * Bits: 0x1 means the top bar changed, 0x2 the empty view changed and 0x4 a full invalidation;
     * -1 keeps the binding pending until the constructor narrows it to 4.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0, the root, includes the top bar into slot 2, and slot 1, the empty container,
        // includes item_empty into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{2}, new int[]{R.layout.include_top_bar});
        sIncludes.setIncludes(1, new String[]{"item_empty"}, new int[]{3}, new int[]{R.layout.item_empty});
        // Views that need only an id go to slots 4 to 12, the last index below the count of 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_tv_type, 4);
        sViewsWithIds.put(R.id.id_iv_type, 5);
        sViewsWithIds.put(R.id.id_tv_status, 6);
        sViewsWithIds.put(R.id.id_iv_status, 7);
        sViewsWithIds.put(R.id.view_divider, 8);
        sViewsWithIds.put(R.id.id_msv_content, 9);
        sViewsWithIds.put(R.id.id_rl_content, 10);
        sViewsWithIds.put(R.id.id_pcfl_content, 11);
        sViewsWithIds.put(R.id.id_rv_content, 12);
    }

    public DqListBinding(final DataBindingComponent bindingComponent, final View root) {
        // There are two observed local fields, which match cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2);
        // The fields below must read the same slot numbers that the two static tables assign, or
        // the casts will fail.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13,
                DqListBinding.sIncludes, DqListBinding.sViewsWithIds);
        this.itemEmptyBinding = (EmptyBinding) bindings[3];
        this.includeTopBar = (IncludeTopBarBinding) bindings[2];
        this.statusIcon = (ImageView) bindings[7];
        this.typeIcon = (ImageView) bindings[5];
        this.statusView = (MultipleStatusView) bindings[9];
        this.ptrLayout = (PtrFrameLayout) bindings[11];
        this.contentLayout = (LinearLayout) bindings[10];
        this.recyclerView = (RecyclerView) bindings[12];
        this.statusText = (TextView) bindings[6];
        this.typeText = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        // Slot 1 is the container that holds the item_empty include; like the root, its layout tag
        // is cleared once it has been read.
        this.emptyLayout = (LinearLayout) bindings[1];
        this.emptyLayout.setTag((Object) null);
        this.dividerView = (View) bindings[8];
        this.setRootTag(root);
        // This runs last because it touches both included bindings, so both fields must already be
        // set.
        this.invalidateAll();
    }

    public static DqListBinding bind(final View view,
            final DataBindingComponent bindingComponent) {
        // A null or different tag throws before the constructor runs, so a binding is never built
        // on the wrong layout.
        if (!"layout/activity_list_dq_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new DqListBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flags to exactly 4, which drops bits 0x1 and 0x2, and then invalidates both
            // includes so they rebind as well.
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
        // The includes are checked only after the own flags are zero; the first one found pending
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
        // No variables are declared, so every id is refused with false.
        switch (variableId) {
            default: {
                return false;
            }
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        // Local field 0 is the top bar and 1 is the empty view; any other id returns false and
        // causes no rebind.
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
        // Only field id 0 counts as a change; it ORs in 0x1 and returns true.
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
                    // Example: after invalidation the flags are 4, and an empty-view change with
                    // field id 0 makes them 4 | 2 = 6.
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
            // The flags are copied and zeroed under one lock, so a change raised during the flush
            // is kept for the next pass.
            mDirtyFlags2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The top bar is flushed first, then the empty view.
        this.includeTopBar.executePendingBindings();
        this.itemEmptyBinding.executePendingBindings();
    }
}
