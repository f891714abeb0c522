/*
 * Finds this popup layout's two TextViews and a DatePicker under a RelativeLayout root and exposes
 * them, root included, as public fields. No variables or observed fields exist, so the bind pass
 * only clears the dirty bit set by invalidateAll.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.view.datepicker.views.DatePicker;

public class PopCalendarBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 3 after the root at slot 0, hence 4 slots below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final DatePicker dpDate;
    public final RelativeLayout rootLayout;
    public final TextView tvMonth;
    public final TextView tvYear;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.id_tv_year, 1);
        sViewsWithIds.put(R.id.id_tv_month, 2);
        sViewsWithIds.put(R.id.id_dp_date, 3);
    }

    public PopCalendarBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields; onFieldChange below has nothing to handle.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The cast fails with ClassCastException if the view at that id is not a DatePicker.
        this.dpDate = (DatePicker) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvMonth = (TextView) bindings[2];
        this.tvYear = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single flag bit, cleared by each pass.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.mDirtyFlags;
            // Zeroing the flags is the whole pass.
            this.mDirtyFlags = 0L;
        }
    }

    public static PopCalendarBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; anything else throws.
        if ("layout/pop_calendar_0".equals(view.getTag())) {
            return new PopCalendarBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
