/*
 * Binds the pop_single_select layout: a root RelativeLayout holding the id_ll_pop LinearLayout and
 * the id_rv_content RecyclerView, held in public final fields. The constructor maps the inflated
 * tree once, fills the fields, stores this binding on the root and asks for a rebind. The layout
 * has no variables or observed fields, so invalidateAll, hasPendingBindings and executeBindings
 * only set, test and clear one flag word. bind verifies the root tag before construction.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prilator.android.R;

public class PopSingleSelectBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Pairs each view ID with its bindings-array slot; slot 0 is the root and is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.id_ll_pop, 1);
        sViewsWithIds.put(R.id.id_rv_content, 2);
    }

    public final LinearLayout llPop;

    public final RelativeLayout rlRoot;

    public final RecyclerView rvContent;

    /**
     * -1 marks every bit dirty until the first pass clears it.
     */
    private long dirtyFlags = -1;

    public PopSingleSelectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // 3 slots: root, id_ll_pop at 1 and id_rv_content at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        this.llPop = (android.widget.LinearLayout) bindings[1];
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout marker tag after mapping so setRootTag can hold this binding
        // instead.
        this.rlRoot.setTag(null);
        this.rvContent = (android.support.v7.widget.RecyclerView) bindings[2];

        setRootTag(root);
        // Marks all dirty and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is defined for this layout.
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
        // No variables to set, so the result is false for any id.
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
            // Copy then zero under the lock, so an invalidateAll racing with this pass sets the
            // bit again afterwards.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static PopSingleSelectBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must be tagged "layout/pop_single_select_0"; any other value throws before the
        // view is cast.
        if (!"layout/pop_single_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopSingleSelectBinding(bindingComponent, view);
    }

}
