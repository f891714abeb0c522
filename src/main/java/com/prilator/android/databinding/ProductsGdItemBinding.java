/*
 * Exposes the twenty-one identified views of another product list item layout, a PercentageRing
 * among them, as public final fields of an object tied to the root view. The constructor runs one
 * mapBindings pass, casts each array slot to its declared view class and then invalidates, which
 * schedules a first executeBindings. setVariable accepts no id and onFieldChange never fires, so
 * that pass and any later one only reset the dirty flags. View contents come from callers writing
 * through the fields.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.prilator.android.R;

public class ProductsGdItemBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings resolves no child bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
        (ViewDataBinding.IncludedLayouts)null;
    /**
     * Maps view ids to array slots. For example, id_tv_yield_float maps to 12, and the constructor
     * reads bindings[12] into tvYieldFloat.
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
        sViewsWithIds.put(R.id.id_tv_yield_desc, 8);
        sViewsWithIds.put(R.id.id_tv_yield, 9);
        sViewsWithIds.put(R.id.id_tv_yield_unit, 10);
        sViewsWithIds.put(R.id.id_tv_plus, 11);
        sViewsWithIds.put(R.id.id_tv_yield_float, 12);
        sViewsWithIds.put(R.id.id_tv_period, 13);
        sViewsWithIds.put(R.id.id_tv_period_unit, 14);
        sViewsWithIds.put(R.id.id_tv_type_yield, 15);
        sViewsWithIds.put(R.id.id_tv_min_money, 16);
        sViewsWithIds.put(R.id.id_tv_type_min_money, 17);
        sViewsWithIds.put(R.id.id_pr_progress, 18);
        sViewsWithIds.put(R.id.id_iv_progress, 19);
        sViewsWithIds.put(R.id.id_rl_desc, 20);
        sViewsWithIds.put(R.id.id_tv_desc, 21);
    }
    /**
     * Dirty bits, guarded by this. Starting at -1L keeps hasPendingBindings true before the first
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public final android.widget.ImageView ivHot;
    public final android.widget.ImageView ivProgress;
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
    public final android.widget.TextView tvPlus;
    public final android.widget.TextView tvTag;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvTypeMinMoney;
    public final android.widget.TextView tvTypeYield;
    public final android.widget.TextView tvYield;
    public final android.widget.TextView tvYieldDesc;
    public final android.widget.TextView tvYieldFloat;
    public final android.widget.TextView tvYieldUnit;
    private final android.widget.LinearLayout rootLayout;
    public ProductsGdItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 22 slots: the root at 0 plus ids 1 to 21, where 21 is id_tv_desc. A size below 22 leaves
        // no room for the last id.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludedLayouts, sViewsWithIds);
        this.ivHot = (android.widget.ImageView) bindings[2];
        this.ivProgress = (android.widget.ImageView) bindings[19];
        this.prProgress = (com.prilator.view.PercentageRing) bindings[18];
        this.rlContent = (android.widget.RelativeLayout) bindings[1];
        this.rlDesc = (android.widget.RelativeLayout) bindings[20];
        // rlTitle is cast to LinearLayout, so the view under id_rl_title must be one.
        this.rlTitle = (android.widget.LinearLayout) bindings[3];
        this.rlYield = (android.widget.RelativeLayout) bindings[7];
        this.tvCash = (android.widget.TextView) bindings[6];
        this.tvDesc = (android.widget.TextView) bindings[21];
        this.tvMinMoney = (android.widget.TextView) bindings[16];
        this.tvPeriod = (android.widget.TextView) bindings[13];
        this.tvPeriodUnit = (android.widget.TextView) bindings[14];
        this.tvPlus = (android.widget.TextView) bindings[11];
        this.tvTag = (android.widget.TextView) bindings[5];
        this.tvTitle = (android.widget.TextView) bindings[4];
        this.tvTypeMinMoney = (android.widget.TextView) bindings[17];
        this.tvTypeYield = (android.widget.TextView) bindings[15];
        this.tvYield = (android.widget.TextView) bindings[9];
        this.tvYieldDesc = (android.widget.TextView) bindings[8];
        this.tvYieldFloat = (android.widget.TextView) bindings[12];
        this.tvYieldUnit = (android.widget.TextView) bindings[10];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag has done its job of marking the root during mapping, so it is cleared.
        this.rootLayout.setTag(null);
        // Links this binding to the root view so it can be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a pass that ends in executeBindings. The flag is set first so that pass sees
        // pending work.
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
        // Every variable id is refused, since the layout declares none.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags in one locked step. The copy is kept in a local, but no bit
        // of it selects any view update.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ProductsGdItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is missing or names another layout, throwing a RuntimeException
        // that includes the tag found.
        if (!"layout/item_products_gd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProductsGdItemBinding(bindingComponent, view);
    }
}
