/*
 * Locates the twenty-five id-bearing views of this item layout (containers, an ImageView,
 * TextViews and a divider) and exposes them as public fields, keeping only the root private. The
 * layout declares no variables or observed fields, so the class does no binding of its own.
 * invalidateAll sets one dirty bit and executeBindings clears it, and all view content is set by
 * callers through the fields.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;

public class ItemTreasureSmartBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 through 25; slot 0 is the root, so mapBindings is asked for 26.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivYy;
    public final LinearLayout layoutEarnings;
    public final LinearLayout layoutExtra;
    public final LinearLayout llAmount;
    public final LinearLayout llContainer;
    public final LinearLayout llDate;
    public final LinearLayout llYield;
    /**
     * Private, so callers reach the root through the binding's root view rather than this field.
     */
    private final LinearLayout rootLayout;
    public final RelativeLayout rlBtn;
    public final RelativeLayout rlItem;
    public final RelativeLayout rlTitle;
    public final TextView tvAmount;
    public final TextView tvBtn;
    public final TextView tvDate;
    public final TextView tvDateKey;
    public final TextView tvEarningsKey;
    public final TextView tvEarningsValue;
    public final TextView tvExpire;
    public final TextView tvExtraKey;
    public final TextView tvExtraValue;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final TextView tvYield;
    public final TextView tvYieldKey;
    public final TextView tvYieldSubsidyDesc;
    public final View viewDivider;
    /**
     * Only bit 1 is used; the -1 written in the constructor lasts until its invalidateAll call.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.id_rl_item, 1);
        sViewsWithIds.put(R.id.id_iv_yy, 2);
        sViewsWithIds.put(R.id.id_rl_title, 3);
        sViewsWithIds.put(R.id.id_tv_title, 4);
        sViewsWithIds.put(R.id.id_ll_amount, 5);
        sViewsWithIds.put(R.id.id_tv_amount, 6);
        sViewsWithIds.put(R.id.id_ll_yield, 7);
        sViewsWithIds.put(R.id.id_tv_yield_key, 8);
        sViewsWithIds.put(R.id.id_tv_yield, 9);
        sViewsWithIds.put(R.id.id_ll_container, 10);
        sViewsWithIds.put(R.id.tv_yield_subsidy_desc, 11);
        sViewsWithIds.put(R.id.layout_extra, 12);
        sViewsWithIds.put(R.id.tv_extra_key, 13);
        sViewsWithIds.put(R.id.tv_extra_value, 14);
        sViewsWithIds.put(R.id.id_ll_date, 15);
        sViewsWithIds.put(R.id.id_tv_date_key, 16);
        sViewsWithIds.put(R.id.id_tv_date, 17);
        sViewsWithIds.put(R.id.layout_earnings, 18);
        sViewsWithIds.put(R.id.tv_earnings_key, 19);
        sViewsWithIds.put(R.id.tv_earnings_value, 20);
        sViewsWithIds.put(R.id.id_rl_btn, 21);
        sViewsWithIds.put(R.id.id_tv_btn, 22);
        sViewsWithIds.put(R.id.id_view_divider, 23);
        sViewsWithIds.put(R.id.id_tv_time, 24);
        sViewsWithIds.put(R.id.id_tv_expire, 25);
    }

    public ItemTreasureSmartBinding(DataBindingComponent bindingComponent, View root) {
        // Passing 0 means no observed fields, which is why onFieldChange has no ids to handle.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Each cast below matches the slot given to that view's id above; if a view's type in the
        // layout changed, the cast here would fail with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.ivYy = (ImageView) bindings[2];
        this.llAmount = (LinearLayout) bindings[5];
        this.llContainer = (LinearLayout) bindings[10];
        this.llDate = (LinearLayout) bindings[15];
        this.llYield = (LinearLayout) bindings[7];
        this.rlBtn = (RelativeLayout) bindings[21];
        this.rlItem = (RelativeLayout) bindings[1];
        this.rlTitle = (RelativeLayout) bindings[3];
        this.tvAmount = (TextView) bindings[6];
        this.tvBtn = (TextView) bindings[22];
        this.tvDate = (TextView) bindings[17];
        this.tvDateKey = (TextView) bindings[16];
        this.tvExpire = (TextView) bindings[25];
        this.tvTime = (TextView) bindings[24];
        this.tvTitle = (TextView) bindings[4];
        this.tvYield = (TextView) bindings[9];
        this.tvYieldKey = (TextView) bindings[8];
        this.viewDivider = (View) bindings[23];
        this.layoutEarnings = (LinearLayout) bindings[18];
        this.layoutExtra = (LinearLayout) bindings[12];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the other views were found by id.
        this.rootLayout.setTag(null);
        this.tvEarningsKey = (TextView) bindings[19];
        this.tvEarningsValue = (TextView) bindings[20];
        this.tvExtraKey = (TextView) bindings[13];
        this.tvExtraValue = (TextView) bindings[14];
        this.tvYieldSubsidyDesc = (TextView) bindings[11];
        // Stores this binding on the root so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with bit 1 instead of adding to them, then schedules a pass.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work only until a pass has cleared the bit.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id, since the layout has none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never asks for a rebind, having no observed objects.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A pass just zeroes the flags under the lock, after which hasPendingBindings returns
            // false.
            long j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static ItemTreasureSmartBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects by throwing any root not tagged for this layout, including one with a null tag.
        if ("layout/item_treasure_smart_0".equals(view.getTag())) {
            return new ItemTreasureSmartBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
