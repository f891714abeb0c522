/*
 * Gives code direct, typed references to the views of one product list item, so they can be filled
 * without repeated findViewById calls. The constructor walks the inflated tree once through
 * mapBindings, casts each array slot into a public final field, then marks the binding dirty. The
 * layout has no variables or observed fields, so executeBindings writes nothing to the views, and
 * callers set view contents through the fields. bind is the checked way in for an already inflated
 * view.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.prilator.android.R;

public class ProductsCommonItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
        (ViewDataBinding.IncludedLayouts)null;
    /**
     * Maps view ids to slots of the bindings array. Slot 0 is reserved for the root, so ids start
     * at 1, and each slot number here is the index the constructor reads for one field below.
     */
    private static final android.util.SparseIntArray sViewsWithIds =
        new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.id_view_empty, 1);
        sViewsWithIds.put(R.id.id_rl_content, 2);
        sViewsWithIds.put(R.id.id_rl_title, 3);
        sViewsWithIds.put(R.id.id_tv_title, 4);
        sViewsWithIds.put(R.id.id_tv_tag, 5);
        sViewsWithIds.put(R.id.id_tv_cash, 6);
        sViewsWithIds.put(R.id.iv_yy, 7);
        sViewsWithIds.put(R.id.id_rl_yield, 8);
        sViewsWithIds.put(R.id.tv_hidden, 9);
        sViewsWithIds.put(R.id.id_tv_yield, 10);
        sViewsWithIds.put(R.id.id_tv_yield_unit, 11);
        sViewsWithIds.put(R.id.note_yield, 12);
        sViewsWithIds.put(R.id.id_tv_yield_append, 13);
        sViewsWithIds.put(R.id.id_tv_period_key, 14);
        sViewsWithIds.put(R.id.id_tv_period_value, 15);
        sViewsWithIds.put(R.id.id_tv_period_unit, 16);
        sViewsWithIds.put(R.id.tv_status, 17);
        sViewsWithIds.put(R.id.id_rl_desc, 18);
        sViewsWithIds.put(R.id.id_tv_desc, 19);
        sViewsWithIds.put(R.id.id_view_divider, 20);
    }
    /**
     * Pending-work bits, guarded by this. The value -1L sets every bit, so hasPendingBindings is
     * true even before the constructor's invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;
    public final android.widget.RelativeLayout rlContent;
    public final android.widget.RelativeLayout rlDesc;
    public final android.widget.LinearLayout rlTitle;
    public final android.widget.RelativeLayout rlYield;
    public final android.widget.TextView tvCash;
    public final android.widget.TextView tvDesc;
    public final android.widget.TextView tvPeriodKey;
    public final android.widget.TextView tvPeriodUnit;
    public final android.widget.TextView tvPeriodValue;
    public final android.widget.TextView tvTag;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvYield;
    public final android.widget.TextView tvYieldAppend;
    public final android.widget.TextView tvYieldUnit;
    public final android.view.View viewDivider;
    public final android.view.View viewEmpty;
    public final android.widget.ImageView ivYy;
    private final android.widget.LinearLayout rootLayout;
    public final com.prilator.view.widget.YieldNote noteYield;
    public final android.widget.TextView tvHidden;
    public final android.widget.TextView tvStatus;
    public ProductsCommonItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 21 is the highest slot plus one: slot 20 holds the divider and slot 0 holds the
        // root.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludedLayouts, sViewsWithIds);
        this.rlContent = (android.widget.RelativeLayout) bindings[2];
        this.rlDesc = (android.widget.RelativeLayout) bindings[18];
        this.rlTitle = (android.widget.LinearLayout) bindings[3];
        this.rlYield = (android.widget.RelativeLayout) bindings[8];
        this.tvCash = (android.widget.TextView) bindings[6];
        this.tvDesc = (android.widget.TextView) bindings[19];
        this.tvPeriodKey = (android.widget.TextView) bindings[14];
        this.tvPeriodUnit = (android.widget.TextView) bindings[16];
        this.tvPeriodValue = (android.widget.TextView) bindings[15];
        this.tvTag = (android.widget.TextView) bindings[5];
        this.tvTitle = (android.widget.TextView) bindings[4];
        this.tvYield = (android.widget.TextView) bindings[10];
        this.tvYieldAppend = (android.widget.TextView) bindings[13];
        this.tvYieldUnit = (android.widget.TextView) bindings[11];
        this.viewDivider = (android.view.View) bindings[20];
        this.viewEmpty = (android.view.View) bindings[1];
        this.ivYy = (android.widget.ImageView) bindings[7];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag served only to locate it during mapping and to pass the check in bind, so
        // it is cleared here.
        this.rootLayout.setTag(null);
        this.noteYield = (com.prilator.view.widget.YieldNote) bindings[12];
        this.tvHidden = (android.widget.TextView) bindings[9];
        this.tvStatus = (android.widget.TextView) bindings[17];
        // Stores this binding on the root view so the library can find it from the view later.
        setRootTag(root);
        // Called last, once every final field is assigned, so the first scheduled pass sees a
        // complete binding.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Any other tag, including null, throws a RuntimeException that names the tag. A view inflated
     * from a different layout is therefore rejected before any cast.
     */
    public static ProductsCommonItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_products_common_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProductsCommonItemBinding(bindingComponent, view);
    }
}
