/*
 * Binds the test layout, which exposes only its RelativeLayout root, held privately. The
 * constructor maps a one-slot array, clears the root's layout tag, stores this binding on the root
 * and requests a rebind. With no variables, IDs or observables, the rebind cycle only sets and
 * clears one dirty bit, and bind checks the root tag before construction.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class TestBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because no child view is mapped by ID; only the root is bound.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout rlRoot;

    /**
     * Starts with all bits set so the binding reads as pending before its first pass.
     */
    private long dirtyFlags = -1;

    public TestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // A single slot: index 0 is the root view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);

        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout marker tag from the root before setRootTag stores this binding there.
        this.rlRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag and means a full re-apply.
            dirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so false for any id.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and zeroed under the lock, so a concurrent invalidateAll is kept for the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static TestBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root not tagged "layout/test_0" is rejected with a RuntimeException.
        if (!"layout/test_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TestBinding(bindingComponent, view);
    }

}
