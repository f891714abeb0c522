/*
 * Binds the inflated activity_contact_us view tree, whose only mapped parts are the root
 * LinearLayout and an included top bar binding. It declares no variables of its own, so
 * setVariable always returns false. Invalidation, the pending check and binding execution are each
 * passed on to the top bar. mDirtyFlags uses value 1 for a top bar change and value 2 for a full
 * invalidate.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.prilator.android.R;

public class ActivityContactUsBinding extends ViewDataBinding {
    /**
     * Two slots: slot 0 is the root layout, which holds the include_top_bar layout in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    public final IncludeTopBarBinding includeTopBar;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static {
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{1}, new int[]{R.layout.include_top_bar});
    }

    public ActivityContactUsBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument declares one observable local field, id 0, which is the top bar
        // binding handled in onFieldChange.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Returns an array in slot order, so index 1 holds the include's binding and index 0 holds
        // the root.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.includeTopBar = (IncludeTopBarBinding) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is a bit that no field change sets, so it only marks the whole binding as
            // needing a rebind.
            this.mDirtyFlags = 2;
        }
        this.includeTopBar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included top bar also counts, even when this binding's own flags are
        // clear.
        if (this.includeTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTopBar((IncludeTopBarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTopBar(IncludeTopBarBinding IncludeTopBar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The flags are read and cleared under the lock, but nothing below reads them; the only work
     * is flushing the top bar's pending bindings.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        this.includeTopBar.executePendingBindings();
    }

    public static ActivityContactUsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's tag string is accepted; any other tag, including
        // null, throws a RuntimeException that shows the tag.
        if ("layout/activity_contact_us_0".equals(view.getTag())) {
            return new ActivityContactUsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
