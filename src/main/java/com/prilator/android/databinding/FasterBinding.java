/*
 * Wraps a small list item with an icon and a name. The constructor finds both views by resource id
 * and exposes them as fields. No variables or observed fields exist, so binding passes only clear
 * the dirty flag.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.R;

public class FasterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps the icon and name ids to slots 1 and 2; slot 0 is the tagged root.
     */
    private static final SparseIntArray VIEW_IDS;
    public final ImageView ivIcon;
    private long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final TextView tvName;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.id_iv_icon, 1);
        VIEW_IDS.put(R.id.id_tv_name, 2);
    }

    public FasterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two ids in VIEW_IDS.
        Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS);
        this.ivIcon = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's binding tag is cleared after mapping.
        this.rootLayout.setTag((Object) null);
        this.tvName = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 1 keeps hasPendingBindings true until executeBindings resets the flag.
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
        // Declines every variable id; this layout declares none.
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

    public static FasterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for item_faster and throws with the actual tag otherwise.
        if ("layout/item_faster_0".equals(view.getTag())) {
            return new FasterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
