/*
 * Binds the bank-list screen's layout to typed view fields, including the embedded top-bar
 * binding, and has no data variables of its own. The constructor fills each field from the slots
 * that mapBindings returns and then calls invalidateAll. That call marks this binding dirty,
 * invalidates the top bar and schedules a rebind. executeBindings only clears the shared dirty
 * flags and runs the top bar's pending work. Changes reported by the top bar come in through
 * onFieldChange and set their own bit.
 */
package com.prilator.android.databinding;

import android.view.View;

import com.prilator.android.R;

public class ActivityBankListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots in all: slot 1, under the root in slot 0, is filled by the
        // include_top_bar layout and yields an IncludeTopBarBinding rather than a plain view.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"include_top_bar"},
            new int[] {1},
            new int[] {R.layout.include_top_bar});
        // Maps view ids to slot indexes that the constructor reads back, so each index here must
        // agree with the cast on the same slot below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_msv_content, 2);
        sViewsWithIds.put(R.id.id_rl_content, 3);
        sViewsWithIds.put(R.id.id_rv_bank_list, 4);
    }
    // views
    public final com.prilator.android.databinding.IncludeTopBarBinding topBar;
    public final android.support.v7.widget.RecyclerView bankList;
    public final android.widget.LinearLayout contentLayout;
    public final com.prilator.view.MultipleStatusView statusView;
    private final android.widget.LinearLayout rootLayout;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityBankListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observed local fields; only the top bar, at local id
        // 0, is observed.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bankList = (android.support.v7.widget.RecyclerView) bindings[4];
        this.contentLayout = (android.widget.LinearLayout) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusView = (com.prilator.view.MultipleStatusView) bindings[2];
        this.topBar = (com.prilator.android.databinding.IncludeTopBarBinding) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind; bit 0x1 is set when the top bar reports a
                // change.
                mDirtyFlags = 0x2L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables, so every id is rejected with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((com.prilator.android.databinding.IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(com.prilator.android.databinding.IncludeTopBarBinding TopBar, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included top bar's pending bindings in the same pass as this one.
        topBar.executePendingBindings();
    }
    public static ActivityBankListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's root tag, so a view inflated from another
        // layout is refused.
        if (!"layout/activity_bank_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBankListBinding(bindingComponent, view);
    }
}
