/*
 * Binds the batch-redeem order layout, which has no data variables: the binding only maps views
 * into fields and keeps the two included layouts, the top bar and the empty view, in step. The top
 * bar is observed local field 0 and the empty view is field 1, and a change in either sets a bit
 * in mDirtyFlags. executeBindings only clears those flags and runs both includes' pending
 * bindings, so every visible value here is set by the screen itself through the public fields.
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
import com.prilator.view.MultipleStatusView;

public class ActivityOrderBatchRedeemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final EmptyBinding emptyView;
    public final IncludeTopBarBinding topBar;
    public final MultipleStatusView statusView;
    public final RelativeLayout headerLayout;
    public final RecyclerView contentList;
    public final RelativeLayout bottomLayout;
    public final LinearLayout nextLayout;

    private final LinearLayout mboundView0;
    public final TextView amountText;
    public final TextView dateText;

    private long mDirtyFlags = -1L;

    static {
        // The top bar is included under the root (slot 0) and lands in slot 2. The empty view sits
        // under the header layout (slot 1) and lands in slot 3.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{2}, new int[]{R.layout.include_top_bar});
        sIncludes.setIncludes(1, new String[]{"item_empty"}, new int[]{3}, new int[]{R.layout.item_empty});
        // Slots 4 to 9 are views looked up by id, and no expression in this binding writes to
        // them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_msv_content, 4);
        sViewsWithIds.put(R.id.layout_bottom, 5);
        sViewsWithIds.put(R.id.layout_next, 6);
        sViewsWithIds.put(R.id.tv_amount, 7);
        sViewsWithIds.put(R.id.tv_date, 8);
        sViewsWithIds.put(R.id.id_rv_content, 9);
    }

    public ActivityOrderBatchRedeemBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed local fields: the top bar (0) and the empty view (1).
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.emptyView = (EmptyBinding) bindings[3];
        this.topBar = (IncludeTopBarBinding) bindings[2];
        this.statusView = (MultipleStatusView) bindings[4];
        this.headerLayout = (RelativeLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.contentList = (RecyclerView) bindings[9];
        this.bottomLayout = (RelativeLayout) bindings[5];
        this.nextLayout = (LinearLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.amountText = (TextView) bindings[7];
        this.dateText = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit. Both includes are invalidated as well, because each
            // keeps its own dirty state.
            mDirtyFlags = 0x4L;
        }
        topBar.invalidateAll();
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted, so every id returns false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 maps to the top bar and field 1 to the empty view. Their bits 0x1 and 0x2 are
        // only cleared by executeBindings, which has no views of its own to update.
        switch (localFieldId) {
            case 0 :
                return onTopBarChanged((IncludeTopBarBinding) object, fieldId);
            case 1 :
                return onEmptyViewChanged((EmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTopBarChanged(IncludeTopBarBinding TopBarObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyViewChanged(EmptyBinding EmptyViewObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock, so hasPendingBindings reports false
        // afterwards unless a new change arrives or an include still has work.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both includes bind in a fixed order: the top bar, then the empty view.
        topBar.executePendingBindings();
        emptyView.executePendingBindings();
    }

    public static ActivityOrderBatchRedeemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's binding tag is accepted; any other view throws a
        // RuntimeException.
        if (!"layout/activity_order_batch_redeem_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderBatchRedeemBinding(bindingComponent, view);
    }
}
