/*
 * Gives typed access to the setting screen's views and its included top bar, casting each slot of
 * a 7-slot array built by mapBindings into a field. It binds no variables. The dirty bits track
 * only a full invalidation (0x2) and a change reported by the top bar (0x1), and executeBindings
 * clears them and forwards to the top bar.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.view.MultipleStatusView;
import com.prilator.view.SwitchView;

public class ActivityYecSettingBinding extends ViewDataBinding {
    /**
     * One include under slot 0: include_top_bar, placed in slot 1.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Assigns slots 2 to 6 to the views found by id.
     */
    private static final SparseIntArray sViewsWithIds;
    public final SwitchView autoSwitch;
    public final TextView agreementText;
    public final MultipleStatusView statusView;
    public final LinearLayout contentLayout;
    public final IncludeTopBarBinding topBar;
    public final RelativeLayout contentRelative;
    private final LinearLayout rootLayout;
    /**
     * Bit 0x1 means the top bar changed and bit 0x2 means a full rebind. The value is -1 until
     * invalidateAll in the constructor sets it to 0x2.
     */
    private long mDirtySet = -1;

    static {
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[]{"include_top_bar"},
                new int[]{1},
                new int[]{R.layout.include_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_msv_content, 2);
        sViewsWithIds.put(R.id.id_rl_content, 3);
        sViewsWithIds.put(R.id.id_rl_info, 4);
        sViewsWithIds.put(R.id.id_sv_auto, 5);
        sViewsWithIds.put(R.id.id_tv_agreement, 6);
    }

    public ActivityYecSettingBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, the top bar, which onFieldChange handles as field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.autoSwitch = (SwitchView) bindings[5];
        this.agreementText = (TextView) bindings[6];
        this.statusView = (MultipleStatusView) bindings[2];
        this.contentLayout = (LinearLayout) bindings[3];
        this.topBar = (IncludeTopBarBinding) bindings[1];
        this.contentRelative = (RelativeLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout tag checked by bind(). setRootTag then attaches this binding to the
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets the pending bits to 0x2 and cascades to the top bar before scheduling a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtySet = 0x2L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtySet != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables exist for this layout, so every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTopBar((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 sets 0x1 and asks for a rebind. Other ids return false.
     */
    private boolean onChangeTopBar(IncludeTopBarBinding ViewBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtySet |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the bits under the lock before binding, so flags set during the pass survive. It then
     * executes the top bar's pending bindings; no view of this layout gets a bound value.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtySet = this.mDirtySet;
            this.mDirtySet = 0;
        }
        topBar.executePendingBindings();
    }

    /**
     * Rejects, with RuntimeException, any view whose tag is not this layout's root tag.
     */
    public static ActivityYecSettingBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_yec_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityYecSettingBinding(bindingComponent, view);
    }
}
