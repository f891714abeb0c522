/*
 * Binds a layout with a top bar include, an empty-item include and three views located by id. The
 * constructor walks the tree once through mapBindings, fills a seven-slot array and copies each
 * slot into a final field. A long of dirty bits, guarded by this object's monitor, is set by
 * invalidateAll and extended by onFieldChange when an include reports a change. executeBindings
 * clears those bits and then runs both includes.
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

public class ActivityListOptimalBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Seven slots: 0 is the root, 1 the panel, 2 and 3 the includes, and 4 to 6 the id-listed
        // views. The first argument of setIncludes is the parent's slot, so the top bar sits under
        // the root and the empty item sits under the panel.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[]{"include_top_bar"},
                new int[]{2}, new int[]{R.layout.include_top_bar});
        sIncludes.setIncludes(1,
                new String[]{"item_empty"},
                new int[]{3}, new int[]{R.layout.item_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.id_msv_content, 5);
        sViewsWithIds.put(R.id.id_rv_content, 6);
    }

    // views
    @NonNull
    public final EmptyBinding itemEmpty;
    @NonNull
    public final com.prilator.android.databinding.IncludeTopBarBinding topBar;
    @NonNull
    public final com.prilator.view.MultipleStatusView statusView;
    @NonNull
    public final android.widget.LinearLayout llPanel;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView tvDesc;
    /**
     * Starts at -1 with every bit set, but the constructor's invalidateAll replaces it with 0x4.
     * executeBindings resets it to 0, so any non-zero value means work is pending.
     */
    private long mDirtyFlags = -1L;

    private final android.widget.LinearLayout rootLayout;

    public ActivityListOptimalBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed local fields, matching local ids 0 and 1 handled in
        // onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.itemEmpty = (EmptyBinding) bindings[3];
        this.topBar = (IncludeTopBarBinding) bindings[2];
        this.statusView = (MultipleStatusView) bindings[5];
        this.llPanel = (LinearLayout) bindings[1];
        // The tag only served to locate the panel during mapping, so it is reset to null, which
        // leaves the view's tag free.
        this.llPanel.setTag(null);
        this.recyclerView = (RecyclerView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDesc = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: bits from earlier field changes are replaced by the full-rebind
            // bit, which still counts as pending.
            mDirtyFlags = 0x4L;
        }
        topBar.invalidateAll();
        itemEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own bits are read first under the lock; the includes are asked only
            // when those bits are zero.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the top bar and 1 the empty item. A true result tells the base class to
        // schedule a rebind, and any other id returns false.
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
        // Flags are copied and cleared in one locked step, so a change reported while the includes
        // bind sets a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        topBar.executePendingBindings();
        itemEmpty.executePendingBindings();
    }

    @NonNull
    public static ActivityListOptimalBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_list_optimal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityListOptimalBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): topBar
        flag 1 (0x2L): itemEmpty
        flag 2 (0x4L): null
    flag mapping end*/
}
