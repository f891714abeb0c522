/*
 * Holds typed references to the views of the common-order list layout: a pager, a tab strip, a
 * status view, two text views and an included top bar. mapBindings fills a 7-entry array using the
 * id-to-slot map and include table built in the static block, and the constructor casts each slot
 * into its field. There are no variables, so rebinding only forwards pending work to the top bar
 * include.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.view.MultipleStatusView;
import com.prilator.view.NoScrollViewPager;
import com.prilator.view.PagerSlidingTabStrip;

public class ActivityListCommonOrderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only ids listed here reach fields; slot 0 is the root and slot 1 is the include.
     */
    private static final SparseIntArray sViewsWithIds;
    public final NoScrollViewPager viewPager;
    public final IncludeTopBarBinding includeTopBar;
    private final LinearLayout rootLayout;
    public final MultipleStatusView statusView;
    public final PagerSlidingTabStrip tabStrip;
    public final TextView principalText;
    public final TextView underwayEarningsText;
    private long dirtyFlags;

    public ActivityListCommonOrderBinding(DataBindingComponent component, View view) {
        // One observed local field, the top bar include, reported to onFieldChange as local field
        // 0.
        super(component, view, 1);
        dirtyFlags = -1;

        Object[] objects = mapBindings(component, view, 7, sIncludes, sViewsWithIds);
        viewPager = (NoScrollViewPager)objects[6];
        includeTopBar = (IncludeTopBarBinding)objects[1];
        rootLayout = (LinearLayout)objects[0];
        // Removes the layout marker tag once mapping has used it.
        rootLayout.setTag(null);
        statusView = (MultipleStatusView)objects[5];
        tabStrip = (PagerSlidingTabStrip)objects[4];
        principalText = (TextView)objects[2];
        underwayEarningsText = (TextView)objects[3];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the invalidate-all flag and bit 0x1 a top-bar change; assigning 2 drops
            // any pending 0x1.
            dirtyFlags = 2;
        }
        includeTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includeTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTopBarChanged((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Any top-bar field id other than 0 is ignored and returns false.
     */
    private boolean onTopBarChanged(IncludeTopBarBinding TopBar, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clears the flags under the lock; the copied value is never used, as only the include
            // needs binding.
            this.dirtyFlags = 0;
        }
        this.includeTopBar.executePendingBindings();
    }
    public static ActivityListCommonOrderBinding bind(View view, DataBindingComponent component) {
        // A root without this exact tag throws RuntimeException rather than binding the wrong
        // layout.
        if (!"layout/activity_list_common_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityListCommonOrderBinding(component, view);
    }
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // include_top_bar sits in slot 1, inside the root at slot 0.
        sIncludes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{1}, new int[]{R.layout.include_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_principal, 2);
        sViewsWithIds.put(R.id.tv_underway_earnings, 3);
        sViewsWithIds.put(R.id.tab_status, 4);
        sViewsWithIds.put(R.id.msv_content, 5);
        sViewsWithIds.put(R.id.id_rl_content, 6);
    }
}
