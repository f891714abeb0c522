/*
 * Wraps the login-switch screen's view tree in typed fields and keeps it in step with its one
 * included top bar. The constructor calls mapBindings once to fill a 36-slot array, casts each
 * slot into a field, then calls invalidateAll so that the first pass rebinds everything. Changes
 * flow one way: the top bar reports through onFieldChange, which sets a bit in mDirtyFlags, and
 * executeBindings later takes and clears those bits under the object lock and forwards pending
 * work to topBar. No variable is bound, so setVariable accepts nothing.
 */
package com.prilator.android.databinding;

import android.view.View;

import com.prilator.android.BR;

public class ActivityLoginSwitchBinding extends android.databinding.ViewDataBinding {

    /**
     * Slot map for the one included layout: include_top_bar_light sits inside the view at slot 0,
     * and its binding lands in slot 1 of the array that mapBindings returns.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in that array, giving slots 2 to 35. An index read in the
     * constructor must match the value put here for that id; for example, R.id.id_et_account maps
     * to 11, which feeds etAccount.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized 36 to match the slot count passed to mapBindings: slot 0 is the root, slot 1 is
        // the include, and the other 34 slots come from the ids below.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(36);
        sIncludes.setIncludes(0,
                new String[]{"include_top_bar_light"},
                new int[]{1},
                new int[]{com.prilator.android.R.layout.include_top_bar_light});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_root, 2);
        sViewsWithIds.put(com.prilator.android.R.id.id_sv_content, 3);
        sViewsWithIds.put(com.prilator.android.R.id.tv_tip, 4);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_account, 5);
        sViewsWithIds.put(com.prilator.android.R.id.id_ll_btns, 6);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_clear, 7);
        sViewsWithIds.put(com.prilator.android.R.id.id_iv_clear, 8);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_arrow_down, 9);
        sViewsWithIds.put(com.prilator.android.R.id.id_iv_mobiles, 10);
        sViewsWithIds.put(com.prilator.android.R.id.id_et_account, 11);
        sViewsWithIds.put(com.prilator.android.R.id.vf_switch, 12);
        sViewsWithIds.put(com.prilator.android.R.id.layout_code, 13);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_code_timer, 14);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_code_timer, 15);
        sViewsWithIds.put(com.prilator.android.R.id.layout_btns_code, 16);
        sViewsWithIds.put(com.prilator.android.R.id.layout_clear_code, 17);
        sViewsWithIds.put(com.prilator.android.R.id.iv_clear_code, 18);
        sViewsWithIds.put(com.prilator.android.R.id.id_et_code, 19);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_voice_code, 20);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_vcode, 21);
        sViewsWithIds.put(com.prilator.android.R.id.layout_password, 22);
        sViewsWithIds.put(com.prilator.android.R.id.layout_btns_password, 23);
        sViewsWithIds.put(com.prilator.android.R.id.layout_clear_password, 24);
        sViewsWithIds.put(com.prilator.android.R.id.iv_clear_password, 25);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_eye, 26);
        sViewsWithIds.put(com.prilator.android.R.id.id_iv_eye, 27);
        sViewsWithIds.put(com.prilator.android.R.id.id_et_password, 28);
        sViewsWithIds.put(com.prilator.android.R.id.layout_button, 29);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_next, 30);
        sViewsWithIds.put(com.prilator.android.R.id.tv_login_type, 31);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_mobiles, 32);
        sViewsWithIds.put(com.prilator.android.R.id.id_rv_content, 33);
        sViewsWithIds.put(com.prilator.android.R.id.id_layout_agreement, 34);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_agreement, 35);
    }

    // views
    public final android.widget.EditText etAccount;
    public final android.widget.EditText etCode;
    public final android.widget.EditText etPassword;
    public final android.widget.ImageView ivClear;
    public final android.widget.ImageView ivClearCode;
    public final android.widget.ImageView ivClearPassword;
    public final android.widget.ImageView ivEye;
    public final android.widget.ImageView ivMobiles;
    public final android.widget.LinearLayout layoutAgreement;
    public final android.widget.LinearLayout layoutBtnsCode;
    public final android.widget.LinearLayout layoutBtnsPassword;
    public final com.prilator.view.layout.ShadowLayout layoutButton;
    public final android.widget.LinearLayout layoutClearCode;
    public final android.widget.LinearLayout layoutClearPassword;
    public final android.widget.RelativeLayout layoutCode;
    public final android.widget.RelativeLayout layoutPassword;
    public final android.widget.LinearLayout llBtns;
    /**
     * Binding of the included top bar rather than a View; its own flags are invalidated, checked
     * and executed together with this binding's.
     */
    public final com.prilator.android.databinding.IncludeTopBarLightBinding topBar;

    /**
     * Bit set of pending work: 0x1 means the top bar reported a change, and 0x2 means a full
     * rebind was requested. It holds -1L (all bits set) only until the constructor's invalidateAll
     * overwrites it with 0x2. Every read and write happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    public final android.widget.RelativeLayout rlAccount;
    public final android.widget.LinearLayout rlArrowDown;
    public final android.widget.LinearLayout rlClear;
    public final android.widget.RelativeLayout rlCodeTimer;
    public final android.widget.RelativeLayout rlEye;
    public final android.widget.RelativeLayout rlMobiles;
    public final com.prilator.view.layout.EnableChangedRelativeLayout rlNext;
    public final android.widget.LinearLayout rlRoot;
    public final android.widget.RelativeLayout rlVoiceCode;
    public final android.support.v7.widget.RecyclerView rvContent;
    public final android.widget.ScrollView svContent;
    public final android.widget.TextView tvAgreement;
    public final android.widget.TextView tvCodeTimer;
    public final android.widget.TextView tvLoginType;
    public final android.widget.TextView tvTip;
    public final android.widget.TextView tvVcode;
    public final android.widget.ViewFlipper vfSwitch;
    /**
     * Root RelativeLayout at slot 0, kept private instead of being exposed like the other views.
     */
    private final android.widget.RelativeLayout mboundView0;

    public ActivityLoginSwitchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, the top bar, which later reaches onFieldChange
        // as localFieldId 0.
        super(bindingComponent, root, 1);
        // mapBindings walks root once and puts each view it finds at the slot that sIncludes or
        // sViewsWithIds gives it, so every cast below depends on those two tables. If a slot's
        // view is of a different class than the field, the cast throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds);
        this.etAccount = (android.widget.EditText) bindings[11];
        this.etCode = (android.widget.EditText) bindings[19];
        this.etPassword = (android.widget.EditText) bindings[28];
        this.ivClear = (android.widget.ImageView) bindings[8];
        this.ivClearCode = (android.widget.ImageView) bindings[18];
        this.ivClearPassword = (android.widget.ImageView) bindings[25];
        this.ivEye = (android.widget.ImageView) bindings[27];
        this.ivMobiles = (android.widget.ImageView) bindings[10];
        this.layoutAgreement = (android.widget.LinearLayout) bindings[34];
        this.layoutBtnsCode = (android.widget.LinearLayout) bindings[16];
        this.layoutBtnsPassword = (android.widget.LinearLayout) bindings[23];
        this.layoutButton = (com.prilator.view.layout.ShadowLayout) bindings[29];
        this.layoutClearCode = (android.widget.LinearLayout) bindings[17];
        this.layoutClearPassword = (android.widget.LinearLayout) bindings[24];
        this.layoutCode = (android.widget.RelativeLayout) bindings[13];
        this.layoutPassword = (android.widget.RelativeLayout) bindings[22];
        this.llBtns = (android.widget.LinearLayout) bindings[6];
        this.rlAccount = (android.widget.RelativeLayout) bindings[5];
        this.rlArrowDown = (android.widget.LinearLayout) bindings[9];
        this.rlClear = (android.widget.LinearLayout) bindings[7];
        this.rlCodeTimer = (android.widget.RelativeLayout) bindings[14];
        this.rlEye = (android.widget.RelativeLayout) bindings[26];
        this.rlMobiles = (android.widget.RelativeLayout) bindings[32];
        this.rlNext = (com.prilator.view.layout.EnableChangedRelativeLayout) bindings[30];
        this.rlRoot = (android.widget.LinearLayout) bindings[2];
        this.rlVoiceCode = (android.widget.RelativeLayout) bindings[20];
        this.rvContent = (android.support.v7.widget.RecyclerView) bindings[33];
        this.svContent = (android.widget.ScrollView) bindings[3];
        this.tvAgreement = (android.widget.TextView) bindings[35];
        this.tvCodeTimer = (android.widget.TextView) bindings[15];
        this.tvLoginType = (android.widget.TextView) bindings[31];
        this.tvTip = (android.widget.TextView) bindings[4];
        this.tvVcode = (android.widget.TextView) bindings[21];
        this.vfSwitch = (android.widget.ViewFlipper) bindings[12];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the plain tag of the slot-0 view once it has been mapped.
        this.mboundView0.setTag(null);
        this.topBar = (com.prilator.android.databinding.IncludeTopBarLightBinding) bindings[1];
        // Stores this binding against root so that it can be found from the view later.
        setRootTag(root);
        // Sets the full-rebind bit 0x2, invalidates topBar and schedules a pass, so the first
        // executeBindings runs with everything dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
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
        if (topBar.hasPendingBindings()) {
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
            case 0:
                return onChangeTopBar((com.prilator.android.databinding.IncludeTopBarLightBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (BR._all) sets bit 0x1 and returns true. Any other fieldId
     * returns false and leaves mDirtyFlags as it is.
     */
    private boolean onChangeTopBar(com.prilator.android.databinding.IncludeTopBarLightBinding topBar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        topBar.executePendingBindings();
    }

    public static com.prilator.android.databinding.ActivityLoginSwitchBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts a view only when its plain tag equals the layout tag string. Any other tag, null
        // included, throws RuntimeException with the tag it found; on success it builds a new
        // binding that maps the tree and rebinds as the constructor does.
        Object tag = view.getTag();
        if (!"layout/activity_login_switch_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new com.prilator.android.databinding.ActivityLoginSwitchBinding(bindingComponent, view);
    }
}
