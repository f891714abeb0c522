/*
 * Gives typed access to the common dialog's title, content, nickname input and two buttons, with
 * no variables and no observed fields. The constructor maps nine slots by id, clears the root's
 * layout tag, attaches itself and schedules one bind. That bind only clears the single dirty bit;
 * executeBindings writes nothing to the views.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;

public class DialogCommonBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other layout.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Slots 1 to 8 hold the dialog views; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button cancelButton;
    public final Button okButton;
    public final EditText nickInput;
    public final RelativeLayout contentLayout;
    public final RelativeLayout dialogLayout;
    public final RelativeLayout rootLayout;
    public final TextView contentText;
    public final TextView titleText;
    public final View dividerView;
    /**
     * The single bit 0x1 marks a full rebind. The value is -1 until the constructor's
     * invalidateAll.
     */
    private long mDirtySet = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_rl_dialog, 1);
        sViewsWithIds.put(R.id.id_tv_title, 2);
        sViewsWithIds.put(R.id.id_view_line, 3);
        sViewsWithIds.put(R.id.id_rl_content, 4);
        sViewsWithIds.put(R.id.id_tv_content, 5);
        sViewsWithIds.put(R.id.id_et_nick, 6);
        sViewsWithIds.put(R.id.id_btn_cancel, 7);
        sViewsWithIds.put(R.id.id_btn_ok, 8);
    }

    public DialogCommonBinding(DataBindingComponent bindingComponent, View root) {
        // No observed local fields, and onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cancelButton = (Button) bindings[7];
        this.okButton = (Button) bindings[8];
        this.nickInput = (EditText) bindings[6];
        this.contentLayout = (RelativeLayout) bindings[4];
        this.dialogLayout = (RelativeLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind() checked. setRootTag then attaches this binding.
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[5];
        this.titleText = (TextView) bindings[2];
        this.dividerView = (View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtySet = 0x1L;
        }
        requestRebind();
    }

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
     * No variables, so every id is rejected.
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
     * Only clears the dirty bit under the lock and writes no view, so hasPendingBindings turns
     * false once this has run.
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
     * Throws RuntimeException unless the view's tag is this layout's root tag. A root that is
     * already bound has a cleared tag and is rejected too.
     */
    public static DialogCommonBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_common_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogCommonBinding(bindingComponent, view);
    }
}
