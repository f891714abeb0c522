/*
 * Binds the vp_gd_detail layout: a root LinearLayout and the id_rv_content RecyclerView inside it,
 * both public final fields. The constructor maps the tree into a two-slot array, clears the root's
 * layout tag, stores this binding on the root and asks for a first rebind. There are no variables
 * or observables, so the rebind cycle only moves one dirty bit from set to clear. bind checks the
 * root tag before building an instance.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.prilator.android.R;

public class VpGdDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * One entry: id_rv_content goes to slot 1, next to the root in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.id_rv_content, 1);
    }

    public final LinearLayout llRoot;

    public final RecyclerView rvContent;

    /**
     * All bits set so hasPendingBindings is true from the start.
     */
    private long dirtyFlags = -1;

    public VpGdDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Two slots: the root and the RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);

        this.llRoot = (android.widget.LinearLayout) bindings[0];
        // The root's layout marker tag is dropped after mapping so setRootTag can attach this
        // binding.
        this.llRoot.setTag(null);
        this.rvContent = (android.support.v7.widget.RecyclerView) bindings[1];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used, standing for everything dirty.
            dirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A non-zero word means a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id returns false.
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
            // Taking and zeroing the flags under one lock keeps a concurrent invalidateAll for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static VpGdDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root is tagged "layout/vp_gd_detail_0", naming whatever tag was found.
        if (!"layout/vp_gd_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VpGdDetailBinding(bindingComponent, view);
    }

}
