/*
 * Wraps an earnings-total list item. The constructor looks up the item's rows, texts, arrows and
 * divider by resource id and exposes them as public fields, and callers fill these in directly.
 * The layout has no binding variables or observed fields, so a binding pass only clears the dirty
 * flag and writes nothing to the views.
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

public class EarningTotalBinding2 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each view's resource id to a slot from 1 to 9; slot 0 is the root layout, which is
     * found by its binding tag.
     */
    private static final SparseIntArray VIEW_IDS;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll narrows it to 1.
     */
    private long dirtyFlags = -1L;
    public final ImageView ivRight;
    public final ImageView ivRightSub;
    public final RelativeLayout rlContent;
    public final RelativeLayout rlContentSub;
    public final LinearLayout rootLayout;
    public final TextView tvDate;
    public final TextView tvName;
    public final TextView tvValue;
    public final TextView tvValueSub;
    public final View viewDivider;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.id_rl_content, 1);
        VIEW_IDS.put(R.id.id_view_divider, 2);
        VIEW_IDS.put(R.id.id_tv_date, 3);
        VIEW_IDS.put(R.id.id_iv_right, 4);
        VIEW_IDS.put(R.id.id_tv_value, 5);
        VIEW_IDS.put(R.id.id_rl_content_sub, 6);
        VIEW_IDS.put(R.id.id_tv_name, 7);
        VIEW_IDS.put(R.id.id_iv_right_sub, 8);
        VIEW_IDS.put(R.id.id_tv_value_sub, 9);
    }

    public EarningTotalBinding2(DataBindingComponent bindingComponent, View root) {
        // The count 0 means no observable fields are tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        // Ten slots: the root plus the nine ids in VIEW_IDS.
        Object[] bindings = mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS);
        this.ivRight = (ImageView) bindings[4];
        this.ivRightSub = (ImageView) bindings[8];
        this.rlContent = (RelativeLayout) bindings[1];
        this.rlContentSub = (RelativeLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root carried a binding tag, and it is cleared once the root has been mapped.
        this.rootLayout.setTag((Object) null);
        this.tvDate = (TextView) bindings[3];
        this.tvName = (TextView) bindings[7];
        this.tvValue = (TextView) bindings[5];
        this.tvValueSub = (TextView) bindings[9];
        this.viewDivider = (View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 1 marks a rebind as pending; hasPendingBindings reports true until
            // executeBindings clears it.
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
        // No variable id belongs to this layout, so every set request is declined.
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
        // Clears the flag under the same lock the other methods use; there is nothing to write to
        // the views.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static EarningTotalBinding2 bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for the item_earning_total layout is accepted; anything else throws a
        // RuntimeException naming the tag.
        if ("layout/item_earning_total_0".equals(view.getTag())) {
            return new EarningTotalBinding2(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
