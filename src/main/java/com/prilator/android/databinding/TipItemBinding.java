/*
 * Gives typed access to the three views of an inflated item_tip row: the number text, the copy
 * image and the call text. No data is bound to them. mapBindings fills slots 1 to 3 from
 * sViewsWithIds, and the constructor casts each slot to its field. Each invalidateAll sets
 * mDirtyFlags and requests a rebind, and the later executeBindings pass clears the flags, which is
 * all it does. Obtain instances through bind, which checks the root tag first.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * One phone number row with a copy button and a call button. TipAdapter sets the number and the clicks.
 */
public class TipItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_tv_mobile, 1);
        sViewsWithIds.put(R.id.iv_copy, 2);
        // R.id.phone_400 takes slot 3 and is cast to a TextView for btnCall. If that view in the
        // layout is of another class, the constructor throws ClassCastException.
        sViewsWithIds.put(R.id.phone_400, 3);
    }

    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvMobile;
    public final android.widget.ImageView btnCopy;
    public final android.widget.TextView btnCall;
    private long mDirtyFlags = -1L;

    public TipItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root plus the three ids above. Raise it together with any new slot.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvMobile = (android.widget.TextView) bindings[1];
        this.btnCopy = (android.widget.ImageView) bindings[2];
        this.btnCall = (android.widget.TextView) bindings[3];
        // setRootTag stores this binding on the root view, so the library can find the binding
        // again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it now.
        // Until then, hasPendingBindings keeps returning true.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * The layout declares no variables, so every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to data: the users fill the views themselves.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static TipItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_tip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TipItemBinding(bindingComponent, view);
    }
}
