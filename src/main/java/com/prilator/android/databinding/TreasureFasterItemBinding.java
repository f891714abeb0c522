/*
 * Gives typed access to the icon and name views of an inflated item_treasure_faster shortcut, with
 * nothing bound to data. The constructor maps the two ids into slots 1 and 2, detaches the root's
 * layout tag and registers itself on the root. It then requests a first pass, which
 * executeBindings completes by resetting mDirtyFlags to 0. Use bind to create it, since bind
 * checks the root tag.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * One shortcut of the treasure screen: an icon above its name. FasterAdapter sets both.
 */
public class TreasureFasterItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        // Slot 1 must be an ImageView and slot 2 a TextView, matching the casts in the
        // constructor.
        sViewsWithIds.put(R.id.tv_name, 2);
    }

    private final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageView ivIcon;
    public final android.widget.TextView tvName;
    private long mDirtyFlags = -1L;

    public TreasureFasterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 = root plus slots 1 and 2. The root must be a LinearLayout.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivIcon = (android.widget.ImageView) bindings[1];
        this.tvName = (android.widget.TextView) bindings[2];
        // setRootTag makes this binding retrievable from the root view, and the library reuses
        // that lookup instead of building a second binding.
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
            // Read under the lock, because invalidateAll may set the flag from another thread.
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
        // No observable objects are registered, so every change notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to data: the users fill the views themselves.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static TreasureFasterItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_treasure_faster_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TreasureFasterItemBinding(bindingComponent, view);
    }
}
