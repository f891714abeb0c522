/*
 * Gives the product list header's sort or filter entry typed fields for its text and icon. The
 * binding holds no data of its own. Its dirty flag only tracks whether a rebind pass is pending,
 * and that pass writes nothing, so the views keep whatever the adapter assigns.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * Binding for item_condition, one sort or filter entry of the product list header: its name and
 * its sort icon. ProductsSubViewPagerAdapter fills and colours both.
 */
public class ConditionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that are only looked up, found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_tv_filter, 1);
        // The text goes in slot 1 and the icon in slot 2; slot 0 is the root, located by binding
        // tag.
        sViewsWithIds.put(R.id.id_iv_order, 2);
    }

    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView conditionText;
    public final android.widget.ImageView conditionIcon;

    /** Dirty bits: 0x1 full rebind. */
    private long mDirtyFlags = -1L;

    public ConditionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the highest id slot plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's binding tag is cleared; the id-found text and icon keep their tags.
        this.rootLayout.setTag(null);
        this.conditionText = (android.widget.TextView) bindings[1];
        this.conditionIcon = (android.widget.ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit in use, so both invalidateAll and the initial -1 read as one
            // pending full pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so this is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ConditionBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag fails equals too, so only a root inflated from item_condition binds.
        if (!"layout/item_condition_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ConditionBinding(bindingComponent, view);
    }
}
