/*
 * Binds a small item layout holding the TextView under tv_year and a RecyclerView. It maps the
 * inflated tree once and casts the two slots into public fields. With no variables or observed
 * fields, the only state is the dirty flags, which invalidateAll sets and executeBindings clears.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.prilator.android.R;

public class RedeemDateItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
        (ViewDataBinding.IncludedLayouts)null;
    /**
     * Two ids: tv_year at slot 1, read into tvYear, and rv_month at slot 2, read into
     * recyclerMonth.
     */
    private static final android.util.SparseIntArray sViewsWithIds =
        new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_year, 1);
        sViewsWithIds.put(R.id.rv_month, 2);
    }
    /**
     * Every bit is set at first, and the binding reports as pending until the first pass clears
     * the flags.
     */
    private long mDirtyFlags = -1L;
    public final android.support.v7.widget.RecyclerView recyclerMonth;
    public final android.widget.TextView tvYear;
    private final android.widget.LinearLayout rootLayout;
    public RedeemDateItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root at 0 and the two identified views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Cast to the support library RecyclerView. A view of another class under rv_month throws
        // ClassCastException.
        this.recyclerMonth = (android.support.v7.widget.RecyclerView) bindings[2];
        this.tvYear = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist, so any id is refused.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static RedeemDateItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view not tagged with this layout's marker, including an untagged one.
        if (!"layout/item_redeem_date_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RedeemDateItemBinding(bindingComponent, view);
    }
}
