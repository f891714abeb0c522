/*
 * Data binding for the vp_products layout that looks up its root and four inner views once, in the
 * constructor, and then leaves them to the code that holds the binding. mapBindings returns the
 * views in slots: 0 is the root, and 1 to 4 come from the id table built in the static block. Each
 * public field reads its slot once and stays final. The dirty flag only tracks whether a rebind is
 * pending, because executeBindings sets nothing on the views. bind refuses a view whose tag does
 * not name this layout.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * One catalog page of the products screen: the sub-catalog tab row (tabs and the search icon) above the pager
 * of sub-catalog pages. ProductsViewPagerAdapter fills it.
 */
public class VpProductsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings returns. These slot numbers
        // must match the indexes the constructor reads, and the slot count passed there (5) must
        // exceed the highest of them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_layout_navi, 1);
        sViewsWithIds.put(R.id.id_psts_products, 2);
        sViewsWithIds.put(R.id.id_iv_right, 3);
        sViewsWithIds.put(R.id.id_vp_products, 4);
    }

    private final android.widget.LinearLayout rootLayout;
    public final android.widget.LinearLayout catalogLayout;
    public final com.prilator.view.PagerSlidingTabStrip productTabs;
    public final android.widget.ImageView searchIcon;
    public final android.support.v4.view.ViewPager productPager;
    /**
     * Starts with all bits set and invalidateAll narrows it to 1; hasPendingBindings only asks
     * whether it is zero.
     */
    private long mDirtyFlags = -1L;

    public VpProductsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 plus the four ids registered above, read back by index just
        // below.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.catalogLayout = (android.widget.LinearLayout) bindings[1];
        this.productTabs = (com.prilator.view.PagerSlidingTabStrip) bindings[2];
        this.searchIcon = (android.widget.ImageView) bindings[3];
        this.productPager = (android.support.v4.view.ViewPager) bindings[4];
        setRootTag(root);
        // Called last, after every field is assigned, so the requested rebind runs on a fully
        // built binding.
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

    public static VpProductsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for vp_products is accepted; any other tag, or a missing one, throws.
        if (!"layout/vp_products_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VpProductsBinding(bindingComponent, view);
    }
}
