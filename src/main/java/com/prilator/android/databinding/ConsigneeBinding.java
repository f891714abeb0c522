/*
 * Maps an inflated item_consignee row to typed fields so the adapter can show an address and wire
 * its default, edit and delete controls. The binding carries no variables. mDirtyFlags holds only
 * a full-rebind bit, raised by invalidateAll and dropped by executeBindings under the binding's
 * lock, and no pass writes to a view. Eight views are found by id and only the root by binding
 * tag.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * Binding for item_consignee, one delivery address: name, mobile, address, the default address
 * switch and the edit and delete buttons. No variables; ConsigneeAdapter fills everything.
 */
public class ConsigneeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that are only looked up, found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_tv_name, 1);
        sViewsWithIds.put(R.id.id_tv_mobile, 2);
        sViewsWithIds.put(R.id.id_tv_content, 3);
        sViewsWithIds.put(R.id.id_ll_set, 4);
        sViewsWithIds.put(R.id.id_iv_default, 5);
        sViewsWithIds.put(R.id.id_tv_tip, 6);
        sViewsWithIds.put(R.id.id_tv_edit, 7);
        // Slots 1 to 8 index the mapped array the constructor reads; renumbering one here means
        // changing its cast below.
        sViewsWithIds.put(R.id.id_rl_del, 8);
    }

    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView nameText;
    public final android.widget.TextView mobileText;
    public final android.widget.TextView addressText;
    public final android.widget.LinearLayout defaultLayout;
    public final android.widget.ImageView defaultIcon;
    public final android.widget.TextView defaultText;
    public final android.widget.TextView editLayout;
    public final android.widget.TextView deleteLayout;

    /** Dirty bits: 0x1 full rebind. */
    private long mDirtyFlags = -1L;

    public ConsigneeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns 9 slots: the root plus the eight id views.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root was found by binding tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.mobileText = (android.widget.TextView) bindings[2];
        this.addressText = (android.widget.TextView) bindings[3];
        this.defaultLayout = (android.widget.LinearLayout) bindings[4];
        this.defaultIcon = (android.widget.ImageView) bindings[5];
        this.defaultText = (android.widget.TextView) bindings[6];
        // id_tv_edit and id_rl_del are both cast to TextView, so the inflated views at those ids
        // must be TextViews or this cast throws.
        this.editLayout = (android.widget.TextView) bindings[7];
        this.deleteLayout = (android.widget.TextView) bindings[8];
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
            // True from construction until the first pass, since invalidateAll leaves 0x1 set.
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
        // There are no observed fields, so no model change triggers a rebind.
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

    public static ConsigneeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a null or different tag with a RuntimeException naming the tag found.
        if (!"layout/item_consignee_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ConsigneeBinding(bindingComponent, view);
    }
}
