/*
 * Gives typed access to the sixteen identified views of a product item layout whose root is a
 * RelativeLayout, held here in a public field. The constructor maps the tree once, casts every
 * slot into a final field and invalidates, which schedules executeBindings. With no variables or
 * observed fields, the binding's only state is its dirty flags, set by invalidateAll and cleared
 * by executeBindings.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.prilator.android.R;

public class ProductsNewItemBinding extends ViewDataBinding {
    /**
     * No include tags in this layout, so nothing nested is resolved.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
        (ViewDataBinding.IncludedLayouts)null;
    /**
     * Maps ids to slots. For example, layout_card takes 1 and tv_limit takes 3, and the
     * constructor reads those slots into layoutCard and tvLimit.
     */
    private static final android.util.SparseIntArray sViewsWithIds =
        new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_card, 1);
        sViewsWithIds.put(R.id.layout_limit, 2);
        sViewsWithIds.put(R.id.tv_limit, 3);
        sViewsWithIds.put(R.id.id_rl_title, 4);
        sViewsWithIds.put(R.id.id_tv_title, 5);
        sViewsWithIds.put(R.id.id_rl_yield, 6);
        sViewsWithIds.put(R.id.tv_hidden, 7);
        sViewsWithIds.put(R.id.id_tv_yield, 8);
        sViewsWithIds.put(R.id.id_tv_yield_unit, 9);
        sViewsWithIds.put(R.id.id_tv_yield_append, 10);
        sViewsWithIds.put(R.id.id_tv_period_key, 11);
        sViewsWithIds.put(R.id.id_tv_period_value, 12);
        sViewsWithIds.put(R.id.id_tv_period_unit, 13);
        sViewsWithIds.put(R.id.id_tv_type_yield, 14);
        sViewsWithIds.put(R.id.id_tv_min_money, 15);
        sViewsWithIds.put(R.id.id_tv_type_min_money, 16);
    }
    /**
     * All bits are set initially, so a pending pass is reported before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public final android.widget.RelativeLayout layoutCard;
    public final android.widget.RelativeLayout layoutLimit;
    public final android.widget.TextView tvHidden;
    public final android.widget.TextView tvLimit;
    /**
     * Public, so callers can reach the root with its RelativeLayout type without casting
     * getRoot().
     */
    public final android.widget.RelativeLayout rootLayout;
    /**
     * Filled from slot 4, the slot of id_rl_title, and cast to LinearLayout.
     */
    public final android.widget.LinearLayout titleLayout;
    public final android.widget.RelativeLayout rlYield;
    public final android.widget.TextView tvMinMoney;
    public final android.widget.TextView tvPeriodKey;
    public final android.widget.TextView tvPeriodUnit;
    public final android.widget.TextView tvPeriodValue;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvTypeMinMoney;
    public final android.widget.TextView tvTypeYield;
    public final android.widget.TextView tvYield;
    public final android.widget.TextView tvYieldAppend;
    public final android.widget.TextView tvYieldUnit;
    public ProductsNewItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 17 slots: the root at 0 and ids 1 to 16, the highest being id_tv_type_min_money.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludedLayouts, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Mapping is done with the tag, so it is cleared before the remaining casts.
        this.rootLayout.setTag(null);
        this.titleLayout = (android.widget.LinearLayout) bindings[4];
        this.rlYield = (android.widget.RelativeLayout) bindings[6];
        this.tvMinMoney = (android.widget.TextView) bindings[15];
        this.tvPeriodKey = (android.widget.TextView) bindings[11];
        this.tvPeriodUnit = (android.widget.TextView) bindings[13];
        this.tvPeriodValue = (android.widget.TextView) bindings[12];
        this.tvTitle = (android.widget.TextView) bindings[5];
        this.tvTypeMinMoney = (android.widget.TextView) bindings[16];
        this.tvTypeYield = (android.widget.TextView) bindings[14];
        this.tvYield = (android.widget.TextView) bindings[8];
        this.tvYieldAppend = (android.widget.TextView) bindings[10];
        this.tvYieldUnit = (android.widget.TextView) bindings[9];
        this.layoutCard = (android.widget.RelativeLayout) bindings[1];
        this.layoutLimit = (android.widget.RelativeLayout) bindings[2];
        this.tvHidden = (android.widget.TextView) bindings[7];
        this.tvLimit = (android.widget.TextView) bindings[3];
        // Binds this object to the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the initial -1L to the one flag this binding uses.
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
        // No variables are declared, so every id is refused.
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
            // Zeroed under the lock, so hasPendingBindings reports false once the pass has run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ProductsNewItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or foreign tag throws a RuntimeException that names the tag, before any view is
        // cast.
        if (!"layout/item_products_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProductsNewItemBinding(bindingComponent, view);
    }
}
