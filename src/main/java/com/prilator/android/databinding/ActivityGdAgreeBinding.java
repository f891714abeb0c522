/*
 * Holds typed references to an agreement form: title, yield, period and price labels, name, mobile
 * and amount inputs with a clear control for each, an OK button, and a top bar include. bind
 * checks the root's tag. The constructor resolves 13 slots and marks the binding dirty. A single
 * lock-guarded flag word, changed by invalidateAll and by top bar changes and cleared by
 * executeBindings, tells the framework whether work is pending. Every refresh is passed on to the
 * nested top bar binding.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.view.layout.EnableChangedRelativeLayout;

public class ActivityGdAgreeBinding extends ViewDataBinding {
    /**
     * The root in slot 0 includes the top bar layout at slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Assigns 11 ids to slots 2 to 12. With the root and the include, this gives the 13 slots used
     * below.
     */
    private static final SparseIntArray viewIdMap;
    public final EditText amountEdit;
    public final EditText mobileEdit;
    public final EditText nameEdit;
    public final IncludeTopBarBinding includeTopBar;
    public final RelativeLayout clearAmountLayout;
    public final RelativeLayout clearMobileLayout;
    public final RelativeLayout clearNameLayout;
    /**
     * Guarded by this object's monitor. Starts as all ones and is set to 2 by the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public final LinearLayout rootContainer;
    public final EnableChangedRelativeLayout okButton;
    public final TextView periodText;
    public final TextView priceText;
    public final TextView titleText;
    public final TextView yieldText;

    public static ActivityGdAgreeBinding bind(View view, DataBindingComponent binding) {
        // Any other tag, including none, throws a RuntimeException.
        if ("layout/activity_gd_agree_0".equals(view.getTag())) {
            return new ActivityGdAgreeBinding(binding, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(13);
        includes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{1}, new int[]{R.layout.include_top_bar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.id_tv_title, 2);
        viewIdMap.put(R.id.id_tv_yield, 3);
        viewIdMap.put(R.id.id_tv_period, 4);
        viewIdMap.put(R.id.id_tv_price, 5);
        viewIdMap.put(R.id.id_rl_clear_name, 6);
        viewIdMap.put(R.id.id_et_name, 7);
        viewIdMap.put(R.id.id_rl_clear_mobile, 8);
        viewIdMap.put(R.id.id_et_mobile, 9);
        viewIdMap.put(R.id.id_et_amount, 10);
        viewIdMap.put(R.id.id_rl_clear_amount, 11);
        viewIdMap.put(R.id.id_rl_ok, 12);
    }

    public ActivityGdAgreeBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields. Field 0 is the top bar.
        super(bindingComponent, root, 1);
        // For example, id_et_amount is slot 10, so amountEdit reads bindings[10]. Each cast needs
        // the layout's view to have that type.
        Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewIdMap);
        this.amountEdit = (EditText) bindings[10];
        this.mobileEdit = (EditText) bindings[9];
        this.nameEdit = (EditText) bindings[7];
        this.includeTopBar = (IncludeTopBarBinding) bindings[1];
        this.clearAmountLayout = (RelativeLayout) bindings[11];
        this.clearMobileLayout = (RelativeLayout) bindings[8];
        this.clearNameLayout = (RelativeLayout) bindings[6];
        this.rootContainer = (LinearLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag links this binding to the root view.
        this.rootContainer.setTag(null);
        this.okButton = (EnableChangedRelativeLayout) bindings[12];
        this.periodText = (TextView) bindings[4];
        this.priceText = (TextView) bindings[5];
        this.titleText = (TextView) bindings[2];
        this.yieldText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 stands for a full rebind. The top bar change bit is 1.
            this.mDirtyFlags = 2;
        }
        this.includeTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // When no own bits are set, the nested binding decides.
        return this.includeTopBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onIncludeChanged((IncludeTopBarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onIncludeChanged(IncludeTopBarBinding ObservableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Only field id 0 from the top bar marks this binding dirty and triggers a
                    // rebind by returning true.
                    this.mDirtyFlags |= 1;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Taking and zeroing the flags under one lock lets changes made during execution wait
            // for the next pass.
            long localDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        this.includeTopBar.executePendingBindings();
    }
}
