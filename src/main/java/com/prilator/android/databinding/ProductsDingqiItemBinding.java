/*
 * Binds the eighteen identified views of a product list item, which include a PercentageRing and
 * two image views, into public final fields. The constructor resolves them with one mapBindings
 * pass over the inflated tree, casts each slot, attaches the binding to the root and requests a
 * first rebind. With no layout variables or observed fields, the dirty flags are the only state:
 * invalidateAll sets them, executeBindings clears them and hasPendingBindings reports them.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.prilator.android.R;

public class ProductsDingqiItemBinding extends ViewDataBinding {
    /**
     * Null because the layout has no include tags, so mapBindings resolves no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
        (ViewDataBinding.IncludedLayouts)null;
    /**
     * Each field below reads the slot its id maps to here. For example, id_pr_progress maps to 15,
     * and the constructor reads bindings[15] into prProgress.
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
        sViewsWithIds.put(R.id.id_pr_progress, 15);
        sViewsWithIds.put(R.id.id_iv_progress, 16);
        sViewsWithIds.put(R.id.id_rl_desc, 17);
        sViewsWithIds.put(R.id.id_tv_desc, 18);
    }
    private long mDirtyFlags = -1L;
    public final android.widget.ImageView ivHot;
    public final android.widget.ImageView ivProgress;
    /**
     * Custom view type. The cast in the constructor throws ClassCastException if the view under
     * id_pr_progress is of another class.
     */
    public final com.prilator.view.PercentageRing prProgress;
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
    public ProductsDingqiItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 19 slots: the root at 0 plus the ids numbered 1 to 18, the last of which is id_tv_desc.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludedLayouts, sViewsWithIds);
        this.ivHot = (android.widget.ImageView) bindings[2];
        this.ivProgress = (android.widget.ImageView) bindings[16];
        this.prProgress = (com.prilator.view.PercentageRing) bindings[15];
        this.rlContent = (android.widget.RelativeLayout) bindings[1];
        this.rlDesc = (android.widget.RelativeLayout) bindings[17];
        this.rlTitle = (android.widget.LinearLayout) bindings[3];
        this.rlYield = (android.widget.RelativeLayout) bindings[7];
        this.tvCash = (android.widget.TextView) bindings[6];
        this.tvDesc = (android.widget.TextView) bindings[18];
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
        // Clears the root's tag once mapping has used it to identify the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and schedules executeBindings, which clears it. Until then,
        // hasPendingBindings returns true.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1L with the single flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Shares its lock with invalidateAll and executeBindings, so this check never sees a
        // half-written long.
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
        // Nothing is observed, so no field change ever requests a rebind.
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
    public static ProductsDingqiItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this layout's marker string. Calling equals on the literal keeps a
        // null tag from causing a NullPointerException and routes it to the RuntimeException
        // instead.
        if (!"layout/item_products_dingqi_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProductsDingqiItemBinding(bindingComponent, view);
    }
}
