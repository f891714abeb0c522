/*
 * Binds a matched-asset item whose root LinearLayout holds a title, a detail line, two key/value
 * amount pairs, a third amount value, and term, date and status values. The constructor maps all
 * eleven views through the static id table, stores the ten text views in public fields and keeps
 * the root private. The binding declares no variables or observed fields, so its dirty flag only
 * records whether a rebind is pending. Callers set view contents through the fields.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.R;

public class ItemMatchAssetBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    public final TextView detailText;
    public final TextView keyAmountA;
    public final TextView keyAmountB;
    private final LinearLayout root;
    public final TextView titleText;
    public final TextView valueAmountA;
    public final TextView valueAmountB;
    public final TextView valueAmountC;
    public final TextView valueDate;
    public final TextView valueStatus;
    public final TextView valueTerm;

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_detail, 2);
        sViewsWithIds.put(R.id.tv_key_amount_a, 3);
        sViewsWithIds.put(R.id.tv_value_amount_a, 4);
        sViewsWithIds.put(R.id.tv_key_amount_b, 5);
        sViewsWithIds.put(R.id.tv_value_amount_b, 6);
        // Amount C has a value view but no key view of its own in this table, unlike amounts A and
        // B.
        sViewsWithIds.put(R.id.tv_value_amount_c, 7);
        sViewsWithIds.put(R.id.tv_value_term, 8);
        sViewsWithIds.put(R.id.tv_value_date, 9);
        sViewsWithIds.put(R.id.tv_value_status, 10);
    }

    public static ItemMatchAssetBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_match_asset_0".equals(view.getTag())) {
            return new ItemMatchAssetBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ItemMatchAssetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 11 is one more than the highest index in sViewsWithIds (10), because slot 0 is
        // the root. Adding a view means extending both the table and this count.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.detailText = (TextView) bindings[2];
        this.keyAmountA = (TextView) bindings[3];
        this.keyAmountB = (TextView) bindings[5];
        this.titleText = (TextView) bindings[1];
        this.valueAmountA = (TextView) bindings[4];
        this.valueAmountB = (TextView) bindings[6];
        this.valueAmountC = (TextView) bindings[7];
        this.valueDate = (TextView) bindings[9];
        this.valueStatus = (TextView) bindings[10];
        // Field order here does not follow slot order; each cast must use the index given for that
        // id in the static block.
        this.valueTerm = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
