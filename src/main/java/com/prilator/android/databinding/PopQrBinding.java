/*
 * Binds the pop_qr layout: a root RelativeLayout with the id_ll_pop LinearLayout, the id_iv_qr
 * ImageView and the id_rl_cancel RelativeLayout. Construction maps the view tree into a four-slot
 * array, casts each slot into a public final field, tags the root with this binding and schedules
 * a rebind. No variables or observables exist, so the binding state is just one dirty bit that
 * executeBindings clears.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prilator.android.R;

public class PopQrBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 3 for the three ID-mapped views; the order here fixes which array index each
     * constructor cast reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.id_ll_pop, 1);
        sViewsWithIds.put(R.id.id_iv_qr, 2);
        sViewsWithIds.put(R.id.id_rl_cancel, 3);
    }

    public final ImageView ivQr;

    public final LinearLayout llPop;

    public final RelativeLayout rlCancel;

    public final RelativeLayout rlRoot;

    /**
     * All bits set at start, so hasPendingBindings is true until the first executeBindings pass.
     */
    private long dirtyFlags = -1;

    public PopQrBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // 4 slots: the root at 0, then id_ll_pop at 1, id_iv_qr at 2 and id_rl_cancel at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        this.ivQr = (android.widget.ImageView) bindings[2];
        this.llPop = (android.widget.LinearLayout) bindings[1];
        this.rlCancel = (android.widget.RelativeLayout) bindings[3];
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        // Drops the layout marker tag from the root now that mapping is done; setRootTag below
        // then attaches this binding.
        this.rlRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the word to the single full-invalidation bit before a rebind is requested.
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
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping the value out under the lock lets a concurrent invalidateAll set the bit
            // again for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static PopQrBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root not tagged "layout/pop_qr_0", including an untagged one, with a
        // RuntimeException naming the tag found.
        if (!"layout/pop_qr_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopQrBinding(bindingComponent, view);
    }

}
