/*
 * Turns an inflated holding-period row into a binding object with two typed text fields.
 * Construction does all the work: mapBindings fills a three-slot array from the root tag and the
 * id table, and the fields copy slots 1 and 2. invalidateAll then queues one rebind pass, which
 * only resets the dirty flag because no data is bound.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * Binding for item_gd_yield_section, one holding period and its yield in the GD product detail.
 * GdDetailAdapter sets both texts.
 */
public class GdYieldSectionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that are only looked up, found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_period, 1);
        sViewsWithIds.put(R.id.tv_yield, 2);
    }

    private final android.widget.RelativeLayout rootLayout;
    /**
     * Holds the view with id tv_period, slot 1, whatever the field name suggests.
     */
    public final android.widget.TextView tvSection;
    public final android.widget.TextView tvYield;

    /** Dirty bits: 0x1 full rebind. */
    private long mDirtyFlags = -1L;

    public GdYieldSectionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 3 covers the root at slot 0 plus the two ids above; a view absent from the inflated
        // layout leaves its slot, and so its field, null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSection = (android.widget.TextView) bindings[1];
        this.tvYield = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass; until it runs, hasPendingBindings returns
        // true because the flag is 0x1.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static GdYieldSectionBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is the one placed on the layout root at inflation. Any other view, or one whose
        // tag the constructor has already cleared, fails here.
        if (!"layout/item_gd_yield_section_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GdYieldSectionBinding(bindingComponent, view);
    }
}
