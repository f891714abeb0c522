/*
 * Binds the password screen layout, which declares no variables. The constructor has mapBindings
 * walk the inflated view tree into 13 slots: the root goes in slot 0, the included top bar's own
 * binding in slot 1, and eleven id-bearing views in slots 2 to 12, which are then exposed as final
 * fields. The only state is a dirty-flags word guarded by this object's lock. invalidateAll and
 * top-bar change callbacks set bits in it, and executeBindings clears them and passes the rebind
 * on to the included top bar.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

public class ActivityPasswordBinding extends ViewDataBinding {
    
    private static final IncludedLayouts includes = new IncludedLayouts(13);
    private static final SparseIntArray viewsWithIds;
    static {
        // The entry for slot 0 says the root holds the include_top_bar include, and that its
        // binding is stored in slot 1.
        includes.setIncludes(0,
            new String[] {"include_top_bar"},
            new int[] {1},
            new int[] { R.layout.include_top_bar});
        // Maps each view id to its slot in the bindings array; the constructor casts by these same
        // indexes, so the two must change together.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.id_rl_root, 2);
        viewsWithIds.put(R.id.id_sv_content, 3);
        viewsWithIds.put(R.id.id_tv_mobile, 4);
        viewsWithIds.put(R.id.id_rl_password, 5);
        viewsWithIds.put(R.id.id_iv_password, 6);
        viewsWithIds.put(R.id.id_ll_btns, 7);
        viewsWithIds.put(R.id.id_rl_clear, 8);
        viewsWithIds.put(R.id.id_rl_eye, 9);
        viewsWithIds.put(R.id.id_iv_eye, 10);
        viewsWithIds.put(R.id.id_et_password, 11);
        viewsWithIds.put(R.id.id_rl_login, 12);
    }
    // views
    public final android.widget.EditText etPassword;
    public final com.prilator.android.databinding.IncludeTopBarBinding includeTopBar;
    public final android.widget.ImageView ivEye;
    public final android.widget.ImageView ivPassword;
    public final android.widget.LinearLayout llBtns;
    public final android.widget.RelativeLayout rlClear;
    public final android.widget.RelativeLayout rlEye;
    public final com.prilator.view.layout.EnableChangedRelativeLayout rlLogin;
    public final android.widget.RelativeLayout rlPassword;
    public final android.widget.LinearLayout rlRoot;
    public final android.widget.ScrollView svContent;
    public final android.widget.TextView tvMobile;
    // requery flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /**
     * Bit 0x2 marks a full rebind and 0x1 a top-bar change. Assigning rather than OR-ing drops any
     * other pending bits, including the all-ones starting value. The include is invalidated too,
     * so its views refresh in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                    dirtyFlags = 0x2L;
        }
        includeTopBar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includeTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTopBarChanged((com.prilator.android.databinding.IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, which stands for all properties changing, sets bit 0x1 and reports a
     * change; any other field id returns false without marking anything.
     */
    private boolean onTopBarChanged(com.prilator.android.databinding.IncludeTopBarBinding TopBar, int fieldId) {
        switch (fieldId) {
            // 0 means every property of the included top bar changed
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        includeTopBar.executePendingBindings();
    }
    public ActivityPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewsWithIds);
        this.etPassword = (android.widget.EditText) bindings[11];
        this.includeTopBar = (com.prilator.android.databinding.IncludeTopBarBinding) bindings[1];
        this.ivEye = (android.widget.ImageView) bindings[10];
        this.ivPassword = (android.widget.ImageView) bindings[6];
        this.llBtns = (android.widget.LinearLayout) bindings[7];
        this.rlClear = (android.widget.RelativeLayout) bindings[8];
        this.rlEye = (android.widget.RelativeLayout) bindings[9];
        this.rlLogin = (com.prilator.view.layout.EnableChangedRelativeLayout) bindings[12];
        this.rlPassword = (android.widget.RelativeLayout) bindings[5];
        this.rlRoot = (android.widget.LinearLayout) bindings[2];
        this.svContent = (android.widget.ScrollView) bindings[3];
        this.tvMobile = (android.widget.TextView) bindings[4];
        this.llContainer = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag once mapBindings has found it.
        this.llContainer.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first rebind.
        invalidateAll();
    }
    private final android.widget.LinearLayout llContainer;
    /**
     * Only a view tagged as this layout's root is accepted; any other tag, null included, ends in
     * a RuntimeException whose message shows the tag.
     */
    public static ActivityPasswordBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_password_0".equals(view.getTag())) {
            return new ActivityPasswordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
