/*
 * Resolves one period row into four typed text fields (number, start date, end date and yield) in
 * a single mapBindings walk at construction. Slots 1 to 4 come from the id table and slot 0 is the
 * root. The constructor casts each slot into its field, attaches the binding to the root and
 * queues a pass that just clears the dirty flag.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * One period row: number, start date, end date and yield columns. SmartPeriodAdapter fills them.
 */
public class SmartPeriodItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_tv_num, 1);
        sViewsWithIds.put(R.id.id_tv_date_start, 2);
        sViewsWithIds.put(R.id.id_tv_date_end, 3);
        // The highest slot, 4, sets the array size of 5 used in the constructor.
        sViewsWithIds.put(R.id.id_tv_yield, 4);
    }

    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvNum;
    public final android.widget.TextView tvDateStart;
    public final android.widget.TextView tvDateEnd;
    public final android.widget.TextView tvYield;
    private long mDirtyFlags = -1L;

    public SmartPeriodItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // mapBindings located the root by its plain tag; clearing it means bind rejects this view
        // from now on.
        this.rootLayout.setTag(null);
        this.tvNum = (android.widget.TextView) bindings[1];
        this.tvDateStart = (android.widget.TextView) bindings[2];
        this.tvDateEnd = (android.widget.TextView) bindings[3];
        this.tvYield = (android.widget.TextView) bindings[4];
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
            // Reads under the same lock that invalidateAll and executeBindings use, so it sees
            // their latest write to the flag.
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

    public static SmartPeriodItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag names item_smart_period, which does not match this class name; a root from any
        // other layout throws RuntimeException.
        if (!"layout/item_smart_period_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SmartPeriodItemBinding(bindingComponent, view);
    }
}
