/*
 * Binds the "more" fragment layout, a menu-like column of icon-and-text rows under an included top
 * bar. The constructor maps sixteen slots to typed fields, and the top bar's binding is kept
 * nested. Dirty bits come from invalidateAll (0x2) and from top-bar field 0 (0x1). executeBindings
 * clears them and then flushes the top bar's own pending bindings. Instances come from bind, which
 * requires the expected layout tag on the root.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.prilator.android.R;

public class FragmentMoreBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The top bar is included directly under the root (slot 0) and its binding lands in slot
        // 1. That is why the id'd views here start at slot 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0,
                new String[]{"include_top_bar"},
                new int[]{1},
                new int[]{R.layout.include_top_bar});
        // Slots 2 to 15 are keyed by view id. Only the root, slot 0, lacks an entry and is found
        // by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_view_status_bar, 2);
        sViewsWithIds.put(R.id.id_ll_qie, 3);
        sViewsWithIds.put(R.id.id_rl_qie, 4);
        sViewsWithIds.put(R.id.tv_qie, 5);
        sViewsWithIds.put(R.id.id_rl_bzzx, 6);
        sViewsWithIds.put(R.id.id_rl_zxkf, 7);
        sViewsWithIds.put(R.id.id_rl_lxwm, 8);
        sViewsWithIds.put(R.id.id_rl_fxhy, 9);
        sViewsWithIds.put(R.id.id_rl_gwgl, 10);
        sViewsWithIds.put(R.id.id_rl_gzwm, 11);
        sViewsWithIds.put(R.id.id_rl_yjfk, 12);
        sViewsWithIds.put(R.id.id_rl_gywm, 13);
        sViewsWithIds.put(R.id.id_rl_dqbb, 14);
        sViewsWithIds.put(R.id.id_rl_qlhc, 15);
    }

    public final com.prilator.android.databinding.IncludeTopBarBinding topBar;
    public final android.widget.LinearLayout llQie;
    public final com.prilator.view.group.IconTextViewGroup rlBzzx;
    public final com.prilator.view.group.IconTextViewGroup rlDqbb;
    public final com.prilator.view.group.IconTextViewGroup rlFxhy;
    public final com.prilator.view.group.IconTextViewGroup rlGwgl;
    public final com.prilator.view.group.IconTextViewGroup rlGywm;
    public final com.prilator.view.group.IconTextViewGroup rlGzwm;
    public final com.prilator.view.group.IconTextViewGroup rlLxwm;
    public final android.widget.RelativeLayout rlQie;
    public final com.prilator.view.group.IconTextViewGroup rlQlhc;
    public final com.prilator.view.group.IconTextViewGroup rlYjfk;
    public final com.prilator.view.group.IconTextViewGroup rlZxkf;
    public final android.view.View viewStatusBar;
    public final android.widget.TextView tvQie;
    /**
     * Bit 0x1 means the top bar changed and 0x2 means everything was invalidated. The initial -1
     * keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout llRoot;

    public FragmentMoreBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One observed-field slot is reserved; onFieldChange maps local field 0 to the top bar.
        super(bindingComponent, root, 1);
        // The size 16 must match the highest slot index plus one, here 15 + 1. A smaller size
        // would leave no room for the last mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.topBar = (com.prilator.android.databinding.IncludeTopBarBinding) bindings[1];
        this.llQie = (android.widget.LinearLayout) bindings[3];
        this.rlBzzx = (com.prilator.view.group.IconTextViewGroup) bindings[6];
        this.rlDqbb = (com.prilator.view.group.IconTextViewGroup) bindings[14];
        this.rlFxhy = (com.prilator.view.group.IconTextViewGroup) bindings[9];
        this.rlGwgl = (com.prilator.view.group.IconTextViewGroup) bindings[10];
        this.rlGywm = (com.prilator.view.group.IconTextViewGroup) bindings[13];
        this.rlGzwm = (com.prilator.view.group.IconTextViewGroup) bindings[11];
        this.rlLxwm = (com.prilator.view.group.IconTextViewGroup) bindings[8];
        this.rlQie = (android.widget.RelativeLayout) bindings[4];
        this.rlQlhc = (com.prilator.view.group.IconTextViewGroup) bindings[15];
        this.rlYjfk = (com.prilator.view.group.IconTextViewGroup) bindings[12];
        this.rlZxkf = (com.prilator.view.group.IconTextViewGroup) bindings[7];
        this.viewStatusBar = (android.view.View) bindings[2];
        // Assignments follow no slot order. What links a field to its view is the index, which
        // must agree with the id table above.
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag from the root after mapping, so the tag no longer marks the view
        // once its binding exists.
        this.llRoot.setTag(null);
        this.tvQie = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Leaves the binding fully dirty, so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask, so a pending 0x1 merges into the full rebind: 0x3 becomes 0x2.
            mDirtyFlags = 0x2L;
        }
        // Cascades into the top bar first so its bindings are also redone in the same pass.
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work in the nested top bar even when this binding's mask is already 0.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist on this layout, so any variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTopBarChanged((com.prilator.android.databinding.IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onTopBarChanged(com.prilator.android.databinding.IncludeTopBarBinding TopBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Only top-bar field 0 sets bit 0x1; other field ids return false and leave
                    // the mask alone.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping the mask to 0 inside the lock lets a change made during binding set bits
            // that survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the top bar's pending work as part of this binding's pass.
        topBar.executePendingBindings();
    }

    public static FragmentMoreBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws when the tag is missing or names another layout; equals on a null tag returns
        // false.
        if (!"layout/fragment_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMoreBinding(bindingComponent, view);
    }
}
