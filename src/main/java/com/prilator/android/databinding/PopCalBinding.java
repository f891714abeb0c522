/*
 * Finds the views of this popup layout (input fields, a button, containers and TextViews) and
 * exposes most as public fields. One TextView, tvLabel, is the only bound view: it is private, has
 * no id entry, and each pass with bit 1 set writes a fixed string into it. Nothing but
 * invalidateAll sets bit 1, so the label is written on the first pass after construction and after
 * each later invalidateAll call.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;

public class PopCalBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 2 to 13; slot 1 is tvLabel and slot 0 the root, so neither appears here and
     * 14 slots are requested.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnOk;
    public final EditText etAmount;
    public final EditText etPeriod;
    public final LinearLayout llBtn;
    public final LinearLayout llPeriod;
    public final RelativeLayout rlClose;
    public final LinearLayout rlDialog;
    public final RelativeLayout rootLayout;
    public final TextView tvEarnings;
    public final TextView tvPeriod;
    public final TextView tvTitle;
    public final TextView tvYield;
    /**
     * Private and bound: its text comes only from executeBindings.
     */
    private final TextView tvLabel;
    public final TextView tvYieldSubsidyDesc;
    private long mDirtyFlags;


    static {
        sViewsWithIds.put(R.id.id_rl_dialog, 2);
        sViewsWithIds.put(R.id.id_tv_title, 3);
        sViewsWithIds.put(R.id.id_rl_close, 4);
        sViewsWithIds.put(R.id.id_tv_yield, 5);
        sViewsWithIds.put(R.id.tv_yield_subsidy_desc, 6);
        sViewsWithIds.put(R.id.id_tv_period, 7);
        sViewsWithIds.put(R.id.id_ll_period, 8);
        sViewsWithIds.put(R.id.id_et_period, 9);
        sViewsWithIds.put(R.id.id_et_amount, 10);
        sViewsWithIds.put(R.id.id_tv_earnings, 11);
        sViewsWithIds.put(R.id.id_ll_btn, 12);
        sViewsWithIds.put(R.id.id_btn_ok, 13);
    }

    public PopCalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnOk = (Button) bindings[13];
        this.etAmount = (EditText) bindings[10];
        this.etPeriod = (EditText) bindings[9];
        this.llBtn = (LinearLayout) bindings[12];
        this.llPeriod = (LinearLayout) bindings[8];
        this.rlClose = (RelativeLayout) bindings[4];
        this.rlDialog = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvEarnings = (TextView) bindings[11];
        this.tvPeriod = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[3];
        this.tvYield = (TextView) bindings[5];
        this.tvLabel = (TextView) bindings[1];
        // The two bound views, the root and tvLabel, have their tags cleared after lookup.
        this.tvLabel.setTag(null);
        this.tvYieldSubsidyDesc = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is what makes the next pass write the label.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The label's text is a literal, not a variable, so no id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Cleared before the label is written, so a concurrent invalidateAll sets bit 1 again
            // for a following pass.
            this.mDirtyFlags = 0L;
        }
        if ((1 & dirtyFlags) != 0L) {
            // Example: right after construction flags are 1, so 1 & 1 is 1 and the label is set; a
            // later executePendingBindings with flags 0 skips it.
            TextViewBindingAdapter.setText(this.tvLabel, "期望年化");
        }
    }

    public static PopCalBinding bind(View view, DataBindingComponent bindingComponent) {
        // A wrong or missing tag throws, naming the tag found.
        if ("layout/pop_cal_0".equals(view.getTag())) {
            return new PopCalBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
