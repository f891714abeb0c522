/*
 * Exposes the title text and underline view of one inflated item_top_products tab, with nothing
 * bound to data. The constructor maps both ids into slots 1 and 2, clears the root's layout tag
 * and stores itself on the root. It then calls invalidateAll, so a rebind is pending until
 * executeBindings resets mDirtyFlags to 0. Build it only through bind, which first checks the root
 * tag.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * One category tab of the discovery screen: its name and the underline shown under the selected tab.
 */
public class TopProductsItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_tv_title, 1);
        // The underline is held as a plain View, so any view class works for id_view_line. The
        // title in slot 1 must be a TextView.
        sViewsWithIds.put(R.id.id_view_line, 2);
    }

    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvTitle;
    public final android.view.View viewTitle;
    private long mDirtyFlags = -1L;

    public TopProductsItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 = root plus two slots. The root in slot 0 must be a LinearLayout because of the cast
        // that follows.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.viewTitle = (android.view.View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work as pending. Here 0x1 stands for the single full-rebind
            // bit, since the layout has no variables.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll until the next pass.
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

    public static TopProductsItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_top_products_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TopProductsItemBinding(bindingComponent, view);
    }
}
