/*
 * Binds a layout holding a top bar include, an empty-item include and eleven views located by id.
 * Construction maps fifteen slots once, copies them into final fields, then calls invalidateAll so
 * a first bind is queued. After that, a change in either include ORs a bit into the
 * monitor-guarded dirty flags through onFieldChange. executeBindings clears those flags before
 * running the top bar's pending bindings and then the empty item's. bind accepts only a root
 * tagged for this layout.
 */
package com.prilator.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.view.MultipleStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ActivityListSmartBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Fifteen slots: root 0, footer 1, includes 2 and 3, and the eleven id-listed views 4 to
        // 14. The top bar is included under the root, and the empty item under the footer in slot
        // 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0,
                new String[]{"include_top_bar"},
                new int[]{2}, new int[]{R.layout.include_top_bar});
        sIncludes.setIncludes(1,
                new String[]{"item_empty"},
                new int[]{3}, new int[]{R.layout.item_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_tv_type, 4);
        sViewsWithIds.put(R.id.id_iv_type, 5);
        sViewsWithIds.put(R.id.id_tv_status, 6);
        sViewsWithIds.put(R.id.id_iv_status, 7);
        sViewsWithIds.put(R.id.id_tv_order, 8);
        sViewsWithIds.put(R.id.id_iv_order, 9);
        sViewsWithIds.put(R.id.view_divider, 10);
        sViewsWithIds.put(R.id.id_msv_content, 11);
        sViewsWithIds.put(R.id.id_rl_content, 12);
        sViewsWithIds.put(R.id.id_pcfl_content, 13);
        sViewsWithIds.put(R.id.id_rv_content, 14);
    }

    // views
    @NonNull
    public final EmptyBinding itemEmpty;
    @NonNull
    public final IncludeTopBarBinding topBar;
    @NonNull
    public final android.widget.ImageView ivOrder;
    @NonNull
    public final android.widget.ImageView ivStatus;
    @NonNull
    public final android.widget.ImageView ivType;
    @NonNull
    public final com.prilator.view.MultipleStatusView statusView;
    @NonNull
    public final in.srain.cube.views.ptr.PtrFrameLayout refreshLayout;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView tvOrder;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvType;
    @NonNull
    private final android.widget.LinearLayout llFooter;
    @NonNull
    public final android.view.View divider;
    /**
     * Guarded by this object's monitor. The -1 here is overwritten by the constructor's
     * invalidateAll, and executeBindings zeroes it, so a top bar change and an empty-item change
     * after construction leave 0x7 until the next bind.
     */
    private long mDirtyFlags = -1L;

    private final android.widget.LinearLayout rootLayout;

    public ActivityListSmartBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed local fields, one per include; their ids 0 and 1 are the cases of
        // onFieldChange.
        super(bindingComponent, root, 2);
        // Each cast below assumes the slot holds that view type; a layout whose view differs fails
        // here with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.itemEmpty = (EmptyBinding) bindings[3];
        this.topBar = (IncludeTopBarBinding) bindings[2];
        this.ivOrder = (ImageView) bindings[9];
        this.ivStatus = (ImageView) bindings[7];
        this.ivType = (ImageView) bindings[5];
        this.statusView = (MultipleStatusView) bindings[11];
        this.refreshLayout = (PtrFrameLayout) bindings[13];
        this.contentLayout = (LinearLayout) bindings[12];
        this.recyclerView = (RecyclerView) bindings[14];
        this.tvOrder = (TextView) bindings[8];
        this.tvStatus = (TextView) bindings[6];
        this.tvType = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Root and footer were found by their binding tags, which are cleared once stored so the
        // views' tags stay free.
        this.rootLayout.setTag(null);
        this.llFooter = (LinearLayout) bindings[1];
        this.llFooter.setTag(null);
        this.divider = (View) bindings[10];
        setRootTag(root);
        // Schedules the first bind and also invalidates both included bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        topBar.invalidateAll();
        itemEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A non-zero own flag short-circuits; otherwise the result depends on the top bar,
            // then on the empty item.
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
        // Every variable id is rejected, so this always returns false.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTopBarChanged((IncludeTopBarBinding) object, fieldId);
            case 1:
                // Returning true makes the base class schedule a rebind; ids other than 0 and 1
                // report no change.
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
        // Only field id 0 of the empty item counts, and its 0x2 bit can sit beside 0x1 from the
        // top bar.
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
        // Reading and zeroing in one locked step means a change raised during the include passes
        // is kept for the next rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        topBar.executePendingBindings();
        itemEmpty.executePendingBindings();
    }

    @NonNull
    public static ActivityListSmartBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Guards against binding a root from another layout; the exception carries the tag
        // actually found.
        if (!"layout/activity_list_smart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityListSmartBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): topBar
        flag 1 (0x2L): itemEmpty
        flag 2 (0x4L): null
    flag mapping end*/
}
