/*
 * Binds the vp_list_common_order layout: a root LinearLayout holding a PtrFrameLayout with a
 * RecyclerView, plus a LinearLayout that includes the item_empty layout. The included layout gets
 * its own EmptyBinding, kept as a child: invalidateAll, hasPendingBindings and executeBindings all
 * pass through to it. A change to that child arrives through onFieldChange on local field 0 and
 * sets bit 0x1, while invalidateAll uses bit 0x2. No variables are declared; bind checks the root
 * tag before construction.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.prilator.android.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class VpListCommonOrderBinding extends ViewDataBinding {

    /**
     * Sized 5 to match the bindings array, so each slot index, including the include's slot 2, can
     * be described.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);

    private static final SparseIntArray sViewsWithIds;

    static {
        // The view in slot 1 (llEmptyHolder) holds an include of item_empty whose binding is
        // stored in slot 2, which is why bindings[2] is an EmptyBinding rather than a View.
        sIncludes.setIncludes(1,
                new String[]{"item_empty"},
                new int[]{2},
                new int[]{R.layout.item_empty});
        sViewsWithIds = new SparseIntArray();
        // These IDs are ptr_content and rv_content, without the id_ prefix used in the other
        // layouts.
        sViewsWithIds.put(R.id.ptr_content, 3);
        sViewsWithIds.put(R.id.rv_content, 4);
    }

    public final EmptyBinding itemEmpty;

    public final PtrFrameLayout ptrContent;

    public final RecyclerView rvContent;

    private final LinearLayout llEmptyHolder;

    public final LinearLayout rootLayout;

    /**
     * -1 sets both bits (0x1 child changed, 0x2 full invalidation) until the first pass.
     */
    private long dirtyFlags = -1;

    public VpListCommonOrderBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one local field slot; slot 0 is the one onFieldChange handles.
        super(bindingComponent, root, 1);

        // 5 slots: root 0, empty holder 1, included binding 2, pull frame 3, list 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemEmpty = (com.prilator.android.databinding.EmptyBinding) bindings[2];
        this.llEmptyHolder = (android.widget.LinearLayout) bindings[1];
        // The holder's layout tag is cleared too, since mapping read a tag on it as well as on the
        // root.
        this.llEmptyHolder.setTag(null);
        this.ptrContent = (in.srain.cube.views.ptr.PtrFrameLayout) bindings[3];
        this.rvContent = (android.support.v7.widget.RecyclerView) bindings[4];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit, kept apart from 0x1, which records a change in the
            // included binding.
            dirtyFlags = 0x2l;
        }
        // The child is invalidated too, so its own views are redone in the same pass.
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
        // Pending if this binding or the included one still has work; both must be clear for
        // false.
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
        // Only local field 0 is handled; its object is cast to EmptyBinding, and any other id
        // returns false.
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
                    // OR-ing 0x1 keeps any 0x2 already set; returning true tells the base class to
                    // schedule a rebind.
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
        // Runs the child's pending bindings within this pass so the included layout is updated
        // together with this one.
        itemEmpty.executePendingBindings();
    }

    public static VpListCommonOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must be tagged "layout/vp_list_common_order_0"; otherwise a RuntimeException
        // stops the casts, including the one into EmptyBinding.
        if (!"layout/vp_list_common_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VpListCommonOrderBinding(bindingComponent, view);
    }

}
