/*
 * Binds the version-info screen. mapBindings finds the QR-code container and image, the
 * auto-update switch and the included top bar once, and the class keeps them as fields.
 * mDirtyFlags, guarded by synchronized(this), tracks pending work: a top-bar change sets 0x1,
 * invalidateAll sets 0x2, and executeBindings clears it and runs the top bar's pending bindings.
 * The bind method accepts only roots tagged with this layout's name.
 */
package com.prilator.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prilator.android.R;
import com.prilator.view.SwitchView;

public class ActivityVersionInfoBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Uses five slots. include_top_bar lives inside the root at slot 0 and fills slot 1, and
        // slots 2 to 4 come from the id map below; for example, sv_auto_update becomes
        // bindings[4].
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"include_top_bar"},
            new int[] {1},
            new int[] {R.layout.include_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_qr_code, 2);
        sViewsWithIds.put(R.id.iv_qr_code, 3);
        sViewsWithIds.put(R.id.sv_auto_update, 4);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    public final IncludeTopBarBinding topBar;
    public final ImageView qrCode;
    public final LinearLayout qrLayout;
    public final SwitchView autoUpdateSwitch;
    private long mDirtyFlags = -1;

    public ActivityVersionInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // There is one observed local field, the top bar, which is local field id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.topBar = (IncludeTopBarBinding) bindings[1];
        this.qrCode = (ImageView) bindings[3];
        this.qrLayout = (LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.autoUpdateSwitch = (SwitchView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x2, the bit the flag mapping leaves unnamed,
                // which marks a full refresh.
                mDirtyFlags = 0x2L;
        }
        topBar.invalidateAll();
        requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked under the lock, and the top bar's pending state
            // is then asked outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTopBarChange((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTopBarChange(IncludeTopBarBinding TopBar, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    // Only fieldId 0 sets bit 0x1. Returning true makes the base class request a
                    // rebind.
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock keeps a change that arrives during the top-bar pass
            // for the next execution.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        topBar.executePendingBindings();
    }
    public static ActivityVersionInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or different root tag fails equals and throws a RuntimeException that includes
        // the tag in its message.
        if (!"layout/activity_version_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVersionInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): TopBar
        flag 1 (0x2L): null
    flag mapping end*/
}
