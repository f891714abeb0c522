/*
 * Gives typed access to the twelve views of an inflated item_treasure_coupon card under a
 * RelativeLayout root, with no data bound to them. mapBindings collects the views by id into slots
 * 1 to 12, and the constructor casts each slot to its public field. Binding state is a single
 * dirty bit: invalidateAll sets it and requests a rebind, and executeBindings clears it. bind is
 * the entry point and checks the root's layout tag before constructing.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * One coupon card: the left block (background image, amount with yuan or percent unit, type), the title, two
 * warning lines, the expiry date, the action button, the used/expired stamp and the selected mark. CouponStyler
 * and the coupon adapters fill and colour everything.
 */
public class TreasureCouponItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_iv_type, 1);
        sViewsWithIds.put(R.id.id_tv_amount, 2);
        sViewsWithIds.put(R.id.id_tv_unit_yuan, 3);
        sViewsWithIds.put(R.id.id_tv_yield_unit, 4);
        sViewsWithIds.put(R.id.id_tv_type, 5);
        sViewsWithIds.put(R.id.id_tv_title, 6);
        sViewsWithIds.put(R.id.des_tv1, 7);
        sViewsWithIds.put(R.id.des_tv2, 8);
        sViewsWithIds.put(R.id.id_tv_date, 9);
        sViewsWithIds.put(R.id.id_tv_btn, 10);
        sViewsWithIds.put(R.id.id_iv_stamp, 11);
        // Fields below follow the slot numbers rather than the ids. For example, id_tv_unit_yuan
        // goes to slot 3 and becomes tvUnitRmb, and id_tv_yield_unit goes to slot 4 and becomes
        // tvUnitPercent.
        sViewsWithIds.put(R.id.id_iv_right, 12);
    }

    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.ImageView ivLeft;
    public final android.widget.TextView tvAmount;
    public final android.widget.TextView tvUnitRmb;
    public final android.widget.TextView tvUnitPercent;
    public final android.widget.TextView tvType;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvWarnA;
    public final android.widget.TextView tvWarnB;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvBtn;
    public final android.widget.ImageView ivDisable;
    public final android.widget.ImageView ivSelected;
    private long mDirtyFlags = -1L;

    public TreasureCouponItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 13 = the root plus slots 1 to 12. An id added as slot 13 needs this count raised to 14,
        // or the array has no room for it.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // The root of the coupon layout must be a RelativeLayout, or this cast throws.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivLeft = (android.widget.ImageView) bindings[1];
        this.tvAmount = (android.widget.TextView) bindings[2];
        this.tvUnitRmb = (android.widget.TextView) bindings[3];
        this.tvUnitPercent = (android.widget.TextView) bindings[4];
        this.tvType = (android.widget.TextView) bindings[5];
        this.tvTitle = (android.widget.TextView) bindings[6];
        this.tvWarnA = (android.widget.TextView) bindings[7];
        this.tvWarnB = (android.widget.TextView) bindings[8];
        this.tvDate = (android.widget.TextView) bindings[9];
        this.tvBtn = (android.widget.TextView) bindings[10];
        // id_iv_stamp (slot 11) becomes ivDisable and id_iv_right (slot 12) becomes ivSelected. Go
        // by the slot, not the field name, when tracing a view back to the layout.
        this.ivDisable = (android.widget.ImageView) bindings[11];
        this.ivSelected = (android.widget.ImageView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set inside the lock, so a call from another thread cannot interleave with
            // executeBindings clearing the flag.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to data: the users fill the views themselves.
        synchronized (this) {
            // Clearing the flag is the whole binding pass, because every field is set by code
            // outside this class.
            mDirtyFlags = 0;
        }
    }

    public static TreasureCouponItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag comes from the layout itself, so a view inflated from any other layout
        // fails here. After construction the tag is cleared, so the check passes only once per
        // view.
        if (!"layout/item_treasure_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TreasureCouponItemBinding(bindingComponent, view);
    }
}
