/*
 * Finds the views of this popup layout (a LinearLayout, two RelativeLayouts and a RecyclerView
 * under a RelativeLayout root) and exposes them as public fields. There are no variables or
 * observed fields, so binding only sets and clears one dirty bit.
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

public class PopBankListBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Four ids fill slots 1 to 4; with the root at slot 0 that makes the 5 slots requested below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout llPop;
    public final RelativeLayout rootLayout;
    public final RelativeLayout layoutClose;
    public final RelativeLayout layoutOpt;
    public final RecyclerView rvBankList;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.id_ll_pop, 1);
        sViewsWithIds.put(R.id.layout_close, 2);
        sViewsWithIds.put(R.id.layout_opt, 3);
        sViewsWithIds.put(R.id.rv_bank_list, 4);
    }

    public PopBankListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.llPop = (LinearLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared once found; the rest are matched by id.
        this.rootLayout.setTag(null);
        this.layoutClose = (RelativeLayout) bindings[2];
        this.layoutOpt = (RelativeLayout) bindings[3];
        this.rvBankList = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the sole flag, set here and cleared by executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first pass completes.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            // A pass only zeroes the flags; no view is set here.
            this.mDirtyFlags = 0L;
        }
    }

    public static PopBankListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's tag; a null tag also throws.
        if ("layout/pop_bank_list_0".equals(view.getTag())) {
            return new PopBankListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
