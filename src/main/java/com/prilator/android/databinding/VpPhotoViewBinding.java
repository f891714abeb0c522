/*
 * Data binding for the vp_photo_view layout that holds only its root FrameLayout and binds no
 * data. The constructor maps the single root slot, clears its layout tag and marks the binding
 * dirty. invalidateAll sets the dirty flag and asks for a rebind, and executeBindings only clears
 * it again. hasPendingBindings reports whether that clear has happened yet. bind checks the root's
 * tag before building, so only a view inflated from this layout is accepted.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding for vp_photo_view. No code uses this layout beyond DataBinderMapper, so it exposes only its root view
 * (getRoot()).
 */
public class VpPhotoViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the root (slot 0, found by its layout tag) is bound.
        sViewsWithIds = null;
    }

    private final android.widget.FrameLayout rootLayout;
    /**
     * Starts with all bits set, so a rebind counts as pending even before invalidateAll narrows it
     * to the single bit 1; executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public VpPhotoViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot: index 0 is the root, found by its layout tag, since sViewsWithIds names no
        // other view.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root; setRootTag then links the
        // root to this binding.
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
            return mDirtyFlags != 0;
        }
    }

    /**
     * The layout declares no variables, so every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to data: the users fill the views themselves.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static VpPhotoViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's own tag is accepted; any other tag, or none, throws
        // and no binding is built.
        if (!"layout/vp_photo_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VpPhotoViewBinding(bindingComponent, view);
    }
}
