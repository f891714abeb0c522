/*
 * Binds a lock item layout with a root RelativeLayout and one lock view, looked up by id once in
 * the constructor. bind accepts only a root tagged for this layout. Construction maps the views,
 * clears the root's tag, attaches the binding and requests a rebind. Only the lock view is public;
 * the root stays private.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.prilator.android.R;

public class ItemLockBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    public final View lockView;
    private final RelativeLayout root;

    static {
        sViewsWithIds.put(R.id.id_view_lock, 1);
    }

    public static ItemLockBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_lock_0".equals(view.getTag())) {
            return new ItemLockBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ItemLockBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: slot 0 holds the root and slot 1 holds the view registered for
        // R.id.id_view_lock in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.lockView = (View) bindings[1];
        this.root = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked, now that mapping has read it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
