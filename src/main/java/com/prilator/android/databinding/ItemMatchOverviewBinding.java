/*
 * Binds a match overview item: a root LinearLayout with two description layouts, one to show and
 * one to hide, and text views for a total, a bought amount, a matched amount and a rate. The
 * constructor resolves them by id into a seven-slot array and then requests an initial rebind.
 * Since no variables are bound, that rebind only clears the dirty flag.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.R;

public class ItemMatchOverviewBinding extends ViewDataBinding {
    public final TextView amountBuyText;
    public final TextView amountMatchText;
    public final LinearLayout descHideLayout;
    public final LinearLayout descShowLayout;
    public final TextView rateText;
    private final LinearLayout root;
    public final TextView totalText;
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.layout_desc_hide, 1);
        sViewsWithIds.put(R.id.layout_desc_show, 2);
        sViewsWithIds.put(R.id.tv_total, 3);
        sViewsWithIds.put(R.id.tv_amount_buy, 4);
        sViewsWithIds.put(R.id.tv_amount_match, 5);
        sViewsWithIds.put(R.id.tv_rate, 6);
    }

    public static ItemMatchOverviewBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_match_overview_0".equals(view.getTag())) {
            return new ItemMatchOverviewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ItemMatchOverviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 1 to 6 follow the ids in the static block and slot 0 is the root, giving the count
        // of 7.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.amountBuyText = (TextView) bindings[4];
        this.amountMatchText = (TextView) bindings[5];
        this.descHideLayout = (LinearLayout) bindings[1];
        this.descShowLayout = (LinearLayout) bindings[2];
        this.rateText = (TextView) bindings[6];
        this.root = (LinearLayout) bindings[0];
        // The root's tag is cleared only after the cast; bind needed that tag earlier to confirm
        // the layout.
        this.root.setTag(null);
        this.totalText = (TextView) bindings[3];
        setRootTag(root);
        // invalidateAll runs last so that every final field is assigned before any rebind is
        // requested.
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
            // True from construction until executeBindings has run, since invalidateAll sets the
            // flag to 1 and only executeBindings writes 0.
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
