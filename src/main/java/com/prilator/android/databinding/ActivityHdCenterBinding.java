/*
 * Holds typed references to a screen with a top bar include and two tab title layouts, left and
 * right. bind accepts only a root tagged for this layout. The constructor reads four slots from
 * mapBindings and invalidates the binding. A lock-guarded dirty-flag word, set by invalidateAll or
 * a top bar change and cleared by executeBindings, controls when the nested top bar binding
 * refreshes.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prilator.android.R;

public class ActivityHdCenterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    public final IncludeTopBarBinding includeTopBar;
    public final RelativeLayout leftTabTitleLayout;
    public final RelativeLayout rightTabTitleLayout;
    /**
     * Guarded by this object's monitor. It holds all ones until invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootContainer;

    public static ActivityHdCenterBinding bind(View view, DataBindingComponent binding) {
        if ("layout/activity_hd_center_0".equals(view.getTag())) {
            return new ActivityHdCenterBinding(binding, view);
        }
        // Any other tag, including none, throws a RuntimeException.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Four slots: the root at 0, the top bar include at 1, and the two tab title layouts at 2
        // and 3.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{1}, new int[]{R.layout.include_top_bar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.id_rl_tab_title_left, 2);
        viewIdMap.put(R.id.id_rl_tab_title_right, 3);
    }

    public ActivityHdCenterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // id_rl_tab_title_left is slot 2 and id_rl_tab_title_right is slot 3, which the casts
        // below read.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIdMap);
        this.includeTopBar = (IncludeTopBarBinding) bindings[1];
        this.leftTabTitleLayout = (RelativeLayout) bindings[2];
        this.rightTabTitleLayout = (RelativeLayout) bindings[3];
        this.rootContainer = (LinearLayout) bindings[0];
        // The root's layout tag is dropped, and setRootTag then attaches this binding to the root.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 marks a full rebind. A top bar change ORs in 1, giving 3.
            this.mDirtyFlags = 2;
        }
        this.includeTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With no own bits set, pending work is whatever the top bar reports.
        return this.includeTopBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onIncludeChanged((IncludeTopBarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onIncludeChanged(IncludeTopBarBinding ObservableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Only field id 0 counts. Returning true makes the framework request a rebind.
                    this.mDirtyFlags |= 1;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reading and zeroing under the lock means later changes set fresh bits for the next
            // pass.
            long localDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        this.includeTopBar.executePendingBindings();
    }
}
