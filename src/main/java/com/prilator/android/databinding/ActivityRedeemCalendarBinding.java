/*
 * Binds the views of the activity_redeem_calendar layout to fields and adds a separate binding for
 * the included top bar. The week row, the calendar picker and the year-month label are found by
 * id. No variables are accepted, so the only rebinding work is passing the pass on to the top bar.
 * One long of dirty bits, guarded by synchronizing on this, links the change callback,
 * invalidateAll and executeBindings.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.view.datepicker.CalendarPickerView;

public class ActivityRedeemCalendarBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final IncludeTopBarBinding topBar;
    public final LinearLayout layoutWeek;
    private final RelativeLayout rootLayout;
    public final CalendarPickerView datePicker;
    public final TextView yearMonthText;

    /**
     * Starts as -1 with every bit set, so the first executeBindings treats everything as changed.
     * Bit 0x1 marks a top-bar change and 0x2 a full invalidation.
     */
    private long dirtyFlags = -1;

    static {
        // Five slots: the root at 0, the top-bar include at 1 attached under the root, and the
        // three id-mapped views at 2 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[]{"include_top_bar"},
                new int[]{1},
                new int[]{R.layout.include_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_week, 2);
        sViewsWithIds.put(R.id.pv_date, 3);
        sViewsWithIds.put(R.id.tv_year_month, 4);
    }

    public ActivityRedeemCalendarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // mapBindings walks the view tree once and fills each slot, so each field below reads its
        // view by the index set in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.topBar = (IncludeTopBarBinding) bindings[1];
        this.layoutWeek = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.datePicker = (CalendarPickerView) bindings[3];
        this.yearMonthText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of ORing them, so any pending 0x1 is replaced by the
            // full-invalidation bit.
            dirtyFlags = 0x2L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(IncludeTopBarBinding TopBar, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks this binding dirty. Any other id returns false, and no rebind
            // follows.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and reset inside the lock. A change that arrives during the
            // pass then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        topBar.executePendingBindings();
    }
    public static ActivityRedeemCalendarBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root with any other tag, a null tag included, fails the equals check and throws
        // RuntimeException naming the tag found.
        if (!"layout/activity_redeem_calendar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRedeemCalendarBinding(bindingComponent, view);
    }
}
