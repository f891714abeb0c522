/*
 * Wraps an inflated item_treasure_dq row and exposes its root and eight inner views, with no data
 * bound to them. Unlike most row bindings, the root is public as rlItem, so callers can attach
 * listeners to the whole row. mapBindings places the views in slots 1 to 8 by id, and the
 * constructor casts each slot. A single dirty bit records whether a binding pass is due:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it. bind checks the root
 * tag before constructing.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * One fixed-term holding: status icon, product name, the expiring mark, amount, an earnings line and the
 * subscribe/expiry dates. The root is the clickable rlItem. RegFinanceAdapter fills everything.
 */
public class TreasureDqItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_iv_yy, 1);
        sViewsWithIds.put(R.id.id_tv_title, 2);
        sViewsWithIds.put(R.id.id_tv_expire, 3);
        sViewsWithIds.put(R.id.id_tv_amount, 4);
        sViewsWithIds.put(R.id.layout_earnings, 5);
        sViewsWithIds.put(R.id.tv_earnings_key, 6);
        sViewsWithIds.put(R.id.tv_earnings_value, 7);
        // Slot 5 is the LinearLayout around the earnings key and value in slots 6 and 7. Hiding
        // llEarnings therefore hides both texts together.
        sViewsWithIds.put(R.id.id_tv_time, 8);
    }

    public final android.widget.RelativeLayout rlItem;
    public final android.widget.ImageView ivYy;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvExpire;
    public final android.widget.TextView tvAmount;
    public final android.widget.LinearLayout llEarnings;
    public final android.widget.TextView tvEarningsKey;
    public final android.widget.TextView tvEarningsValue;
    public final android.widget.TextView tvTime;
    /**
     * Starts with every bit set, so the row counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public TreasureDqItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 = the root plus the eight slots above. Each slot must match a cast below.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rlItem = (android.widget.RelativeLayout) bindings[0];
        // The root is both the public rlItem and the view whose layout tag is cleared here. A
        // later bind() on it fails the tag check.
        this.rlItem.setTag(null);
        this.ivYy = (android.widget.ImageView) bindings[1];
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvExpire = (android.widget.TextView) bindings[3];
        this.tvAmount = (android.widget.TextView) bindings[4];
        this.llEarnings = (android.widget.LinearLayout) bindings[5];
        this.tvEarningsKey = (android.widget.TextView) bindings[6];
        this.tvEarningsValue = (android.widget.TextView) bindings[7];
        // id_tv_time holds the dates in one text view, so the subscribe and expiry dates share
        // this single field.
        this.tvTime = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Only schedules the pass. Until executeBindings runs, hasPendingBindings reports true.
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
        // Returning false tells the caller that no variable with this id exists, so setting data
        // through the generic API has no effect.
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

    public static TreasureDqItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag names this layout is accepted. Anything else throws with the
        // actual tag in the message.
        if (!"layout/item_treasure_dq_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TreasureDqItemBinding(bindingComponent, view);
    }
}
