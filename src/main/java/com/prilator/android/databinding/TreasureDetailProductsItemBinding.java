/*
 * Maps an inflated item_treasure_detail_products group into its divider view and the LinearLayout
 * that receives the rows, with nothing bound to data. The constructor fills slots 1 and 2 through
 * sViewsWithIds, clears the root tag, stores itself on the root and schedules a first pass.
 * executeBindings only resets mDirtyFlags, which hasPendingBindings reads, so the views change
 * only through code that uses these fields. Create it with bind, which checks the root tag.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * One fortune group: a divider block (hidden on the first group) above the container that TreasureDetailAdapter
 * fills with item_key_value_horizontal rows.
 */
public class TreasureDetailProductsItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_view_divider, 1);
        // id_ll_container must be a LinearLayout, because slot 2 is cast to one for
        // layoutProducts. The divider in slot 1 can be any View.
        sViewsWithIds.put(R.id.id_ll_container, 2);
    }

    private final android.widget.LinearLayout rootLayout;
    public final android.view.View viewDivider;
    public final android.widget.LinearLayout layoutProducts;
    private long mDirtyFlags = -1L;

    public TreasureDetailProductsItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 = root plus the two slots mapped above.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewDivider = (android.view.View) bindings[1];
        // Rows are added to this container from outside. The binding itself never adds or removes
        // its children.
        this.layoutProducts = (android.widget.LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because the layout has no variables or observed fields.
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
            // Reset under the same lock that invalidateAll and hasPendingBindings use, so a reader
            // never sees a half-done update.
            mDirtyFlags = 0;
        }
    }

    public static TreasureDetailProductsItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for a view inflated from another layout. It also throws for a view that was
        // already bound, since the constructor clears this tag.
        if (!"layout/item_treasure_detail_products_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TreasureDetailProductsItemBinding(bindingComponent, view);
    }
}
