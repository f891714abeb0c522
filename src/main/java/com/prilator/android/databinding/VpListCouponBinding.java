/*
 * Binds the vp_list_coupon layout: a root LinearLayout with a notice row (LinearLayout and
 * TextView), a PtrFrameLayout holding a RecyclerView, and a LinearLayout that includes the
 * item_empty layout. That include becomes a child EmptyBinding, and invalidateAll,
 * hasPendingBindings and executeBindings all forward to it. A change in the child comes in through
 * onFieldChange on local field 0 and sets bit 0x1; invalidateAll uses 0x2. No variables are
 * declared, and bind checks the root tag first.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class VpListCouponBinding extends ViewDataBinding {

    /**
     * Sized 7, the length of the bindings array, so every slot including the include's slot 2 can
     * be described.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);

    private static final SparseIntArray sViewsWithIds;

    static {
        // The include of item_empty sits inside the view in slot 1 (llEmptyHolder) and its binding
        // goes in slot 2, so bindings[2] is an EmptyBinding, not a View.
        sIncludes.setIncludes(1,
                new String[]{"item_empty"},
                new int[]{2},
                new int[]{R.layout.item_empty});
        sViewsWithIds = new SparseIntArray();
        // Slot order for the rest: notice row 3, notice text 4, pull frame 5, list 6.
        sViewsWithIds.put(R.id.id_ll_notice, 3);
        sViewsWithIds.put(R.id.id_tv_notice, 4);
        sViewsWithIds.put(R.id.id_pcfl_content, 5);
        sViewsWithIds.put(R.id.id_rv_content, 6);
    }

    public final EmptyBinding itemEmpty;

    public final LinearLayout llNotice;

    public final LinearLayout llRoot;

    /**
     * The PtrFrameLayout from id_pcfl_content, slot 5.
     */
    public final PtrFrameLayout pcflContent;

    public final RecyclerView rvContent;

    /**
     * Private: only its tag is touched, after mapping.
     */
    private final LinearLayout llEmptyHolder;

    public final TextView tvNotice;

    /**
     * -1 sets both used bits, 0x1 and 0x2, so the binding is pending from construction.
     */
    private long dirtyFlags = -1;

    public VpListCouponBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one local field slot, the slot 0 that onFieldChange handles.
        super(bindingComponent, root, 1);

        // 7 slots: root, empty holder, included binding and the four ID-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        this.itemEmpty = (com.prilator.android.databinding.EmptyBinding) bindings[2];
        this.llNotice = (android.widget.LinearLayout) bindings[3];
        this.pcflContent = (in.srain.cube.views.ptr.PtrFrameLayout) bindings[5];
        this.rvContent = (android.support.v7.widget.RecyclerView) bindings[6];
        this.tvNotice = (android.widget.TextView) bindings[4];
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        // Root and empty holder both carried tags that mapping read; each is cleared here.
        this.llRoot.setTag(null);
        this.llEmptyHolder = (android.widget.LinearLayout) bindings[1];
        this.llEmptyHolder.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full invalidation, distinct from 0x1, which tracks the included binding.
            dirtyFlags = 0x2l;
        }
        // Forwards the invalidation so the included layout also re-applies everything.
        itemEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending while this binding or the child still has work; false only when both are
        // clear.
        if (itemEmpty.hasPendingBindings()) {
            return true;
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
        // Only local field 0 is handled; its object is cast to EmptyBinding, and other ids yield
        // false.
        switch (localFieldId) {
            case 0 :
                return onItemEmptyChange((EmptyBinding) object, fieldId);
        }
        return false;
    }

    private boolean onItemEmptyChange(EmptyBinding itemEmpty, int fieldId) {
        switch (fieldId) {
            // 0 means the whole included binding changed
            case 0: {
                synchronized(this) {
                    // OR keeps a 0x2 already set, so a full invalidation is not narrowed;
                    // returning true leads the base class to request a rebind.
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The child's pending bindings run inside this pass, so the included layout is updated
        // together with this one.
        itemEmpty.executePendingBindings();
    }

    public static VpListCouponBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root carries "layout/vp_list_coupon_0", so a mismatched view never
        // reaches the casts.
        if (!"layout/vp_list_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VpListCouponBinding(bindingComponent, view);
    }

}
