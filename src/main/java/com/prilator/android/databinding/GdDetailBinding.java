/*
 * Wraps a key/value detail row. The constructor finds the key text, the right-side and bottom
 * value texts, the container and the divider by resource id and exposes them as fields, and
 * callers fill them directly. The layout declares no variables, so a binding pass only clears the
 * dirty flag.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.R;

public class GdDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps resource ids to slots 1 to 5; slot 0 is the root, found by its binding tag.
     */
    private static final SparseIntArray VIEW_IDS;
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public final LinearLayout layoutContainer;
    public final TextView tvKey;
    public final TextView tvValueBottom;
    public final TextView tvValueRight;
    public final View viewDivider;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.id_tv_key, 1);
        VIEW_IDS.put(R.id.id_tv_value_right, 2);
        VIEW_IDS.put(R.id.layout_container, 3);
        VIEW_IDS.put(R.id.id_tv_value_bottom, 4);
        VIEW_IDS.put(R.id.id_view_divider, 5);
    }

    public GdDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The count 0 means no observable fields are tracked, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five ids in VIEW_IDS.
        Object[] bindings = mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS);
        this.tvKey = (TextView) bindings[1];
        this.tvValueBottom = (TextView) bindings[4];
        this.tvValueRight = (TextView) bindings[2];
        this.viewDivider = (View) bindings[5];
        this.layoutContainer = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's binding tag is cleared after mapping; the root is private, unlike the other
        // views.
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 1 marks a rebind as pending until executeBindings resets it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable belongs to this layout, so every id is declined.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static GdDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for item_gd_detail is accepted; anything else throws a
        // RuntimeException naming the tag.
        if ("layout/item_gd_detail_0".equals(view.getTag())) {
            return new GdDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
