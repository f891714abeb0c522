/*
 * Maps an inflated item_daily message row to typed fields for its type tag, title, picture,
 * description and time. No expressions bind these views. mDirtyFlags only records whether a pass
 * is pending and is guarded by the binding's lock; executeBindings clears it without touching any
 * view.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * Binding for item_daily, one message row: type tag, title, picture, description and time. No
 * variables; MessageAdapter fills everything.
 */
public class DailyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that are only looked up, found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_tv_type, 1);
        sViewsWithIds.put(R.id.id_tv_title, 2);
        sViewsWithIds.put(R.id.id_iv_icon, 3);
        sViewsWithIds.put(R.id.id_tv_des, 4);
        // Slot numbers 1 to 5 are the indexes the constructor reads from the mapped array.
        sViewsWithIds.put(R.id.id_tv_time, 5);
    }

    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView typeText;
    public final android.widget.TextView titleText;
    public final android.widget.ImageView thunderIcon;
    public final android.widget.TextView descriptionText;
    public final android.widget.TextView timeText;

    /** Dirty bits: 0x1 full rebind. */
    private long mDirtyFlags = -1L;

    public DailyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns 6 slots: the tag-found root at 0 and the five id views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the root's binding tag is cleared; views found by id keep their own tags.
        this.rootLayout.setTag(null);
        this.typeText = (android.widget.TextView) bindings[1];
        this.titleText = (android.widget.TextView) bindings[2];
        this.thunderIcon = (android.widget.ImageView) bindings[3];
        this.descriptionText = (android.widget.TextView) bindings[4];
        this.timeText = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Starts with one pending pass, so hasPendingBindings stays true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields passed to super, no change ever arrives to accept.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to 0 under the lock is the whole pass and ends the pending state.
            mDirtyFlags = 0;
        }
    }

    public static DailyBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag fails equals as well, so only a root inflated from item_daily is bound.
        if (!"layout/item_daily_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DailyBinding(bindingComponent, view);
    }
}
