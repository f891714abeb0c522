/*
 * Gives typed access to a list screen's views: the included top bar, a status view, a content
 * layout, a pull-to-refresh frame and the RecyclerView inside it. The constructor maps the tree
 * once into six slots, casts each to its field and then marks a full rebind. State is one dirty
 * long under the binding's lock, set by invalidateAll and by top bar changes and cleared by
 * executeBindings. A rebind writes no view values of its own and only forwards to the top bar's
 * pending bindings.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * Binding for activity_smart_match_detail: the top bar and, inside the status view, the pull-to-
 * refresh list of matched assets. No variables; SmartMatchDetailActivity fills the list.
 */
public class ActivitySmartMatchDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: root at 0, the included bar at 1 and the four id views at 2 to 5; the same
        // count is passed to mapBindings, and the casts below read exactly those indexes.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // include_top_bar is included into slot 0 and bound at slot 1.
        sIncludes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{1}, new int[]{R.layout.include_top_bar});
        // Views that are only looked up, found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_msv_content, 2);
        sViewsWithIds.put(R.id.id_rl_content, 3);
        sViewsWithIds.put(R.id.id_pcfl_content, 4);
        sViewsWithIds.put(R.id.id_rv_content, 5);
    }

    private final android.widget.LinearLayout rootLayout;
    public final com.prilator.android.databinding.IncludeTopBarBinding topBar;
    public final com.prilator.view.MultipleStatusView statusView;
    public final android.widget.LinearLayout contentLayout;
    public final in.srain.cube.views.ptr.PtrFrameLayout refreshLayout;
    public final android.support.v7.widget.RecyclerView recyclerView;

    /** Dirty bits: 0x1 topBar, 0x2 full rebind. */
    private long mDirtyFlags = -1L;

    public ActivitySmartMatchDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 1 observed local field: 0 topBar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the layout tag after mapping, then calling setRootTag, moves the root's tag
        // over to this binding.
        this.rootLayout.setTag(null);
        this.topBar = (com.prilator.android.databinding.IncludeTopBarBinding) bindings[1];
        this.statusView = (com.prilator.view.MultipleStatusView) bindings[2];
        this.contentLayout = (android.widget.LinearLayout) bindings[3];
        this.refreshLayout = (in.srain.cube.views.ptr.PtrFrameLayout) bindings[4];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits, including the all-ones start value, with the single full-rebind
            // bit 0x2.
            mDirtyFlags = 0x2L;
        }
        // The top bar tracks its own bits, so it must be invalidated separately for a full rebind
        // to reach it.
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the top bar counts as pending here; it is checked after this binding's
        // lock is released.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only field id 0 on local field 0 sets bit 0x1; any other id returns false as not
                // handled.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear in one locked step, so a bit set during this pass survives for
            // the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        topBar.executePendingBindings();
    }

    public static ActivitySmartMatchDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with no tag or another layout's tag throws here, before the constructor's casts
        // are reached.
        if (!"layout/activity_smart_match_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySmartMatchDetailBinding(bindingComponent, view);
    }
}
