/*
 * Binds the views of the activity_register layout to public fields in one mapBindings pass and
 * accepts no variables. The views are a mobile row, a code row with timer, clear and voice-code
 * parts, a password row with clear and eye toggles, an agreement row and a confirm layout. Beyond
 * that lookup, the only binding work is the included top bar. Its change callback and invalidation
 * set bits in dirtyFlags, and executeBindings clears them and forwards the pass to the top bar.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.view.layout.EnableChangedRelativeLayout;

public class ActivityRegisterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final IncludeTopBarBinding topBar;
    public final ImageView agreementIcon;
    public final ImageView codeIcon;
    public final ImageView eyeIcon;
    public final ImageView passwordIcon;
    public final LinearLayout buttonsLayout;
    public final RelativeLayout agreementLayout;
    public final RelativeLayout clearLayout;
    public final RelativeLayout clearCodeLayout;
    public final RelativeLayout codeLayout;
    public final RelativeLayout codeTimerLayout;
    public final RelativeLayout eyeLayout;
    public final RelativeLayout mobileLayout;
    public final EnableChangedRelativeLayout okLayout;
    public final RelativeLayout passwordLayout;
    public final LinearLayout contentRootLayout;
    public final RelativeLayout voiceCodeLayout;
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final ScrollView contentScroll;
    @NonNull
    public final TextView agreementText;
    @NonNull
    public final TextView codeTimerText;
    @NonNull
    public final TextView commonAgreeText;
    @NonNull
    public final TextView mobileText;
    @NonNull
    public final TextView voiceCodeText;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // 26 slots: the root at 0, the top-bar include at 1 attached under the root, and the ids
        // at 2 through 25.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0,
                new String[]{"include_top_bar"},
                new int[]{1},
                new int[]{R.layout.include_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_rl_root, 2);
        sViewsWithIds.put(R.id.id_sv_content, 3);
        sViewsWithIds.put(R.id.id_rl_mobile, 4);
        sViewsWithIds.put(R.id.id_tv_mobile, 5);
        sViewsWithIds.put(R.id.id_rl_code, 6);
        sViewsWithIds.put(R.id.id_iv_code, 7);
        sViewsWithIds.put(R.id.id_rl_code_timer, 8);
        sViewsWithIds.put(R.id.id_tv_code_timer, 9);
        sViewsWithIds.put(R.id.id_rl_clear_code, 10);
        sViewsWithIds.put(R.id.id_et_code, 11);
        sViewsWithIds.put(R.id.id_rl_voice_code, 12);
        sViewsWithIds.put(R.id.id_tv_vcode, 13);
        sViewsWithIds.put(R.id.id_rl_password, 14);
        sViewsWithIds.put(R.id.id_iv_password, 15);
        sViewsWithIds.put(R.id.id_ll_btns, 16);
        sViewsWithIds.put(R.id.id_rl_clear, 17);
        sViewsWithIds.put(R.id.id_rl_eye, 18);
        sViewsWithIds.put(R.id.id_iv_eye, 19);
        sViewsWithIds.put(R.id.id_et_password, 20);
        sViewsWithIds.put(R.id.id_rl_agreement, 21);
        sViewsWithIds.put(R.id.id_iv_agreement, 22);
        sViewsWithIds.put(R.id.id_tv_common_agree, 23);
        sViewsWithIds.put(R.id.id_tv_agreement, 24);
        sViewsWithIds.put(R.id.id_rl_ok, 25);
    }

    /**
     * Bit 0x1 records a top-bar change and 0x2 a full invalidation. The initial -1 sets every bit
     * so the first pass runs.
     */
    private long dirtyFlags = -1;

    public ActivityRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A local field count of 1 matches the single slot that onFieldChange handles for the top
        // bar.
        super(bindingComponent, root, 1);
        // Each field reads its slot by the index registered in sViewsWithIds. For example,
        // id_et_code maps to 11 and becomes codeEdit.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.codeEdit = (EditText) bindings[11];
        this.passwordEdit = (EditText) bindings[20];
        this.topBar = (IncludeTopBarBinding) bindings[1];
        this.agreementIcon = (ImageView) bindings[22];
        this.codeIcon = (ImageView) bindings[7];
        this.eyeIcon = (ImageView) bindings[19];
        this.passwordIcon = (ImageView) bindings[15];
        this.buttonsLayout = (LinearLayout) bindings[16];
        this.agreementLayout = (RelativeLayout) bindings[21];
        this.clearLayout = (RelativeLayout) bindings[17];
        this.clearCodeLayout = (RelativeLayout) bindings[10];
        this.codeLayout = (RelativeLayout) bindings[6];
        this.codeTimerLayout = (RelativeLayout) bindings[8];
        this.eyeLayout = (RelativeLayout) bindings[18];
        this.mobileLayout = (RelativeLayout) bindings[4];
        this.okLayout = (EnableChangedRelativeLayout) bindings[25];
        this.passwordLayout = (RelativeLayout) bindings[14];
        this.contentRootLayout = (LinearLayout) bindings[2];
        this.voiceCodeLayout = (RelativeLayout) bindings[12];
        this.contentScroll = (ScrollView) bindings[3];
        this.agreementText = (TextView) bindings[24];
        this.codeTimerText = (TextView) bindings[9];
        this.commonAgreeText = (TextView) bindings[23];
        this.mobileText = (TextView) bindings[5];
        this.voiceCodeText = (TextView) bindings[13];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root is found by tag here, and its tag is cleared after mapping. setRootTag
        // then records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x2, dropping any pending 0x1. The top bar is then
            // invalidated too, so both bindings rebind.
            dirtyFlags = 0x2L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // Own bits are checked under the lock first. The top bar is asked for pending work
                // only when none remain here.
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables exist, so every id is rejected with false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTopBar((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTopBar(IncludeTopBarBinding TopBar, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the only id that dirties this binding. Others return false, and no
            // rebind follows.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and the reset happen under the lock. No view here depends on the bits, so
        // the pass only forwards to the top bar.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        topBar.executePendingBindings();
    }
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact tag. Anything else, null included, throws
        // RuntimeException quoting the tag.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }
}
