/*
 * Resolves a key/value row into four typed fields (icon, key text, value text and arrow) with one
 * tree walk at construction. The id table gives each child a slot from 1 to 4, and mapBindings
 * returns them with the root at slot 0. The constructor casts each slot into its field before
 * tagging the root and requesting a pass that only clears the dirty flag.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * One row of a fortune group: optional icon, title on the left, amount on the right and an arrow when the row
 * links somewhere. TreasureDetailAdapter fills and clicks it.
 */
public class ItemKeyValueHorizontalBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 must match the bindings indexes read in the constructor and stay below the
        // size 5 passed to mapBindings.
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_key, 2);
        sViewsWithIds.put(R.id.tv_value, 3);
        sViewsWithIds.put(R.id.iv_arrow, 4);
    }

    private final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageView ivIcon;
    public final android.widget.TextView tvKey;
    /**
     * Holds the tv_value view from slot 3.
     */
    public final android.widget.TextView tvVal;
    public final android.widget.ImageView ivArrow;
    private long mDirtyFlags = -1L;

    public ItemKeyValueHorizontalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // mapBindings found the root through this tag; clearing it leaves the tag stored by
        // setRootTag as the only link from view to binding.
        this.rootLayout.setTag(null);
        this.ivIcon = (android.widget.ImageView) bindings[1];
        this.tvKey = (android.widget.TextView) bindings[2];
        this.tvVal = (android.widget.TextView) bindings[3];
        this.ivArrow = (android.widget.ImageView) bindings[4];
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
            // Returns true from construction until the first executeBindings, because the flag is
            // then 0x1.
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

    public static ItemKeyValueHorizontalBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from item_key_value_horizontal carries this tag; a child view or a
        // view from another layout throws RuntimeException.
        if (!"layout/item_key_value_horizontal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemKeyValueHorizontalBinding(bindingComponent, view);
    }
}
