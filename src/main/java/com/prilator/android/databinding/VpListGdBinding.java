/*
 * Binds an inflated vp_list_gd page: the root LinearLayout, an included item_empty layout bound as
 * its own EmptyBinding, the pull-to-refresh frame and the RecyclerView. mapBindings fills slot 1
 * with the child binding and slots 2 and 3 with views. invalidateAll and executeBindings pass each
 * call on to itemEmpty, and hasPendingBindings also asks the child, so the page counts as settled
 * only when both are. mDirtyFlags uses bit 0x2 for a full rebind and bit 0x1 for a change reported
 * through onFieldChange.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * One page of the high-end list pager: the included empty state (item_empty, exposed as itemEmpty) and the
 * pull-to-refresh layout holding the list. GDListPagerAdapter hands these views to the page's CommonPager.
 */
public class VpListGdBinding extends ViewDataBinding {
    /**
     * 4 matches the slot count given to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;

    static {
        // item_empty is included as a direct child of the root (slot 0); its binding takes slot 1.
        sIncludes.setIncludes(0,
                new String[]{"item_empty"},
                new int[]{1},
                new int[]{R.layout.item_empty});
        sViewsWithIds = new SparseIntArray();
        // Slot 1 already holds the include, so the view ids start at slot 2.
        sViewsWithIds.put(R.id.id_pcfl_content, 2);
        sViewsWithIds.put(R.id.id_rv_content, 3);
    }

    public final android.widget.LinearLayout rootLayout;
    public final EmptyBinding itemEmpty;
    public final in.srain.cube.views.ptr.PtrFrameLayout refreshLayout;
    public final android.support.v7.widget.RecyclerView contentList;
    private long mDirtyFlags = -1L;

    public VpListGdBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field: local field 0 is the included itemEmpty.
        super(bindingComponent, root, 1);
        // 4 = root, included binding, refresh frame and list.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 holds a binding object rather than a View, because mapBindings binds the included
        // layout itself.
        this.itemEmpty = (com.prilator.android.databinding.EmptyBinding) bindings[1];
        this.refreshLayout = (in.srain.cube.views.ptr.PtrFrameLayout) bindings[2];
        this.contentList = (android.support.v7.widget.RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind; 0x1 is kept for changes of itemEmpty.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so the next executeBindings has pending work to run in
        // itemEmpty.
        itemEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is asked after this lock is released, so only one binding's lock is held at a
        // time.
        return itemEmpty.hasPendingBindings();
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
        // For example, after invalidateAll the flags are 0x2. A change on local field 0 with field
        // id 0 makes them 0x3, and executeBindings resets them to 0. Any other pair returns false
        // and changes nothing.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the child runs, so a change arriving during the child's pass sets a
            // fresh bit and stays pending.
            mDirtyFlags = 0;
        }
        // Nothing of this layout is bound to data; only the included binding is brought up to date.
        itemEmpty.executePendingBindings();
    }

    public static VpListGdBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for vp_list_gd passes. The constructor clears that tag, so binding
        // the same view again throws.
        if (!"layout/vp_list_gd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VpListGdBinding(bindingComponent, view);
    }
}
