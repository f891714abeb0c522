/*
 * Binds a layout with one included top bar and fourteen views located by id. The constructor has
 * mapBindings fill sixteen slots and copies them into final fields. Dirty tracking uses two bits
 * under this object's monitor. invalidateAll sets the full-rebind bit and invalidates the top bar,
 * and onFieldChange adds a bit when the top bar reports a change. executeBindings clears both bits
 * and runs the top bar's pending work.
 */
package com.prilator.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prilator.android.R;
import com.prilator.view.layout.EnableChangedRelativeLayout;

public class ActivityLoginBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sixteen slots: root 0, the top bar 1, and id-listed views 2 to 15. The include's parent
        // slot is 0, the root.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0,
                new String[]{"include_top_bar"},
                new int[]{1}, new int[]{R.layout.include_top_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_rl_info, 2);
        sViewsWithIds.put(R.id.id_rl_account, 3);
        sViewsWithIds.put(R.id.id_iv_phone, 4);
        sViewsWithIds.put(R.id.id_ll_btns, 5);
        sViewsWithIds.put(R.id.id_rl_clear, 6);
        sViewsWithIds.put(R.id.id_iv_clear, 7);
        sViewsWithIds.put(R.id.id_rl_arrow_down, 8);
        sViewsWithIds.put(R.id.id_iv_mobiles, 9);
        sViewsWithIds.put(R.id.id_et_account, 10);
        sViewsWithIds.put(R.id.id_rl_mobiles, 11);
        sViewsWithIds.put(R.id.id_rv_content, 12);
        sViewsWithIds.put(R.id.id_ll_bottom, 13);
        sViewsWithIds.put(R.id.id_rl_next, 14);
        sViewsWithIds.put(R.id.id_iv_ad, 15);
    }

    // views
    @NonNull
    public final android.widget.EditText etAccount;
    @NonNull
    public final com.prilator.android.databinding.IncludeTopBarBinding topBar;
    @NonNull
    public final android.widget.ImageView ivAd;
    @NonNull
    public final android.widget.ImageView ivClear;
    @NonNull
    public final android.widget.ImageView ivMobiles;
    @NonNull
    public final android.widget.ImageView ivPhone;
    @NonNull
    public final android.widget.LinearLayout llBottom;
    @NonNull
    public final android.widget.LinearLayout llButtons;
    @NonNull
    public final android.widget.RelativeLayout rlAccount;
    @NonNull
    public final android.widget.LinearLayout llArrowDown;
    @NonNull
    public final android.widget.LinearLayout llClear;
    @NonNull
    public final android.widget.RelativeLayout rlInfo;
    @NonNull
    public final android.widget.RelativeLayout rlMobiles;
    @NonNull
    public final com.prilator.view.layout.EnableChangedRelativeLayout rlNext;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    /**
     * Starts at -1. The constructor's invalidateAll sets 0x2, a top bar change ORs in 0x1 to make
     * 0x3, and executeBindings returns it to 0.
     */
    private long mDirtyFlags = -1L;

    private final android.widget.RelativeLayout rootLayout;

    public ActivityLoginBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the top bar, which onFieldChange handles as local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        // Slots are cast in field order, not slot order. Each cast must match the view type at
        // that slot, or a ClassCastException ends construction.
        this.etAccount = (EditText) bindings[10];
        this.topBar = (IncludeTopBarBinding) bindings[1];
        this.ivAd = (ImageView) bindings[15];
        this.ivClear = (ImageView) bindings[7];
        this.ivMobiles = (ImageView) bindings[9];
        this.ivPhone = (ImageView) bindings[4];
        this.llBottom = (LinearLayout) bindings[13];
        this.llButtons = (LinearLayout) bindings[5];
        this.rlAccount = (RelativeLayout) bindings[3];
        this.llArrowDown = (LinearLayout) bindings[8];
        this.llClear = (LinearLayout) bindings[6];
        this.rlInfo = (RelativeLayout) bindings[2];
        this.rlMobiles = (RelativeLayout) bindings[11];
        this.rlNext = (EnableChangedRelativeLayout) bindings[14];
        this.recyclerView = (RecyclerView) bindings[12];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root was found by tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces earlier bits instead of merging them; 0x2 alone still reads as pending.
            mDirtyFlags = 0x2L;
        }
        topBar.invalidateAll();
        // Schedules executeBindings for a later frame rather than binding synchronously.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only when this binding's own bits are zero.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // Every variable id is refused, so callers always get false.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 exists. True makes the base class request a rebind, and any other id
        // returns false.
        switch (localFieldId) {
            case 0:
                return onTopBarChanged((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onTopBarChanged(IncludeTopBarBinding topBar, int fieldId) {
        switch (fieldId) {
            // Only field id 0 of the top bar counts; other field ids leave the flags unchanged.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and reset share one lock, so a bit set while the top bar binds is kept for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        topBar.executePendingBindings();
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root not tagged for this layout, reporting the tag found.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): topBar
        flag 1 (0x2L): null
    flag mapping end*/
}
