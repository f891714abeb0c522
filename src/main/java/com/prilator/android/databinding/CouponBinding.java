/*
 * Wraps an inflated item_coupon row and keeps only its root as a typed RelativeLayout. With no
 * includes, no id views and no variables, the binding's one state is mDirtyFlags, which
 * invalidateAll sets and executeBindings clears.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * Binding for item_coupon. No code reads any of its views, so it holds only the root.
 */
public class CouponBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Null because no view is found by id; only the root is located, by binding tag.
        sViewsWithIds = null;
    }

    private final android.widget.RelativeLayout rootLayout;

    /** Dirty bits: 0x1 full rebind. */
    private long mDirtyFlags = -1L;

    public CouponBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns 1 slot, the root; the cast below fails unless the layout's root is a
        // RelativeLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The tag served only mapping, so it is cleared from the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        // No fields were registered with super, so this is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static CouponBinding bind(View view, DataBindingComponent bindingComponent) {
        // Null or foreign tags throw, so the constructor only ever sees this layout's root.
        if (!"layout/item_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CouponBinding(bindingComponent, view);
    }
}
