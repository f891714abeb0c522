/*
 * Binds the inflated activity_coupon_select view tree: a top bar include, an empty-state include,
 * and four views found by id, namely a notice LinearLayout, a description TextView, a bottom
 * RelativeLayout and a coupon RecyclerView. It has no variables of its own, so setVariable always
 * returns false. Changes reported by either include set a dirty bit, and invalidateAll,
 * hasPendingBindings and executeBindings each pass on to both includes. mDirtyFlags uses value 1
 * for the top bar, value 2 for the empty include and value 4 for a full invalidate.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;

public class ActivityCouponSelectBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final EmptyBinding includeEmpty;
    public final IncludeTopBarBinding includeTopBar;
    public final LinearLayout llNotice;
    private long mDirtyFlags;
    public final RelativeLayout rlBottom;
    public final RecyclerView rvCouponList;
    private final RelativeLayout rootLayout;
    public final TextView tvCouponDesc;

    static {
        // Seven slots: 0 is the root, 1 and 2 are the two includes inside it, and 3 to 6 are the
        // views listed in sViewsWithIds.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"include_top_bar", "item_empty"}, new int[]{1, 2}, new int[]{R.layout.include_top_bar, R.layout.item_empty});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot, so mapBindings places that view at that index of
        // the bindings array.
        sViewsWithIds.put(R.id.id_ll_notice, 3);
        sViewsWithIds.put(R.id.tv_coupon_desc, 4);
        sViewsWithIds.put(R.id.id_rl_bottom, 5);
        sViewsWithIds.put(R.id.id_rv_coupon_list, 6);
    }

    public ActivityCouponSelectBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable local fields: id 0 is the top bar and id 1 is the empty include, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.includeEmpty = (EmptyBinding) bindings[2];
        this.includeTopBar = (IncludeTopBarBinding) bindings[1];
        this.llNotice = (LinearLayout) bindings[3];
        this.rlBottom = (RelativeLayout) bindings[5];
        this.rvCouponList = (RecyclerView) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCouponDesc = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 4 is bit 2, separate from the bits 1 and 2 that the two includes set, so it
            // marks a full rebind.
            this.mDirtyFlags = 4;
        }
        // Both includes are invalidated before the rebind is requested, so they are rebound in the
        // same pass.
        this.includeTopBar.invalidateAll();
        this.includeEmpty.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked in order: own flags, then the top bar, then the empty include; the first one
        // with pending work returns true.
        if (this.includeTopBar.hasPendingBindings()) {
            return true;
        }
        if (this.includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * A change from local field 0 or 1 is passed to that include's handler; any other id is
     * ignored and returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTopBar((IncludeTopBarBinding) object, fieldId);
            case 1:
                return onChangeIncludeEmpty((EmptyBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTopBar(IncludeTopBarBinding IncludeTopBar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeIncludeEmpty(EmptyBinding IncludeEmpty, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Only fieldId 0, a change to the whole include, is handled; any other field
                    // id returns false.
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The flags are cleared under the lock, but nothing below reads them; both includes are
     * flushed in the same order used by invalidateAll.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        this.includeTopBar.executePendingBindings();
        this.includeEmpty.executePendingBindings();
    }

    public static ActivityCouponSelectBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's tag string is accepted; any other tag, including
        // null, throws a RuntimeException that shows the tag.
        if ("layout/activity_coupon_select_0".equals(view.getTag())) {
            return new ActivityCouponSelectBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
