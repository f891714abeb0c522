/*
 * Holds typed references to the seventeen identified views of a product list item layout that has
 * image views but no PercentageRing. The constructor fills them from one mapBindings pass, stores
 * the binding on the root and invalidates. The dirty flags shared by invalidateAll,
 * hasPendingBindings and executeBindings are read and written only under the lock on this. No
 * variables or observed fields exist, so callers fill the views through the public fields.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.prilator.android.R;

public class ProductsHqItemBinding extends ViewDataBinding {
    /**
     * Null because the layout has no include tags to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
        (ViewDataBinding.IncludedLayouts)null;
    /**
     * Slots 1 to 17 hold the identified views. For example, id_iv_progress maps to 15, which the
     * constructor reads into ivProgress.
     */
    private static final android.util.SparseIntArray sViewsWithIds =
        new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.id_rl_content, 1);
        sViewsWithIds.put(R.id.id_iv_hot, 2);
        sViewsWithIds.put(R.id.id_rl_title, 3);
        sViewsWithIds.put(R.id.id_tv_title, 4);
        sViewsWithIds.put(R.id.id_tv_tag, 5);
        sViewsWithIds.put(R.id.id_tv_cash, 6);
        sViewsWithIds.put(R.id.id_rl_yield, 7);
        sViewsWithIds.put(R.id.id_tv_yield, 8);
        sViewsWithIds.put(R.id.id_tv_yield_unit, 9);
        sViewsWithIds.put(R.id.id_tv_period, 10);
        sViewsWithIds.put(R.id.id_tv_period_unit, 11);
        sViewsWithIds.put(R.id.id_tv_type_yield, 12);
        sViewsWithIds.put(R.id.id_tv_min_money, 13);
        sViewsWithIds.put(R.id.id_tv_type_min_money, 14);
        sViewsWithIds.put(R.id.id_iv_progress, 15);
        sViewsWithIds.put(R.id.id_rl_desc, 16);
        sViewsWithIds.put(R.id.id_tv_desc, 17);
    }
    /**
     * Starts with every bit set, so the binding counts as pending from construction.
     */
    private long mDirtyFlags = -1L;
    public final android.widget.ImageView ivHot;
    public final android.widget.ImageView ivProgress;
    public final android.widget.RelativeLayout rlContent;
    public final android.widget.RelativeLayout rlDesc;
    public final android.widget.LinearLayout rlTitle;
    public final android.widget.RelativeLayout rlYield;
    public final android.widget.TextView tvCash;
    public final android.widget.TextView tvDesc;
    public final android.widget.TextView tvMinMoney;
    public final android.widget.TextView tvPeriod;
    public final android.widget.TextView tvPeriodUnit;
    public final android.widget.TextView tvTag;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvTypeMinMoney;
    public final android.widget.TextView tvTypeYield;
    public final android.widget.TextView tvYield;
    public final android.widget.TextView tvYieldUnit;
    private final android.widget.LinearLayout rootLayout;
    public ProductsHqItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 18 slots: the root at 0 plus the 17 identified views, numbered 1 to 17.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludedLayouts, sViewsWithIds);
        this.ivHot = (android.widget.ImageView) bindings[2];
        this.ivProgress = (android.widget.ImageView) bindings[15];
        this.rlContent = (android.widget.RelativeLayout) bindings[1];
        this.rlDesc = (android.widget.RelativeLayout) bindings[16];
        this.rlTitle = (android.widget.LinearLayout) bindings[3];
        this.rlYield = (android.widget.RelativeLayout) bindings[7];
        this.tvCash = (android.widget.TextView) bindings[6];
        this.tvDesc = (android.widget.TextView) bindings[17];
        this.tvMinMoney = (android.widget.TextView) bindings[13];
        this.tvPeriod = (android.widget.TextView) bindings[10];
        this.tvPeriodUnit = (android.widget.TextView) bindings[11];
        this.tvTag = (android.widget.TextView) bindings[5];
        this.tvTitle = (android.widget.TextView) bindings[4];
        this.tvTypeMinMoney = (android.widget.TextView) bindings[14];
        this.tvTypeYield = (android.widget.TextView) bindings[12];
        this.tvYield = (android.widget.TextView) bindings[8];
        this.tvYieldUnit = (android.widget.TextView) bindings[9];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Once mapping has found the root, its tag is no longer needed and is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes after all field assignments, so the rebind it schedules runs against a fully built
        // object.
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
            // Nonzero from construction until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Always false, because the layout has no variables for any id to match.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Resetting under the lock lets a concurrent invalidateAll schedule a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ProductsHqItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with this layout's marker. Any other tag makes a
        // RuntimeException that reports the tag found.
        if (!"layout/item_products_hq_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProductsHqItemBinding(bindingComponent, view);
    }
}
