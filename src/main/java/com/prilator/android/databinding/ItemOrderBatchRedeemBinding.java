/*
 * Binds an order item for batch redemption. Its root RelativeLayout holds a default icon, an
 * amount text, an unable-tip layout, a mark layout, redeem and expire date texts, product name and
 * yield texts, and a divider. bind checks the layout tag. The constructor maps the nine child
 * views into public fields from a ten-slot array, keeps the root private and requests a rebind. No
 * variables or observed fields exist, so the dirty flag only signals a pending rebind.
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

public class ItemOrderBatchRedeemBinding extends ViewDataBinding {
    public final TextView amountText;
    public final ImageView defaultIcon;
    public final View dividerView;
    public final TextView expireDateText;
    public final RelativeLayout markLayout;
    private final RelativeLayout root;
    public final TextView productNameText;
    public final TextView productYieldText;
    public final TextView redeemDateText;
    public final LinearLayout unableTipLayout;
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.id_iv_default, 1);
        sViewsWithIds.put(R.id.tv_amount, 2);
        sViewsWithIds.put(R.id.layout_unable_tip, 3);
        sViewsWithIds.put(R.id.layout_mark, 4);
        sViewsWithIds.put(R.id.tv_redeem_date, 5);
        sViewsWithIds.put(R.id.tv_expire_date, 6);
        sViewsWithIds.put(R.id.tv_product_name, 7);
        sViewsWithIds.put(R.id.tv_product_yield, 8);
        sViewsWithIds.put(R.id.view_divider, 9);
    }

    public static ItemOrderBatchRedeemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_order_batch_redeem_0".equals(view.getTag())) {
            return new ItemOrderBatchRedeemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ItemOrderBatchRedeemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root at 0 and the nine ids from the static block at 1 to 9. The casts
        // below pick slots by those indices, not by declaration order.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.amountText = (TextView) bindings[2];
        this.defaultIcon = (ImageView) bindings[1];
        this.dividerView = (View) bindings[9];
        this.expireDateText = (TextView) bindings[6];
        this.markLayout = (RelativeLayout) bindings[4];
        this.productNameText = (TextView) bindings[7];
        this.productYieldText = (TextView) bindings[8];
        this.redeemDateText = (TextView) bindings[5];
        this.root = (RelativeLayout) bindings[0];
        // The layout tag checked by bind is removed once the root has been mapped.
        this.root.setTag(null);
        this.unableTipLayout = (LinearLayout) bindings[3];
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
            // Stays true from construction until executeBindings resets the flag to 0;
            // invalidateAll makes it true again.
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
