/*
 * Finds the views of this list item layout (an ImageView, a TextView, two divider Views and a
 * RecyclerView) and exposes all but the root as public fields for callers to fill. With no
 * variables or observed fields, its binding cycle only raises and clears one dirty bit.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.R;

public class ItemTreasureProductsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot; slot 0 is the root, so mapBindings asks for 6 slots, five ids
     * plus the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivIcon;
    private final LinearLayout rootLayout;
    public final RecyclerView rvProducts;
    public final TextView tvName;
    public final View viewDivider;
    public final View viewDividerBlock;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.view_divider, 1);
        sViewsWithIds.put(R.id.view_divider_block, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.rv_products, 5);
    }

    public ItemTreasureProductsBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, hence onFieldChange and setVariable below always return false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivIcon = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root has its tag cleared; the listed views are found by id.
        this.rootLayout.setTag(null);
        this.rvProducts = (RecyclerView) bindings[5];
        this.tvName = (TextView) bindings[4];
        this.viewDivider = (View) bindings[1];
        this.viewDividerBlock = (View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it keeps hasPendingBindings true until executeBindings
            // clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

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
        long j;
        synchronized (this) {
            // No view takes a bound value, so a pass only resets the flags.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static ItemTreasureProductsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag but this layout's own, including a null tag, ends in a RuntimeException.
        if ("layout/item_treasure_products_0".equals(view.getTag())) {
            return new ItemTreasureProductsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
