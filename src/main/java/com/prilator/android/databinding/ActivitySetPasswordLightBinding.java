/*
 * Holds typed references to the views of a password-entry layout and keeps the included light top
 * bar binding in step with this one. The constructor maps the view tree once into a nine-slot
 * array, casts each slot to its field, tags the root and marks a full rebind. All dirty state is
 * one long guarded by the binding's own lock: invalidateAll and top bar changes set bits, and
 * executeBindings clears them. No view values are written here; a rebind only forwards to the top
 * bar's pending bindings. bind wraps an already-inflated view and rejects any view whose tag does
 * not match this layout.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * Binding for activity_set_password_light: the light top bar, then the tip and the new password
 * box with its clear and eye buttons, and the confirm button, all inside the scroll view that the
 * custom keyboard scrolls. No variables; SetPasswordActivity fills everything.
 */
public class ActivitySetPasswordLightBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 9 is the slot count: root at 0, the included bar at 1 and the seven id views at
        // 2 to 8. It must match the count passed to mapBindings and the indexes read from the
        // bindings array below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // include_top_bar_light is included into slot 0 and bound at slot 1.
        sIncludes.setIncludes(0, new String[]{"include_top_bar_light"}, new int[]{1}, new int[]{R.layout.include_top_bar_light});
        // Views that are only looked up, found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_rl_root, 2);
        sViewsWithIds.put(R.id.id_sv_content, 3);
        sViewsWithIds.put(R.id.id_tv_tip, 4);
        sViewsWithIds.put(R.id.id_et_password, 5);
        sViewsWithIds.put(R.id.id_iv_clear, 6);
        sViewsWithIds.put(R.id.id_iv_eye, 7);
        sViewsWithIds.put(R.id.id_btn_ok, 8);
    }

    private final android.widget.LinearLayout rootLayout;
    public final com.prilator.android.databinding.IncludeTopBarLightBinding titleBar;
    public final android.widget.LinearLayout rlRoot;
    public final android.widget.ScrollView svContent;
    public final android.widget.TextView tvTip;
    public final android.widget.EditText etPassword;
    public final android.widget.ImageView ivClear;
    public final android.widget.ImageView ivEye;
    public final android.widget.Button btnOk;

    /** Dirty bits: 0x1 titleBar, 0x2 full rebind. */
    private long mDirtyFlags = -1L;

    public ActivitySetPasswordLightBinding(DataBindingComponent bindingComponent, View root) {
        // 1 observed local field: 0 titleBar.
        super(bindingComponent, root, 1);
        // mapBindings walks the tree under root and fills each slot from sIncludes and
        // sViewsWithIds, so every index cast below has to agree with the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag has served its purpose once mapping is done; clearing it and then
        // calling setRootTag leaves the root tagged with this binding instead.
        this.rootLayout.setTag(null);
        this.titleBar = (com.prilator.android.databinding.IncludeTopBarLightBinding) bindings[1];
        this.rlRoot = (android.widget.LinearLayout) bindings[2];
        this.svContent = (android.widget.ScrollView) bindings[3];
        this.tvTip = (android.widget.TextView) bindings[4];
        this.etPassword = (android.widget.EditText) bindings[5];
        this.ivClear = (android.widget.ImageView) bindings[6];
        this.ivEye = (android.widget.ImageView) bindings[7];
        this.btnOk = (android.widget.Button) bindings[8];
        setRootTag(root);
        // Sets the full-rebind bit so the first pass runs even though nothing has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing every bit, including the all-ones start value,
            // with the single full-rebind bit.
            mDirtyFlags = 0x2L;
        }
        // The included bar keeps its own dirty bits, so it is invalidated separately; otherwise a
        // full rebind would not reach it.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Read outside this binding's lock: pending work in the included bar counts as pending
        // work for this binding too.
        if (titleBar.hasPendingBindings()) {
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
                // Only field id 0 of the observed top bar sets bit 0x1; any other id returns
                // false, reporting the change as not handled.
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
            // Snapshot and clear in one locked step, so a bit set by another thread while this
            // pass runs is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on every pass whatever bits were set, so the included bar rebinds along with this
        // one.
        titleBar.executePendingBindings();
    }

    public static ActivitySetPasswordLightBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with no tag gives equals(null), which is false, so untagged views throw just like
        // views from another layout.
        if (!"layout/activity_set_password_light_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySetPasswordLightBinding(bindingComponent, view);
    }
}
