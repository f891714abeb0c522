/*
 * Finds the LinearLayout and four RelativeLayouts of this popup layout under a RelativeLayout root
 * and exposes them as public fields. There are no variables or observed fields, so the binding's
 * only state is one dirty bit set by invalidateAll and cleared by executeBindings.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prilator.android.R;

public class PopCustomerServiceBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Five ids fill slots 1 to 5; with the root in slot 0, mapBindings is asked for 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout llPop;
    public final RelativeLayout rlCancel;
    public final RelativeLayout rlDial;
    public final RelativeLayout rootLayout;
    public final RelativeLayout rlQq;
    public final RelativeLayout rlWx;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.id_ll_pop, 1);
        sViewsWithIds.put(R.id.id_rl_wx, 2);
        sViewsWithIds.put(R.id.id_rl_qq, 3);
        sViewsWithIds.put(R.id.id_rl_dial, 4);
        sViewsWithIds.put(R.id.id_rl_cancel, 5);
    }

    public PopCustomerServiceBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, matching the empty onFieldChange.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.llPop = (LinearLayout) bindings[1];
        this.rlCancel = (RelativeLayout) bindings[5];
        this.rlDial = (RelativeLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root, the one view without an id entry, has its tag cleared.
        this.rootLayout.setTag(null);
        this.rlQq = (RelativeLayout) bindings[3];
        this.rlWx = (RelativeLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 1 and schedules a pass.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a pass clears the bit.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables; every id is refused.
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
            // A pass only resets the flags; no view is written.
            this.mDirtyFlags = 0L;
        }
    }

    public static PopCustomerServiceBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view's tag is this layout's tag; a null tag also throws.
        if ("layout/pop_customer_service_0".equals(view.getTag())) {
            return new PopCustomerServiceBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
