/*
 * Wraps an in-progress earnings list item. The constructor finds its top row, content, money and
 * time texts and icon by resource id, and callers set them directly through the public fields.
 * With no variables and no observed fields, a binding pass only resets the dirty flag.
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

public class EarningUnderwayBinding2 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps resource ids to slots 1 to 5; slot 0 is the tagged root.
     */
    private static final SparseIntArray VIEW_IDS;
    public final ImageView ivIn;
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public final RelativeLayout rlTop;
    public final TextView tvContent;
    public final TextView tvMoney;
    public final TextView tvTime;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.id_rl_top, 1);
        VIEW_IDS.put(R.id.id_tv_content, 2);
        VIEW_IDS.put(R.id.id_tv_money, 3);
        VIEW_IDS.put(R.id.id_iv_in, 4);
        VIEW_IDS.put(R.id.id_tv_time, 5);
    }

    public EarningUnderwayBinding2(DataBindingComponent bindingComponent, View root) {
        // The count 0 tracks no observable fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five ids in VIEW_IDS.
        Object[] bindings = mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS);
        this.ivIn = (ImageView) bindings[4];
        this.rlTop = (RelativeLayout) bindings[1];
        this.tvContent = (TextView) bindings[2];
        this.tvMoney = (TextView) bindings[3];
        this.tvTime = (TextView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's binding tag is cleared after mapping; the root stays private, and callers
        // reach it through the binding's root view.
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 1 keeps hasPendingBindings true until the next executeBindings clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable belongs to this layout, so every id is declined.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static EarningUnderwayBinding2 bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for item_earning_underway; any other view throws with its tag
        // in the message.
        if ("layout/item_earning_underway_0".equals(view.getTag())) {
            return new EarningUnderwayBinding2(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
