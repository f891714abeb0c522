/*
 * Finds eleven TextViews under a LinearLayout root for this item layout and exposes every one,
 * root included, as a public field that callers fill in directly. No variables or observed fields
 * exist, so setVariable and onFieldChange refuse everything. The bind pass only clears the single
 * dirty bit that invalidateAll sets.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.R;

public class ItemTreasureRecomdBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Eleven id entries fill slots 1 to 11; slot 0 is the root, giving the 12 slots passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout rootLayout;
    public final TextView tvHidden;
    public final TextView tvMin;
    public final TextView tvMinUnit;
    public final TextView tvPeriod;
    public final TextView tvPeriodUnit;
    public final TextView tvTag;
    public final TextView tvTitle;
    public final TextView tvYield;
    public final TextView tvYieldAppend;
    public final TextView tvYieldType;
    public final TextView tvYieldUnit;
    /**
     * Holds at most bit 1 once constructed; the -1 set in the constructor is overwritten by
     * invalidateAll.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_hidden, 2);
        sViewsWithIds.put(R.id.tv_yield, 3);
        sViewsWithIds.put(R.id.tv_yield_unit, 4);
        sViewsWithIds.put(R.id.tv_yield_append, 5);
        sViewsWithIds.put(R.id.id_tv_yield_type, 6);
        sViewsWithIds.put(R.id.tv_period, 7);
        sViewsWithIds.put(R.id.id_tv_period_unit, 8);
        sViewsWithIds.put(R.id.id_tv_min, 9);
        sViewsWithIds.put(R.id.id_tv_min_unit, 10);
        sViewsWithIds.put(R.id.id_tv_tag, 11);
    }

    public ItemTreasureRecomdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared after lookup; the other views stay as found by id.
        this.rootLayout.setTag(null);
        this.tvMin = (TextView) bindings[9];
        this.tvMinUnit = (TextView) bindings[10];
        this.tvPeriodUnit = (TextView) bindings[8];
        this.tvTag = (TextView) bindings[11];
        this.tvYieldType = (TextView) bindings[6];
        this.tvHidden = (TextView) bindings[2];
        this.tvPeriod = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[1];
        this.tvYield = (TextView) bindings[3];
        this.tvYieldAppend = (TextView) bindings[5];
        this.tvYieldUnit = (TextView) bindings[4];
        setRootTag(root);
        // Leaves one dirty bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                // True from construction until the first executeBindings runs, and again after
                // each invalidateAll.
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables: every id is refused, so the value is never stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Clearing is the whole pass; no view here is set from data.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static ItemTreasureRecomdBinding bind(View view, DataBindingComponent bindingComponent) {
        // Anything other than this layout's tag throws, with the tag found in the message.
        if ("layout/item_treasure_recomd_0".equals(view.getTag())) {
            return new ItemTreasureRecomdBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
