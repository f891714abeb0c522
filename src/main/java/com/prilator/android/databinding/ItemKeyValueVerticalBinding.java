/*
 * Binds a vertical key/value row. It looks up the root RelativeLayout, two text views and two
 * divider views once, at construction, and exposes them as final fields. bind checks the root's
 * layout tag before constructing. The constructor maps the views through the id table built in the
 * static block, then marks the binding dirty so a rebind is requested. No variables are accepted
 * and executeBindings only clears the dirty flag, so callers fill the fields in directly.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;

public class ItemKeyValueVerticalBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; invalidateAll narrows it to 1 and executeBindings resets it to 0,
     * which is the value hasPendingBindings checks.
     */
    private long dirtyFlags = -1L;
    public final View divider;
    public final View dividerBottom;
    public final TextView keyText;
    public final RelativeLayout root;
    public final TextView valueText;

    static {
        // Each id maps to its slot in the array returned by mapBindings; slot 0 is reserved for
        // the root, so the indices run 1 to 4 and the constructor asks for 5 slots.
        sViewsWithIds.put(R.id.view_divider, 1);
        sViewsWithIds.put(R.id.tv_key, 2);
        sViewsWithIds.put(R.id.tv_value, 3);
        sViewsWithIds.put(R.id.view_divider_bottom, 4);
    }

    public static ItemKeyValueVerticalBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag fails equals, so the exception message then shows that tag, or
        // "null".
        if ("layout/item_key_value_vertical_0".equals(view.getTag())) {
            return new ItemKeyValueVerticalBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ItemKeyValueVerticalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.keyText = (TextView) bindings[2];
        this.valueText = (TextView) bindings[3];
        this.divider = (View) bindings[1];
        this.dividerBottom = (View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
