/*
 * Holds the views of the inflated activity_suggest tree, including the nested binding of the
 * included top bar. The parent drives the child: invalidateAll, hasPendingBindings and
 * executeBindings each pass through to includeTopBar, so one call on this binding rebinds or
 * queries both. The parent's own dirty bits guard no view writes. mDirtyFlags is only cleared,
 * under the binding's lock, before the child's pending work runs.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * Binding for activity_suggest: the top bar, the feedback text box with its character count, the
 * mobile box and the submit button. No variables; SuggestActivity fills everything.
 */
public class ActivitySuggestBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // include_top_bar is included into slot 0 and bound at slot 1.
        sIncludes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{1}, new int[]{R.layout.include_top_bar});
        // Views that are only looked up, found by id.
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is taken by the include, so the full layout is 0 root, 1 top bar, 2 content box,
        // 3 count, 4 mobile box, 5 submit button.
        sViewsWithIds.put(R.id.et_box, 2);
        sViewsWithIds.put(R.id.id_tv_num, 3);
        sViewsWithIds.put(R.id.id_et_mobile, 4);
        sViewsWithIds.put(R.id.id_btn_ok, 5);
    }

    private final android.widget.LinearLayout rootLayout;
    public final com.prilator.android.databinding.IncludeTopBarBinding includeTopBar;
    public final android.widget.EditText contentEdit;
    public final android.widget.TextView countText;
    public final android.widget.EditText mobileEdit;
    public final android.widget.Button submitButton;

    /** Dirty bits: 0x1 includeTopBar, 0x2 full rebind. */
    private long mDirtyFlags = -1L;

    public ActivitySuggestBinding(DataBindingComponent bindingComponent, View root) {
        // 1 observed local field: 0 includeTopBar.
        super(bindingComponent, root, 1);
        // The 6 here must match the IncludedLayouts size above; slot 1 comes back as an
        // IncludeTopBarBinding rather than a view, which the cast below relies on.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.includeTopBar = (com.prilator.android.databinding.IncludeTopBarBinding) bindings[1];
        this.contentEdit = (android.widget.EditText) bindings[2];
        this.countText = (android.widget.TextView) bindings[3];
        this.mobileEdit = (android.widget.EditText) bindings[4];
        this.submitButton = (android.widget.Button) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes a full rebind cover the top bar, not only this
        // layout.
        includeTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending for the parent, so callers waiting on this binding
        // also wait for the top bar.
        if (includeTopBar.hasPendingBindings()) {
            return true;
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
        switch (localFieldId) {
            case 0:
                // Only a change reported with fieldId 0 marks 0x1 and returns true; any other
                // field id returns false and triggers no rebind.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass, so the top bar is current once this
        // returns.
        includeTopBar.executePendingBindings();
    }

    public static ActivitySuggestBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or foreign tag fails equals and throws, so only a root inflated from
        // activity_suggest is accepted.
        if (!"layout/activity_suggest_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySuggestBinding(bindingComponent, view);
    }
}
