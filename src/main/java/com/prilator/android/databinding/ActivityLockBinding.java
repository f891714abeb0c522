/*
 * Binds a layout that has no includes and no observed fields. The constructor maps eleven slots,
 * the root plus ten views located by id, into final fields and stores itself on the root. Dirty
 * state is a single bit: invalidateAll sets it and requests a rebind, and executeBindings only
 * clears it, since it binds no values.
 */
package com.prilator.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.takwolf.android.lock9.Lock9View;
import com.prilator.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityLockBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings gets null and every slot is filled from this id map
        // or the root.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_tv_cancel, 1);
        sViewsWithIds.put(R.id.id_tv_forget, 2);
        sViewsWithIds.put(R.id.id_ll_unset, 3);
        sViewsWithIds.put(R.id.id_rv_track, 4);
        sViewsWithIds.put(R.id.id_tv_tip_unset, 5);
        sViewsWithIds.put(R.id.id_ll_set, 6);
        sViewsWithIds.put(R.id.id_civ_avatar, 7);
        sViewsWithIds.put(R.id.id_tv_mobile, 8);
        sViewsWithIds.put(R.id.id_tv_tip, 9);
        sViewsWithIds.put(R.id.id_lv_lock, 10);
    }

    // views
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatar;
    @NonNull
    public final android.widget.LinearLayout llSet;
    @NonNull
    public final android.widget.LinearLayout llUnset;
    @NonNull
    public final com.takwolf.android.lock9.Lock9View lockView;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvForget;
    @NonNull
    public final android.widget.TextView tvMobile;
    @NonNull
    public final android.widget.TextView tvTip;
    @NonNull
    public final android.widget.TextView tvTipUnset;
    private long mDirtyFlags = -1L;

    private final android.widget.RelativeLayout rootLayout;

    public ActivityLockBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // Eleven slots: 0 is the root, and 1 to 10 are the views in the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.avatar = (CircleImageView) bindings[7];
        this.llSet = (LinearLayout) bindings[6];
        this.llUnset = (LinearLayout) bindings[3];
        this.lockView = (Lock9View) bindings[10];
        this.recyclerView = (RecyclerView) bindings[4];
        this.tvCancel = (TextView) bindings[1];
        this.tvForget = (TextView) bindings[2];
        this.tvMobile = (TextView) bindings[8];
        this.tvTip = (TextView) bindings[9];
        this.tvTipUnset = (TextView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root was found by its binding tag; clearing it frees the tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit in use, so invalidated and pending mean the same thing here.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no includes, pending bindings depend on this flag alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // No variables exist, so every id is refused with false.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch means every field change is ignored and no rebind is requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flag under the lock is the whole bind; no view is changed.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityLockBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag makes bind throw instead of building the binding.
        if (!"layout/activity_lock_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLockBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
