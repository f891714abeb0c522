/*
 * Holds typed references to the views of the consignee list layout: a recycler view, a status
 * view, a container and two included layouts. mapBindings fills a 6-entry array from the static
 * id-to-slot map and include table, and the constructor casts each slot into its field. Both
 * includes are observed, and each sets its own dirtyFlags bit when it reports a change.
 * Invalidation, pending checks and execution are all forwarded to both includes.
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

public class ActivityListConsigneeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final EmptyBinding emptyView;
    public final IncludeTopBarBinding includeTopBar;
    public final MultipleStatusView statusView;
    public final LinearLayout layoutContainer;
    private final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    private long dirtyFlags;

    public ActivityListConsigneeBinding(DataBindingComponent component, View view) {
        // Two observed local fields: 0 is the top bar include and 1 is the empty-view include,
        // matching the cases in onFieldChange.
        super(component, view, 2);
        dirtyFlags = -1;

        // Slot 0 is the root, slot 1 the container holding the empty view, slots 2 and 3 the
        // includes, and slots 4 and 5 the id-mapped views.
        Object[] objects = mapBindings(component, view, 6, sIncludes, sViewsWithIds);
        emptyView = (EmptyBinding)objects[3];
        includeTopBar = (IncludeTopBarBinding)objects[2];
        statusView = (MultipleStatusView)objects[4];
        // The container's tag is cleared like the root's, because it is reached through the
        // include table rather than an id.
        this.layoutContainer = (LinearLayout)objects[1];
        this.layoutContainer.setTag(null);
        this.recyclerView = (RecyclerView)objects[5];
        this.rootLayout = (LinearLayout)objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the invalidate-all flag; bits 0x1 and 0x2 belong to the top bar and the
            // empty view, and assigning 4 replaces them.
            dirtyFlags = 4;
        }
        includeTopBar.invalidateAll();
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includeTopBar.hasPendingBindings()) {
            return true;
        }
        // Checked only after the top bar reports nothing pending, so this returns true as soon as
        // either include has work.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown local field id returns false, and no flag is set.
        switch (localFieldId) {
            case 0 :
                return onTopBarChanged((IncludeTopBarBinding) object, fieldId);
            case 1 :
                return onEmptyViewChanged((EmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTopBarChanged(IncludeTopBarBinding TopBar, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onEmptyViewChanged(EmptyBinding EmptyView, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    // The empty view's field id 0 sets bit 0x2; any other id is ignored.
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The cleared copy is unused; both includes are then bound in the order top bar, empty
            // view.
            this.dirtyFlags = 0;
        }
        this.includeTopBar.executePendingBindings();
        this.emptyView.executePendingBindings();
    }
    public static ActivityListConsigneeBinding bind(View view, DataBindingComponent component) {
        if (!"layout/activity_list_consignee_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityListConsigneeBinding(component, view);
    }
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // item_empty is included into slot 3 under the container at slot 1, while include_top_bar
        // goes into slot 2 under the root at slot 0.
        sIncludes.setIncludes(1, new String[]{"item_empty"}, new int[]{3}, new int[]{R.layout.item_empty});
        sIncludes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{2}, new int[]{R.layout.include_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_msv_content, 4);
        sViewsWithIds.put(R.id.id_rv_content, 5);
    }
}
