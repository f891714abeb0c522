/*
 * Binds an item layout made of a root LinearLayout holding a coupon value, a content area, a title
 * row with tag, cash text and an icon, and a yield area with hidden, yield, unit, note and append
 * texts. It also holds a period key/value/unit trio and a status text. The constructor maps all
 * seventeen child views through the id table, including the YieldNote widget, into public fields.
 * No variables are bound, so rebinding only resets the dirty flag and callers fill the views.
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
import com.prilator.view.widget.YieldNote;

public class ItemOptimalBinding extends ViewDataBinding {
    public final TextView cashText;
    public final RelativeLayout contentLayout;
    public final TextView couponValueText;
    public final TextView hiddenText;
    public final TextView periodKeyText;
    public final TextView periodUnitText;
    public final TextView periodValueText;
    private final LinearLayout root;
    public final TextView statusText;
    public final TextView tagText;
    public final LinearLayout titleLayout;
    public final TextView titleText;
    public final RelativeLayout yieldLayout;
    public final TextView yieldAppendText;
    public final TextView yieldText;
    public final TextView yieldUnitText;
    /**
     * An app widget type rather than a platform view, so the layout's view at id note_yield must
     * be a YieldNote or the cast in the constructor fails.
     */
    public final YieldNote yieldNote;
    public final ImageView yyIcon;
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.id_tv_coupon_value, 1);
        sViewsWithIds.put(R.id.id_rl_content, 2);
        sViewsWithIds.put(R.id.id_rl_title, 3);
        sViewsWithIds.put(R.id.id_tv_title, 4);
        sViewsWithIds.put(R.id.id_tv_tag, 5);
        sViewsWithIds.put(R.id.id_tv_cash, 6);
        sViewsWithIds.put(R.id.iv_yy, 7);
        sViewsWithIds.put(R.id.id_rl_yield, 8);
        sViewsWithIds.put(R.id.tv_hidden, 9);
        sViewsWithIds.put(R.id.id_tv_yield, 10);
        sViewsWithIds.put(R.id.id_tv_yield_unit, 11);
        // Index 12 sits between the yield unit (11) and the yield append text (13), and the
        // constructor casts this slot to YieldNote.
        sViewsWithIds.put(R.id.note_yield, 12);
        sViewsWithIds.put(R.id.id_tv_yield_append, 13);
        sViewsWithIds.put(R.id.id_tv_period_key, 14);
        sViewsWithIds.put(R.id.id_tv_period_value, 15);
        sViewsWithIds.put(R.id.id_tv_period_unit, 16);
        sViewsWithIds.put(R.id.tv_status, 17);
    }

    public static ItemOptimalBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_optimal_0".equals(view.getTag())) {
            return new ItemOptimalBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ItemOptimalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 18 slots: the root at 0 plus the 17 ids registered above. A new id needs both a table
        // entry and a larger count here.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.cashText = (TextView) bindings[6];
        this.contentLayout = (RelativeLayout) bindings[2];
        this.couponValueText = (TextView) bindings[1];
        this.hiddenText = (TextView) bindings[9];
        this.periodKeyText = (TextView) bindings[14];
        this.periodUnitText = (TextView) bindings[16];
        this.periodValueText = (TextView) bindings[15];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.statusText = (TextView) bindings[17];
        this.tagText = (TextView) bindings[5];
        // The view at id_rl_title is cast to LinearLayout; the cast must match the view type the
        // layout actually declares, whatever the id suggests.
        this.titleLayout = (LinearLayout) bindings[3];
        this.titleText = (TextView) bindings[4];
        this.yieldAppendText = (TextView) bindings[13];
        this.yieldLayout = (RelativeLayout) bindings[8];
        this.yieldText = (TextView) bindings[10];
        this.yieldUnitText = (TextView) bindings[11];
        this.yyIcon = (ImageView) bindings[7];
        this.yieldNote = (YieldNote) bindings[12];
        setRootTag(root);
        // Called last, after every final field is set, so the rebind it requests sees a fully
        // built binding.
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
