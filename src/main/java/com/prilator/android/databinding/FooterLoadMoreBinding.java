/*
 * Gives typed access to the load-more footer's container, progress bar and text, mapped from a
 * four-slot array. It binds no variables. invalidateAll sets bit 0x1, hasPendingBindings reports
 * it, and executeBindings clears it without touching the views.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;

public class FooterLoadMoreBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    /**
     * Slots 1 to 3 hold the views found by id; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout moreLayout;
    public final ProgressBar footerProgress;
    public final RelativeLayout rootLayout;
    public final TextView footerText;
    /**
     * 0x1 means a full rebind is pending. The value is -1 before the constructor's invalidateAll.
     */
    private long mDirtySet = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_layout_more, 1);
        sViewsWithIds.put(R.id.id_pb_footer, 2);
        sViewsWithIds.put(R.id.id_tv_footer, 3);
    }

    public FooterLoadMoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 covers the root and the three id slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.moreLayout = (LinearLayout) bindings[1];
        this.footerProgress = (ProgressBar) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag before setRootTag attaches this binding.
        this.rootLayout.setTag(null);
        this.footerText = (TextView) bindings[3];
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
     * No variables, so every id returns false.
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
     * Takes and clears the bit under the lock; nothing is bound.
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
     * Throws RuntimeException unless the view carries this layout's root tag.
     */
    public static FooterLoadMoreBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/footer_load_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FooterLoadMoreBinding(bindingComponent, view);
    }
}
