/*
 * Binds a money detail item: a root LinearLayout holding a divider, a top RelativeLayout, content
 * and money text views, an incoming icon and a time text. The constructor fills the public fields
 * from a seven-slot array built by mapBindings, clears the root's layout tag, attaches itself to
 * the root and requests a rebind. With no variables or observed fields, rebinding only resets the
 * dirty flag to 0.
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

public class ItemMoneyDetailBinding extends ViewDataBinding {
    public final TextView contentText;
    public final View dividerView;
    public final ImageView inIcon;
    public final TextView moneyText;
    private final LinearLayout root;
    public final RelativeLayout topLayout;
    public final TextView timeText;
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Initialised to all bits set, so the binding counts as pending even before invalidateAll
     * narrows the flag to 1.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.id_view_divider, 1);
        sViewsWithIds.put(R.id.id_rl_top, 2);
        sViewsWithIds.put(R.id.id_tv_content, 3);
        sViewsWithIds.put(R.id.id_tv_money, 4);
        sViewsWithIds.put(R.id.id_iv_in, 5);
        sViewsWithIds.put(R.id.id_tv_time, 6);
    }

    public static ItemMoneyDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_money_detail_0".equals(view.getTag())) {
            return new ItemMoneyDetailBinding(bindingComponent, view);
        }
        // Any view whose tag is not exactly this string, including a null tag, ends here, so this
        // binding cannot be attached to another layout's root.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ItemMoneyDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.inIcon = (ImageView) bindings[5];
        this.topLayout = (RelativeLayout) bindings[2];
        this.contentText = (TextView) bindings[3];
        this.moneyText = (TextView) bindings[4];
        this.timeText = (TextView) bindings[6];
        this.dividerView = (View) bindings[1];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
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
        // Reading and clearing the flag under the same lock as invalidateAll means a concurrent
        // invalidation either lands before the reset or sets the flag again afterwards.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
