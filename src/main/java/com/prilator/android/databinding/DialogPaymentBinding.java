/*
 * Gives typed access to the payment dialog's close area, title, divider and two choice text views.
 * It binds no variables and observes no fields. Its one dirty bit, 0x1, is set by invalidateAll
 * and cleared by executeBindings, which writes nothing to the views.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;

public class DialogPaymentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    /**
     * Slots 1 to 6 hold the views found by id.
     */
    private static final SparseIntArray sViewsWithIds;
    public final RelativeLayout closeLayout;
    public final RelativeLayout rootLayout;
    public final TextView titleText;
    public final View dividerView;
    public final RelativeLayout dialogLayout;
    public final TextView choiceOneText;
    public final TextView choiceTwoText;
    /**
     * 0x1 means a full rebind is pending; the value starts at -1.
     */
    private long mDirtySet = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_rl_dialog, 1);
        sViewsWithIds.put(R.id.layout_close, 2);
        sViewsWithIds.put(R.id.id_tv_title, 3);
        sViewsWithIds.put(R.id.id_view_line, 4);
        sViewsWithIds.put(R.id.tv_choice_one, 5);
        sViewsWithIds.put(R.id.tv_choice_two, 6);
    }

    public DialogPaymentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 7 is one more than the highest slot, 6; slot 0 is the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.closeLayout = (RelativeLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The layout tag is removed before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.dividerView = (View) bindings[4];
        this.dialogLayout = (RelativeLayout) bindings[1];
        this.choiceOneText = (TextView) bindings[5];
        this.choiceTwoText = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single bit and schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtySet = 0x1L;
        }
        requestRebind();
    }

    /**
     * True only while the bit is set, that is, between invalidateAll and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtySet != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables, so this always returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the bit under the lock and binds nothing.
     */
    @Override
    protected void executeBindings() {
        long dirtySet = 0;
        synchronized (this) {
            dirtySet = this.mDirtySet;
            this.mDirtySet = 0;
        }
    }

    /**
     * Throws RuntimeException unless the view's tag matches this layout's root tag.
     */
    public static DialogPaymentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_payment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogPaymentBinding(bindingComponent, view);
    }
}
