/*
 * Maps an inflated item_treasure_gd row into six typed views under a RelativeLayout root, with no
 * data bound to them. mapBindings collects the views into slots 1 to 6 by id, and the constructor
 * casts them to the public fields. The only binding state is mDirtyFlags: invalidateAll sets it
 * and asks for a rebind, hasPendingBindings reads it, and executeBindings clears it. bind checks
 * the root's layout tag before construction.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * One reserved or collected high-end product: type icon, title, date, amount, the cancel button and the
 * off-shelf mark. NetProductBuyAdapter fills everything.
 */
public class TreasureGdItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_iv_type, 1);
        sViewsWithIds.put(R.id.id_tv_title, 2);
        sViewsWithIds.put(R.id.id_tv_time, 3);
        sViewsWithIds.put(R.id.id_tv_amount, 4);
        sViewsWithIds.put(R.id.id_tv_cancel, 5);
        // id_iv_stamp takes slot 6 and is exposed as ivSoldOut. The same id appears in the coupon
        // layout, but each layout maps it into its own binding.
        sViewsWithIds.put(R.id.id_iv_stamp, 6);
    }

    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.ImageView ivType;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvAmount;
    public final android.widget.TextView tvCancel;
    public final android.widget.ImageView ivSoldOut;
    private long mDirtyFlags = -1L;

    public TreasureGdItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 = the root plus the six slots above. A new id needs the next slot and a larger count.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // The gd row root must be a RelativeLayout, or this cast throws ClassCastException.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivType = (android.widget.ImageView) bindings[1];
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvTime = (android.widget.TextView) bindings[3];
        this.tvAmount = (android.widget.TextView) bindings[4];
        // id_tv_cancel is a TextView here, so callers set both its text and its click handler on
        // tvCancel.
        this.tvCancel = (android.widget.TextView) bindings[5];
        this.ivSoldOut = (android.widget.ImageView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, and until then hasPendingBindings stays true.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to data: the users fill the views themselves.
        synchronized (this) {
            // Resetting the flag is the entire pass, since all views are filled by outside code.
            mDirtyFlags = 0;
        }
    }

    public static TreasureGdItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout. The tag is cleared in the constructor, so
        // each view can be bound once.
        if (!"layout/item_treasure_gd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TreasureGdItemBinding(bindingComponent, view);
    }
}
