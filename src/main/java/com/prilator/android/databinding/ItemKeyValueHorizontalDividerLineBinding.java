/*
 * Resolves a divider-topped key/value row into three typed fields at construction: divider view,
 * key text and value text. mapBindings walks the tree once with the id table and returns a
 * four-slot array whose slot 0 is the root. Each field casts its slot. The only runtime state is
 * the dirty flag, which invalidateAll sets and executeBindings clears.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * A key/value row with a divider line above it (hidden on the first row). ClickableLineAdapter fills it.
 */
public class ItemKeyValueHorizontalDividerLineBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_divider, 1);
        sViewsWithIds.put(R.id.tv_key, 2);
        sViewsWithIds.put(R.id.tv_value, 3);
    }

    private final android.widget.RelativeLayout rootLayout;
    /**
     * Typed as plain View, so any view class at view_divider passes the cast in the constructor.
     */
    public final android.view.View viewDivider;
    public final android.widget.TextView tvKey;
    public final android.widget.TextView tvVal;
    private long mDirtyFlags = -1L;

    public ItemKeyValueHorizontalDividerLineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 covers the root plus slots 1 to 3 from the table; a view absent from the inflated
        // layout leaves its field null.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewDivider = (android.view.View) bindings[1];
        this.tvKey = (android.widget.TextView) bindings[2];
        this.tvVal = (android.widget.TextView) bindings[3];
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
        // Never reached with a real field, since super was told of 0 observed fields; returning
        // false requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to data: the users fill the views themselves.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ItemKeyValueHorizontalDividerLineBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not inflated from item_key_value_horizontal_divider_line, or already bound once
        // (the constructor clears the tag), fails this check.
        if (!"layout/item_key_value_horizontal_divider_line_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemKeyValueHorizontalDividerLineBinding(bindingComponent, view);
    }
}
