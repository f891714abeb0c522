/*
 * Resolves the 20 child views of a recommended-product page into typed public fields in one pass,
 * so the caller can fill the page without findViewById. The constructor hands the id table to
 * mapBindings, which returns a 21-slot array with the root at slot 0. Each field is the cast of a
 * fixed slot. Nothing is bound to variables, so the binding's own state is only the dirty flag,
 * raised by invalidateAll and cleared by executeBindings.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * One recommended-product page of the home pager: title, tags, the yield (single, or start/max with "~" or "+"),
 * the period and minimum-amount labels and the buy button with its countdown texts. The adapter fills everything.
 */
public class ItemIndexProductBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slot order here fixes which array index each field reads in the constructor.
        // Inserting an id means renumbering every later slot and raising the size passed to
        // mapBindings.
        sViewsWithIds.put(R.id.id_iv_yy, 1);
        sViewsWithIds.put(R.id.id_iv_remind, 2);
        sViewsWithIds.put(R.id.id_tv_title, 3);
        sViewsWithIds.put(R.id.id_tv_tag, 4);
        sViewsWithIds.put(R.id.id_tv_yield, 5);
        sViewsWithIds.put(R.id.id_rl_yield_increase, 6);
        sViewsWithIds.put(R.id.id_tv_yield_start, 7);
        sViewsWithIds.put(R.id.id_tv_yield_to, 8);
        sViewsWithIds.put(R.id.id_tv_yield_plus, 9);
        sViewsWithIds.put(R.id.id_tv_max_yield, 10);
        sViewsWithIds.put(R.id.note_yield, 11);
        sViewsWithIds.put(R.id.id_tv_yield_append, 12);
        sViewsWithIds.put(R.id.id_tv_yield_type, 13);
        // These two ids feed tvLabelLeft and tvLabelRight below, so the field names do not match
        // the ids.
        sViewsWithIds.put(R.id.id_tv_period, 14);
        sViewsWithIds.put(R.id.id_tv_min_money, 15);
        sViewsWithIds.put(R.id.id_rl_buy, 16);
        sViewsWithIds.put(R.id.id_tv_buy, 17);
        sViewsWithIds.put(R.id.id_tv_remain_prefix, 18);
        sViewsWithIds.put(R.id.id_tv_remain_value, 19);
        // The highest slot is 20, so mapBindings is sized 21; every slot must stay below that
        // size.
        sViewsWithIds.put(R.id.id_tv_act, 20);
    }

    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.ImageView ivYy;
    public final android.widget.ImageView ivRemind;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvTag;
    public final android.widget.TextView tvYield;
    public final android.widget.RelativeLayout layoutYieldIncrease;
    public final android.widget.TextView tvYieldStart;
    public final android.widget.TextView tvYieldTo;
    public final android.widget.TextView tvYieldPlus;
    public final android.widget.TextView tvYieldMax;
    /**
     * Slot 11 is cast to the custom YieldNote view, so the layout must use that class at
     * note_yield or construction fails.
     */
    public final com.prilator.view.widget.YieldNote noteYield;
    public final android.widget.TextView tvYieldAppend;
    public final android.widget.TextView tvYieldType;
    public final android.widget.TextView tvLabelLeft;
    public final android.widget.TextView tvLabelRight;
    /**
     * Cast from slot 16 to the custom EnableChangedRelativeLayout; a plain RelativeLayout at
     * id_rl_buy would throw ClassCastException.
     */
    public final com.prilator.view.layout.EnableChangedRelativeLayout rlBuy;
    public final android.widget.TextView tvBuy;
    public final android.widget.TextView tvRemainPrefix;
    public final android.widget.TextView tvRemainValue;
    public final android.widget.TextView tvAct;
    /**
     * The value -1 sets all bits, so the page counts as pending from creation; invalidateAll in
     * the constructor narrows it to 0x1, which is still nonzero.
     */
    private long mDirtyFlags = -1L;

    public ItemIndexProductBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A view whose id is absent from the inflated layout leaves its slot null, and the
        // matching field then stays null.
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivYy = (android.widget.ImageView) bindings[1];
        this.ivRemind = (android.widget.ImageView) bindings[2];
        this.tvTitle = (android.widget.TextView) bindings[3];
        this.tvTag = (android.widget.TextView) bindings[4];
        this.tvYield = (android.widget.TextView) bindings[5];
        this.layoutYieldIncrease = (android.widget.RelativeLayout) bindings[6];
        this.tvYieldStart = (android.widget.TextView) bindings[7];
        this.tvYieldTo = (android.widget.TextView) bindings[8];
        this.tvYieldPlus = (android.widget.TextView) bindings[9];
        this.tvYieldMax = (android.widget.TextView) bindings[10];
        this.noteYield = (com.prilator.view.widget.YieldNote) bindings[11];
        this.tvYieldAppend = (android.widget.TextView) bindings[12];
        this.tvYieldType = (android.widget.TextView) bindings[13];
        this.tvLabelLeft = (android.widget.TextView) bindings[14];
        this.tvLabelRight = (android.widget.TextView) bindings[15];
        this.rlBuy = (com.prilator.view.layout.EnableChangedRelativeLayout) bindings[16];
        this.tvBuy = (android.widget.TextView) bindings[17];
        this.tvRemainPrefix = (android.widget.TextView) bindings[18];
        this.tvRemainValue = (android.widget.TextView) bindings[19];
        this.tvAct = (android.widget.TextView) bindings[20];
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
            // Any nonzero value counts, so both the initial -1 and the 0x1 from invalidateAll
            // report pending.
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
        // No observable fields were registered (the 0 passed to super), so there is never a change
        // to react to, and false asks for no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to data: the users fill the views themselves.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ItemIndexProductBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_index_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemIndexProductBinding(bindingComponent, view);
    }
}
