/*
 * Data binding for the vp_products_sub layout that finds its root and five inner views once, in
 * the constructor, and exposes the inner ones as final fields. Slot 0 is the root. Slots 1 to 5
 * come from the id table in the static block, which maps each id to the index the constructor
 * reads. No data is bound: the dirty flag only records whether a rebind is pending, and
 * executeBindings just clears it. bind accepts only a root tagged for this layout.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * One sub-catalog page of the products screen: the condition bar (filled by the adapter), a divider shown while
 * scrolled, and the status view holding the pull-to-refresh product list.
 */
public class VpProductsSubBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here must match the indexes read in the constructor, and the slot count
        // passed to mapBindings (6) must stay above the highest one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_tab, 1);
        sViewsWithIds.put(R.id.id_view_divider, 2);
        sViewsWithIds.put(R.id.id_msv_content, 3);
        sViewsWithIds.put(R.id.id_pcfl_content, 4);
        sViewsWithIds.put(R.id.id_rv_products, 5);
    }

    private final android.widget.LinearLayout rootLayout;
    public final android.widget.LinearLayout conditionLayout;
    public final android.view.View dividerView;
    /**
     * Wraps the refresh layout, which in turn holds the product list (slots 3, 4 and 5).
     */
    public final com.prilator.view.MultipleStatusView statusView;
    public final in.srain.cube.views.ptr.PtrFrameLayout refreshLayout;
    public final android.support.v7.widget.RecyclerView productsList;
    /**
     * All bits set at first, then invalidateAll narrows it to 1; only zero or non-zero matters to
     * hasPendingBindings.
     */
    private long mDirtyFlags = -1L;

    public VpProductsSubBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 and the five ids registered above.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.conditionLayout = (android.widget.LinearLayout) bindings[1];
        this.dividerView = (android.view.View) bindings[2];
        this.statusView = (com.prilator.view.MultipleStatusView) bindings[3];
        this.refreshLayout = (in.srain.cube.views.ptr.PtrFrameLayout) bindings[4];
        this.productsList = (android.support.v7.widget.RecyclerView) bindings[5];
        setRootTag(root);
        // Runs after every field is assigned, so the rebind it requests sees a complete binding.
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

    public static VpProductsSubBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's, null included, throws instead of building a binding.
        if (!"layout/vp_products_sub_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VpProductsSubBinding(bindingComponent, view);
    }
}
